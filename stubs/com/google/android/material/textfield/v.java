// Stand-in for an obfuscated class of the shrunk Material Components library
// (com.google.android.material.textfield.v), which no published jar holds under this name: the
// text field's edit text, taken from the real TextInputEditText.
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The edit text of a Material text field. */
public class v extends TextInputEditText {
    public v(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
