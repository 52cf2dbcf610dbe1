// Stands in for androidx.lifecycle's LiveData: a value whose observers are told of each change.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import app.fragment.DispatchRunnable;

import java.util.concurrent.CopyOnWriteArrayList;

public class LiveData {
    public static final Object NOT_SET = new Object();
    public final Object mDataLock = new Object();
    public volatile Object mPendingData = NOT_SET;
    private final CopyOnWriteArrayList<Observer> observers = new CopyOnWriteArrayList<>();

    public void observeForever(Observer observer) {
        observers.add(observer);
    }

    /** Sets the value from any thread; observers get the latest one on the main thread. */
    public void postValue(Object value) {
        boolean post;
        synchronized (mDataLock) {
            post = mPendingData == NOT_SET;
            mPendingData = value;
        }
        if (post) {
            new Handler(Looper.getMainLooper()).post(new DispatchRunnable(19, this));
        }
    }

    /**
     * Unlike androidx, this has no main-thread check and keeps no value.
     */
    public void setValue(Object value) {
        for (Observer observer : observers) {
            observer.onChanged(value);
        }
    }
}
