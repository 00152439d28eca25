// Stand-in for the shrunk name of Play services' ModuleInstallClient (W1.c), which no published
// jar holds under this name. It hands its work to the real
// com.google.android.gms.common.moduleinstall client; its tasks are handed on as app.tasks tasks.
package W1

import android.content.Context
import app.tasks.ErrorListener
import app.tasks.Task
import com.google.android.gms.common.api.OptionalModuleApi
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse
import com.google.android.gms.common.moduleinstall.ModuleInstall
import com.google.android.gms.common.moduleinstall.ModuleInstallClient
import com.google.android.gms.common.moduleinstall.ModuleInstallRequest

/** Checks, installs and defers optional modules. */
class c private constructor(private val client: ModuleInstallClient) {

    /** Whether every module of [apis] is installed. */
    fun a(vararg apis: OptionalModuleApi): Task<ModuleAvailabilityResponse> = forward(client.areModulesAvailable(*apis)) { it }

    /** Installs the modules of [apis] later, when the device is idle. */
    fun b(vararg apis: OptionalModuleApi): Task<Void> = forward(client.deferredInstall(*apis)) { it }

    /** Installs the modules of [request] now; its listener hears the progress. */
    fun c(request: ModuleInstallRequest): Task<Boolean> = forward(client.installModules(request)) { it.areModulesAlreadyInstalled() }

    private fun <T, R> forward(task: com.google.android.gms.tasks.Task<T>, map: (T) -> R): Task<R> {
        val result = ErrorListener<R>()
        task.addOnSuccessListener { result.setResult(map(it)) }
            .addOnFailureListener { result.setException(it) }
            .addOnCanceledListener { result.setCanceled() }
        return result
    }

    companion object {
        /** The client for [context]. */
        fun a(context: Context): c = c(ModuleInstall.getClient(context))
    }
}
