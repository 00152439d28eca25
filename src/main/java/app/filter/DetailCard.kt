package app.filter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.strings.R
import app.strings.StringDecoder
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import endpoint.Endpoint
import app.filter.StyledText as Parser

@Composable
fun DetailCardContent(card: Endpoint.TaggedEndpoint, modifier: Modifier = Modifier) {
    // The card's suffix serves as its title.
    val title = card.suffix
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        // Bottom padding is zero so the gap to the next block comes only from that block's top
        // padding.
        Text(
            title,
            style = AppTheme.typography.titleStyle(),
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = AppDimensions.sizeDp16,
                    top = AppDimensions.sizeDp16,
                    end = AppDimensions.sizeDp16,
                    bottom = 0.dp,
                )
        )

        // A null token falls back to the same decoded string used below for a null alias.
        Parser(
            Modifier
                .fillMaxSize()
                .padding(
                    start = AppDimensions.sizeDp16,
                    top = AppDimensions.sizeDp16,
                    end = AppDimensions.sizeDp16,
                    bottom = 0.dp,
                ),
            card.token ?: StringDecoder.decode(33719),
        )
        Row(verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.End,
            modifier = Modifier.padding(top = AppDimensions.sizeDp16), ) {
            // The weight takes all the width the caption leaves, so the caption stays at the row's
            // end and a long alias is cut to one line.
            Text(
                card.alias ?: StringDecoder.decode(33719),
                style = AppTheme.typography.labelStyle(),
                maxLines = 1,
                modifier = Modifier
                    .padding(
                        start = AppDimensions.sizeDp16,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = AppDimensions.sizeDp16
                    )
                    .weight(1f),
            )
            // The width and height caption is drawn only for sized cards; otherwise the alias
            // fills the row.
            if (card.sized) {
                Caption(
                    card.width, card.height, modifier =
                        Modifier.padding(
                            start = AppDimensions.sizeDp16,
                            top = 0.dp,
                            end = AppDimensions.sizeDp16,
                            bottom = AppDimensions.sizeDp16,
                        ),
                    color = colorResource(R.color.card_caption),
                )
            }

        }
    }
}
