/*
 * Static helpers for font files. They copy a stream or a raw resource into a file, create a
 * uniquely named temp file in the cache directory, and memory-map a file opened through a content
 * Uri. IOExceptions are turned into false or null returns instead of propagating.
 */
package app.bridge2;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.StrictMode;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public abstract class TypefaceCompatUtil {
   public static void closeQuietly(Closeable closeable) {
      if (closeable != null) {
         try {
            closeable.close();
         } catch (IOException ignored) {
         }
      }

   }

   /**
    * The resource stream is closed quietly whether or not the copy succeeds.
    */
   public static boolean copyResourceToFile(File file, Resources resources, int resId) {
      InputStream stream = null;
      try {
         stream = resources.openRawResource(resId);
         return copyStreamToFile(file, stream);
      } finally {
         closeQuietly(stream);
      }
   }

   public static boolean copyStreamToFile(File file, InputStream stream) {
      // Disk writes are allowed for this thread during the copy, and the previous policy is
      // restored in the finally block.
      StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskWrites();
      FileOutputStream output = null;
      try {
         // Append is false, so any existing content is truncated.
         output = new FileOutputStream(file, false);
         byte[] buffer = new byte[1024];
         int read;
         while ((read = stream.read(buffer)) != -1) {
            output.write(buffer, 0, read);
         }
         return true;
      } catch (IOException e) {
         Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.getMessage());
         return false;
      } finally {
         closeQuietly(output);
         StrictMode.setThreadPolicy(policy);
      }
   }

   public static File createTempFontFile(Context context) {
      File cacheDir = context.getCacheDir();
      if (cacheDir == null) {
         return null;
      } else {
         // Process and thread ids in the name keep concurrent callers apart; for example pid 1234
         // and tid 5678 give .font1234-5678-0.
         String prefix = ".font" + Process.myPid() + "-" + Process.myTid() + "-";

         // createNewFile returns false for a name that already exists, so up to 100 suffixes are
         // tried before giving up with null.
         for(int i = 0; i < 100; ++i) {
            File file = new File(cacheDir, prefix + i);

            try {
               if (file.createNewFile()) {
                  return file;
               }
            } catch (IOException ignored) {
            }
         }

         return null;
      }
   }

   public static MappedByteBuffer mapFontFile(Context context, Uri uri) {
      // try-with-resources closes both the descriptor and the stream; the mapped buffer stays
      // usable after they close.
      try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r", null)) {
         if (pfd == null) {
            return null;
         }
         try (FileInputStream fis = new FileInputStream(pfd.getFileDescriptor())) {
            FileChannel fc = fis.getChannel();
            long fontSize = fc.size();
            // Maps the whole file read-only, from offset 0 to its current size.
            return fc.map(FileChannel.MapMode.READ_ONLY, 0L, fontSize);
         }
      } catch (IOException e) {
         return null;
      }
   }
}
