/*
 * Posts credentials built from the tag's value and each session token, then passes each response's
 * registration token to the flag store's lookup, emitting Unit for each response.
 */
package app.network6

import android.content.Context
import app.api2.FlowApiClient2
import app.config3.SplitSecret
import app.lookup.SessionTokenSource
import app.model10.AppBindingCredentials
import app.model10.RegistrationToken2
import app.preferences.FlagSource
import app.settings8.AndroidContext
import auth.Tag
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map

class SyncRepository(
    context: Context,
    private val source: FlowApiClient2 = FlowApiClient2(),
    private val syncer: SessionTokenSource = SessionTokenSource(),
    private val store: FlagSource = AndroidContext(context)
) {
    fun observeSync(s: SplitSecret, tag: Tag): Flow<Unit> = 
        syncer.tokenFlow(s, null).flatMapConcat { 
            // flatMapConcat finishes each token's request before it starts the next, so posts
            // never overlap.
            source.postOrder(AppBindingCredentials(tag.value, it.reveal()))
                .map {
                    // A response that isn't RegistrationToken2 throws ClassCastException and ends
                    // the flow.
                    store.lookup((it as RegistrationToken2).registrationToken)
                    Unit
                }
        }
}
