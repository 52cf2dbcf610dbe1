/*
 * Single-method callback that is handed a Typeface.
 */
package app.text;

import android.graphics.Typeface;

public interface TypefaceReceiver {
    void onTypeface(Typeface typeface);
}
