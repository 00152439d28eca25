package app.session4

import publickeys.PublicKeyHolder

/**
 * A supplier of the verification key, under the name the key providers implement.
 */
typealias Callback = PublicKeyHolder
