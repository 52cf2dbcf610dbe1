/*
 * Holds use-case states by id, kept in insertion order by a LinkedHashMap.
 */
package app.camera;

import app.session.UseCaseState;

import java.util.LinkedHashMap;

public final class UseCaseAttachState {
    public final LinkedHashMap<String, UseCaseState> useCases = new LinkedHashMap<>();
}
