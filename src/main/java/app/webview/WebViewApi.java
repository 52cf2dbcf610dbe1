package app.webview;

import app.provider.InstanceManager;

// The ClientCertRequest pigeon api; ClientCertRequestCallback carries out its methods.
public class WebViewApi {
    public final InstanceManager registrar;

    public WebViewApi(InstanceManager registrar) {
        this.registrar = registrar;
    }
}
