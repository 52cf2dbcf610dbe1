package app.fonts;

import android.net.Uri;

// One font file on offer: from a font provider (uri) or from resources (resourceId).
public final class FontCandidate {
    public final Uri uri;
    public final int resourceId;
    public final int weight;
    public final boolean italic;

    /**
     * Neither uri nor resourceId is checked, and weight has no enforced range.
     */
    public FontCandidate(Uri uri, int resourceId, int weight, boolean italic) {
        this.uri = uri;
        this.resourceId = resourceId;
        this.weight = weight;
        this.italic = italic;
    }
}
