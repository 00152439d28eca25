package app.base

import androidx.lifecycle.ViewModel
import java.net.URI

/**
 * Base of the view models that are built without a host: a plain [ViewModel] whose screens are
 * hosted by a [BaseHost].
 */
abstract class BaseViewModel : ViewModel() {

    /** The host of such a screen: it opens the links the screen shows. */
    interface BaseHost {
        /** Opens [uri]; a null URI opens the general service screen. */
        fun openLink(uri: URI?)
    }
}
