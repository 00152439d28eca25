package app.payment

import app.result.Result2

/** The response a session's content result carries: its payload, as [Result2.value] holds it. */
internal fun Result2.overview(): Any? = value
