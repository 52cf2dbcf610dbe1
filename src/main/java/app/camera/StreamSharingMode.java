/*
 * An enum of three modes: video capture, image capture and stream sharing.
 */
package app.camera;

public enum StreamSharingMode {
    VIDEO_CAPTURE,
    IMAGE_CAPTURE,
    STREAM_SHARING
}
