/*
 * Base for Typeface creation that leaves the font-info and font-family paths to subclasses. Shared
 * helpers pick the candidate closest to a requested style by weight and italic. Other helpers
 * build a Typeface by copying a stream or raw resource into a temporary cache file, loading it
 * with Typeface.createFromFile and then deleting the file. Creation failures and runtime errors
 * come back as null.
 */
package app.bridge2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import app.fontres.FontFamilyEntry;
import app.fonts.FontCandidate;

import java.io.File;
import java.io.InputStream;

public abstract class TypefaceCompatBase {
   public TypefaceCompatBase() {
   }

   public FontCandidate findBestMatch(FontCandidate[] fonts, int style) {
      int want = (style & Typeface.BOLD) == 0 ? 400 : 700;
      boolean italic = (style & Typeface.ITALIC) != 0;
      FontCandidate best = null;
      int bestScore = Integer.MAX_VALUE;

      for(FontCandidate candidate : fonts) {
         // Weight distance counts double, so an italic mismatch adds only 1; for a bold request
         // (700), a 700 italic scores 1 and a 600 upright scores 200, so the italic one wins.
         int score = Math.abs(candidate.weight - want) * 2;
         if (candidate.italic != italic) {
            ++score;
         }

         // Strict comparison keeps the earlier candidate on ties; an empty array returns null.
         if (best == null || bestScore > score) {
            best = candidate;
            bestScore = score;
         }
      }

      return best;
   }

   public Typeface createFromInputStream(Context context, InputStream is) {
      File tmpFile = TypefaceCompatUtil.createTempFontFile(context);
      if (tmpFile == null) {
         return null;
      }
      try {
         if (!TypefaceCompatUtil.copyStreamToFile(tmpFile, is)) {
            return null;
         }
         return Typeface.createFromFile(tmpFile.getPath());
      } catch (RuntimeException e) {
         return null;
      } finally {
         // Deletion is attempted on every path once the temp file exists, after createFromFile has
         // read it or after a failure.
         tmpFile.delete();
      }
   }

   public abstract Typeface createFromFontInfo(Context context, FontCandidate[] fonts, int style);

   public abstract Typeface createFromFontFamily(Context context, FontFamilyEntry entry, Resources resources, int style);

   public Typeface createFromResources(Context context, Resources resources, int resId, String path, int style) {
      File tmpFile = TypefaceCompatUtil.createTempFontFile(context);
      if (tmpFile == null) {
         return null;
      }
      try {
         if (!TypefaceCompatUtil.copyResourceToFile(tmpFile, resources, resId)) {
            return null;
         }
         return Typeface.createFromFile(tmpFile.getPath());
      } catch (RuntimeException e) {
         return null;
      } finally {
         tmpFile.delete();
      }
   }
}
