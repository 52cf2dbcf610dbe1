package app.adapter;

/* Holds up to three objects that a task works on together; kind tells their roles. */
public final class ServiceBinding {
    public final int kind;
    public Object first;
    public Object second;
    public Object third;

    /**
     * The three slots start null and stay so until assigned.
     */
    public ServiceBinding(int kind, boolean unused) {
        this.kind = kind;
    }
}
