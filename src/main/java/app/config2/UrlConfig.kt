/*
 * Keeps one shared URL and enabled-flag pair as a state flow. The pair is read from the preference
 * store when remote configuration is on, and from the constructor values otherwise. setOption
 * writes the preferences, pushes a new value into the flow and notifies the listener. currentHosts
 * reads the URL currently in the flow.
 */
package app.config2

import app.preferences.PreferenceStore
import app.strings.StringLookup
import java.net.URI
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds the configured URL and its enabled flag. When remote configuration is used, both are
 * read from and written to the preference store.
 */
class UrlConfig(
    private val useRemote: Boolean,
    private val localUrl: String,
    private val localEnabled: Boolean,
    private val extraHosts: List<String>,
    private val prefs: PreferenceStore,
    private val listener: ConfigListener?,
) : SettingsStore {

    companion object {

        /**
         * Volatile so a thread reading instance outside the lock sees a fully built object.
         */
        @Volatile
        private var instance: UrlConfig? = null

        fun getOrCreate(
            useRemote: Boolean,
            localUrl: String,
            localEnabled: Boolean,
            extraHosts: List<String>,
            prefs: PreferenceStore,
            listener: ConfigListener?,
        ): UrlConfig {
            // Double-checked: the second read inside the lock stops two threads from both building
            // an instance. Once one exists, later calls return it and ignore their own arguments.
            return instance ?: synchronized(this) {
                instance ?: UrlConfig(
                    useRemote,
                    localUrl,
                    localEnabled,
                    extraHosts,
                    prefs,
                    listener,
                ).also {
                    // Throwing before the assignment leaves instance null, so a remote setup
                    // without a listener is never stored.
                    if (useRemote && listener == null) {
                        throw IllegalArgumentException(StringLookup.get(46577))
                    }
                }.also {
                    instance = it
                }
            }
        }

    }

    /**
     * Filled once at construction; afterwards only setOption changes the value.
     */
    private val state = MutableStateFlow(buildState())
    private val flow: StateFlow<ConfigValue> = state.asStateFlow()

    private fun buildState(): ConfigValue {
        return ConfigValue(resolveUrl(), resolveEnabled())
    }

    private fun resolveUrl(): String {
        return if (useRemote) {
            prefs.getStringOr(StringLookup.get(41140), localUrl)
        } else {
            localUrl
        }
    }

    private fun resolveEnabled(): Boolean {
        return if (useRemote) {
            prefs.getBoolean(StringLookup.get(41141), localEnabled)
        } else {
            localEnabled
        }
    }

    /**
     * Does nothing when useRemote is false. Enabling clears the stored URL and falls back to
     * localUrl, while disabling stores the given URL. In both cases the flag is saved and the
     * listener is called.
     */
    override fun setOption(url: String, enabled: Boolean) {
        if (useRemote) {
            val urlKey = StringLookup.get(41143)
            if (enabled) {
                prefs.remove(urlKey)
                state.value = ConfigValue(url = localUrl, enabled = true)
            } else {
                prefs.put(urlKey, url)
                state.value = ConfigValue(url = url, enabled = false)
            }
            prefs.put(StringLookup.get(41144), enabled)
            listener!!.onConfigurationUpdate()
        }
    }

    override fun getStateFlow(): StateFlow<ConfigValue> {
        return flow
    }

    /** Returns the configured host, followed by the extra hosts when it is one of the known hosts. */
    fun currentHosts(): List<String?> {
        // host is null for a URL without an authority part, and URI throws on malformed syntax.
        val host = URI(getStateFlow().value.url).host
        return if (host == StringLookup.get(41145) || host == StringLookup.get(41146) || host == StringLookup.get(41147)) {
            listOf(host) + extraHosts
        } else {
            listOf(host)
        }
    }

    override fun refresh() {
        listener?.onConfigurationUpdate()
    }
}
