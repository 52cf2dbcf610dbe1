package app.plugins;

import android.content.Context;

/** The context the camera plugin reaches system services through. */
public class CameraContextHolder {

    public final Context context;

    public CameraContextHolder(Context context) {
        this.context = context;
    }
}
