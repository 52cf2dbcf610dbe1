/*
 * Hands ParcelListProxy a local Binder whose onTransact checks the interface token "svc", reads a
 * typed Intent list only for transaction code 3 and replies with no exception. The Intent's action
 * arriving intact shows that sendTypedList writes the token before the list and sends the code it
 * was built with.
 */
package analytics;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Binder;
import android.os.Parcel;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelListProxyTest {
    @Test
    public void sendTypedListGoesOverBinder() throws Exception {
        Intent[] received = new Intent[1];
        Binder binder = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("svc");
                received[0] = code == 3 ? data.createTypedArrayList(Intent.CREATOR).get(0) : null;
                reply.writeNoException();
                return true;
            }
        };
        new ParcelListProxy(binder, "svc", 3).sendTypedList(Collections.singletonList(new Intent("v")));
        assertEquals("v", received[0].getAction());
    }
}
