package analytics;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

// The session lifecycle: its timer, and whether the app is in the background.
public final class SessionHost extends Component {
    public final SessionController controller;
    public final ElapsedTimer timer = new ElapsedTimer(this);
    // Per-activity session data, dropped on reset.
    public final Map<String, Long> activity = new HashMap<>();
    public boolean inBackground;

    public SessionHost(MeasurementService service) {
        super(service);
        // The service itself acts as the controller.
        controller = service;
    }

    public void onSessionReset() {
        // Start and last time both move to now, so the timer records nothing from before the
        // reset.
        timer.lastTime = timer.startTime = SystemClock.elapsedRealtime();
    }
}
