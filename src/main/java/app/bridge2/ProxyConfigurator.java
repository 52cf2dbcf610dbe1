package app.bridge2;

import app.rpc.MessagingRpc;

import android.content.Context;

/** Keeps whether notifications proxied while the app is away are retained for it. */
public final class ProxyConfigurator {

    public static void configure(Context context, MessagingRpc rpc, boolean retain) {
        // Uses the same file as ContextInitializer and writes only the retain flag; apply() saves
        // in the background.
        context.getSharedPreferences("app.messaging.proxy", Context.MODE_PRIVATE).edit().putBoolean("retain", retain).apply();
    }
}
