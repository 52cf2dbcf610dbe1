/*
 * Two public flags recording whether a use case is attached and whether it is active.
 */
package app.session;

public final class UseCaseState {
    public boolean attached;
    public boolean active;
}
