/*
 * Checks FontServiceProxy against an in-process Binder. requestFonts has to write the interface
 * token, send transaction code 1, write the callback binder followed by an int equal to 1, and
 * read the typed MatchResult array from the reply. The second test checks that FontRequestConfig
 * takes its fields from a builder.
 */
package app.bridge2;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.Parcel;

import app.wrapper.ObjectWrapper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Also covers FontRequestConfig.
@RunWith(RobolectricTestRunner.class)
public class FontServiceProxyTest {
    @Test
    public void requestFontsSendsTheRequestAndReadsTheMatches() throws Exception {
        ObjectWrapper callback = new ObjectWrapper();
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("fonts");
                // Reads follow write order, so the callback binder has to be written before the
                // int.
                assertEquals(List.of(1, callback, 1), List.of(code, data.readStrongBinder(), data.readInt()));
                reply.writeNoException();
                reply.writeTypedArray(new MatchResult[]{new MatchResult(), new MatchResult()}, 0);
                return true;
            }
        };
        assertEquals(2, new FontServiceProxy(service, "fonts", 5).requestFonts(callback, new RequestParams()).length);
    }

    @Test
    public void configCopiesItsBuilder() {
        FontRequestConfigBuilder builder = new FontRequestConfigBuilder();
        builder.query = "q";
        builder.callback = new RequestCallback() {
        };
        builder.weight = 700;
        FontRequestConfig config = new FontRequestConfig(builder);
        assertEquals(List.of("q", builder.callback, 700), List.of(config.query, config.callback, config.weight));
        // A non-callback value makes construction fail with ClassCastException, so the builder's
        // callback is cast when the config is built.
        builder.callback = "not a callback";
        assertThrows(ClassCastException.class, () -> new FontRequestConfig(builder));
    }
}
