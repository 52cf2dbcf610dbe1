/*
 * An abstract subclass that adds nothing to AbstractSafeParcelable's empty-object parceling.
 */
package app.parcel;

public abstract class ParcelableBase extends AbstractSafeParcelable {
}
