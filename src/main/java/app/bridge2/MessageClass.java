package app.bridge2;

// The property type MessageRoute values are registered under.
public interface MessageClass {
}
