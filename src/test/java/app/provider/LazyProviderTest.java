/*
 * Checks that LazyProvider with kind 0 over a ShareProviderHost gives the package name followed by
 * ".flutter.share_provider", and that kind 1 over a CameraContextHolder gives the context's own
 * CameraManager instance.
 */
package app.provider;

import static org.junit.Assert.*;

import android.content.Context;
import android.hardware.camera2.CameraManager;

import app.plugins.CameraContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LazyProviderTest {

    @Test
    public void kind0NamesTheShareProviderOtherKindsGiveTheCameraManager() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(context.getPackageName() + ".flutter.share_provider", new LazyProvider(0, new ShareProviderHost(context)).get());
        assertSame(context.getSystemService(CameraManager.class), new LazyProvider(1, new CameraContextHolder(context)).get());
    }
}
