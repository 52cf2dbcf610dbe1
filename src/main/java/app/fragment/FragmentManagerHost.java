package app.fragment;

/* The host a fragment manager is attached to. */
public final class FragmentManagerHost {
}
