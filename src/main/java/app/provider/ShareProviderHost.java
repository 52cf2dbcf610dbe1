package app.provider;

import android.content.Context;

/** The share plugin's host; its context names the share file provider. */
public class ShareProviderHost {

    private final Context context;

    public ShareProviderHost(Context context) {
        this.context = context;
    }

    public Context context() {
        return context;
    }
}
