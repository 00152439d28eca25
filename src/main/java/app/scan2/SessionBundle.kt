/*
 * Groups a BitmapPair header, a DialogState session and a set of CustomParcelable tags.
 */
package app.scan2

import app.camera3.BitmapPair

data class SessionBundle(
    val header: BitmapPair,
    val session: DialogState,
    val tags: Set<CustomParcelable>
)
