package scroll;

import android.view.View;
import android.widget.ListView;

/* Scrolls a list by code while the user holds near its edge. */
public final class SmoothScroller {
    public final View target;
    public final ListView listView;
    public final ScrollAnimator animator;
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;

    public SmoothScroller(ListView listView, ScrollAnimator animator) {
        // target and listView are the same object.
        this.target = listView;
        this.listView = listView;
        this.animator = animator;
    }

    /** Whether the list can still move the way the animator scrolls. */
    public boolean canTargetScroll() {
        // A negative scale gives -1 and asks about upward scrolling, a positive one gives 1; a
        // zero scale returns false without asking the list.
        int direction = (int) Math.signum(animator.scale);
        return direction != 0 && listView.canScrollList(direction);
    }
}
