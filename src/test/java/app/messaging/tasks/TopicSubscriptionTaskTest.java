/*
 * Checks TopicSubscriptionTask in three parts. onSuccess with kind 1 adds the stored token to the
 * topic at the backend, and kind 0 removes it; both fail with INVALID_TOKEN once the backend no
 * longer holds that token. create with kind 3 throws ServiceError code 6, and onComplete returns
 * the topic only for an id that ends with it.
 */
package app.messaging.tasks;

import static org.junit.Assert.*;

import app.errors.ServiceError;
import app.tasks.ResultSource;
import app.tasks.TaskImpl;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

import org.junit.Test;

public class TopicSubscriptionTaskTest extends MessagingFixture {

    /**
     * Returns an already completed task whose result is the given id.
     */
    private static TaskImpl done(String id) {
        ResultSource source = new ResultSource();
        source.setResult(id);
        return source.task;
    }

    @Test
    public void onSuccessRunsTheTopicOperationAtTheBackend() {
        TopicOperationQueue queue = new TopicOperationQueue(messaging);
        assertTrue(new TopicSubscriptionTask("news", 1).onSuccess(queue).isSuccessful());
        // A stored token exists here, and the backend accepts a topic change only with the token
        // it issued, so onSuccess both fetched and stored the token before subscribing.
        assertTrue(backend.topics.get("news").contains(stored()));
        assertTrue(new TopicSubscriptionTask("news", 0).onSuccess(queue).isSuccessful());
        assertTrue(backend.topics.get("news").isEmpty());
        // Without a backend token the request no longer matches, and the error text becomes the
        // task's exception message directly, not its cause.
        backend.tokens.clear();
        assertEquals("INVALID_TOKEN", new TopicSubscriptionTask("news", 1).onSuccess(queue).getException().getMessage());
    }

    @Test
    public void createThrowsCode6() {
        assertEquals(6, assertThrows(ServiceError.class, () -> new TopicSubscriptionTask("x", 3).create()).code);
    }

    @Test
    public void onCompleteAcceptsOnlyAnIdEndingWithTheValue() throws Exception {
        TopicSubscriptionTask task = new TopicSubscriptionTask("abc", 0);
        // "xyzabc" ends with "abc", so the topic "abc" is returned.
        assertEquals("abc", task.onComplete(done("xyzabc")));
        // "abcx" starts with "abc" but does not end with it, so get fails with ExecutionException;
        // a failed task fails the same way.
        assertThrows(ExecutionException.class, () -> task.onComplete(done("abcx")));
        ResultSource failed = new ResultSource();
        failed.setException(new IOException());
        assertThrows(ExecutionException.class, () -> task.onComplete(failed.task));
    }
}
