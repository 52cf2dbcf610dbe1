package scroll;

/*
 * The speed curve of an auto-scroll: the value ramps from 0 to 0.5 over rampUp ms after start,
 * and from stopValue to 1 over rampDown ms after stop; scale is the speed in px per ms.
 */
public final class ScrollAnimator {
    public long startTime;
    /**
     * -1 means not stopped, and valueAt treats any negative value the same way.
     */
    public long stopTime = -1L;
    public long lastTime;
    public float stopValue;
    public final long rampUp;
    public final long rampDown;
    public final float scale;

    public ScrollAnimator(long rampUp, long rampDown, float scale) {
        this.rampUp = rampUp;
        this.rampDown = rampDown;
        this.scale = scale;
    }

    public float valueAt(long time) {
        if (time < startTime) {
            return 0.0f;
        }
        if (stopTime < 0 || time < stopTime) {
            // Example: with rampUp 500, a time 250 ms after start gives 0.5 * 0.5 = 0.25, and from
            // 500 ms on the value holds at 0.5.
            return 0.5f * Math.min(1.0f, (time - startTime) / (float) rampUp);
        }
        // Example: with stopValue 0.25 and rampDown 1000, a time 500 ms after stop gives 0.25 +
        // 0.75 * 0.5 = 0.625.
        return stopValue + (1.0f - stopValue) * Math.min(1.0f, (time - stopTime) / (float) rampDown);
    }
}
