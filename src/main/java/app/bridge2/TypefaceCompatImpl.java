/*
 * Picks the best font for the requested style, then builds the typeface either from a content
 * stream or from resources. A missing match, or a read error on the stream path, yields null.
 */
package app.bridge2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import app.fontres.FontFamilyEntry;
import app.fonts.FontCandidate;

import java.io.IOException;
import java.io.InputStream;

// The concrete TypefaceCompatBase: loads the best match through the base's temp-file copies.
public final class TypefaceCompatImpl extends TypefaceCompatBase {
    @Override
    public Typeface createFromFontInfo(Context context, FontCandidate[] fonts, int style) {
        FontCandidate best = findBestMatch(fonts, style);
        if (best == null) {
            return null;
        }
        // try-with-resources closes the stream whether or not creating the typeface succeeds.
        try (InputStream is = context.getContentResolver().openInputStream(best.uri)) {
            return createFromInputStream(context, is);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public Typeface createFromFontFamily(Context context, FontFamilyEntry entry, Resources resources, int style) {
        FontCandidate best = findBestMatch(entry.fonts, style);
        // The resource font is looked up by the chosen candidate's resource id, together with the
        // requested style.
        return best == null ? null : createFromResources(context, resources, best.resourceId, null, style);
    }
}
