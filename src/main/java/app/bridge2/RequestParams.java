/*
 * An empty final subclass of AbstractSafeParcelable that declares no fields of its own.
 */
package app.bridge2;

import app.parcel.AbstractSafeParcelable;

public final class RequestParams extends AbstractSafeParcelable {
}
