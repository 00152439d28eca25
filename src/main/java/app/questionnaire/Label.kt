package app.questionnaire

import java.net.URI

/** A text with the address it links to. */
data class Label(
    val text: String,
    val url: URI,
)
