/*
 * Provides a visual transformation that shows each typed character as a bullet (U+2022) while the
 * underlying text stays unchanged.
 */
package app.format4;

import androidx.compose.ui.text.input.PasswordVisualTransformation;
import androidx.compose.ui.text.input.VisualTransformation;

public final class PasswordTransformer implements TransformationProvider {
    @Override
    public VisualTransformation create() {
        return new PasswordVisualTransformation('\u2022');
    }
}
