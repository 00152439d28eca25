package app.state5

/** The side of a document a captured frame shows: the same sides as [CaptureSide]. */
typealias CaptureSideModel = CaptureSide
