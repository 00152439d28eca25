package app.gate

class ReadyGate {

    private var ready = false
    private var pending: (() -> Unit)? = null

    fun markReady() {
        ready = true
        // A kept block runs once, because pending is cleared right after the call.
        pending?.invoke()
        pending = null
    }

    // Runs the block now if ready, otherwise keeps it (replacing any earlier one) until markReady().
    fun whenReady(block: () -> Unit) {
        if (ready) block() else pending = block
    }
}
