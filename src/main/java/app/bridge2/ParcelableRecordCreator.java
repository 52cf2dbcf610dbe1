/*
 * A ParcelCreator subtype that adds nothing, so kind alone decides what it reads.
 */
package app.bridge2;

public final class ParcelableRecordCreator extends ParcelCreator {
    public ParcelableRecordCreator(int kind) {
        super(kind);
    }
}
