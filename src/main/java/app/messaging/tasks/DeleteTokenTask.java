/*
 * Runs one of two blocking Firebase Messaging operations on whatever thread executes it, and
 * reports the outcome only through the shared ResultSource. The delete path sends a request, waits
 * on it with TaskAwait.await, and only then removes the stored entry. Every exception inside
 * either path's try block reaches setException rather than escaping run().
 */
package app.messaging.tasks;

import app.bridge2.TaskAwait;

import app.adapter.CallbackAdapter;
import app.executors.InlineExecutor;
import app.rpc.MessagingRpc;
import app.tasks.ResultSource;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Kind 0 sends a delete request and then clears the stored entry. Any other kind completes the
 * source with messaging.blockingGetToken().
 */
public final class DeleteTokenTask implements Runnable {

    /** Selects which action {@link #run()} performs. */
    public final int kind;

    public final FirebaseMessaging messaging;

    public final ResultSource source;

    public DeleteTokenTask(FirebaseMessaging firebaseMessaging, ResultSource resultSource, int kind) {
        this.kind = kind;
        this.messaging = firebaseMessaging;
        this.source = resultSource;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                FirebaseMessaging firebaseMessaging = this.messaging;
                ResultSource resultSource = this.source;
                // getClass() sits before the try, so a null messaging throws NullPointerException
                // out of run() instead of reaching the source.
                firebaseMessaging.getClass();
                try {
                    MessagingRpc rpc = firebaseMessaging.rpc;
                    Bundle bundle = new Bundle();
                    bundle.putString("delete", "1");
                    String senderId = SenderIdResolver.resolve(rpc.app);
                    // If TaskAwait.await throws, control jumps to the catch and the stored entry
                    // is left in place.
                    TaskAwait.await(rpc.send(senderId, bundle, false).continueWith(new InlineExecutor(), new CallbackAdapter(18, rpc)));
                    TokenStore tokenStore = FirebaseMessaging.getStore(firebaseMessaging.context);
                    String appKey = firebaseMessaging.appKey();
                    String appSenderId = SenderIdResolver.resolve(firebaseMessaging.app);
                    // The remove-and-commit runs under the store's monitor, so other code locking
                    // the same TokenStore cannot interleave with it; commit() writes synchronously
                    // and its boolean result is ignored.
                    synchronized (tokenStore) {
                        // The key combines the app key with the resolved sender id, so only that
                        // app and sender pair's entry is cleared.
                        String key = TokenStore.keyFor(appKey, appSenderId);
                        SharedPreferences.Editor editor = tokenStore.preferences.edit();
                        editor.remove(key);
                        editor.commit();
                    }
                    resultSource.setResult(null);
                    break;
                } catch (Exception e) {
                    resultSource.setException(e);
                    break;
                }
            default:
                ResultSource tokenSource = this.source;
                FirebaseMessaging tokenMessaging = this.messaging;
                try {
                    // A token from blockingGetToken() completes the source; a thrown exception
                    // fails it instead.
                    tokenSource.setResult(tokenMessaging.blockingGetToken());
                    break;
                } catch (Exception e) {
                    tokenSource.setException(e);
                    break;
                }
        }
    }
}
