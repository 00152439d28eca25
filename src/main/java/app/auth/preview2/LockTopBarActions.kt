package app.auth.preview2

import app.composables.ActionSpec
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/** The actions of the lock screen's top bar. */
internal object LockTopBarActions {
    /** The default action alone, running [onClick] on tap. */
    fun of(onClick: () -> Unit): ImmutableList<ActionSpec> = persistentListOf(ActionSpec.DefaultOption(onClick))
}
