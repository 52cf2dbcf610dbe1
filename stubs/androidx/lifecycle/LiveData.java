// Stands in for androidx.lifecycle's LiveData: a value whose observers are told of each change.
package androidx.lifecycle;

public class LiveData {
    public static final Object NOT_SET = new Object();
    public final Object mDataLock = new Object();
    public volatile Object mPendingData = NOT_SET;
    private volatile Object mData = NOT_SET;

    public void setValue(Object value) {
        mData = value;
    }
}
