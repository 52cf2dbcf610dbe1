/*
 * A single-method interface that receives and handles one Android Intent.
 */
package app.messaging.tasks;

import android.content.Intent;

public interface IntentHandler {
    void handle(Intent intent);
}
