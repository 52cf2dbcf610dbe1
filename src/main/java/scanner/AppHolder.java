package scanner;

import android.content.Context;

/* The application context, for code that runs without one. */
public final class AppHolder {
    /**
     * Stays null until something assigns it, because this class never sets it.
     */
    public static Context context;
}
