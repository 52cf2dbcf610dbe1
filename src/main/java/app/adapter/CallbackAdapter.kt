/*
 * Implements many callback interfaces in one class. The integer kind picks which behaviour a call
 * runs, and target supplies the object that behaviour casts to the type it needs. Task completions
 * forward results or failures to pending replies, close resources or cancel scheduled work. Camera
 * callbacks count or discard frames, wire completers into shutdown and close futures, and hand a
 * producer surface to preview requests. Channel callbacks unpack key-event and instance-manager
 * replies, and reflection callbacks build objects. Callers must pair each kind with a target of
 * the matching type, since most methods cast target without checking.
 */
package app.adapter

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.google.common.util.concurrent.MoreExecutors
import app.bridge2.Futures
import app.bridge2.PigeonErrors
import app.bridge2.PigeonResults
import app.bridge2.ThreadChecks
import app.bridge2.ResultFailureKt.failure
import app.camera.config.ConfigKey
import app.camera.impl.CameraRegistry
import camera.ImageListener
import camera.ValueConsumer
import app.camera.processing.SettableResult
import app.camera.processing.SurfaceOutputHandle
import app.channels.MessageHandler
import app.channels.Reply
import common.Validator
import app.concurrent.AsyncResolver
import app.concurrent.Completer
import app.firebase.InitResult
import app.firebase.OptionsResult
import app.firebase.PendingReply
import app.futures.ImmediateFuture
import app.futures.ValueCallback
import logging.Logger
import app.messages.MessageReply
import app.messaging.tasks.IntentCompleter
import app.messaging.tasks.MessageTask
import app.plugins.CameraHost
import app.plugins.ErrorHandler
import app.plugins.ImageResultForwarder
import app.plugins.KeyEventResponder
import app.plugins.ResultFunction
import app.plugins.SurfaceResultCallback
import app.plugins.ValueHandler
import app.reflect.InstanceFactory
import app.reflect.UnsafeInstantiator
import app.reflect.util.ReflectionHelpers
import app.refs.InstanceRef
import app.resources.ResourceHandle
import app.tasks.OnCompleteListener
import app.tasks.OnFailureListener
import app.tasks.RuntimeExecutionException
import app.tasks.Task
import app.tasks.TaskContinuation
import app.tasks.TaskImpl
import app.tasks.TaskSuccessContinuation
import app.transform.AsyncTransform
import app.webview.InstanceManagerApi
import app.webview.PigeonError
import app.webview.ReplyCallback
import com.google.common.util.concurrent.ListenableFuture
import io.flutter.view.TextureRegistry
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.CancellationException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject

/**
 * Shared callback implementation; [kind] selects which behaviour a callback runs
 * and [target] holds the object that behaviour works on.
 */
class CallbackAdapter(	
	val kind: Int,
	val target: Any?
) :

AsyncResolver, Reply, ValueCallback, TaskContinuation, ImageListener, InstanceFactory, ImageResultCallback, MessageHandler, TaskSuccessContinuation, SurfaceRequestListener, OnCompleteListener, AsyncTransform, OnFailureListener {

    /**
     * Fixes kind 3 and keeps only the producer; host is not stored. provideSurface casts target to
     * the surface producer supplied here.
     */
    constructor(host: CameraHost, producer: TextureRegistry.SurfaceProducer) : this(3, producer)

    /**
     * Kinds 7, 19, 20 and 21 only act on target. Kind 22 answers a pending reply with no result
     * value, and any other kind answers it with the task's typed result.
     */
    override fun onComplete(task: Task) {
        when (kind) {
            7 -> (target as ResourceHandle).close()
            19 -> IntentCompleter.complete(target as Intent)
            20 -> (target as MessageTask).completion.setResult(null)
            21 -> (target as ScheduledFuture<*>).cancel(false)
            22 -> {
                val succeeded = task.isSuccessful()
                val pending = target as PendingReply
                if (succeeded) {
                    when (pending.kind) {
                        0 -> {
                            val values = pending.values
                            // A success reply is the pending values list with the result inserted
                            // at index 0. Here that slot is null, so values [a, b] go out as
                            // [null, a, b].
                            values.add(0, null)
                            pending.reply.send(values)
                        }
                        1 -> {
                            val values = pending.values
                            values.add(0, null)
                            pending.reply.send(values)
                        }
                        else -> {
                            val values = pending.values
                            values.add(0, null)
                            pending.reply.send(values)
                        }
                    }
                } else {
                    // On failure the task's exception goes to the pending reply's fail and nothing
                    // is sent.
                    pending.fail(task.getException())
                }
            }
            else -> {
                val succeeded = task.isSuccessful()
                val pending = target as PendingReply
                if (succeeded) {
                    val result = task.getResult()
                    // The result is cast by pending.kind: 3 as InitResult, 4 as a list, anything
                    // else as OptionsResult. Each is placed at index 0 of values before sending.
                    when (pending.kind) {
                        3 -> {
                            val info = result as InitResult?
                            val values = pending.values
                            values.add(0, info)
                            pending.reply.send(values)
                        }
                        4 -> {
                            val list = result as List<*>?
                            val values = pending.values
                            values.add(0, list)
                            pending.reply.send(values)
                        }
                        else -> {
                            val options = result as OptionsResult?
                            val values = pending.values
                            values.add(0, options)
                            pending.reply.send(values)
                        }
                    }
                } else {
                    pending.fail(task.getException())
                }
            }
        }
    }

    /**
     * Returns target whatever the key.
     */
    override fun getTarget(key: ConfigKey): Any? = target

    /**
     * Passes the localized message to the handler, or the exception's toString when that message
     * is null.
     */
    override fun onError(exception: Exception) {
        (target as ErrorHandler).handle(exception.localizedMessage ?: exception.toString())
    }

    /**
     * Turns a completed task holding a response bundle into a returned string or a thrown
     * exception. The task's state is read under its lock.
     */
    override fun then(task: Task): String {
        val taskImpl = task as TaskImpl

        val bundle: Bundle?

        synchronized(taskImpl.lock) {
            // Checks run in order: an incomplete task fails the state check, then a canceled task
            // throws CancellationException, then a stored exception is thrown.
            Validator.checkState("Task is not yet complete", taskImpl.complete)
            
            if (taskImpl.canceled) {
                throw CancellationException("Task is already canceled.")
            }
			
			// An IOException is rethrown unwrapped; any other exception is wrapped in
			// RuntimeExecutionException below.
			if (IOException::class.java.isInstance(taskImpl.exception)) {
                throw IOException::class.java.cast(taskImpl.exception)
            }
			
			taskImpl.exception?.let { 
				throw RuntimeExecutionException(it)
			}
			
            // With no exception, the result is cast to Bundle, which may still be null.
            bundle = taskImpl.result as Bundle?
        }

        // A missing bundle is reported the same way as an unrecognised response at the end.
        if (bundle == null) {
            throw IOException("SERVICE_NOT_AVAILABLE")
        }

        // Keys are tried in order: registration_id, then unregistered, each returned as is. The
        // error key is read only when both are absent. For example, error=RST throws
        // INSTANCE_ID_RESET, and error=X throws IOException("X").
        val registrationId = bundle.getString("registration_id")

        if (registrationId != null) {
            return registrationId
        }

        val unregistered = bundle.getString("unregistered")

        if (unregistered != null) {
            return unregistered
        }
        val error = bundle.getString("error")
        if ("RST" == error) {
            throw IOException("INSTANCE_ID_RESET")
        }
        if (error != null) {
            throw IOException(error)
        }
        // No known key is present: the whole bundle is logged with a stack trace, then the call
        // fails as service not available.
        Log.w("FirebaseMessaging", "Unexpected response: " + bundle, Throwable())
        throw IOException("SERVICE_NOT_AVAILABLE")
    }
	
	/**
	 * Calls the result function and casts its return to a ListenableFuture; a return of any other
	 * type fails that cast.
	 */
	override fun apply(data: Any?): ListenableFuture<*> {
		return (target as ResultFunction).call(data) as ListenableFuture<*>
	}
	
	/**
	 * Kind 4 hands data to a ValueHandler; every other kind calls a ResultFunction and drops its
	 * return.
	 */
	override fun onValue(data: Any?) {
		when (kind) {
			4 -> (target as ValueHandler).handle(data)
			else -> (target as ResultFunction).call(data)
		}
	}
		
	override fun onFrame(consumer: ValueConsumer) {
		when (kind) {
			// The pending-frame counter is raised under the processor's lock before processFrame
			// runs.
			2 -> {
				val processor = target as FrameProcessor
				synchronized(processor.lock) {
					processor.pendingFrames++
				}
				processor.processFrame(consumer)
			}
			else -> {
				// Other kinds drain the consumer. Any image acquired here is logged as unexpected
				// and closed. An IllegalStateException from acquiring is ignored.
				try {
					val image = consumer.acquireLatestImage()
					if (image != null) {
						ThreadChecks.check()
						Logger.warn(
							"CaptureNode", "Discarding ImageProxy which was inadvertently acquired: " + image)
						image.close()
					}
				} catch (ignored: IllegalStateException) {
				}
			}
		}
	}
	
	override fun handleMessage(data: Any?, reply: MessageReply) {
		val handler = target as InstanceManagerApi
		// The identifier is the first element of the message list.
		val identifier = (data as List<Any?>)[0] as Long
		
		// Exactly one reply is sent per message: a wrapped null on success, or any throwable
		// wrapped as an error.
		reply.send(
		    try {
		        handler.registrar.instanceManager.handleIdentifier(identifier, ReplyCallback(handler))
		        PigeonResults.wrapResult(null)
		    } catch (error: Throwable) {
		        PigeonErrors.wrapError(error)
		    }
		)
	}
	
	override fun reply(data: Any?) {
		when (kind) {
			15 -> {
				// handled defaults to false. It stays false for null data or for JSON whose
				// handled field cannot be read as a boolean, so the responder always receives an
				// answer.
				var handled = false
				if (data != null) {
					try {
						handled = (data as JSONObject).getBoolean("handled")
					} catch (e: JSONException) {
						Log.e("KeyEventChannel", "Unable to unpack JSON message: $e")
					}
				}
				((target as CallbackAdapter).target as KeyEventResponder).respond(handled)
			}
			else -> {
				val identifier = (target as InstanceRef).identifier
				// A list of more than one element carries an error's code, message and details.
				// Non-list data means the channel could not be reached. Both cases build a
				// PigeonError failure and log the identifier. A list of zero or one elements is
				// taken as success, and nothing is done.
				if (data is List<*>) {
					if (data.size > 1) {
						failure(PigeonError(data[0] as String, data[1] as String, data[2] as String?))
						Log.e(
							"PigeonProxyApiRegistrar", 
							"Failed to remove Dart strong reference with identifier: $identifier"
						)
					}
				} else {
					failure(PigeonError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference'.", ""))
					Log.e(
						"PigeonProxyApiRegistrar", 
						"Failed to remove Dart strong reference with identifier: $identifier"
					)
				}
			}
		}
	}
	
	override fun newInstance(): Any? {
		when (kind) {
			// Kind 26 calls the no-argument constructor. InvocationTargetException is rethrown
			// with its cause, so the constructor's own exception surfaces, while the other
			// reflection errors keep the original exception.
			26 -> {
				val constructor = target as Constructor<*>
				try {
					return constructor.newInstance()
				} catch (e: InstantiationException) {
					throw RuntimeException("Failed to invoke constructor '" + ReflectionHelpers.describe(constructor)
						+ "' with no args", e)
				} catch (e: InvocationTargetException) {
					throw RuntimeException("Failed to invoke constructor '" + ReflectionHelpers.describe(constructor)
						+ "' with no args", e.cause)
				} catch (e: IllegalAccessException) {
					throw RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.12.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
						e)
				}
			}
			else -> {
				// Other kinds pass the class to UnsafeInstantiator. Any exception is wrapped in a
				// message that names the type.
				val type = target as Class<*>
				try {
					return UnsafeInstantiator.INSTANCE.newInstance(type)
				} catch (e: Exception) {
					throw RuntimeException("Unable to create instance of " + type
						+ ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
						e)
				}
			}
		}
	}
	
	/**
	 * Hands the completer to the object that finishes the future and returns a descriptive label
	 * for that future.
	 */
	override fun attachCompleter(input: Completer): Any? {
		when (kind) {
			// Shuts down the worker first, then chooses a future under the registry lock. With no
			// cameras it is the existing deinit future, or an immediate null future if there is
			// none.
			0 -> {
				val runtime = target as CameraXRuntime
				runtime.worker.shutdown()
				val registry = runtime.registry
				val future: ListenableFuture<*> = synchronized(registry.lock) {
					if (registry.cameras.isEmpty()) {
						registry.deinitFuture ?: ImmediateFuture.NULL
					} else {
						var deinit = registry.deinitFuture
						// The deinit future is created only once, so repeated shutdowns share it.
						// Its resolver is kind 12 below.
						if (deinit == null) {
							deinit = Futures.getFuture(CallbackAdapter(12, registry))
							registry.deinitFuture = deinit
						}
						// Cameras join releasingCameras before release starts and get one listener
						// each. The map is then cleared, so a later call sees no cameras.
						registry.releasingCameras.addAll(registry.cameras.values)
						for (camera in registry.cameras.values) {
							camera.release().addListener(RunnableAdapter(19, registry, camera), MoreExecutors.directExecutor())
						}
						registry.cameras.clear()
						deinit
					}
				}
				// When the chosen future completes, a RunnableAdapter holding runtime and input
				// runs on the runtime executor.
				future.addListener(RunnableAdapter(1, runtime, input), runtime.executor)
				return "CameraX shutdownInternal"
			}
			// Stores the completer under the same registry lock that the shutdown path holds.
			12 -> {
				val registry = target as CameraRegistry
				synchronized(registry.lock) {
					registry.deinitCompleter = input
				}
				return "CameraRepository-deinit"
			}
			13 -> {
				val settable = target as SettableResult
				settable.completer = input
				// The label includes the hash code to tell settable results apart.
				return "SettableFuture hashCode: " + settable.hashCode()
			}
			else -> {
				(target as SurfaceOutputHandle).closeCompleter = input
				return "SurfaceOutputImpl close future complete"
			}
		}
	}
	
	override fun dispatch(image: WrappedImage) {
		(target as ImageResultForwarder).dispatch(image)
	}
	
	/**
	 * Sets the callback and the requested size on the producer before reading its surface, then
	 * offers that surface to the request.
	 */
	override fun provideSurface(request: PreviewSurfaceRequest) {
		val callback = SurfaceProducerCallback(2, request)
		val producer = target as TextureRegistry.SurfaceProducer
		producer.setCallback(callback)
		val resolution = request.resolution
		producer.setSize(resolution.width, resolution.height)
		val surface = producer.surface
		// Each call makes a new single-thread executor for the surface result; its thread ends once idle.
		request.offerSurface(surface, ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue()), SurfaceResultCallback(0, surface))
	}
}
