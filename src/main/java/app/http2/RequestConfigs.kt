package app.http2

import api.client.core.BaseApiClient.RequestConfig

/** True when [contentType] is an image media type (type part "image"). */
fun RequestConfig.Companion.isImageType(contentType: String): Boolean =
    contentType.substringBefore('/').trim().equals("image", ignoreCase = true)

/** The media types a binary request accepts: any type, since the body is kept as it comes. */
fun RequestConfig.Companion.textParts(): List<String> = listOf("*/*")
