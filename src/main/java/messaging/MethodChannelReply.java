/*
 * Three ways to answer a method call: success, error, or not implemented.
 */
package messaging;

public interface MethodChannelReply {
	void success(Object result);

	void error(String code, String message, Object details);

	void notImplemented();
}
