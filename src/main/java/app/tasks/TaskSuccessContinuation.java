package app.tasks;

import app.camera.config.ConfigKey;

/** Runs on a successful result and gives what follows it. */
public interface TaskSuccessContinuation {

    /**
     * Gives what follows for the given key; this may throw.
     */
    Object getTarget(ConfigKey key) throws Exception;
}
