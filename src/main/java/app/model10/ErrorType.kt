/*
 * Defines a closed set of error kinds, each holding a display string fetched from StringLookup by
 * a fixed key, plus Other for any string outside that set. Code reads the kind through value,
 * which toString also returns.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

/**
 * Serialization goes through ErrorTypeSerializer, not a generated serializer, so it alone decides
 * how value maps to and from the wire.
 */
@Serializable(with = ErrorTypeSerializer::class)
sealed class ErrorType(val value: String) {

    /**
     * Each object's value is fetched once, when that object is first initialized, and never
     * changes afterward.
     */
    object Retired : ErrorType(StringLookup.get(14799))
    object Withdrawn : ErrorType(StringLookup.get(14821))
    object Deprecated : ErrorType(StringLookup.get(14835))
    object Redirect : ErrorType(StringLookup.get(14857))
    object RateLimited : ErrorType(StringLookup.get(14884))
    object Throttled : ErrorType(StringLookup.get(15011))
    object Overloaded : ErrorType(StringLookup.get(15050))
    object Maintenance : ErrorType(StringLookup.get(14594))
    object Timeout : ErrorType(StringLookup.get(14613))
    object Quota : ErrorType(StringLookup.get(14646))
    object Gone : ErrorType(StringLookup.get(14656))
    object Moved : ErrorType(StringLookup.get(14678))
    object Locked : ErrorType(StringLookup.get(14702))
    object Banned : ErrorType(StringLookup.get(14721))
    object Suspended : ErrorType(StringLookup.get(14745))
    object Expired : ErrorType(StringLookup.get(14774))
    object Duplicate : ErrorType(StringLookup.get(15316))
    object Conflict : ErrorType(StringLookup.get(15340))
    object Payment : ErrorType(StringLookup.get(15366))
    object Internal : ErrorType(StringLookup.get(15374))
    object Network : ErrorType(StringLookup.get(15386))
    object Unavailable : ErrorType(StringLookup.get(15404))
    object Unauthorized : ErrorType(StringLookup.get(15438))
    object Session : ErrorType(StringLookup.get(15087))
    object Forbidden : ErrorType(StringLookup.get(15152))
    object Account : ErrorType(StringLookup.get(284))
    object Validation : ErrorType(StringLookup.get(303))
    object BadRequest : ErrorType(StringLookup.get(327))
    /**
     * Other is a plain class, so two instances with the same string are not equal, unlike the
     * singleton objects.
     */
    class Other(value: String) : ErrorType(value)

    /**
     * Returns value unchanged, so string templates show the looked-up text.
     */
    override fun toString(): String = value

}
