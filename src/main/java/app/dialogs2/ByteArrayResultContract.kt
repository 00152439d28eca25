/*
 * Requests a byte array from another activity through the androidx activity-result API, and throws
 * UnsupportedOperationException below API 30; createIntent delegates to buildIntent.
 */
package app.dialogs2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.activity.result.contract.ActivityResultContract

import app.strings.StringLookup

import kotlin.Unit

class ByteArrayResultContract : ActivityResultContract<Unit, ByteArray?>() {
    fun buildIntent(context: Context, input: Unit): Intent {
        if (Build.VERSION.SDK_INT < 30) {
            throw UnsupportedOperationException(StringLookup.get(4864))
        }
        // The input is ignored, and the integer 15 is always sent as an extra under the looked-up
        // key.
        return Intent(StringLookup.get(4862))
            .putExtra(StringLookup.get(4863), 15)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ByteArray? {
        if (Build.VERSION.SDK_INT < 30) {
            throw UnsupportedOperationException(StringLookup.get(4866))
        }
        // Only RESULT_FIRST_USER counts as success: RESULT_OK, RESULT_CANCELED or a null intent
        // yield null, and a missing extra also yields null.
        return if (intent != null && resultCode == Activity.RESULT_FIRST_USER) {
            intent.getByteArrayExtra(StringLookup.get(4865))
        } else {
            null
        }
    }

    override fun createIntent(context: Context, input: Unit): Intent {
        return buildIntent(context, input)
    }
}
