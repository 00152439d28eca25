/*
 * Shows a list of strings as one text block. The visible text joins the items with a looked-up
 * separator and prefix. It uses a hanging indent, so wrapped lines start at listIndent while the
 * first line does not. The semantics text replaces what accessibility services read with the items
 * joined by a different looked-up separator.
 */
package app.ui.summary

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.sp
import app.strings.StringLookup
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import kotlinx.collections.immutable.ImmutableList

@Composable
fun showJoinedText(items: ImmutableList<String?>,modifier: Modifier=Modifier){
    // Null entries appear as the text null, because joinToString calls toString on each element.
    // An empty list yields only the prefix.
    val joinedText= items.joinToString(separator = StringLookup.lookup(48528),prefix=StringLookup.lookup(48529))

    val style: TextStyle =AppTheme.getTypography().listItemStyle().copy(textIndent = TextIndent(0.sp,AppDimensions.listIndent))
    Text(
        text=joinedText,
        modifier=modifier.semantics(mergeDescendants=false){
            text = AnnotatedString(items.joinToString(separator = StringLookup.lookup(34411)))
        },
        style=style,
        textAlign = TextAlign.Start
    )
}
