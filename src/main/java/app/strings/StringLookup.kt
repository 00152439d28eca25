package app.strings

/**
 * Both methods are native, and this class keeps no strings or state in Java.
 *
 * The other members are the names under which callers reach the same two native methods.
 */
object StringLookup {

    /**
     * Looks up a string by its identifier.
     * @param row string identifier
     * @return the string
     */
    @JvmStatic
    external fun a(row: Int): String

    /**
     * Registers a constant holder class under an identifier.
     * @param collection origin class
     * @param row unique identifier
     */
    @JvmStatic
    external fun a(collection: Class<*>, row: Int)

    /** Same as [a]. */
    @JvmStatic
    operator fun get(id: Int): String = a(id)

    /** Same as [a]. */
    @JvmStatic
    operator fun invoke(id: Int): String = a(id)

    /** Same as [a]. */
    @JvmStatic
    fun lookup(id: Int): String = a(id)

    /** Same as [a]. */
    @JvmStatic
    fun decode(id: Int): String = a(id)

    /** Same as [a]. */
    @JvmStatic
    fun resolve(id: Int): String = a(id)

    /** Same as [a]. */
    @JvmStatic
    fun str(id: Int): String = a(id)

    /** Same as [a]. */
    @JvmStatic
    fun decrypt(id: Int): String = a(id)

    /** Same as [a]. */
    @JvmStatic
    fun stringLookup(id: Int): String = a(id)

    /** Same as [a]. */
    @JvmStatic
    fun getString(id: Int): String = a(id)

    /** Same as [a]. */
    @JvmStatic
    fun string(id: Int): String = a(id)

    /** Same as [a]. */
    @JvmStatic
    fun getStringLookup(id: Int): String = a(id)

    /** Same as [a]. */
    @JvmStatic
    fun s(id: Int): String = a(id)

    /** Same as [a]. */
    @JvmStatic
    fun sL(id: Int): String = a(id)

    /** Same as [a]. */
    @JvmStatic
    fun strLit(id: Int): String = a(id)

    /** Same as [a]. */
    @JvmStatic
    fun apply(id: Int): String = a(id)

    /** Same as [a]. */
    @JvmStatic
    fun constString(id: Int): String = a(id)

    /** Same as [a] with a class: registers [collection] under [row]. */
    @JvmStatic
    fun s(collection: Class<*>, row: Int) = a(collection, row)

    /** Same as [a] with a class: registers [collection] under [row]. */
    @JvmStatic
    fun lookup(collection: Class<*>, row: Int) = a(collection, row)

    /** Same as [a] with a class: registers [collection] under [row]. */
    @JvmStatic
    fun register(collection: Class<*>, row: Int) = a(collection, row)

    /** Same as [a] with a class: registers [collection] under [row]. */
    @JvmStatic
    fun registerClass(collection: Class<*>, row: Int) = a(collection, row)

    /** Same as [a] with a class: registers [collection] under [row]. */
    @JvmStatic
    fun initFields(collection: Class<*>, row: Int) = a(collection, row)

    /** Theme read through this object. */
    @JvmField val screenTheme = R.style.screenTheme

    /** String resource ids read through this object. */
    object lang {
        @JvmField val toggleActionLabel = R.string.toggleActionLabel
        @JvmField val newsletterToggleLabel = R.string.newsletterToggleLabel
        @JvmField val newsletterActionLabel = R.string.newsletterActionLabel
        @JvmField val submitButtonLabel = R.string.submitButtonLabel
    }
}
