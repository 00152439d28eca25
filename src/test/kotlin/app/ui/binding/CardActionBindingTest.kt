package app.ui.binding

import android.app.Application
import android.view.LayoutInflater
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The auth prompt inflates its card through CardActionBinding.inflate: the binder mapper makes it a
 * ButtonPanelBindingImpl, which finds each view the prompt uses and whose first binding pass attaches
 * the action button's click listener.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardActionBindingTest {

    @Test
    fun inflatedCardBindsItsViewsAndActionButton() {
        val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())
        val binding = CardActionBinding.inflate(inflater)

        assertTrue(binding is ButtonPanelBindingImpl)
        with(binding) { listOf(divider, iconView, imageView, badgeView, chipView, progressBar, labelView) }
            .forEach(::assertNotNull)
        binding.executePendingBindings()
        assertTrue(binding.actionButton.hasOnClickListeners())
    }
}
