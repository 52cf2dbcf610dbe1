/*
 * Attaches one throwable to another as suppressed. It calls addSuppressed directly on KITKAT and
 * newer or when the SDK version is unknown, and calls a reflected method on older versions.
 */
package app.bridge2;

import android.os.Build;

import app.platform.ThrowableMethods;
import app.platform.sdk.SdkVersion;

import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;

public abstract class ThrowablesKt {
    public static void addSuppressedSafely(Throwable receiver, Throwable exception) {
        try {
            Intrinsics.checkNotNullParameter(receiver, "<this>");
            Intrinsics.checkNotNullParameter(exception, "exception");
            // Skipping self-suppression avoids the IllegalArgumentException that addSuppressed
            // throws when a throwable is passed to itself.
            if (receiver != exception) {
                Integer sdkVersion = SdkVersion.version;
                if (sdkVersion == null || sdkVersion.intValue() >= Build.VERSION_CODES.KITKAT) {
                    receiver.addSuppressed(exception);
                } else {
                    Method method = ThrowableMethods.addSuppressed;
                    // When the reflected method is absent, the exception is not attached and no
                    // error is raised.
                    if (method != null) {
                        method.invoke(receiver, exception);
                    }
                }
            }
        } catch (Throwable th) {
            // Anything thrown inside, such as a reflection failure, propagates exactly as thrown.
            throw sneakyThrow(th);
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
