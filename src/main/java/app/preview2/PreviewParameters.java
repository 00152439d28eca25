/*
 * Counts the values a Compose preview parameter provider yields by walking its whole sequence;
 * countAllPreviews only delegates to countPreviews.
 */
package app.preview2;

import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import kotlin.sequences.SequencesKt;

public abstract class PreviewParameters {

    public static int countPreviews(PreviewParameterProvider provider) {
        return SequencesKt.count(provider.getValues());
    }

    public static int countAllPreviews(PreviewParameterProvider provider) {
        return countPreviews(provider);
    }

}
