/*
 * Draws the selfie illustration as a Compose image that fills its given space minus a thin end
 * padding, with its accessibility description read from a string resource. The private constructor
 * leaves the companion's single instance as the only way to reach it.
 */
package app.details

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.strings.DrawableIds
import app.strings.StringIds3
import app.ui.theme.AppDimensions

class SelfieIllustrationLambda private constructor() {

    companion object {
        val instance = SelfieIllustrationLambda()
    }

    @Composable
    fun Content(stringId: String) {
        // The end padding shifts the picture away from whatever sits after it in the layout.
        Image(
            painter = painterResource(id = DrawableIds.selfieIllustration),
            contentDescription = stringResource(id = StringIds3.selfieIllustrationDescription),
            modifier = Modifier
                .fillMaxSize()
                .padding(end = AppDimensions.sizeDp4Thin),
        )
    }
}
