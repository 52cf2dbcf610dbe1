package app.messaging.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import app.firebase.AppInstance;
import app.rpc.MessagingRpc;
import backend.MessagingBackend;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** M3, M4. */
@RunWith(RobolectricTestRunner.class)
public class MessagingSetupTaskTest {

    private final MessagingBackend backend = new MessagingBackend();
    private boolean retain;
    private boolean handled;
    private FirebaseMessaging messaging;

    @Before
    public void setUp() {
        FirebaseMessaging.n = null;
        messaging = new FirebaseMessaging(RuntimeEnvironment.getApplication(), new MessagingRpc(new AppInstance("app", "42"), backend)) {
            @Override
            public boolean k() {
                return retain;
            }

            @Override
            public void h() {
                handled = true;
            }
        };
    }

    @Test
    public void kind0RefreshesTheTokenOnlyWithAutoInit() {
        messaging.f.enabled = false;
        new MessagingSetupTask(messaging, 0).run();
        assertTrue(backend.tokens.isEmpty());
        messaging.f.enabled = true;
        new MessagingSetupTask(messaging, 0).run();
        assertNotNull(backend.tokens.get("app|42"));
        assertEquals(backend.tokens.get("app|42"), FirebaseMessaging.n.preferences.getString("app|42", null));
    }

    @Test
    public void otherKindsInitialiseConfigureAndHandleWhenRetained() {
        SharedPreferences proxy = messaging.b.getSharedPreferences("app.messaging.proxy", 0);
        new MessagingSetupTask(messaging, 1).run();
        assertTrue(proxy.getBoolean("initialized", false));
        assertFalse(proxy.getBoolean("retain", true));
        assertFalse(handled);
        retain = true;
        new MessagingSetupTask(messaging, 1).run();
        assertTrue(proxy.getBoolean("retain", false));
        assertTrue(handled);
    }
}
