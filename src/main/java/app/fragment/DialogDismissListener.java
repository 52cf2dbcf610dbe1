/*
 * Dismiss callback tied to a fragment: onDismiss only dereferences the fragment, so it fails on a
 * null fragment and otherwise does nothing.
 */
package app.fragment;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final BaseFragment fragment;

    public DialogDismissListener(BaseFragment baseFragment) {
        this.fragment = baseFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.fragment.getClass();
    }
}
