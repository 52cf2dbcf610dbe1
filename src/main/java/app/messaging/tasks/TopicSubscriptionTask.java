/*
 * Supplies task callbacks for topic operations: onSuccess queues a topic operation and starts the
 * queue, onComplete checks a string result against the stored value, and create() only throws. The
 * kind and value fields set in the constructor drive every callback.
 */
package app.messaging.tasks;

import app.errors.ServiceError;
import app.factories.ValueFactory;
import app.tasks.CompletionStep;
import app.tasks.ResultTask;
import app.tasks.SuccessStep;
import app.tasks.TaskHandle;

import android.text.TextUtils;

import java.util.concurrent.ExecutionException;

public final class TopicSubscriptionTask implements SuccessStep, CompletionStep, ValueFactory {

    /** Selects which behaviour the callbacks use. */
    public final int kind;

    public final String value;

    public TopicSubscriptionTask(String value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public TaskHandle onSuccess(Object result) {
        String topic = this.value;
        TopicOperationQueue queue = (TopicOperationQueue) result;
        switch (this.kind) {
            case 0:
                // Kind 0 enqueues an operation tagged "U" and every other kind one tagged "S";
                // process() runs after enqueue, and the handle from enqueue is returned.
                TaskHandle unsubscribeTask = queue.enqueue(new TopicOperation("U", topic));
                queue.process();
                return unsubscribeTask;
            default:
                TaskHandle subscribeTask = queue.enqueue(new TopicOperation("S", topic));
                queue.process();
                return subscribeTask;
        }
    }

    @Override
    public Object create() {
        switch (this.kind) {
            case 3:
                throw new ServiceError(this.value, 6);
            case 4:
                throw new ServiceError(this.value, 6);
            case 5:
                throw new ServiceError(this.value, 6);
            default:
                throw new ServiceError(this.value, 6);
        }
    }

    @Override
    public Object onComplete(ResultTask task) throws ExecutionException {
        if (!task.isSuccessful()) {
            throw new ExecutionException(task.getError());
        }
        String result = (String) task.getValue();
        // With value "abc", the result "xyzabc" returns "abc", while "abcx" or an empty result
        // throws an ExecutionException wrapping an IllegalArgumentException.
        if (!TextUtils.isEmpty(result) && result.endsWith(this.value)) {
            return this.value;
        }
        throw new ExecutionException(new IllegalArgumentException("Unexpected Error: FID NOT matching!"));
    }
}
