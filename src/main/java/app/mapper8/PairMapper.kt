/*
 * Copies answer options field for field between the local LocalPair and remote Answer shapes, both
 * ways, with a list helper for the remote-to-local direction.
 */
package app.mapper8

import app.questionnaire.LocalPair
import app.model10.Answer

internal fun LocalPair.toRemotePair(): Answer {
    return Answer(
        answerId = answerId,
        description = description
    )
}

internal fun Answer.toLocalPair(): LocalPair {
    return LocalPair(
        answerId = answerId,
        description = description
    )
}

internal fun List<Answer>.toLocalPairs(): List<LocalPair> {
    return map { it.toLocalPair() }
}
