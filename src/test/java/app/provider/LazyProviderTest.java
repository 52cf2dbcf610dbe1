package app.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.hardware.camera2.CameraManager;

import app.plugins.CameraContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** P1, P2. */
@RunWith(RobolectricTestRunner.class)
public class LazyProviderTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void kind0NamesTheShareProvider() {
        assertEquals(context.getPackageName() + ".flutter.share_provider", new LazyProvider(0, new ShareProviderHost(context)).get());
    }

    @Test
    public void otherKindsGiveTheCameraManager() {
        assertSame(context.getSystemService(CameraManager.class), new LazyProvider(1, new CameraContextHolder(context)).get());
    }
}
