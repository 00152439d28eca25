/*
 * Builds one document page model from a session bundle, taking the side and path from the session
 * and the glare and blur scores from the header.
 */
package app.mapper11

import app.scan2.SessionBundle
import app.state5.DocumentPageModel

object FrameMapper {
    fun toFrame(bundle: SessionBundle): DocumentPageModel =
        DocumentPageModel(
            side = CaptureSideMapper.toCaptureSide(bundle.session.side),
            path = bundle.session.path,
            meanGlare = bundle.header.meanGlare,
            blurScore = bundle.header.blurScore,
        )
}
