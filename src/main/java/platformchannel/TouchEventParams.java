package platformchannel;

/** A touch on a platform view as the framework sent it; the pointer data stays encoded. */
public final class TouchEventParams {
	public final int id;
	public final Number downTime;
	public final Number eventTime;
	public final int action;
	public final int metaState;

	public TouchEventParams(int id, Number downTime, Number eventTime, int action, int pointerCount, Object pointerProperties,
			Object pointerCoords, int metaState, int buttonState, float xPrecision, float yPrecision, int deviceId,
			int edgeFlags, int source, int flags, long motionEventId) {
		this.id = id;
		this.downTime = downTime;
		this.eventTime = eventTime;
		this.action = action;
		this.metaState = metaState;
	}
}
