/*
 * Anything that can be told to release; release() is its only method.
 */
package app.adapter;

public interface CaptureProcessor {
    void release();
}
