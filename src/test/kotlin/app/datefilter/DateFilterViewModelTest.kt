package app.datefilter

import app.account6.CustomerSegment
import app.billing.Booking
import app.billing.BookingKind
import app.billing.CardValidityWindow
import app.billing.CardValidityWindow.CardRegion
import app.billing.RequestState
import java.time.LocalDate
import java.time.ZoneId
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The card's region filter: switching between Europe and the world and picking a start date
 * shows the dates only while the choice differs from the card's saved window.
 */
class DateFilterViewModelTest {
    private val zone = ZoneId.of("Europe/Amsterdam")
    private val savedFrom = LocalDate.of(2030, 3, 1)
    private var dismissed = 0

    private val navigator = object : DateFilterViewModel.Navigator {
        override fun onDismiss() { dismissed++ }
        override fun onRangeSelected(region: CardRegion, date: LocalDate?) = Unit
    }

    private fun card(window: CardValidityWindow?) = Booking(
        UUID.randomUUID(), "Debit card", LocalDate.of(2029, 1, 1), BookingKind.WORLDLINE, Booking.Status2.ACTIVE,
        "token", null, null, window, null, null, emptyList(), emptyList(), null, null,
    )

    private fun window(region: CardRegion, from: LocalDate?, rule: RequestState = RequestState.ACTIVE) =
        CardValidityWindow(from, LocalDate.of(2031, 3, 1), emptyList(), region, rule)

    private fun filterFor(window: CardValidityWindow?) =
        DateFilterViewModel(navigator, card(window), CustomerSegment.PERSONAL, zone)

    @Test
    fun changingRegionOrDateAwayFromTheSavedWindowShowsTheDates() {
        val filter = filterFor(window(CardRegion.EUROPE, savedFrom))
        assertEquals(CardRegion.EUROPE, filter.state.value.region)
        assertFalse(filter.state.value.showDates)

        filter.setWorld(true)
        assertEquals(CardRegion.WORLD, filter.state.value.region)
        assertTrue(filter.state.value.range.worldOnly)
        assertTrue(filter.state.value.showDates)

        filter.setDate(savedFrom.plusDays(5))
        assertEquals(savedFrom.plusDays(5), filter.state.value.range.start)
        assertTrue(filter.state.value.showDates)
        filter.setDate(savedFrom)
        assertFalse(filter.state.value.showDates)

        filter.setWorld(false)
        assertEquals(CardRegion.EUROPE, filter.state.value.region)
        assertFalse(filter.state.value.showDates)

        filter.close()
        assertEquals(1, dismissed)
    }

    @Test
    fun withoutASavedWindowTheFilterStartsInEuropeWithNoDate() {
        val filter = filterFor(null)
        assertEquals(CardRegion.EUROPE, filter.state.value.region)
        assertNull(filter.state.value.range.start)
        assertTrue(filter.state.value.ready)

        filter.setWorld(true)
        assertFalse("no saved region to differ from", filter.state.value.showDates)
        filter.setDate(savedFrom)
        assertTrue(filter.state.value.showDates)
    }

    @Test
    fun aSavedEuropeWindowWithoutStartBeginsThreeWeeksAheadAndAPendingOneIsNotReady() {
        val state = filterFor(window(CardRegion.EUROPE, null, RequestState.PENDING)).state.value
        assertEquals(LocalDate.now(zone).plusDays(21), state.range.start)
        assertFalse(state.ready)

        assertNull(filterFor(window(CardRegion.WORLD, null)).state.value.range.start)
    }
}
