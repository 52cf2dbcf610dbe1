/*
 * Carries the package name, app instance id, session id and background state to the measurement
 * service as a Parcelable.
 */
package analytics;

import android.os.Parcel;
import android.os.Parcelable;

// What the device's measurement service is told about this app.
public class RequestInfo implements Parcelable {
    public final String packageName;
    public final String appInstanceId;
    public final long sessionId;
    public final boolean background;

    public RequestInfo(String packageName, String appInstanceId, long sessionId, boolean background) {
        this.packageName = packageName;
        this.appInstanceId = appInstanceId;
        this.sessionId = sessionId;
        this.background = background;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in this fixed order, with the boolean as 1 or 0, so a reader must
        // read them back in the same order.
        dest.writeString(packageName);
        dest.writeString(appInstanceId);
        dest.writeLong(sessionId);
        dest.writeInt(background ? 1 : 0);
    }
}
