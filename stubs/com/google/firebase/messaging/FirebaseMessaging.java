// Stands in for the messaging library's entry class: its token, token store and setup members, over the app's own rpc and store.
package com.google.firebase.messaging;

import app.bridge2.TaskAwait;
import app.firebase.AppInstance;
import app.messaging.tasks.SenderIdResolver;
import app.messaging.tasks.TokenStore;
import app.rpc.MessagingRpc;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

public class FirebaseMessaging {

    public static TokenStore store;

    public final AppInstance app;

    public final Context context;

    public final MessagingRpc rpc;

    public final AutoInit autoInit = new AutoInit();

    public FirebaseMessaging(Context context, MessagingRpc rpc) {
        app = rpc.app;
        this.context = context;
        this.rpc = rpc;
    }

    public static synchronized TokenStore getStore(Context context) {
        if (store == null) {
            store = new TokenStore(context);
        }
        return store;
    }

    /** The current token; registers with the backend when none is stored. */
    public String blockingGetToken() throws Exception {
        String senderId = SenderIdResolver.resolve(app);
        TokenStore tokenStore = getStore(context);
        synchronized (tokenStore) {
            String key = TokenStore.keyFor(appKey(), senderId);
            String token = tokenStore.preferences.getString(key, null);
            // A stored token never goes stale here, unlike the real class.
            if (token == null) {
                token = ((Bundle) TaskAwait.await(rpc.send(senderId, new Bundle(), false))).getString("registration_id");
                tokenStore.preferences.edit().putString(key, token).commit();
            }
            return token;
        }
    }

    /** The app key tokens are stored under. */
    public String appKey() {
        return app.name;
    }

    /** Handles notifications proxied while the app was away; none reach this stand-in. */
    public void handleProxiedNotificationData() {
    }

    /** Whether proxied notifications are retained for the app (Android 10 on). */
    public boolean shouldRetainProxyNotifications() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /** Starts a token refresh. */
    public void refreshToken() {
        try {
            blockingGetToken();
        } catch (Exception e) {
            Log.w("FirebaseMessaging", "Token refresh failed", e);
        }
    }

    public static final class AutoInit {

        /**
         * Always true at start, unlike the real flag, which is read from the manifest and
         * preferences.
         */
        public volatile boolean enabled = true;

        public boolean isEnabled() {
            return enabled;
        }
    }
}
