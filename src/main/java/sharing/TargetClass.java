package sharing;

/** The use case that shares one camera stream between several outputs. */
public final class TargetClass {
}
