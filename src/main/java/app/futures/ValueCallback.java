/*
 * A single-method callback that is handed one Object through onValue.
 */
package app.futures;

public interface ValueCallback {
    void onValue(Object data);
}
