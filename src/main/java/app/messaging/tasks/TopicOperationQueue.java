/*
 * enqueue adds an operation under the lock and returns that operation's task. process drains the
 * queue, turning each operation into a topic-and-token request bundle for the backend and settling
 * its task. next locks only for each poll, so operations enqueued mid-drain are handled in the
 * same call.
 */
package app.messaging.tasks;

import app.bridge2.TaskAwait;
import app.tasks.TaskHandle;

import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;
import java.util.ArrayDeque;

/** Topic operations waiting for the messaging backend, sent in the order they were enqueued. */
public final class TopicOperationQueue {

    private final FirebaseMessaging messaging;

    private final ArrayDeque<TopicOperation> pending = new ArrayDeque<>();

    public TopicOperationQueue(FirebaseMessaging messaging) {
        this.messaging = messaging;
    }

    public synchronized TaskHandle enqueue(TopicOperation operation) {
        pending.add(operation);
        return operation.done.task;
    }

    private synchronized TopicOperation next() {
        return pending.poll();
    }

    public void process() {
        TopicOperation operation;
        while ((operation = next()) != null) {
            try {
                Bundle request = new Bundle();
                request.putString("topic", operation.topic);
                request.putString("token", messaging.blockingGetToken());
                // Only the exact action "U" adds the delete flag; any other action is sent as a
                // subscribe.
                if ("U".equals(operation.action)) {
                    request.putString("delete", "1");
                }
                Bundle answer = (Bundle) TaskAwait.await(messaging.rpc.send(SenderIdResolver.resolve(messaging.app), request, false));
                if (answer.getString("error") != null) {
                    throw new IOException(answer.getString("error"));
                }
                operation.done.setResult(null);
            } catch (Exception e) {
                operation.done.setException(e);
            }
        }
    }
}
