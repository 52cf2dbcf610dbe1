/*
 * A BasicMessageChannel that requires a MessageSender and the pigeon codec, so objects travel as
 * InstanceManager identifiers.
 */
package app.messaging.tasks;

import app.channel.FlutterJSONMessageCodec;
import app.channel.MessageSender;

import taskqueue.ResultFuture;

public class PigeonMessageChannel extends BasicMessageChannel {
	public PigeonMessageChannel(MessageSender messenger, String name, FlutterJSONMessageCodec codec, ResultFuture taskQueue) {
		super(messenger, name, codec, taskQueue);
	}
}
