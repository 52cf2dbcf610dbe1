package app.rpc;

import app.firebase.AppInstance;
import app.tasks.ResultSource;
import app.tasks.TaskImpl;

import android.os.Bundle;

import backend.MessagingBackend;

/** Sends an app instance's requests to the messaging backend; the task gives the answer bundle. */
public final class MessagingRpc {

    public final AppInstance app;

    private final MessagingBackend backend;

    public MessagingRpc(AppInstance app, MessagingBackend backend) {
        this.app = app;
        this.backend = backend;
    }

    /** {@code retry} is not read: the backend answers every request at once. */
    public TaskImpl send(String senderId, Bundle request, boolean retry) {
        // The task is already complete when returned. An exception from the backend propagates
        // from send instead of failing the task.
        ResultSource answer = new ResultSource();
        answer.setResult(backend.handle(app.name, senderId, request));
        return answer.task;
    }
}
