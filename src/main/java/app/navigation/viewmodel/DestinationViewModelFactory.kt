/*
 * Links Application2 data to its screen: supports accepts only that exact class, and create builds
 * a FlowNavigationViewModel from the data and callback.
 */
package app.navigation.viewmodel

import app.account3.Application2
import app.auth6.StatusCallback
import app.banking.session.ScreenNode
import app.navigation.factory.ViewModelFactory
import java.lang.reflect.Type

class DestinationViewModelFactory : ViewModelFactory {
    override fun supports(type: Type) = type == Application2::class.java

    override fun create(data: Any, callback: StatusCallback): ScreenNode {
        // The cast throws ClassCastException if supports was not checked for this data first.
        return FlowNavigationViewModel(data as Application2, callback)
    }
}
