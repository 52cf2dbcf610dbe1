/*
 * A RequestInfo with the same fields; buildRequestInfo returns one of these.
 */
package analytics;

public final class SessionInfo extends RequestInfo {
    public SessionInfo(String packageName, String appInstanceId, long sessionId, boolean background) {
        super(packageName, appInstanceId, sessionId, background);
    }
}
