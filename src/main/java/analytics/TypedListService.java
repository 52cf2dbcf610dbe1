/*
 * Binder interface with one call that sends a list.
 */
package analytics;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface TypedListService extends IInterface {
    void sendTypedList(List list) throws RemoteException;
}
