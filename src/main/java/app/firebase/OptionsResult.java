package app.firebase;

// The options read for an app.
public final class OptionsResult {
}
