package biometric;

/* Hosts the fingerprint dialog. */
public final class DialogHost {
}
