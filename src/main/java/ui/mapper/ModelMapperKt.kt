/*
 * Converts an ImagePairModel into a PhotoRef, keeping preview and uri.
 */
package ui.mapper

import app.model16.PhotoRef
import app.state5.ImagePairModel

fun ImagePairModel.toModel(): PhotoRef = PhotoRef(
    bitmap = preview,
    uri = uri,
)
