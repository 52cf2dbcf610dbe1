/*
 * Wraps an array of FontCandidate entries, kept by reference as given.
 */
package app.fontres;

import app.fonts.FontCandidate;

public final class FontFamilyEntry {
    public final FontCandidate[] fonts;

    public FontFamilyEntry(FontCandidate[] fonts) {
        this.fonts = fonts;
    }
}
