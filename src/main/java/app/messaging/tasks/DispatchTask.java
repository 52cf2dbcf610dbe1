/*
 * Packs many unrelated one-shot actions into a single Runnable so they can be posted to any
 * executor or handler. The kind field picks the branch in run(), and target and argument are cast
 * to that branch's types. The actions cover completing task sources, deleting an app instance,
 * forwarding a WebView message through a Pigeon channel, completing chained futures, camera
 * capture checks and use-case state, camera list refresh, releasing surfaces and writers, relaying
 * events, and moving requests through a scheduler.
 */
package app.messaging.tasks;

import app.adapter.CameraEntry;
import app.adapter.CameraListError;
import app.adapter.CameraPresenceSource;
import app.adapter.CaptureProcessor;

import app.provider.InstanceManager;

import app.camera.CameraController;
import app.camera.CaptureCheck;
import app.camera.CaptureResultListener;
import app.camera.ImageWriterState;
import app.cameracompat.CameraAccessFailure;
import app.channel.FlutterJSONMessageCodec;
import app.channel.MessageSender;
import app.collections.ArrayCollection;
import app.collections.Joiner;
import app.collections.Lists;
import app.events.EventRelay;
import app.firebase.AppInstance;
import app.futures.ChainedFuture;
import app.futures.FutureValues;
import app.handlers.ReplyHandler;
import app.observers.ResultObserver;
import app.requests.PendingRequest;
import app.requests.RequestHandle;
import app.requests.RequestState;
import app.results.Outcome;
import app.scheduler.RequestScheduler;
import app.session.SessionError;
import app.session.SessionErrorListener;
import app.session.SessionSetup;
import app.session.UseCaseState;
import app.tasks.ResultSource;
import app.text.TypefaceReceiver;
import app.webview.ReplyAdapter;
import app.webview.ScriptChannel;

import android.app.job.JobParameters;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.hardware.camera2.TotalCaptureResult;
import android.media.ImageWriter;
import android.util.Log;
import android.view.Surface;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.common.util.concurrent.ListenableFuture;

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;
import io.flutter.plugins.imagepicker.RequestOwner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

public final class DispatchTask implements Runnable {

    /** Selects which action {@link #run()} performs. */
    public final int kind;

    /**
     * Receiver or main input of the selected action; its runtime type must match what the kind's
     * branch casts it to.
     */
    public final Object target;

    public final Object argument;

    /**
     * Callers must pair kind with matching target and argument types, or run() fails with
     * ClassCastException.
     */
    public DispatchTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Kind 3 stores the intent as argument and the latch as target, the reverse of the parameter
     * order.
     */
    public DispatchTask(Intent intent, CountDownLatch countDownLatch) {
        this.kind = 3;
        this.argument = intent;
        this.target = countDownLatch;
    }

    /**
     * The third parameter only tells this overload apart from the others and is not stored.
     */
    public DispatchTask(ChainedFuture chainedFuture, ListenableFuture listenableFuture, int unused) {
        this.kind = 6;
        this.target = chainedFuture;
        this.argument = listenableFuture;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((IntentHandler) this.target).handle((Intent) this.argument);
                break;
            case 1:
                ValueSupplier supplier = (ValueSupplier) this.target;
                ResultSource resultSource = (ResultSource) this.argument;
                try {
                    // Whatever compute() returns completes the source; any Exception it throws
                    // fails the source instead.
                    resultSource.setResult(supplier.compute());
                    break;
                } catch (Exception e) {
                    resultSource.setException(e);
                    break;
                }
            case 2:
                String instanceName = (String) this.target;
                ResultSource deleteSource = (ResultSource) this.argument;
                try {
                    // Exceptions from getInstance fail the source, but an IllegalStateException
                    // from delete() is swallowed, so the source still completes with null.
                    AppInstance appInstance = AppInstance.getInstance(instanceName);
                    try {
                        appInstance.delete();
                    } catch (IllegalStateException e) {
                        // Ignored.
                    }
                    deleteSource.setResult(null);
                } catch (Exception e) {
                    deleteSource.setException(e);
                }
                break;
            case 3:
                FlutterFirebaseMessagingBackgroundService.backgroundExecutor.executeDartCallbackInBackgroundIsolate((Intent) this.argument, (CountDownLatch) this.target);
                break;
            case 4:
                ((TypefaceReceiver) this.target).onTypeface((Typeface) this.argument);
                break;
            case 5:
                // Sends the channel and message as a two-element list over a Pigeon channel built
                // on the registrar's messenger and codec; the reply goes to a ReplyAdapter
                // wrapping the ReplyHandler.
                ReplyHandler replyHandler = new ReplyHandler(3);
                ScriptChannel channel = (ScriptChannel) this.target;
                String message = (String) this.argument;
                InstanceManager instanceManager = channel.api.registrar;
                FlutterJSONMessageCodec codec = instanceManager.getCodec();
                new PigeonMessageChannel((MessageSender) instanceManager.messenger,
                        "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage", codec, null)
                        .send(Lists.of(new Object[]{channel, message}), new ReplyAdapter(8, replyHandler));
                break;
            case 6:
                ChainedFuture chainedFuture = (ChainedFuture) this.target;
                ListenableFuture listenableFuture = (ListenableFuture) this.argument;
                // getClass() before the try throws NullPointerException for a null target, and
                // that skips the finally block.
                chainedFuture.getClass();
                // The finally calls setValue(null) on every path: after cancel(false), after
                // setFailure, and after a successful getDone, whose value is discarded.
                try {
                    if (listenableFuture.isCancelled()) {
                        // inputFuture is cleared before cancel(false), so the cancellation no
                        // longer refers to the input future.
                        chainedFuture.inputFuture = null;
                        chainedFuture.cancel(false);
                        break;
                    } else {
                        try {
                            FutureValues.getDone(listenableFuture);
                        } catch (ExecutionException e) {
                            // An ExecutionException is unwrapped to its cause; any other Throwable
                            // is passed on unchanged.
                            chainedFuture.setFailure(e.getCause());
                        } catch (Throwable t) {
                            chainedFuture.setFailure(t);
                        }
                        break;
                    }
                } finally {
                    chainedFuture.setValue(null);
                }
            case 7:
                ((ChainedFuture) this.target).setValue((Outcome) this.argument);
                break;
            case 8:
                ((JobInfoSchedulerService) this.target).jobFinished((JobParameters) this.argument, false);
                break;
            case 9:
                CaptureResultListener listener = (CaptureResultListener) this.target;
                TotalCaptureResult totalCaptureResult = (TotalCaptureResult) this.argument;
                // Matches are gathered during iteration and removed afterwards, because removing
                // from the HashSet while iterating it would throw ConcurrentModificationException.
                // With checks {A, B} and a result that satisfies only A, checks ends as {B}.
                HashSet matched = new HashSet();
                HashSet checks = listener.checks;
                Iterator checkIterator = checks.iterator();
                while (checkIterator.hasNext()) {
                    CaptureCheck check = (CaptureCheck) checkIterator.next();
                    if (check.test(totalCaptureResult)) {
                        matched.add(check);
                    }
                }
                if (!matched.isEmpty()) {
                    checks.removeAll(matched);
                    break;
                }
                break;
            case 10:
                CameraController controller = (CameraController) this.target;
                String useCaseId = (String) this.argument;
                controller.log("Use case " + useCaseId + " INACTIVE", null);
                // The use case is marked inactive, but its entry is removed only when it is also
                // not attached; refreshSession() runs even if the id was never present.
                LinkedHashMap useCases = controller.attachState.useCases;
                if (useCases.containsKey(useCaseId)) {
                    UseCaseState useCaseState = (UseCaseState) useCases.get(useCaseId);
                    useCaseState.active = false;
                    if (!useCaseState.attached) {
                        useCases.remove(useCaseId);
                    }
                }
                controller.refreshSession();
                break;
            case 11:
                ((SessionErrorListener) this.target).onError((SessionSetup) this.argument, SessionError.SESSION_ERROR_SURFACE_NEEDS_RESET);
                break;
            case 12:
                ((Surface) this.target).release();
                ((SurfaceTexture) this.argument).release();
                break;
            case 13:
                CameraPresenceSource presenceSource = (CameraPresenceSource) this.target;
                ResultObserver observer = (ResultObserver) this.argument;
                try {
                    // Each camera id becomes its own single-id CameraEntry: ids ["0", "1"] give
                    // two entries, holding ["0"] and ["1"].
                    String[] cameraIdList = presenceSource.cameraManager.getCameraIdList();
                    ArrayList cameras = new ArrayList(cameraIdList.length);
                    int count = cameraIdList.length;
                    for (int index = 0; index < count; index++) {
                        String[] ids = new String[1];
                        ids[0] = cameraIdList[index];
                        ArrayList idList = new ArrayList(new ArrayCollection(ids, true));
                        cameras.add(new CameraEntry(idList, null));
                    }
                    Log.d("Camera2PresenceSrc", "[FetchData] Refreshed camera list: " + Joiner.join(cameras, null, null, null, null, 63));
                    // The presence source is updated before the observer hears the result; on
                    // failure it is updated with a null list and the error, then the observer gets
                    // the same error.
                    presenceSource.update(cameras, null);
                    observer.onResult(cameras);
                } catch (CameraAccessFailure failure) {
                    Log.e("Camera2PresenceSrc", "[FetchData] Failed to get camera list for refresh.", failure);
                    CameraListError error = new CameraListError(failure);
                    presenceSource.update(null, error);
                    observer.onError(error);
                }
                break;
            case 14:
                CaptureProcessor processor = (CaptureProcessor) this.target;
                ImageWriterState writerState = (ImageWriterState) this.argument;
                // The open flag is cleared after the processor is released and before the writer
                // is closed; a null writer is simply skipped.
                processor.release();
                writerState.open.set(false);
                ImageWriter imageWriter = writerState.writer;
                if (imageWriter != null) {
                    imageWriter.close();
                    break;
                }
                break;
            case 15:
                // The argument goes to the relay linked as next, not to the target itself.
                EventRelay nextRelay = ((EventRelay) this.target).next;
                nextRelay.post(this.argument);
                break;
            case 16:
                PendingRequest request = (PendingRequest) this.target;
                request.getClass();
                RequestHandle requestHandle = (RequestHandle) this.argument;
                // onStart runs before the handle is stored, and onReady runs after, so onReady can
                // see request.handle.
                requestHandle.onStart.run();
                request.handle = requestHandle;
                request.onReady.run();
                break;
            default:
                RequestScheduler scheduler = (RequestScheduler) this.target;
                PendingRequest finished = (PendingRequest) this.argument;
                // All bookkeeping and dispatching happen under the scheduler's lock, so queued,
                // running and byKey change together.
                synchronized (scheduler) {
                    // The copy of running is taken before the finished request is added, and the
                    // loop iterates that copy, so changes dispatch makes to running do not disturb
                    // the iteration.
                    HashSet snapshot = new HashSet(scheduler.running);
                    scheduler.queued.remove(finished);
                    scheduler.running.add(finished);
                    RequestHandle currentHandle = finished.handle;
                    RequestOwner owner;
                    // The byKey entry is removed when there is no handle, no owner, or the owner's
                    // state is not done; when the owner's state reports done, the key stays.
                    if (currentHandle == null || (owner = currentHandle.owner) == null || !((RequestState) owner.state).isDone()) {
                        RequestHandle keyedHandle = finished.handle;
                        if ((keyedHandle != null ? keyedHandle.getKey() : null) != null) {
                            HashMap byKey = scheduler.byKey;
                            RequestHandle handleToRemove = finished.handle;
                            byKey.remove(handleToRemove != null ? handleToRemove.getKey() : null);
                        }
                    }
                    // The finished request is dispatched first, then each request from the earlier
                    // copy of running.
                    scheduler.dispatch(finished);
                    Iterator remaining = snapshot.iterator();
                    while (remaining.hasNext()) {
                        scheduler.dispatch((PendingRequest) remaining.next());
                    }
                }
                break;
        }
    }
}
