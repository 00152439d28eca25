package app.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.dialog6.AlertDialogState
import app.list3.Texts
import app.message2.MessageCard
import app.strings.StringIds2

/**
 * Object holding lambda functions for the alert content.
 */
object ComposeLambdas {

    // Lambda for showing background composable
    val backgroundLambda: @Composable () -> Unit = {

        // Render an empty box filling the screen with a black background
        Box(modifier = Modifier.fillMaxSize().background(Color.Black))
    }

    // Lambda for showing content composable
    val contentLambda: @Composable ((AlertDialogState) -> Unit) = { function: AlertDialogState ->


        Texts.HeadingText(
            text = stringResource(id = StringIds2.alertHeading)
        )



        // Render a message card with the alert message
        MessageCard(
            message = stringResource(id = StringIds2.alertMessage),
            hasError = false,
            requestRepair = false,
        )
    }

}
