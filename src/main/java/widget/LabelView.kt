package widget

import android.widget.TextView

/** A view that shows text, as the styled-text builder sets it: any [TextView], the radio buttons among them. */
typealias LabelView = TextView
