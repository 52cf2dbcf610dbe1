package app.fragment;

/** A dialog fragment's state that its listeners and view observer act on. */
public class BaseFragment {

    /**
     * Each listener receives this during field initialization, before any subclass constructor
     * body has run.
     */
    public final DialogDismissListener dismissListener = new DialogDismissListener(this);

    public final DialogCancelListener cancelListener = new DialogCancelListener(this);

    public final FragmentViewObserver viewObserver = new FragmentViewObserver(this);

    /** Whether the fragment must supply a view once its lifecycle owner is set. */
    public boolean requiresView;
}
