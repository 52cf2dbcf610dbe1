/*
 * Before each test, builds a FirebaseMessaging wired through MessagingRpc to a fresh in-memory
 * MessagingBackend for AppInstance "app", "42", whose token is kept under key "app|42" both at the
 * backend and in preferences. The two proxy-notification hooks are replaced by the retain and
 * handled fields, which tests set and read; stored() returns the persisted token.
 */
package app.messaging.tasks;

import app.firebase.AppInstance;
import app.rpc.MessagingRpc;
import backend.MessagingBackend;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public abstract class MessagingFixture {

    /**
     * A new backend for each test instance, so issued tokens and topic members never carry over.
     */
    final MessagingBackend backend = new MessagingBackend();
    boolean retain;
    boolean handled;
    FirebaseMessaging messaging;

    @Before
    public void setUp() {
        // The store is static and outlives a test; clearing it keeps one test's stored token from
        // showing up in the next.
        FirebaseMessaging.store = null;
        messaging = new FirebaseMessaging(RuntimeEnvironment.getApplication(), new MessagingRpc(new AppInstance("app", "42"), backend)) {
            @Override
            public boolean shouldRetainProxyNotifications() {
                return retain;
            }

            @Override
            public void handleProxiedNotificationData() {
                handled = true;
            }
        };
    }

    String stored() {
        // Null when no token has been stored.
        return FirebaseMessaging.store.preferences.getString("app|42", null);
    }
}
