package app.valvono.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.button.PrimaryButton
import app.button.SecondaryButton
import app.button.TaggedItem
import app.composables.AppTopBar
import app.composables.NavigationIcon
import app.icons.SpacerSizes
import app.model16.DocumentType
import app.sheet.buildDocumentLabel
import app.state5.CaptureOptions
import app.state5.CapturedPage
import app.strings.StringIds2
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme

/**
 * The document scan screen's content: the document frame over the camera preview, a top bar with
 * a back action, the newest scan problem (or which side to scan) and the retry and next buttons.
 */
object DocumentScanScreen {

    /**
     * [pages] holds the problems the scanner reported for the current page; only the newest is
     * shown. The frame pulses while [isCapturing] is true.
     */
    @Composable
    fun Content(
        documentType: DocumentType,
        isCapturing: Boolean,
        captureOptions: CaptureOptions,
        pages: List<Any?>,
        onBackClick: () -> Unit,
        onRetryClick: () -> Unit,
        onNextClick: (Any?) -> Unit,
        contentPadding: PaddingValues,
        pulseEffect: PulseEffect = remember { PulseEffect() },
    ) {
        // Restarts on every change of isCapturing; leaving the capturing state cancels the pulse.
        LaunchedEffect(isCapturing) {
            if (isCapturing) pulseEffect.pulse(this)
        }
        val problem = pages.filterIsInstance<CapturedPage>().lastOrNull()
        val message = problem?.let { stringResource(toMessageRes(it)) }
            ?: buildDocumentLabel(captureOptions, documentType, LocalContext.current)

        Box(modifier = Modifier.fillMaxSize()) {
            drawOverlay(
                header = pulseEffect,
                documentType = documentType,
                showGuide = documentType.isPassport,
                showBottom = documentType.requiresBackSide(captureOptions.entry),
                showBottomLine = isCapturing,
                onGuideRect = {},
                captureOptions = captureOptions,
            )
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(contentPadding),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                AppTopBar(navigationIcon = NavigationIcon.Back(onBackClick), color = Color.White)
                Text(
                    text = message,
                    style = AppTheme.typography.bodyLarge.copy(color = Color.White),
                    modifier = Modifier.padding(horizontal = AppDimensions.sizeDp24)
                )
                Column(modifier = Modifier.fillMaxWidth().padding(AppDimensions.sizeDp24)) {
                    PrimaryButton(TaggedItem(stringResource(StringIds2.continueButton), onClick = { onNextClick(pages) }))
                    SpacerSizes.spacer7()
                    SecondaryButton(TaggedItem(stringResource(StringIds2.retryLabel), onClick = onRetryClick))
                }
            }
        }
    }
}
