package app.sizing;

import android.util.Size;

public final class SizeUtil {
    public static final Size DEFAULT_SIZE = new Size(640, 480);

    public static int getArea(Size size) {
        return size.getWidth() * size.getHeight();
    }
}
