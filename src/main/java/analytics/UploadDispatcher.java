/*
 * A counted upload part with no behaviour beyond the Component base.
 */
package analytics;

public final class UploadDispatcher extends Component {
    public UploadDispatcher(AnalyticsContext context) {
        super(context);
    }
}
