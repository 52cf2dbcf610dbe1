package analytics;

public final class UploadHelper {
    public final AnalyticsContext context;

    public UploadHelper(AnalyticsContext context) {
        this.context = context;
    }
}
