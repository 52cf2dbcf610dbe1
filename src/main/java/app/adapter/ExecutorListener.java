package app.adapter;

import camera.ImageListener;
import camera.ValueConsumer;

/** Passes an image-available call on to the listener with the given reader in place of the caller. */
public final class ExecutorListener implements ImageListener {
	private final ValueConsumer reader;
	private final ImageListener listener;

	public ExecutorListener(int kind, ValueConsumer reader, ImageListener listener) {
		this.reader = reader;
		this.listener = listener;
	}

	@Override
	public void onFrame(ValueConsumer consumer) {
		// The listener always receives this reader, whatever consumer the caller passes to
		// onFrame.
		listener.onFrame(reader);
	}
}
