package app.storage

/** The key provider a [SecureStorage] is built with; no member of it is used in the tree yet. */
class KeyProvider
