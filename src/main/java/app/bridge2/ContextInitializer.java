package app.bridge2;

import android.content.Context;

/** Records that messaging was set up for the app's context. */
public final class ContextInitializer {

    public static void init(Context context) {
        // Writes to the same preferences file as ProxyConfigurator; apply() saves in the
        // background.
        context.getSharedPreferences("app.messaging.proxy", Context.MODE_PRIVATE).edit().putBoolean("initialized", true).apply();
    }
}
