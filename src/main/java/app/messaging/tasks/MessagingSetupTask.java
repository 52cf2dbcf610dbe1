package app.messaging.tasks;

import app.bridge2.ContextInitializer;
import app.bridge2.ProxyConfigurator;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Kind 0 calls refreshToken() only when auto-init is enabled. Any other kind initializes the context,
 * configures with rpc and shouldRetainProxyNotifications(), then calls handleProxiedNotificationData()
 * when shouldRetainProxyNotifications() is true.
 */
public final class MessagingSetupTask implements Runnable {

    /** Selects which action {@link #run()} performs. */
    public final int kind;

    public final FirebaseMessaging messaging;

    public MessagingSetupTask(FirebaseMessaging firebaseMessaging, int kind) {
        this.kind = kind;
        this.messaging = firebaseMessaging;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                FirebaseMessaging firebaseMessaging = this.messaging;
                if (firebaseMessaging.autoInit.isEnabled()) {
                    firebaseMessaging.refreshToken();
                    break;
                }
                break;
            default:
                Context context = messaging.context;
                ContextInitializer.init(context);
                // shouldRetainProxyNotifications() is called twice, for configuration and for the check, so the
                // two calls can disagree if its value changes between them.
                ProxyConfigurator.configure(context, messaging.rpc, messaging.shouldRetainProxyNotifications());
                if (messaging.shouldRetainProxyNotifications()) {
                    messaging.handleProxiedNotificationData();
                }
                break;
        }
    }
}
