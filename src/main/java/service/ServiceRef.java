package service;

/* A connected service's binder. */
public final class ServiceRef {
    /**
     * The binder is kept exactly as passed in, with no type or null check.
     */
    public final Object binder;

    public ServiceRef(Object binder) {
        this.binder = binder;
    }
}
