package chatutil

import java.util.Calendar
import java.util.Date

/** Date checks of the chat list. */
object AlertDialogs {
    /** Whether [first] and [second] fall on the same calendar day; two nulls count as the same. */
    @JvmStatic
    fun isSameDay(first: Date?, second: Date?): Boolean {
        if (first == null || second == null) return first == second
        val firstDay = Calendar.getInstance().apply { time = first }
        val secondDay = Calendar.getInstance().apply { time = second }
        return firstDay.get(Calendar.YEAR) == secondDay.get(Calendar.YEAR) &&
            firstDay.get(Calendar.DAY_OF_YEAR) == secondDay.get(Calendar.DAY_OF_YEAR)
    }
}

/** List helpers of the chat list. */
object ListUtils {
    /** The last element of [list]; throws [NoSuchElementException] when it is empty. */
    @JvmStatic
    fun last(list: List<*>): Any? = list.last()
}

/** Equality helpers of the chat list. */
object Equality {
    /** Null-safe equality: two nulls are equal. */
    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = first == second
}
