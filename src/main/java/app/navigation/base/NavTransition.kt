package app.navigation.base

import androidx.navigation.AnimBuilder
import app.strings.TransitionAnims

/**
 * Each subtype fills an AnimBuilder. Push and Modal differ only in enter and exit; both share the
 * same pop animations.
 */
sealed class NavTransition(
    val builder: AnimBuilder.() -> Unit
) {
    object PushTransition : NavTransition({
        enter = TransitionAnims.enterPush
        exit = TransitionAnims.exitPush
        popEnter = TransitionAnims.popEnter
        popExit = TransitionAnims.popExit
    })

    object ModalTransition : NavTransition({
        enter = TransitionAnims.enterModal
        exit = TransitionAnims.exitModal
        popEnter = TransitionAnims.popEnter
        popExit = TransitionAnims.popExit
    })

    companion object {
        /** [ModalTransition] under the name the graphs use. */
        val Modal: NavTransition get() = ModalTransition

        /**
         * The transition of a destination that asks for no other: [PushTransition], as the
         * fragment destinations of app.navigation3 are given.
         */
        val Default: NavTransition get() = PushTransition
    }

    /** The transitions under the names of their kind. */
    object Type {
        /** [PushTransition]. */
        val PUSH: NavTransition get() = PushTransition
    }
}
