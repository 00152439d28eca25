/*
 * Converts each SDK face quality reading into the face guidance state with the same name; the SDK
 * type is written out by full name in each branch.
 */
package app.mapper11

import app.state5.FaceGuidanceState

object FaceQualityMapper {
    /**
     * Each branch maps one to one, so no quality value is merged into another state.
     */
    fun toFaceQuality(quality: app.sdk.faces.FaceQuality): FaceGuidanceState =
        when (quality) {
            app.sdk.faces.FaceQuality.FACE_NOT_DETECTED -> FaceGuidanceState.FACE_NOT_DETECTED
            app.sdk.faces.FaceQuality.FACE_NOT_IN_FRAME -> FaceGuidanceState.FACE_NOT_IN_FRAME
            app.sdk.faces.FaceQuality.FACE_TOO_CLOSE -> FaceGuidanceState.FACE_TOO_CLOSE
            app.sdk.faces.FaceQuality.FACE_TOO_FAR -> FaceGuidanceState.FACE_TOO_FAR
            app.sdk.faces.FaceQuality.FACE_YAW_TOO_BIG -> FaceGuidanceState.FACE_YAW_TOO_BIG
            app.sdk.faces.FaceQuality.EYES_CLOSED -> FaceGuidanceState.EYES_CLOSED
            app.sdk.faces.FaceQuality.DEVICE_NOT_STEADY -> FaceGuidanceState.DEVICE_NOT_STEADY
        }
}
