package app.registry;

import app.firebase.AppInstance;

import java.util.HashMap;

/** The live app instances by name. */
public final class InstanceRegistry {

    /**
     * A plain HashMap with no locking. AppInstance adds to it on construction and removes from it
     * on delete.
     */
    public static final HashMap<String, AppInstance> instances = new HashMap<>();
}
