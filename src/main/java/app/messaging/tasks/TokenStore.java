package app.messaging.tasks;

import android.content.Context;
import android.content.SharedPreferences;

/** The messaging tokens this app holds, one per app key and sender. */
public final class TokenStore {

    public final SharedPreferences preferences;

    public TokenStore(Context context) {
        // MODE_PRIVATE limits access to this app.
        preferences = context.getSharedPreferences("app.messaging.tokens", Context.MODE_PRIVATE);
    }

    public static String keyFor(String appKey, String senderId) {
        // Example: app key "main" and sender "123" give "main|123".
        return appKey + "|" + senderId;
    }
}
