// Stands in for androidx.lifecycle's lifecycle owner, the value a fragment's view observer receives.
package androidx.lifecycle;

/**
 * No getLifecycle() here, unlike androidx's interface.
 */
public interface LifecycleOwner {
}
