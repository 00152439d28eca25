package imageload.transition

import result.ActionButton
import result.BookingKind
import result.PairFieldSpec

/** Moves an image result onto its [ImageLoader], with or without an animation. */
interface Transition2 {

    fun execute()

    interface Factory {

        fun create(imageLoader: ImageLoader, request: ActionButton): Transition2

        /** Shows the result at once, without animation. */
        object NoOp : Factory {
            override fun create(imageLoader: ImageLoader, request: ActionButton): Transition2 =
                object : Transition2 {
                    override fun execute() {
                        when (request) {
                            is BookingKind -> imageLoader.onSuccess(request.drawable())
                            is PairFieldSpec -> imageLoader.onError(request.drawable())
                        }
                    }
                }
        }
    }
}
