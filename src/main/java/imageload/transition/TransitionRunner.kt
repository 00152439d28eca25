/*
 * Builds a crossfade from the loader's current drawable to the request's drawable, then passes it
 * to the loader's success or error callback according to the result type. The nested factory
 * decides per request whether to use this runner or the no-op transition, and forwards its
 * sampleSize as the crossfade duration in milliseconds and preload as allowUnknownSize.
 */
package imageload.transition

import cache.CachePolicy
import app.crossfade.CrossfadeDrawable
import app.strings.StringLookup
import result.ActionButton
import result.BookingKind
import result.PairFieldSpec

class TransitionRunner(
    private val imageLoader: ImageLoader,
    private val request: ActionButton,
    val sampleSize: Int,
    val preload: Boolean,
) : Transition2 {
    init {
        // sampleSize becomes the duration, so zero or negative values are rejected here.
        require(sampleSize > 0) { StringLookup.get(1983) }
    }

    override fun execute() {
        // reverse is false only for a BookingKind that reports isCached(); every other request is
        // reversed.
        val transition = CrossfadeDrawable(
            start = imageLoader.currentDrawable(),
            end = request.drawable(),
            scaleType = request.options().start(),
            durationMillis = sampleSize,
            allowUnknownSize = preload,
            reverse = if (request is BookingKind && request.isCached()) false else true,
        )

        // Other request types reach neither callback.
        when (request) {
            is BookingKind -> imageLoader.onSuccess(transition)
            is PairFieldSpec -> imageLoader.onError(transition)
        }
    }

    class TransitionFactory(
        private val sampleSize: Int = 100,
        private val preload: Boolean = false,
    ) : Transition2.Factory {
        init {
            require(sampleSize > 0) { StringLookup.get(49923) }
        }

        // Only results that did not come from the memory cache get this transition.
        override fun create(imageLoader: ImageLoader, request: ActionButton): Transition2 {
            // Only BookingKind results can receive a runner.
            if (request !is BookingKind) return Transition2.Factory.NoOp.create(imageLoader, request)
            if (request.cachePolicy() == CachePolicy.MEMORY_CACHE) return Transition2.Factory.NoOp.create(imageLoader, request)

            return TransitionRunner(imageLoader, request, sampleSize, preload)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is TransitionFactory &&
                sampleSize == other.sampleSize &&
                preload == other.preload
        }

        override fun hashCode(): Int {
            // Hashes the same two fields that equals compares, e.g. 100 and false give 3100 + 1237
            // = 4337.
            return sampleSize * 31 + preload.hashCode()
        }
    }
}
