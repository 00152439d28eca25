package app.model10

/**
 * The serializers here name each singleton case as `Case.instance`: the object itself.
 */
internal val <T : Any> T.instance: T
    get() = this
