package app.strings

import app.config.Config

object DefaultProvider : () -> Config {

    /** This object, under the name callers use for it. */
    val instance: DefaultProvider get() = this

    /**
     * Builds a new Config on every call; no instance is shared.
     */
    override fun invoke() = Config()
}
