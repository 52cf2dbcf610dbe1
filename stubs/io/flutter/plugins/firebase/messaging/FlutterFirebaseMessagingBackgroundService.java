// Stands in for the messaging plugin's background service: messages wait in the messaging queue until the background executor, which hands them to Dart, has started.
package io.flutter.plugins.firebase.messaging;

import java.util.LinkedList;
import java.util.List;

import scanner.AppHolder;

public class FlutterFirebaseMessagingBackgroundService extends JobIntentService {
    public static final List messagingQueue = new LinkedList();
    public static final BackgroundExecutor backgroundExecutor = new BackgroundExecutor();

    @Override
    public void onCreate() {
        super.onCreate();
        // Sets the context only; the real service also starts the background isolate here.
        AppHolder.context = getApplicationContext();
    }
}
