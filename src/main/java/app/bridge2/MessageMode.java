/*
 * The mode a MessageRoute carries; DEFAULT is its only value.
 */
package app.bridge2;

public enum MessageMode {
    DEFAULT
}
