/*
 * Holds composable lambdas that render ScaffoldContent with fixed results, so the success, list,
 * overlay and no-internet states can be previewed without live data. Every ScaffoldContent call
 * here passes no-op callbacks, so dismiss, restore, filter and submit actions do nothing.
 */
package app.parties

import androidx.compose.runtime.Composable
import app.model13.Booking
import app.model13.Category
import app.model13.RepresenteeType
import app.request3.RetryState
import app.ui.indicator.OverlayBox
import com.obtavex.mobile.securetransport.http.HTTPException
import app.result.Result2
import java.time.LocalDate
import java.time.Month
import strings.StringDecoder

object ErrorDialogPreviews {
    /**
     * Accepts a Failure but has an empty body, so it draws nothing.
     */
    val dialogPreviewLambda: @Composable (Result2.Failure) -> Unit = { }

    val errorPreviewLambda = @Composable {
        // Success is built with no arguments, giving a result without any category data.
        ScaffoldContent(result = Result2.Success(), onDismiss = { }, restoreItems = { }, onChangeFilter = { _, _ -> }, onSubmitEntry = { _, _, _ -> })
    }

    val listPreviewLambda = @Composable {
        // Two bookings, one active and one inactive, fill the SELF category below; their texts
        // come from StringDecoder by numeric id.
        val bookings = listOf(
            Booking(
                StringDecoder.decode(26277),
                StringDecoder.decode(26278),
                StringDecoder.decode(26279),
                LocalDate.of(2020, Month.APRIL, 10),
                endDate = LocalDate.of(2020, Month.JANUARY, 1),
                active = true
            ),
            Booking(
                StringDecoder.decode(26280),
                StringDecoder.decode(26281),
                StringDecoder.decode(26282),
                LocalDate.of(2020, Month.JANUARY, 1),
                endDate = LocalDate.of(2018, Month.JANUARY, 1),
                active = false
            )
        )


        // Loading2 carries two categories: an enabled SELF one holding both bookings and a
        // disabled LEGAL_REPRESENTEE one with a single active booking, so enabled and disabled
        // groups show side by side.
        ScaffoldContent(result = Result2.Loading2(listOf(Category(StringDecoder.decode(26284), StringDecoder.decode(26283), RepresenteeType.SELF, bookings, enabled = true), Category(StringDecoder.decode(26289), StringDecoder.decode(26288), RepresenteeType.LEGAL_REPRESENTEE, listOf(
            Booking(
                StringDecoder.decode(26285),
                StringDecoder.decode(26286),
                StringDecoder.decode(26287),
                LocalDate.of(2020, Month.APRIL, 10),
                endDate = LocalDate.of(2020, Month.JANUARY, 1),
                active = true
            )

        ), enabled = false
        )))
        ,onDismiss = {}, restoreItems = {}, onChangeFilter = { _, _ -> }, onSubmitEntry = { _, _, _ -> })
    }

    val defaultPreviewLambda = @Composable {
        // Calls the overlay directly instead of going through ScaffoldContent.
        OverlayBox.showOverlay()
    }

    val noInternetPreviewLambda = @Composable {
        // The Failure pairs a fresh RetryState with HTTPException.NotConnectedToInternet to render
        // the offline state.
        ScaffoldContent(result = Result2.Failure(meta = RetryState(), throwable = HTTPException.NotConnectedToInternet), onDismiss = { }, restoreItems = { }, onChangeFilter = { _, _ -> }, onSubmitEntry = { _, _, _ -> })
    }
}
