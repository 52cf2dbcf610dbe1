package app.webview;

import app.provider.InstanceManager;

// The instance manager's own channels (removeStrongReference).
public class InstanceManagerApi {
    public final InstanceManager registrar;

    public InstanceManagerApi(InstanceManager registrar) {
        this.registrar = registrar;
    }
}
