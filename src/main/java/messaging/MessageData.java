/*
 * Empty options object passed when making a background task queue.
 */
package messaging;

public class MessageData {
}
