package analytics;

import java.util.UUID;

// The app instance id, new after each reset.
public final class ClientProvider {
    /**
     * A random UUID, so each instance and each reset() gives a different id.
     */
    public String appInstanceId = UUID.randomUUID().toString();

    public void reset() {
        appInstanceId = UUID.randomUUID().toString();
    }
}
