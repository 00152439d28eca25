/*
 * Draws the turn-head illustration as a Compose image that fills its given space, with a string
 * resource as its accessibility description. Its private constructor leaves the companion's single
 * instance as the only way in.
 */
package app.details

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.strings.DrawableIds
import app.strings.StringIds3

class TurnHeadIllustrationLambda private constructor() {

    companion object {
        val instance = TurnHeadIllustrationLambda()
    }

    @Composable
    fun Content(stringId: String) {
        // Unlike the selfie image, it has no padding.
        Image(
            painter = painterResource(id = DrawableIds.turnHeadIllustration),
            contentDescription = stringResource(id = StringIds3.turnHeadIllustrationDescription),
            modifier = Modifier.fillMaxSize(),
        )
    }
}
