package app.navigation.factory

import app.auth6.StatusCallback
import app.banking.session.ScreenNode
import java.lang.reflect.Type

/**
 * Builds the screen node for one kind of signing payload; the signing controller asks each factory
 * in turn whether it [supports] the payload's type.
 */
interface ViewModelFactory {
    /** Whether this factory builds a screen for payloads of [type]. */
    fun supports(type: Type): Boolean

    /** The same as [supports], under the name the signing controller calls. */
    fun matches(type: Type): Boolean = supports(type)

    /** The screen node for [data], reporting to [callback]. */
    fun create(data: Any, callback: StatusCallback): ScreenNode
}
