// Stands in for androidx.lifecycle's Observer: told of each new value of what it observes.
package androidx.lifecycle;

public interface Observer {

    void onChanged(Object value);
}
