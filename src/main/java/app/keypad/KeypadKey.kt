package app.keypad

/** One key the keypad hands on: the digit as a [app.config3.SplitSecret], as the keypad emits it. */
typealias KeypadKey = app.config3.SplitSecret
