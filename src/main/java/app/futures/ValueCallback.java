package app.futures;

import app.camera.config.ConfigKey;

public interface ValueCallback {
    Object getTarget(ConfigKey key);
}
