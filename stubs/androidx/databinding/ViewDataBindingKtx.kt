// Stand-in for androidx.databinding.ViewDataBindingKtx (databinding-ktx runtime, not served by Maven Central).
package androidx.databinding

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Flow support of [ViewDataBinding]. */
object ViewDataBindingKtx {
    /**
     * Observes [flow] as local field [localFieldId] of [viewDataBinding] while its lifecycle owner
     * is STARTED; each value calls onFieldChange and rebinds when it returns true. Returns true
     * when the registration changed.
     */
    @JvmStatic
    fun updateStateFlowRegistration(
        viewDataBinding: ViewDataBinding,
        localFieldId: Int,
        flow: Flow<*>?,
    ): Boolean = viewDataBinding.updateRegistration(localFieldId, flow, FLOW_FACTORY)

    private val FLOW_FACTORY = ViewDataBinding.ListenerFactory { binding, localFieldId ->
        FlowListener(binding, localFieldId)
    }

    private class FlowListener(
        binding: ViewDataBinding,
        localFieldId: Int,
    ) : ViewDataBinding.FieldListener(binding, localFieldId) {
        private var job: Job? = null

        override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
            owner = lifecycleOwner
            val current = target
            if (current != null) start(current as Flow<*>)
        }

        override fun addListener(target: Any) {
            start(target as Flow<*>)
        }

        override fun removeListener(target: Any) {
            job?.cancel()
            job = null
        }

        private fun start(flow: Flow<*>) {
            job?.cancel()
            val lifecycleOwner = owner ?: return
            job = lifecycleOwner.lifecycleScope.launch {
                lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    flow.collect { changed(0) }
                }
            }
        }
    }
}
