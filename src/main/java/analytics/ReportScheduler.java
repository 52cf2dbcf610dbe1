/*
 * A part with no behaviour of its own, counted by the controller it is given.
 */
package analytics;

public final class ReportScheduler extends Component {
    public ReportScheduler(AnalyticsContext context, int kind) {
        super(context);
    }
}
