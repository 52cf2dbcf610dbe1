package app.firebase;

// The result of initializing an app.
public final class InitResult {
}
