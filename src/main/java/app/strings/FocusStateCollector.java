/*
 * Applies each Boolean flow value to a StatefulTextInputLayout. emit unboxes the value and calls
 * applyFocusState, which works synchronously and returns Unit without using the continuation. true
 * turns on touch focus and the cursor, calls setEnabledState with false and restores both hint
 * colors; false turns them off, calls setEnabledState with true, tints the default hint with the
 * stroke color and hides the keyboard.
 */
package app.strings;

import android.content.res.ColorStateList;
import android.widget.EditText;

import app.flow5.ViewUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class FocusStateCollector implements FlowCollector {

    final StatefulTextInputLayout inputLayout;

    FocusStateCollector(StatefulTextInputLayout inputLayout) {
        this.inputLayout = inputLayout;
    }

    public final Object applyFocusState(boolean isFocused, Continuation continuation) {
        final EditText editText = inputLayout.getEditText();
        if (editText != null) {
            editText.setFocusableInTouchMode(isFocused);
        }
        final EditText editText_1 = inputLayout.getEditText();
        if (editText_1 != null) {
            editText_1.setCursorVisible(isFocused);
        }
        StatefulTextInputLayout.setEnabledState(inputLayout, !isFocused);
        if (isFocused) {
            inputLayout.setDefaultHintTextColor(inputLayout.getDefaultHintColor());
            inputLayout.setHintTextColor(inputLayout.getHintColor());
        } else {
            inputLayout.setDefaultHintTextColor(ColorStateList.valueOf(inputLayout.getStrokeColor()));
            final EditText editText_2 = inputLayout.getEditText();
            if (editText_2 != null) {
                ViewUtils.hideKeyboard(editText_2);
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object emit(Object object, Continuation continuation) {
        // A null value fails while unboxing and a non-Boolean value fails at the cast, before any
        // view changes.
        return this.applyFocusState(((Boolean) object).booleanValue(), continuation);
    }
}
