/*
 * Runs DeleteTokenTask against the fixture's in-memory backend. Kind 1 completes with the token
 * the backend issued and stores it. Kind 0 deletes the token at the backend first and drops the
 * stored copy only when that succeeds.
 */
package app.messaging.tasks;

import static org.junit.Assert.*;

import app.tasks.ResultSource;

import org.junit.Test;

public class DeleteTokenTaskTest extends MessagingFixture {

    /**
     * Each call gets its own ResultSource, so its task reports only this run's outcome.
     */
    private ResultSource run(int kind) {
        ResultSource source = new ResultSource();
        new DeleteTokenTask(messaging, source, kind).run();
        return source;
    }

    @Test
    public void otherKindsGiveTheIssuedToken() {
        assertNotNull(run(1).task.getResult());
        assertEquals(backend.tokens.get("app|42"), stored());
    }

    @Test
    public void kind0DeletesAtTheBackendThenTheStoredEntryAndKeepsItOnFailure() {
        run(1);
        // With the backend's tokens cleared, the delete answers NOT_REGISTERED; that message
        // arrives as the cause of the task's exception, and the stored token survives.
        backend.tokens.clear();
        assertEquals("NOT_REGISTERED", run(0).task.getException().getCause().getMessage());
        assertNotNull(stored());
        // Putting the stored token back lets the next delete succeed, clearing both sides.
        backend.tokens.put("app|42", stored());
        assertTrue(run(0).task.isSuccessful());
        assertTrue(backend.tokens.isEmpty());
        assertNull(stored());
    }
}
