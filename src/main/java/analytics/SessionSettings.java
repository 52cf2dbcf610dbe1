/*
 * A class with no fields or methods; nothing here holds settings.
 */
package analytics;

public final class SessionSettings {
}
