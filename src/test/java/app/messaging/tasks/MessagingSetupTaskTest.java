/*
 * Checks that kind 0 fetches and stores a token only while autoInit is enabled. It also checks
 * that kind 1 marks the proxy preferences initialized, records shouldRetainProxyNotifications
 * under "retain", and calls handleProxiedNotificationData only when that is true.
 */
package app.messaging.tasks;

import static org.junit.Assert.*;

import android.content.SharedPreferences;

import org.junit.Test;

public class MessagingSetupTaskTest extends MessagingFixture {

    @Test
    public void kind0RefreshesTheTokenOnlyWithAutoInit() {
        messaging.autoInit.enabled = false;
        new MessagingSetupTask(messaging, 0).run();
        assertTrue(backend.tokens.isEmpty());
        messaging.autoInit.enabled = true;
        new MessagingSetupTask(messaging, 0).run();
        assertNotNull(stored());
        assertEquals(backend.tokens.get("app|42"), stored());
    }

    @Test
    public void otherKindsInitialiseConfigureAndHandleWhenRetained() {
        // Mode 0 is MODE_PRIVATE; the task writes its flags into this file.
        SharedPreferences proxy = messaging.context.getSharedPreferences("app.messaging.proxy", 0);
        new MessagingSetupTask(messaging, 1).run();
        assertTrue(proxy.getBoolean("initialized", false));
        // The default of true for "retain" means reading false proves the task wrote false, not
        // that the key is missing.
        assertFalse(proxy.getBoolean("retain", true) || handled);
        retain = true;
        new MessagingSetupTask(messaging, 1).run();
        // Here the default is false, so reading true proves the task wrote true.
        assertTrue(proxy.getBoolean("retain", false) && handled);
    }
}
