/*
 * Checks font matching and typeface creation in TypefaceCompatImpl, along with the temp-file
 * helpers in TypefaceCompatUtil. The creation test needs a /font.ttf test resource. It also
 * expects no temporary copies to remain in the cache directory.
 */
package app.bridge2;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import app.fonts.FontCandidate;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Also covers TypefaceCompatUtil.
@RunWith(RobolectricTestRunner.class)
public class TypefaceCompatBaseTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final TypefaceCompatImpl compat = new TypefaceCompatImpl();

    /**
     * Candidate with no file, carrying only the weight and italic flag that findBestMatch
     * compares.
     */
    private static FontCandidate font(int weight, boolean italic) {
        return new FontCandidate(null, 0, weight, italic);
    }

    @Test
    public void findBestMatchScoresWeightBeforeItalic() {
        FontCandidate italic500 = font(500, true), upright300 = font(300, false), bold = font(700, false), boldItalic = font(700, true);
        // With style 0 the upright 300 beats the italic 500. With style 3 the bold italic wins
        // among the 300, the 700 and the 700 italic.
        assertSame(upright300, compat.findBestMatch(new FontCandidate[]{italic500, upright300}, 0));
        assertSame(boldItalic, compat.findBestMatch(new FontCandidate[]{upright300, bold, boldItalic}, 3));
        // When two candidates match equally, the first in the array is kept. An empty array yields
        // null.
        assertSame(bold, compat.findBestMatch(new FontCandidate[]{bold, font(700, false)}, 1));
        assertNull(compat.findBestMatch(new FontCandidate[0], 0));
    }

    @Test
    public void createsTypefacesFromFontFilesAndDeletesTheCopies() {
        Resources res = context.getResources();
        // Resources subclass that serves the same test font for any id, so no real font resource
        // is needed.
        Resources fonts = new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
            @Override
            public InputStream openRawResource(int id) {
                return getClass().getResourceAsStream("/font.ttf");
            }
        };
        assertNotNull(compat.createFromResources(context, fonts, 1, null, 0));
        assertNotNull(compat.createFromInputStream(context, fonts.openRawResource(1)));
        // A stream whose read fails makes creation return null instead of throwing.
        assertNull(compat.createFromInputStream(context, new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException();
            }
        }));
        // An empty cache directory shows that every temporary copy was deleted, including on the
        // failing path.
        assertEquals(0, context.getCacheDir().list().length);
    }

    @Test
    public void utilNamesCopiesAndMapsTempFiles() {
        File first = TypefaceCompatUtil.createTempFontFile(context), second = TypefaceCompatUtil.createTempFontFile(context);
        // Names follow .font then digits, a dash, digits, a dash and a counter that grows per
        // call: 0 for the first file and 1 for the second.
        assertTrue(first.getName().matches("\\.font\\d+-\\d+-0") && second.getName().endsWith("-1"));
        TypefaceCompatUtil.copyStreamToFile(first, new ByteArrayInputStream(new byte[3]));
        // Copying 1 byte over the 3-byte file leaves a 1-byte mapping, so the copy replaces the
        // contents rather than appending.
        assertTrue(TypefaceCompatUtil.copyStreamToFile(first, new ByteArrayInputStream(new byte[1])));
        assertEquals(1, TypefaceCompatUtil.mapFontFile(context, Uri.fromFile(first)).remaining());
        // A missing file maps to null. closeQuietly accepts null and swallows an IOException
        // thrown by close.
        assertNull(TypefaceCompatUtil.mapFontFile(context, Uri.fromFile(new File("/missing"))));
        TypefaceCompatUtil.closeQuietly(null);
        TypefaceCompatUtil.closeQuietly(() -> {
            throw new IOException();
        });
    }
}
