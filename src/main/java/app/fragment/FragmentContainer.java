package app.fragment;

import app.adapter.ServiceBinding;

/* Holds the binding of a fragment's container; PLACEHOLDER marks a slot not yet filled. */
public final class FragmentContainer {
    /**
     * Compared by identity, it equals only itself. binding stays null until set.
     */
    public static final Object PLACEHOLDER = new Object();
    public ServiceBinding binding;
}
