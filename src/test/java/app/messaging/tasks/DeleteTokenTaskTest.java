package app.messaging.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.firebase.AppInstance;
import app.rpc.MessagingRpc;
import app.tasks.ResultSource;
import backend.MessagingBackend;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** M1, M2. */
@RunWith(RobolectricTestRunner.class)
public class DeleteTokenTaskTest {

    private final MessagingBackend backend = new MessagingBackend();
    private FirebaseMessaging messaging;

    @Before
    public void setUp() {
        FirebaseMessaging.n = null;
        messaging = new FirebaseMessaging(RuntimeEnvironment.getApplication(), new MessagingRpc(new AppInstance("app", "42"), backend));
    }

    private ResultSource run(int kind) {
        ResultSource source = new ResultSource();
        new DeleteTokenTask(messaging, source, kind).run();
        return source;
    }

    @Test
    public void otherKindsGiveTheIssuedToken() {
        Object token = run(1).task.getResult();
        assertNotNull(token);
        assertEquals(backend.tokens.get("app|42"), token);
    }

    @Test
    public void kind0DeletesAtTheBackendThenTheStoredEntry() {
        run(1);
        ResultSource source = run(0);
        assertTrue(source.task.isSuccessful());
        assertNull(source.task.getResult());
        assertTrue(backend.tokens.isEmpty());
        assertFalse(FirebaseMessaging.n.preferences.contains("app|42"));
    }

    @Test
    public void kind0FailureFailsTheSourceAndKeepsTheEntry() {
        run(1);
        backend.tokens.clear();
        ResultSource source = run(0);
        assertEquals("NOT_REGISTERED", source.task.getException().getCause().getMessage());
        assertTrue(FirebaseMessaging.n.preferences.contains("app|42"));
    }
}
