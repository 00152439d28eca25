/*
 * Converts SDK capture sides to the state-layer side model by name; FrameMapper and StepMapper
 * both go through it.
 */
package app.mapper11

import app.sdk.inputs.CaptureSide
import app.state5.CaptureSideModel

/** Maps capture sides to application models. */
object CaptureSideMapper {
    fun toCaptureSide(side: CaptureSide): CaptureSideModel =
        when (side) {
            CaptureSide.FRONT -> CaptureSideModel.FRONT
            CaptureSide.BACK -> CaptureSideModel.BACK
            CaptureSide.INSIDE_LEFT -> CaptureSideModel.INSIDE_LEFT
            CaptureSide.INSIDE_RIGHT -> CaptureSideModel.INSIDE_RIGHT
        }
}
