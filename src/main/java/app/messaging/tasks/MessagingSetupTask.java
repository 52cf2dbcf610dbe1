package app.messaging.tasks;

import app.bridge2.ContextInitializer;
import app.bridge2.ProxyConfigurator;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Kind 0 calls l() only when f.h() is true. Any other kind initializes the context, configures
 * with c and k(), then calls h() when k() is true.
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
                if (firebaseMessaging.f.h()) {
                    firebaseMessaging.l();
                    break;
                }
                break;
            default:
                Context context = messaging.b;
                ContextInitializer.init(context);
                // k() is called twice, once for configuration and once for the h() check, so the
                // two calls can disagree if its value changes between them.
                ProxyConfigurator.configure(context, messaging.c, messaging.k());
                if (messaging.k()) {
                    messaging.h();
                }
                break;
        }
    }
}
