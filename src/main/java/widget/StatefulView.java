package widget;

import android.content.Context;
import android.view.View;

/* A view whose drawable state is refreshed once a pending update has run. */
public class StatefulView extends View {
    public Runnable pendingUpdate;

    public StatefulView(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        // Overrides must call through to View's version, which refreshes the view's drawables for
        // the new state.
        super.drawableStateChanged();
    }
}
