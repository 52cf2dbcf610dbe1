package analytics;

// Where a consent setting came from, with its code in the consent string.
public enum ConsentStatus {
    /**
     * Each status has its own one-character code; '-' means unset.
     */
    UNSET('-'), TCF('T'), API('A'), MANIFEST('M'), INITIALIZATION('I');

    private final char code;

    ConsentStatus(char code) {
        this.code = code;
    }

    public char getCode() {
        return code;
    }
}
