// Stands in for appcompat's ActionMenuView: only its overflow presenter.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class ActionMenuView extends LinearLayout {
    public widget.OverflowController presenter;

    public ActionMenuView(Context context) {
        super(context);
    }
}
