package app.list

import app.ui4.Option2

/** A row of a sectioned list: a header pair or a menu entry, the same type as [Option2]. */
typealias ListItem = Option2
