/*
 * Starts the password-request call and returns its task; the caller attaches listeners and reads
 * results.
 */
package app.auth5

import W1.c
import android.content.Context
import app.tasks.j

class TaskRunner(private val context: Context) {

    fun runTask(request: SignInRequest.PasswordRequest): j<*> {
        return c.a(context).b(
            request.configValue,
            request.storageValue,
            request.authValue,
        )
    }
}
