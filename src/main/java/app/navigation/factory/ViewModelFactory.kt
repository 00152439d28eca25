package app.navigation.factory

import app.auth6.StatusCallback
import app.banking.session.ScreenNode
import java.lang.reflect.Type

/**
 * Builds the screen that handles one kind of signing payload. The signing controller asks each of
 * its factories in turn and lets the first that supports the payload's class build the screen.
 */
interface ViewModelFactory {
    /** Whether this factory builds the screen for payloads of [type]. */
    fun supports(type: Type): Boolean

    /** [supports] under the name the signing controller asks it by. */
    fun matches(type: Type): Boolean = supports(type)

    /** Builds the screen for [data], which reports its outcome to [callback]. */
    fun create(data: Any, callback: StatusCallback): ScreenNode
}
