package app.session;

/** The session configuration that an error is reported against. */
public class SessionSetup {
}
