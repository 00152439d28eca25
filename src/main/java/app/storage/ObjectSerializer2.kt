package app.storage

/** The serializer a [SecureStorage] is built with; no member of it is used in the tree yet. */
class ObjectSerializer2
