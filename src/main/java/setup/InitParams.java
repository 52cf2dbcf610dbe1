package setup;

/* Parameters an upload controller is started with. */
public final class InitParams {
}
