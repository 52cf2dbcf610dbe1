/*
 * Cancel callback tied to a fragment: onCancel only dereferences the fragment, so it fails on a
 * null fragment and otherwise does nothing.
 */
package app.fragment;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final BaseFragment fragment;

    public DialogCancelListener(BaseFragment baseFragment) {
        this.fragment = baseFragment;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.fragment.getClass();
    }
}
