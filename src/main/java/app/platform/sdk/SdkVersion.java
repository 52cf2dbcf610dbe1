/*
 * Caches the running device's Android API level as a boxed Integer.
 */
package app.platform.sdk;

import android.os.Build;

public final class SdkVersion {
    public static final Integer version = Build.VERSION.SDK_INT;
}
