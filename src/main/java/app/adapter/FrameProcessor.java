package app.adapter;

import camera.ValueConsumer;

import java.util.ArrayList;
import java.util.List;

// Takes frames from a reader; pendingFrames counts those announced and not yet taken.
public final class FrameProcessor {
    public final Object lock = new Object();
    public int pendingFrames;
    public final List<ImageFrame> frames = new ArrayList<>();

    public void processFrame(ValueConsumer consumer) {
        // The image is acquired outside the lock. A null image still lowers pendingFrames but adds
        // nothing to frames.
        ImageFrame image = consumer.acquireLatestImage();
        synchronized (lock) {
            pendingFrames--;
            if (image != null) {
                frames.add(image);
            }
        }
    }
}
