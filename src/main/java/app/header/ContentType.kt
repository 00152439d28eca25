/*
 * Holds a media type and charset; the string constructor keeps the trimmed text before the first
 * ';', so "text/html; x" gives "text/html", and always sets UTF-8.
 */
package app.header

import java.nio.charset.Charset

data class ContentType(val type: String, private val charset: Charset?) {
    
    constructor(s: String): this(
        type = s.substringBefore(';').trim(),
        charset = Charsets.UTF_8,
    )
    
}
