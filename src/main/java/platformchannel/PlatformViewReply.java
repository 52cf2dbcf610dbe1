package platformchannel;

import app.plugins.ResultFunction;

import messaging.MethodChannelReply;

// A method call's reply, under the name the handlers cast it to. As a function it replies success
// with its argument (the platform-view resize callback hands it the new size).
public interface PlatformViewReply extends MethodChannelReply, ResultFunction {
	@Override
	default Object call(Object data) {
		// The reply is the side effect; the function always returns null.
		success(data);
		return null;
	}
}
