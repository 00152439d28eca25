/*
 * Renders one aliased endpoint as a horizontal banner made of two halves. The left half is a white
 * panel that shows the endpoint's suffix as a title at the top and its alias as a single line at
 * the bottom. When the alias is null, a string from StringLookup is shown in its place. The right
 * half shows the image at altUri, with the placeholder passed through to ImageFromUri and a scrim
 * box layered over the image. When the endpoint is marked sized, a white Caption built from its
 * width and height is pinned to the right half's bottom-end corner.
 */
package app.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import app.action.ImageFromUri
import app.filter.ActionComposables
import app.strings.StringLookup
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import endpoint.Endpoint

/**
 * Callers that omit placeholder get ActionComposables.PrimaryLambda.PrimaryContent, which
 * ImageFromUri receives as its content slot along with a Modifier and a nullable String.
 */
@Composable
internal fun Banner(
    aliasedEndpoint: Endpoint.AliasedEndpoint,
    modifier: Modifier = Modifier,
    placeholder: @Composable (Modifier, String?) -> Unit = ActionComposables.PrimaryLambda.PrimaryContent,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Both child boxes use weight(1f), so they split the Row's width equally; for example, a
        // 360dp row gives each half 180dp.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
                .background(
                    Color.White
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // Both Texts sit in the same Box and are placed by align rather than stacked. The
            // title's larger bottom padding (sizeDp32 instead of sizeDp16) keeps it clear of the
            // bottom edge, where the alias line is placed.
            Text(
                aliasedEndpoint.suffix,
                modifier = Modifier
                    .padding(
                        start = AppDimensions.sizeDp16,
                        top = AppDimensions.sizeDp16,
                        end = AppDimensions.sizeDp16,
                        bottom = AppDimensions.sizeDp32
                    )
                    .align(Alignment.TopStart),
                color = MaterialTheme.colorScheme.onPrimary,
                overflow = TextOverflow.Ellipsis,
                style = AppTheme.typography.titleStyle()
            )
            // A null alias falls back to StringLookup.lookup. maxLines = 1 together with Ellipsis
            // cuts a long alias down to one truncated line.
            Text(
                aliasedEndpoint.alias ?: StringLookup.lookup(33774),
                modifier = Modifier
                    .padding(
                        start = AppDimensions.sizeDp16,
                        top = AppDimensions.sizeDp4,
                        end = AppDimensions.sizeDp16,
                        bottom = AppDimensions.sizeDp16
                    )
                    .align(Alignment.BottomStart),
                color = MaterialTheme.colorScheme.onPrimary,
                overflow = TextOverflow.Ellipsis,
                style = AppTheme.typography.bodyStyle(),
                maxLines = 1
            )
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // With a null altUri no image or scrim is drawn, so this half is empty apart from any
            // caption.
            aliasedEndpoint.altUri?.let {
                ImageFromUri(
                    uri = it,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    content = placeholder,
                    overlay = {
                        // Darkening overlay drawn over the image
                        Box(
                            modifier = Modifier
                                .matchParentSize()
                                .background(AppTheme.colors.scrim())
                        )
                    }
                )
            }
            // The caption is declared after the image, so the Box draws it on top of both the
            // image and its scrim.
            if (aliasedEndpoint.sized) {
                Column(
                    modifier = Modifier
                        .align(Alignment.BottomEnd),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(
                        modifier = Modifier
                            .weight(1f)
                    )
                    Caption.show(
                        width = aliasedEndpoint.width,
                        height = aliasedEndpoint.height,
                        modifier = Modifier.padding(
                            start = AppDimensions.sizeDp16,
                            end = AppDimensions.sizeDp16,
                            bottom = AppDimensions.sizeDp16
                        ),
                        color = Color.White
                    )
                }
            }
        }
    }
}
