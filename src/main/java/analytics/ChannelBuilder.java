/*
 * A part built straight from the service, so no upload controller counts it.
 */
package analytics;

public final class ChannelBuilder extends Component {
    public ChannelBuilder(MeasurementService service) {
        super(service);
    }
}
