package app.analytics2

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.config3.SplitSecret
import app.nav5.Token
import biometric.signing.BiometricPromptFactory
import biometric.signing.BiometricSigner
import encoding.Base64Encoder
import encoding.BytesEncoder
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Observes the lifecycle of an auth flow attempt, and cancels a running signing operation
 * when the observed owner is paused or destroyed.
 *
 * @param client The BiometricPromptFactory used for signing
 * @param owner The LifecycleOwner (e.g., Activity) whose lifecycle is observed
 * @param mapper The encoder applied to the signed bytes
 */
class AuthFlowObserver(
    private val client: BiometricPromptFactory,
    private val owner: LifecycleOwner? = null,
    private val mapper: BytesEncoder = Base64Encoder(),
) : DefaultLifecycleObserver {

    /**
     * Signs the token's value and emits the encoded result.
     *
     * @param token The token whose value is signed
     * @return A Flow emitting the encoded signature as a `SplitSecret`, or failing with the signing error
     */
    fun authFlow(token: Token) = callbackFlow<SplitSecret> {
        // Registering here ties cancellation to this collection: a pause or destroy of the owner
        // cancels the pending signature. With no owner, only the collector can end the wait.
        owner?.lifecycle?.addObserver(this@AuthFlowObserver)
        val tokenBytes = token.value
            .encodeToByteArray()
        var done = false
        BiometricSigner.sign(
            tokenBytes,
            client,
            success = {
                done = true
                trySend(it.let(mapper::encode).let(::SplitSecret))
                close()
            },
            failure = { e ->
                done = true
                close(cause = e)
            },
        )
        // Keeps the flow open until success or failure closes it; if the collector stops first,
        // the producer scope is cancelled.
        awaitClose {
            removeLifecycleObserver()
            if (!done) BiometricSigner.cancel()
            cancel()
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        BiometricSigner.cancel()
        removeLifecycleObserver()
    }

    /**
     * Pausing ends the attempt like destroy does, and the observer is unregistered, so a later
     * resume does not restart signing.
     */
    override fun onPause(owner: LifecycleOwner) {
        BiometricSigner.cancel()
        removeLifecycleObserver()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    private fun removeLifecycleObserver() {
        owner?.lifecycle?.removeObserver(this)
    }
}
