package app.blocking

import signingevents.SigningEvents

/**
 * Receives a block of the app (server maintenance, outdated client): the same callback that the
 * flow coordinator takes as [SigningEvents], so the session router hands the block on to it.
 */
typealias AppBlockingListener = SigningEvents
