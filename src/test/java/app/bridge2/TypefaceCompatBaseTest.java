package app.bridge2;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import app.fonts.FontCandidate;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Also covers TypefaceCompatUtil.
@RunWith(RobolectricTestRunner.class)
public class TypefaceCompatBaseTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final TypefaceCompatImpl compat = new TypefaceCompatImpl();

    private InputStream font() {
        return getClass().getResourceAsStream("/font.ttf");
    }

    @Test
    public void findBestMatchScoresWeightBeforeItalic() {
        FontCandidate italic500 = new FontCandidate(null, 0, 500, true), upright300 = new FontCandidate(null, 0, 300, false);
        FontCandidate bold = new FontCandidate(null, 0, 700, false), boldItalic = new FontCandidate(null, 0, 700, true);
        assertSame(upright300, compat.findBestMatch(new FontCandidate[]{italic500, upright300}, 0));
        assertSame(boldItalic, compat.findBestMatch(new FontCandidate[]{upright300, bold, boldItalic}, 3));
        assertSame(bold, compat.findBestMatch(new FontCandidate[]{bold, new FontCandidate(null, 1, 700, false)}, 1));
        assertNull(compat.findBestMatch(new FontCandidate[0], 0));
    }

    @Test
    public void createsTypefacesFromStreamsAndResources() {
        Resources res = context.getResources();
        Resources fonts = new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
            @Override
            public InputStream openRawResource(int id) {
                return font();
            }
        };
        assertNotNull(compat.createFromInputStream(context, font()));
        assertNotNull(compat.createFromResources(context, fonts, 1, null, 0));
        InputStream broken = new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("gone");
            }
        };
        assertNull(compat.createFromInputStream(context, broken));
        assertEquals(0, context.getCacheDir().list().length);
    }

    @Test
    public void utilCopiesMapsAndClosesQuietly() throws Exception {
        File first = TypefaceCompatUtil.createTempFontFile(context), second = TypefaceCompatUtil.createTempFontFile(context);
        assertTrue(first.getName().matches("\\.font\\d+-\\d+-0") && second.getName().endsWith("-1"));
        assertTrue(TypefaceCompatUtil.copyStreamToFile(first, new ByteArrayInputStream(new byte[]{1, 2, 3})));
        assertTrue(TypefaceCompatUtil.copyStreamToFile(first, new ByteArrayInputStream(new byte[]{4})));
        assertArrayEquals(new byte[]{4}, Files.readAllBytes(first.toPath()));
        assertEquals(1, TypefaceCompatUtil.mapFontFile(context, Uri.fromFile(first)).remaining());
        assertNull(TypefaceCompatUtil.mapFontFile(context, Uri.fromFile(new File(first.getParent(), "missing"))));
        TypefaceCompatUtil.closeQuietly(null);
        TypefaceCompatUtil.closeQuietly((Closeable) () -> {
            throw new IOException("ignored");
        });
    }
}
