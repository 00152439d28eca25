package app.ui.delegates

import androidx.fragment.app.Fragment
import app.flow5.viewLifecycleLazy as viewLifecycleLazy5
import kotlin.properties.ReadOnlyProperty

/** A value created lazily for each view of the fragment and dropped when that view is destroyed. */
internal fun <T : Any> Fragment.viewLifecycleLazy(initializer: () -> T): ReadOnlyProperty<Fragment, T> =
    viewLifecycleLazy5(initializer)
