package platformchannel;

import messaging.MethodChannelReply;

// The reply of a method call, under the name the channel handlers cast it to.
public interface PlatformViewReply extends MethodChannelReply {
}
