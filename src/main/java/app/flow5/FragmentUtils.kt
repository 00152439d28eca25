package app.flow5

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.host.ViewModelFactoryOwner
import app.navigation.backpress.NavEntryState
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** Announces this fragment to the host activity as open. */
internal fun Fragment.notifyHostStarted(): Unit? {
	// Evaluates to null without notifying anything when the host activity is not a
	// ViewModelFactoryOwner.
	return (activity as? NavEntryState)?.attachFragment(fragment = this)
}

/** Announces this fragment to the host activity as closed. */
internal fun Fragment.notifyHostStopped(): Unit? {
	// Evaluates to null without notifying anything when the host activity is not a
	// ViewModelFactoryOwner.
	return (activity as? NavEntryState)?.observeFragment(fragment = this)
}

/** Returns a [LayoutInflater] with the usual behavior, plus the dialog fragment's theme. */
internal fun AppCompatDialogFragment.createThemedInflater(): LayoutInflater {
	// Cloning keeps the fragment inflater's setup and only swaps the context, so views resolve
	// attributes from the dialog theme.
	return LayoutInflater.from(requireContext()).cloneInContext(
		ContextThemeWrapper(
			/* base = */ activity,
			/* themeres = */ theme,
		)
	)
}

/**
 * Lazily creates the value with [initializer] and clears it when the fragment's view lifecycle
 * is destroyed, so that it is created again for the next view.
 */
internal fun <T : Any> Fragment.viewLifecycleLazy(
	initializer: () -> T
): ReadOnlyProperty<Fragment, T> {
	// One object serves as both the property delegate and the view lifecycle observer, so the
	// destroy callback can clear the cached value.
	return object : ReadOnlyProperty<Fragment, T>, DefaultLifecycleObserver {
		private var value: T? = null
		private var owner: LifecycleOwner? = null

		init {
			// Observed with the fragment as owner, so this survives view recreation and attaches
			// to each new view lifecycle.
			viewLifecycleOwnerLiveData.observe(this@viewLifecycleLazy) { lifecycleOwner: LifecycleOwner ->
				owner?.lifecycle?.removeObserver(/* observer = */ this)
				// Only the newest view lifecycle is observed, so a stale one cannot clear the
				// value.
				lifecycleOwner.lifecycle.addObserver(/* observer = */ this)
				owner = lifecycleOwner
			}
		}

		override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
			return when (val existingLocked: T? = value) {
				// The first non-null result is cached and the initializer runs again only after
				// the view is destroyed.
				null -> initializer.invoke().also { newValue: T -> value = newValue }
				else -> existingLocked
			}
		}

		override fun onDestroy(owner: LifecycleOwner) {
			// Clearing here makes the next read after view recreation build a fresh value rather
			// than reuse one tied to the old view.
			value = null
		}
	}
}

/** The fragment helpers above under the name their callers use. */
internal object FragmentUtils {
	fun notifyHostStarted(fragment: Fragment): Unit? = fragment.notifyHostStarted()

	fun notifyHostStopped(fragment: Fragment): Unit? = fragment.notifyHostStopped()

	fun <T : Any> viewLifecycleLazy(fragment: Fragment, initializer: () -> T): ReadOnlyProperty<Fragment, T> =
		fragment.viewLifecycleLazy(initializer)
}
