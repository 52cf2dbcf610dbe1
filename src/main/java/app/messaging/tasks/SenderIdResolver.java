package app.messaging.tasks;

import app.firebase.AppInstance;

/** The sender that an app instance's messages come from. */
public final class SenderIdResolver {

    public static String resolve(AppInstance app) {
        // May be null, since AppInstance does not check its sender id.
        return app.senderId;
    }
}
