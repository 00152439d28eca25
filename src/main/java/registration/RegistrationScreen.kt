package registration

import android.app.Activity
import app.banking.session.ScreenNode
import app.flow14.RegistrationFlow
import routing.Router

/**
 * The registration flow shown for a registration destination of [router].
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun RegistrationScreen(router: Router, activity: Activity): ScreenNode = RegistrationFlow(activity)
