/*
 * Takes a controller but keeps nothing from it, and the controller does not count it.
 */
package analytics;

public final class UploadHelper {
    public UploadHelper(AnalyticsContext context) {
    }
}
