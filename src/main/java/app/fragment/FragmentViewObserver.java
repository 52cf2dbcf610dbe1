/*
 * Watches a fragment's view lifecycle owner. Whenever a non-null owner arrives for a fragment
 * flagged requiresView, it throws IllegalStateException; null owners, and fragments without the
 * flag, are ignored.
 */
package app.fragment;

import androidx.lifecycle.Observer;
import androidx.lifecycle.LifecycleOwner;

public final class FragmentViewObserver implements Observer {
    public final BaseFragment fragment;

    public FragmentViewObserver(BaseFragment baseFragment) {
        this.fragment = baseFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LifecycleOwner value = (LifecycleOwner) obj;
        if (value != null) {
            BaseFragment baseFragment = this.fragment;
            if (baseFragment.requiresView) {
                baseFragment.getClass();
                throw new IllegalStateException("Fragment " + baseFragment + " did not return a View from onCreateView() or this was called before onCreateView().");
            }
        }
    }
}
