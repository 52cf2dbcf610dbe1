package app.tasks;

/** A task read under the names the messaging continuations use. */
public interface ResultTask extends Task {

    /**
     * Gives getException under the name the continuations read.
     */
    default Exception getError() {
        return getException();
    }

    default Object getValue() {
        return getResult();
    }
}
