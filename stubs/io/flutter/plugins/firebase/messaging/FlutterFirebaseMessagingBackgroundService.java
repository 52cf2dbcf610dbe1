// Stands in for the messaging plugin's background service: messages wait in f0 until g0, which hands them to Dart, has started.
package io.flutter.plugins.firebase.messaging;

import java.util.LinkedList;
import java.util.List;

public class FlutterFirebaseMessagingBackgroundService extends a_2 {
    public static final List f0 = new LinkedList();
    public static final BackgroundExecutor g0 = new BackgroundExecutor();

    @Override
    public void onCreate() {
        super.onCreate();
        scanner.AppHolder.context = getApplicationContext();
    }
}
