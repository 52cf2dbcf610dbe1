package ui;

/* Keeps up to two views for reuse. */
public final class ViewHolder {
    /**
     * Either slot may be null; nothing orders or checks them.
     */
    public Object first;
    public Object second;
}
