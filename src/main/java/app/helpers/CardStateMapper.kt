/*
 * Derives card settings UI states from a Booking's permission lists, kind and status. Each section
 * mapper returns null unless VIEW_CARD_SETTING appears in the matching permission list and its
 * kind or status condition holds. Where the state has an editable flag, that flag is whether the
 * same list holds CHANGE_CARD_SETTING. Label, icon and FIS status helpers read the booking
 * directly. CardStateMapper delegates each of its members to the top-level function of the same
 * name. lastFourDigits and hasChangeCardSetting have no wrapper there.
 */
package app.helpers

import app.billing.AccessRule
import app.billing.Booking
import app.billing.BookingKind
import app.billing.CardPermission
import app.domain2.DebugFeature
import app.domain2.FeatureRegistry
import app.list4.UiState
import app.account6.CustomerSegment
import app.strings.Icons
import app.strings.StringLookup

// Maps a [Booking] to the card settings UI states.

fun buildCardLabel(booking: Booking): String = buildString {
  append(booking.title)
  // Only a non-empty note adds the separator string from lookup 931 and the note. Title "Gold"
  // with a null or "" note gives "Gold", and note "x" gives "Gold", the separator, then "x".
  booking.note?.takeIf { it.isNotEmpty() }?.let {
    append(StringLookup.get(931))
    append(it)
  }
}

/**
 * A null rule makes the safe call yield null, which never equals BLOCKED, so it counts as not
 * blocked.
 */
fun isBlocked(rule: AccessRule?): Boolean = rule?.level == AccessRule.AccessLevel.BLOCKED

/**
 * Inactive bookings get no info state even when viewing is allowed. The last argument comes from
 * the same items list that granted viewing.
 */
fun toCardInfo(booking: Booking): UiState.ContentReady? = booking.owner
  ?.takeIf { hasViewCardSetting(it.items) && booking.status != Booking.Status2.INACTIVE }
  ?.let { UiState.ContentReady(it.level, it.mode, hasChangeCardSetting(it.items)) }

fun toCardBlock(booking: Booking): UiState.Visible? = booking.extra
  ?.takeIf { hasViewCardSetting(it.entries) && booking.status != Booking.Status2.INACTIVE }
  ?.let { UiState.Visible(hasChangeCardSetting(it.entries)) }

/**
 * Limits and details are hidden for FIS bookings regardless of status, whereas info and block are
 * hidden for inactive bookings of any kind.
 */
fun toCardLimits(booking: Booking): UiState.Selected? = booking.schedule
  ?.takeIf { hasViewCardSetting(it.channels) && booking.kind != BookingKind.FIS }
  ?.let { UiState.Selected(it.region, hasChangeCardSetting(it.channels)) }

fun toCardDetails(booking: Booking): UiState.Refreshing? = booking.policy
  ?.takeIf { hasViewCardSetting(it.rules) && booking.kind != BookingKind.FIS }
  ?.let { UiState.Refreshing(it.contactlessState, it.rule, hasChangeCardSetting(it.rules)) }

/**
 * Three conditions must all hold: view permission, WORLDLINE kind and the CARD_PIN_DISPLAY feature
 * flag. If any is false the result is null.
 */
fun toCardPinInfo(booking: Booking): UiState.Busy? = booking.settings
  ?.takeIf { hasViewCardSetting(it.items) && booking.kind == BookingKind.WORLDLINE && FeatureRegistry.isEnabled(DebugFeature.CARD_PIN_DISPLAY) }
  ?.let { UiState.Busy(hasChangeCardSetting(it.items)) }

/**
 * members is used without a null check. takeIf yields null when the kind is not WORLDLINE or when
 * no member's scopes grant viewing, and an empty list gives null because any is false.
 */
fun toCardActions(booking: Booking): UiState.Empty? = booking.members
  .takeIf { booking.kind == BookingKind.WORLDLINE && it.any { el -> hasViewCardSetting(el.scopes) } }
  ?.let { UiState.Empty }

/**
 * A token shorter than four characters comes back whole, so "12" gives "12".
 */
fun lastFourDigits(booking: Booking): String = booking.token.takeLast(4)

/**
 * Returns the icon resource for the card type.
 *
 * - WORLDLINE + BUSINESS → business card icon
 * - WORLDLINE + PERSONAL → personal card icon
 * - FIS → FIS card icon
 * - otherwise 0
 */
fun resolveIconId(booking: Booking, segment: CustomerSegment): Int = when (booking.kind) {
  BookingKind.WORLDLINE -> when (segment) {
    CustomerSegment.BUSINESS -> Icons.worldlineBusinessCard
    CustomerSegment.PERSONAL -> Icons.worldlinePersonalCard
    // A Worldline card with an unknown or unspecified segment gets 0, the same no-icon value as an
    // UNKNOWN kind.
    CustomerSegment.UNKNOWN, CustomerSegment.NOT_SPECIFIC -> 0
  }

  BookingKind.FIS -> Icons.fisCard
  BookingKind.UNKNOWN -> 0
}

/**
 * Returns [UiState.Idle] when:
 * - the booking kind is FIS
 * - the status is INACTIVE
 */
fun fisInactiveState(booking: Booking): UiState.Idle? =
  booking.takeIf { it.kind == BookingKind.FIS && it.status == Booking.Status2.INACTIVE }
    ?.let { UiState.Idle }

/**
 * Returns [UiState.Closed] when:
 * - the booking kind is FIS
 * - the status is ACTIVE
 */
fun fisActiveState(booking: Booking): UiState.Closed? =
  booking.takeIf { it.kind == BookingKind.FIS && it.status == Booking.Status2.ACTIVE }
    ?.let { UiState.Closed }

/**
 * Matches whole enum values only. An empty list gives false, so a section with no permissions is
 * hidden.
 */
private fun hasViewCardSetting(list: List<CardPermission>): Boolean =
  list.any { it == CardPermission.VIEW_CARD_SETTING }
/**
 * Public, unlike the view check. The section mappers use it to set the editable flag of each
 * state.
 */
fun hasChangeCardSetting(list: List<CardPermission>): Boolean =
  list.any { it == CardPermission.CHANGE_CARD_SETTING }

/** The card state mappers above under the name their callers use. */
object CardStateMapper {
  fun buildCardLabel(booking: Booking): String = app.helpers.buildCardLabel(booking)

  fun isBlocked(rule: AccessRule?): Boolean = app.helpers.isBlocked(rule)

  fun toCardInfo(booking: Booking): UiState.ContentReady? = app.helpers.toCardInfo(booking)

  fun toCardBlock(booking: Booking): UiState.Visible? = app.helpers.toCardBlock(booking)

  fun toCardLimits(booking: Booking): UiState.Selected? = app.helpers.toCardLimits(booking)

  fun toCardDetails(booking: Booking): UiState.Refreshing? = app.helpers.toCardDetails(booking)

  fun toCardPinInfo(booking: Booking): UiState.Busy? = app.helpers.toCardPinInfo(booking)

  fun toCardActions(booking: Booking): UiState.Empty? = app.helpers.toCardActions(booking)

  fun resolveIconId(booking: Booking, segment: CustomerSegment): Int =
    app.helpers.resolveIconId(booking, segment)

  fun fisInactiveState(booking: Booking): UiState.Idle? = app.helpers.fisInactiveState(booking)

  fun fisActiveState(booking: Booking): UiState.Closed? = app.helpers.fisActiveState(booking)
}
