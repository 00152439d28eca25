/*
 * Renders a fixed-height wide card that shows a value as its title, a label beneath it, an
 * optional badge pinned to the bottom and an optional 64dp icon on the right. The caller's
 * modifier is extended with merged accessibility semantics and the scaled height before the card
 * is drawn, so screen readers see one node instead of the separate texts.
 */
package ui.card

import action.ImageFromSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.button2.CardStyle
import app.button2.StyledCard
import app.locale.LocaleLocalHolder
import app.model.Tag
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import app.ui.theme.ThemeColors
import app.ui.util.FontScaleUtils
import app.ui.util.LocaleNumberUtils

/**
 * Карточка с подписью и текстом.
 *
 * Содержит заголовок, текст и опционально нижний текст, плюс опциональную иконку справа.
 * Высота карточки рассчитывается от 140dp с учётом fontScale.
 */
@Composable
fun LabeledItem(
    label: String,
    value: String,
    modifier: Modifier = Modifier,
    iconValue: String? = null,
    badge: String? = null,
    iconContent: @Composable (
        model: Any?,
        modifier: Modifier
    ) -> Unit = { _, _ -> }
) {
    // Получаем текущий fontScale и locale для адаптации
    val fontScale = LocalDensity.current.fontScale
    // The locale is only used to normalize number separators in the accessibility description, not
    // in the visible texts.
    val locale = LocaleLocalHolder.localeLocal.current
    
    // Базовая высота карточки до учёта fontScale
    val baseHeight = 140.dp
    
    // clearAndSetSemantics discards the child Text semantics, so TalkBack reads only this string,
    // built as value, then label, then badge with no separator; for example value "12", label
    // "Steps" and badge "new" give "12Stepsnew" before normalization, and a null badge adds
    // nothing. The height passes 140dp, the font scale and 0.8f to the scaling helper.
    val semanticsModifier = modifier
        .clearAndSetSemantics {
            // Объединенное описание для TalkBack с нормализованными разделителями чисел
            contentDescription = LocaleNumberUtils.normalizeNumberSeparators(value + label + (badge ?: ""), locale)
        }
        .height(
            FontScaleUtils.scaleDpByFontScale(
                baseHeight,
                fontScale,
                0.8f
            )
        )
    
    // The card takes the combined modifier, so its height is fixed and the content below must fit
    // inside it.
    StyledCard(
        style = CardStyle.Wide,
        modifier = semanticsModifier,
        containerColor = ThemeColors.errorContainerColor
    ) {
        // Используем Row для горизонтального размещения: текст слева, иконка справа
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = AppDimensions.sizeDp16,
                    end = AppDimensions.sizeDp12,
                    top = AppDimensions.sizeDp12,
                    bottom = AppDimensions.sizeDp16
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Вертикальный layout для текста: заголовок вверху, текст внизу
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The value is drawn above the label as the title and is cut to one line with an
                // ellipsis.
                Text(
                    text = value,
                    style = AppTheme.typography.cardTitle(),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // The label may wrap to two lines before it is truncated.
                Text(
                    text = label,
                    style = AppTheme.typography.cardText(),
                    modifier = Modifier
                        .padding(top = AppDimensions.sizeDp4),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
                // fillMaxSize inside the Column takes the height left in the fixed-height card, so
                // BottomStart alignment places the badge at the card's bottom rather than right
                // under the label.
                badge?.let {
                    // Badge размещается внизу карточки
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(end = AppDimensions.sizeDp12), // Отступ справа для Badge
                        contentAlignment = Alignment.BottomStart
                    ) {
                        // Inside let, badge is already known to be non-null, and it is shown on a
                        // single line.
                        Text(
                            text = badge,
                            style = AppTheme.typography.cardBadge(),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
            }
            
            // The Column's weight(1f) takes the width the icon does not use, so the text still
            // fills the row when no icon is shown.
            if (iconValue != null) {
                // iconValue is wrapped in Tag as the uri, and the caller's iconContent is passed
                // through unchanged.
                ImageFromSource(
                    uri = Tag(iconValue),
                    null,
                    modifier = Modifier.size(64.dp),
                    iconContent = iconContent
                )
            }
        }
    }
}
