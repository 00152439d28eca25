/*
 * Builds a page model from a session bundle, taking the side and enabled flag from the session and
 * the original and thumbnail from the header pair.
 */
package app.mapper11

import app.scan2.SessionBundle
import app.state5.DocumentPageModel

object FrameMapper {
    fun toFrame(bundle: SessionBundle): DocumentPageModel =
        DocumentPageModel(
            label = CaptureSideMapper.toCaptureSide(bundle.session.captureSide),
            selected = bundle.session.enabled,
            original = bundle.header.first,
            thumbnail = bundle.header.second,
        )
}
