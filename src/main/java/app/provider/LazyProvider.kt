/*
 * Computes a value on demand. Kind 0 appends .flutter.share_provider to the host context's package
 * name, so com.example becomes com.example.flutter.share_provider. Any other kind fetches the
 * camera system service as a CameraManager.
 */
package app.provider

import android.content.Context
import android.hardware.camera2.CameraManager
import app.functions.ValueProvider
import app.plugins.CameraContextHolder

class LazyProvider(
    val kind: Int,
    val target: Any?
) : ValueProvider {
    override fun get(): Any {
        return when (kind) {
            0 -> (target as ShareProviderHost).context().packageName + ".flutter.share_provider"
            else -> {
                val systemService = (target as CameraContextHolder).context.getSystemService(
                    Context.CAMERA_SERVICE,
                )
                systemService as CameraManager
            }
        }
    }
}
