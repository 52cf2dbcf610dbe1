// Stands in for appcompat's ActionMenuView: only its overflow presenter.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

import widget.OverflowController;

public class ActionMenuView extends LinearLayout {
    public OverflowController presenter;

    public ActionMenuView(Context context) {
        super(context);
    }
}
