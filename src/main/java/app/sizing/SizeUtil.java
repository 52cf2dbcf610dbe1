/*
 * Computes a size's area as width times height in int arithmetic; for example, 1920 by 1080 gives
 * 2073600.
 */
package app.sizing;

import android.util.Size;

public final class SizeUtil {
    public static int getArea(Size size) {
        return size.getWidth() * size.getHeight();
    }
}
