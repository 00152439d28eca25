/*
 * Declares a source of Compose VisualTransformation objects for text fields.
 */
package app.format4;

import androidx.compose.ui.text.input.VisualTransformation;

public interface TransformationProvider {
    VisualTransformation create();
}
