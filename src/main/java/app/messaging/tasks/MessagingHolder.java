/*
 * Holds a single FirebaseMessaging reference in a final field set by the constructor.
 */
package app.messaging.tasks;

import com.google.firebase.messaging.FirebaseMessaging;

public final class MessagingHolder {

    public final FirebaseMessaging messaging;

    public MessagingHolder(FirebaseMessaging firebaseMessaging) {
        this.messaging = firebaseMessaging;
    }
}
