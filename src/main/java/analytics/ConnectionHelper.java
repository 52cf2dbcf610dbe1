/*
 * A counted upload part that reads and writes a stored first_open_time, which defaults to 0.
 */
package analytics;

public final class ConnectionHelper extends Component {
    public final TimeSource firstOpenTime;

    public ConnectionHelper(AnalyticsContext context) {
        super(context);
        firstOpenTime = new TimeSource(service.state.prefs, "first_open_time", 0);
    }
}
