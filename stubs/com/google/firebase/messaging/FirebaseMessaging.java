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

    public static TokenStore n;

    public final AppInstance a;

    public final Context b;

    public final MessagingRpc c;

    public final AutoInit f = new AutoInit();

    public FirebaseMessaging(Context context, MessagingRpc rpc) {
        a = rpc.app;
        b = context;
        c = rpc;
    }

    public static synchronized TokenStore e(Context context) {
        if (n == null) {
            n = new TokenStore(context);
        }
        return n;
    }

    /** The current token; registers with the backend when none is stored. */
    public String a() throws Exception {
        String senderId = SenderIdResolver.resolve(a);
        TokenStore store = e(b);
        synchronized (store) {
            String key = TokenStore.keyFor(f(), senderId);
            String token = store.preferences.getString(key, null);
            if (token == null) {
                token = ((Bundle) TaskAwait.await(c.send(senderId, new Bundle(), false))).getString("registration_id");
                store.preferences.edit().putString(key, token).commit();
            }
            return token;
        }
    }

    /** The app key tokens are stored under. */
    public String f() {
        return a.name;
    }

    /** Handles notifications proxied while the app was away; none reach this stand-in. */
    public void h() {
    }

    /** Whether proxied notifications are retained for the app (Android 10 on). */
    public boolean k() {
        return Build.VERSION.SDK_INT >= 29;
    }

    /** Starts a token refresh. */
    public void l() {
        try {
            a();
        } catch (Exception e) {
            Log.w("FirebaseMessaging", "Token refresh failed", e);
        }
    }

    public static final class AutoInit {

        public volatile boolean enabled = true;

        public boolean h() {
            return enabled;
        }
    }
}
