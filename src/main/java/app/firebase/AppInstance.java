/*
 * Constructing an instance registers it by name in the shared InstanceRegistry map. getInstance
 * reads that map and delete clears the entry.
 */
package app.firebase;

import app.registry.InstanceRegistry;

/** A named app instance with its messaging sender id; registered until deleted. */
public class AppInstance {

    public final String name;

    public final String senderId;

    public AppInstance(String name, String senderId) {
        this.name = name;
        this.senderId = senderId;
        InstanceRegistry.instances.put(name, this);
    }

    public static AppInstance getInstance(String name) {
        AppInstance app = InstanceRegistry.instances.get(name);
        if (app == null) {
            throw new IllegalStateException("App instance " + name + " doesn't exist.");
        }
        return app;
    }

    public void delete() {
        // Removes the entry only while the name still maps to this object, so a same-named
        // replacement stays registered.
        InstanceRegistry.instances.remove(name, this);
    }
}
