package viewfactory;

import app.messaging.MessageCodec;

import io.flutter.plugin.platform.PlatformView;

/** Makes the platform views of one view type; the codec decodes their creation arguments. */
public abstract class PlatformViewFactory {
	public final MessageCodec codec;

	protected PlatformViewFactory(MessageCodec codec) {
		this.codec = codec;
	}

	/**
	 * Receives the creation arguments after they are decoded with codec.
	 */
	public abstract PlatformView create(Object args);
}
