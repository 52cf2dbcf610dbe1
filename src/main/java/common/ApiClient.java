package common;

import android.util.Log;

/* A connection to a remote api. */
public class ApiClient {
    /**
     * Set by connect and cleared by disconnect; there is no synchronization.
     */
    public boolean connected;

    public void connect() {
        connected = true;
    }

    /**
     * The reason is logged at info level under the ApiClient tag.
     */
    public void disconnect(String reason) {
        connected = false;
        Log.i("ApiClient", reason);
    }
}
