// Stand-in for the shrunk names of Play services' ModuleInstall API (package W1: the client c, the
// request f_2 with its builder, the status codes h, the status update i_2 and the availability
// response b_2), which no published jar holds under these names. Each hands its work to the real
// com.google.android.gms.common.moduleinstall classes; their tasks are handed on as app.tasks tasks.
package W1

import android.content.Context
import app.tasks.ErrorListener
import app.tasks.Task
import com.google.android.gms.common.api.OptionalModuleApi
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse
import com.google.android.gms.common.moduleinstall.ModuleInstall
import com.google.android.gms.common.moduleinstall.ModuleInstallClient
import com.google.android.gms.common.moduleinstall.ModuleInstallRequest
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusCodes
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate

/** Checks, installs and defers optional modules. */
class c private constructor(private val client: ModuleInstallClient) {

    /** Whether every module of [apis] is installed. */
    fun a(vararg apis: OptionalModuleApi): Task<b_2> = forward(client.areModulesAvailable(*apis)) { b_2(it) }

    /** Installs the modules of [apis] later, when the device is idle. */
    fun b(vararg apis: OptionalModuleApi): Task<Void> = forward(client.deferredInstall(*apis)) { it }

    /** Installs the modules of [request] now; its listener hears the progress. */
    fun c(request: f_2): Task<Boolean> = forward(client.installModules(request.request)) { it.areModulesAlreadyInstalled() }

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

/** Whether the asked modules are installed. */
class b_2(private val response: ModuleAvailabilityResponse) {
    fun a(): Boolean = response.areModulesAvailable()
}

/** A request to install the modules of some APIs. */
class f_2 private constructor(internal val request: ModuleInstallRequest) {

    /** Builds a [f_2]. */
    class Builder {
        private val builder = ModuleInstallRequest.newBuilder()

        /** Adds the module of [api]. */
        fun a(api: OptionalModuleApi): Builder = apply { builder.addApi(api) }

        /** Builds the request. */
        fun b(): f_2 = f_2(builder.build())

        /** Hears each status update of the install. */
        fun c(listener: (i_2) -> Unit): Builder = apply { builder.setListener { listener(i_2(it)) } }
    }

    companion object {
        /** A new builder. */
        fun d(): Builder = Builder()
    }
}

/** Status codes of module installs. */
object h {
    /** The name of [code]. */
    fun a(code: Int): String = ModuleInstallStatusCodes.getStatusCodeString(code)
}

/** A status update of a module install. */
class i_2(private val update: ModuleInstallStatusUpdate) {
    /** The error code, 0 when none. */
    fun a(): Int = update.errorCode

    /** The install state; 4 is completed. */
    fun b(): Int = update.installState
}
