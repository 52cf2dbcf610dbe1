package app.webview;

// Handed to InstanceManager.handleIdentifier with the api a removal came from.
public class ReplyCallback {
    public final InstanceManagerApi api;

    public ReplyCallback(InstanceManagerApi api) {
        this.api = api;
    }
}
