package app.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * A host, usually the activity, that supplies the view model factory of each of its fragments.
 * The other members are the same lookup under the names some fragments use.
 */
interface ViewModelFactoryOwner {
    fun getViewModelFactory(fragment: Fragment): ViewModelProvider.Factory?

    fun createFactory(fragment: Fragment): ViewModelProvider.Factory? = getViewModelFactory(fragment)

    fun factoryFor(fragment: Fragment): ViewModelProvider.Factory? = getViewModelFactory(fragment)

    fun viewModelFactory(fragment: Fragment): ViewModelProvider.Factory? = getViewModelFactory(fragment)

    fun viewModelFactoryFor(fragment: Fragment): ViewModelProvider.Factory? = getViewModelFactory(fragment)
}
