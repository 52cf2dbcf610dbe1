/*
 * An immutable route that pairs an int tag with a mode and is typed as a MessageClass.
 */
package app.bridge2;

public record MessageRoute(int tag, MessageMode mode) implements MessageClass {
}
