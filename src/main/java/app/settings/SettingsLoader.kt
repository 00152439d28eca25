package app.settings

import android.content.Context
import app.config2.ConfigListener
import app.config2.ConfigValue
import app.config2.SettingsStore
import app.config2.UrlConfig
import app.settings8.PreferenceStoreImpl
import app.strings.StringLookup
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The app's server settings as hosts read them: the configured URL, its enabled flag and the
 * chat client's base URL.
 */
data class LoadedSettings(
    val url: String,
    val enabled: Boolean,
    /** The chat client takes this as its base URL: the configured server URL. */
    val chatId: String = url,
)

/**
 * Loads the app's [UrlConfig] from the preference store on first use and hands it on as a
 * [SettingsStore]. [settings] follows the store: it is rebuilt whenever the store reports a
 * configuration update.
 */
object SettingsLoader : SettingsStore, ConfigListener {

    private lateinit var store: UrlConfig
    private lateinit var state: MutableStateFlow<LoadedSettings>

    /** The current settings, updated when the store changes. */
    val settings: StateFlow<LoadedSettings>
        get() = state.asStateFlow()

    /** The same as [settings], for callers that call it. */
    fun settings(): StateFlow<LoadedSettings> = settings

    /**
     * Creates the store on the first call, reading the URL and flag from the app's preferences;
     * later calls return the same loader.
     */
    fun load(context: Context): SettingsLoader {
        synchronized(this) {
            if (!::store.isInitialized) {
                store = UrlConfig.getOrCreate(
                    useRemote = true,
                    localUrl = StringLookup.get(22645),
                    localEnabled = false,
                    extraHosts = emptyList(),
                    prefs = PreferenceStoreImpl(context.applicationContext),
                    listener = this,
                )
                state = MutableStateFlow(toSettings(store.getStateFlow().value))
            }
        }
        return this
    }

    /** The same as [load]. */
    fun from(context: Context): SettingsLoader = load(context)

    /** The same as [load]. */
    fun of(context: Context): SettingsLoader = load(context)

    /**
     * The configured host and, for the known hosts, the extra ones ([UrlConfig.currentHosts]);
     * a host that can't be read from the URL is left out.
     */
    fun currentHosts(): List<String> = store.currentHosts().filterNotNull()

    private fun toSettings(value: ConfigValue): LoadedSettings =
        LoadedSettings(url = value.url, enabled = value.enabled)

    override fun setOption(name: String, enabled: Boolean) {
        store.setOption(name, enabled)
    }

    override fun getStateFlow(): StateFlow<ConfigValue> = store.getStateFlow()

    override fun refresh() {
        store.refresh()
    }

    override fun onConfigurationUpdate() {
        if (::state.isInitialized) {
            state.value = toSettings(store.getStateFlow().value)
        }
    }
}
