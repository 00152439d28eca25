/*
 * Checks ModElevenValidator.isValid: only a nine-digit string whose weighted sum, less its check
 * digit, divides by eleven passes.
 */
package app.validation

import android.app.Application
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ModElevenValidatorTest {

    @Test
    fun nineDigitsPassOnlyWhenTheWeightedSumBalancesModuloEleven() {
        // 1*9 + 2*8 + 3*7 + 4*6 + 5*5 + 6*4 + 7*3 + 8*2 - 2 = 154 = 14 * 11
        assertTrue(ModElevenValidator.isValid("123456782"))
        // A check digit of 9 leaves 156 - 9 = 147, which is 4 past a multiple of eleven.
        assertFalse(ModElevenValidator.isValid("123456789"))
        assertFalse(ModElevenValidator.isValid("12345678x"))
        assertFalse(ModElevenValidator.isValid("1234567"))
        assertFalse(ModElevenValidator.isValid("1234567820"))
        assertFalse(ModElevenValidator.isValid(null))
    }
}
