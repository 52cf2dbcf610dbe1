/*
 * A part with no behaviour of its own, counted by the upload controller that builds it.
 */
package analytics;

public final class EventCollector extends Component {
    public EventCollector(AnalyticsContext context) {
        super(context);
    }
}
