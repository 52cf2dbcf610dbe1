package analytics;

import static org.junit.Assert.assertEquals;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelListProxyTest {
    @Test
    public void sendTypedListGoesOverBinder() throws Exception {
        List<Bundle> received = new ArrayList<>();
        Binder binder = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("svc");
                assertEquals(3, code);
                received.addAll(data.createTypedArrayList(Bundle.CREATOR));
                reply.writeNoException();
                return true;
            }
        };
        Bundle item = new Bundle();
        item.putString("k", "v");
        new ParcelListProxy(binder, "svc", 3).sendTypedList(Collections.singletonList(item));
        assertEquals("v", received.get(0).getString("k"));
    }
}
