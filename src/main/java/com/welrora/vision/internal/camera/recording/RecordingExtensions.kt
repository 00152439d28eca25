/*
 * Builds the requiredPermissions list for a VideoMode from strings decoded by StringDecoder.
 */
package com.welrora.vision.internal.camera.recording

import app.StringDecoder
import app.camera3.VideoMode

val VideoMode.requiredPermissions: List<String>
    get() {
        // Only VIDEO_WITH_AUDIO adds a second entry; for other modes listOfNotNull drops the null,
        // leaving one element.
        val audioPermission = if (this == VideoMode.VIDEO_WITH_AUDIO) {
            StringDecoder.decode(8212)
        } else {
            null
        }
        return listOfNotNull(
            StringDecoder.decode(8213),
            audioPermission
        )
    }
