package app.messaging.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.errors.ServiceError;
import app.firebase.AppInstance;
import app.rpc.MessagingRpc;
import app.tasks.ResultSource;
import app.tasks.TaskHandle;
import backend.MessagingBackend;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** M5, M6, M7. */
@RunWith(RobolectricTestRunner.class)
public class TopicSubscriptionTaskTest {

    private static ResultSource done(Object value) {
        ResultSource source = new ResultSource();
        if (value instanceof Exception) {
            source.setException((Exception) value);
        } else {
            source.setResult(value);
        }
        return source;
    }

    @Test
    public void onSuccessRunsTheTopicOperationAtTheBackend() throws Exception {
        FirebaseMessaging.n = null;
        MessagingBackend backend = new MessagingBackend();
        FirebaseMessaging messaging = new FirebaseMessaging(RuntimeEnvironment.getApplication(), new MessagingRpc(new AppInstance("app", "42"), backend));
        TopicOperationQueue queue = new TopicOperationQueue(messaging);
        TaskHandle subscribed = new TopicSubscriptionTask("news", 1).onSuccess(queue);
        assertTrue(subscribed.isSuccessful());
        assertTrue(backend.topics.get("news").contains(messaging.a()));
        assertTrue(new TopicSubscriptionTask("news", 0).onSuccess(queue).isSuccessful());
        assertTrue(backend.topics.get("news").isEmpty());
        backend.tokens.clear();
        assertEquals("INVALID_TOKEN", new TopicSubscriptionTask("news", 1).onSuccess(queue).getException().getMessage());
    }

    @Test
    public void createThrowsCode6() {
        for (int kind = 2; kind <= 5; kind++) {
            int k = kind;
            assertEquals(6, assertThrows(ServiceError.class, () -> new TopicSubscriptionTask("x", k).create()).code);
        }
    }

    @Test
    public void onCompleteAcceptsOnlyAnIdEndingWithTheValue() throws Exception {
        TopicSubscriptionTask task = new TopicSubscriptionTask("abc", 0);
        assertEquals("abc", task.onComplete(done("xyzabc").task));
        assertThrows(ExecutionException.class, () -> task.onComplete(done("abcx").task));
        assertThrows(ExecutionException.class, () -> task.onComplete(done("").task));
        IOException failure = new IOException();
        assertSame(failure, assertThrows(ExecutionException.class, () -> task.onComplete(done(failure).task)).getCause());
    }
}
