package widget;

/* Shows a menu's overflow items. */
public final class OverflowController {
    public boolean overflowShown;

    /**
     * Only sets the flag, so calling it again changes nothing.
     */
    public void showOverflow() {
        overflowShown = true;
    }
}
