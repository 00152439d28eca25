/*
 * Returns hasMode() from a PreferenceHolder built fresh on each call.
 */
package app.strings

import app.config5.PreferenceHolder

internal class ContextCheck(private val owner: AnimatedRecyclerView) : () -> Boolean {

    override fun invoke() = PreferenceHolder(owner.context).hasMode()
}
