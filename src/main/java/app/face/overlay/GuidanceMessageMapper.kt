/*
 * Maps each face guidance state to the string resource shown to the user. The when has no else
 * branch, so any new FaceGuidanceState value must be mapped here before the code compiles.
 */
package app.face.overlay

import app.state5.FaceGuidanceState
import app.strings.StringIds2

fun toMessageRes(state: FaceGuidanceState): Int = when (state) {
    FaceGuidanceState.EYES_CLOSED -> StringIds2.eyesClosed
    FaceGuidanceState.FACE_NOT_DETECTED -> StringIds2.faceNotDetected
    FaceGuidanceState.FACE_NOT_IN_FRAME -> StringIds2.faceNotInFrame
    FaceGuidanceState.FACE_TOO_CLOSE -> StringIds2.faceTooClose
    FaceGuidanceState.FACE_TOO_FAR -> StringIds2.faceTooFar
    FaceGuidanceState.FACE_YAW_TOO_BIG -> StringIds2.faceYawTooBig
    FaceGuidanceState.DEVICE_NOT_STEADY -> StringIds2.deviceNotSteady
}
