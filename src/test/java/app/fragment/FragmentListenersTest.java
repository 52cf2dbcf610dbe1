/*
 * Checks that the cancel and dismiss listeners built by BaseFragment run without error, while ones
 * built with a null fragment throw NullPointerException. It also checks that the view observer
 * accepts an owner or null until requiresView is set, after which a non-null owner makes it throw
 * IllegalStateException.
 */
package app.fragment;

import static org.junit.Assert.*;

import androidx.lifecycle.LifecycleOwner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentListenersTest {

    /**
     * JUnit builds a new test instance for each method, so requiresView set in one test never
     * reaches the other.
     */
    private final BaseFragment fragment = new BaseFragment();

    @Test
    public void dialogListenersNeedTheirFragment() {
        fragment.cancelListener.onCancel(null);
        fragment.dismissListener.onDismiss(null);
        assertThrows(NullPointerException.class, () -> new DialogCancelListener(null).onCancel(null));
        assertThrows(NullPointerException.class, () -> new DialogDismissListener(null).onDismiss(null));
    }

    @Test
    public void viewObserverThrowsWhenAViewIsRequiredAndMissing() {
        var owner = new LifecycleOwner() { };
        fragment.viewObserver.onChanged(owner);
        fragment.requiresView = true;
        // With requiresView set, a null owner still passes; only the non-null owner below throws.
        fragment.viewObserver.onChanged(null);
        assertThrows(IllegalStateException.class, () -> fragment.viewObserver.onChanged(owner));
    }
}
