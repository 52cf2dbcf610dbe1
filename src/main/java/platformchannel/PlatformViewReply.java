package platformchannel;

import messaging.MethodChannelReply;

// A method call's reply, under the name the handlers cast it to.
public interface PlatformViewReply extends MethodChannelReply {
}
