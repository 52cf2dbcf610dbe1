package analytics;

import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Set;

public final class PackageInfoHelper extends Component {
    public PackageInfoHelper(MeasurementService service) {
        super(service);
    }

    // The version of the package that hosts the measurement service, 0 when it is missing.
    public long serviceVersion() {
        try {
            // getLongVersionCode needs API 28 or later; a missing package gives 0 instead of an
            // exception.
            return service.context.getPackageManager().getPackageInfo("com.google.android.gms", 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public boolean isFastUploadEnabled(String packageName, Set<String> fastUploadPackages) {
        // Fast upload is on only for packages in the given set.
        return fastUploadPackages.contains(packageName);
    }

    // 1 when the platform takes attribution triggers (Android 13 on), else 0.
    public int triggerEligibility() {
        // 1 on API 33 and above.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? 1 : 0;
    }
}
