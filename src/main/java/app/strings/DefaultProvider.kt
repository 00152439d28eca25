package app.strings

import app.config.Config

object DefaultProvider : () -> Config {
    /**
     * Builds a new Config on every call; no instance is shared.
     */
    override fun invoke() = Config()
}
