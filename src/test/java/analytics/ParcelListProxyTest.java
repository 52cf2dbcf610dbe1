package analytics;

import static org.junit.Assert.assertEquals;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelListProxyTest {
    @Test
    public void sendTypedListGoesOverBinder() throws Exception {
        Bundle[] received = new Bundle[1];
        Binder binder = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("svc");
                received[0] = code == 3 ? data.createTypedArrayList(Bundle.CREATOR).get(0) : null;
                reply.writeNoException();
                return true;
            }
        };
        Bundle item = new Bundle();
        item.putString("k", "v");
        new ParcelListProxy(binder, "svc", 3).sendTypedList(Collections.singletonList(item));
        assertEquals("v", received[0].getString("k"));
    }
}
