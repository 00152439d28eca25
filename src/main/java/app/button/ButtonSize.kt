package app.button

/**
 * Size of an action button: its width rule, corner radius and padding follow from it. The same
 * constants as [WindowSizeClass], under the name that the button composables use.
 */
typealias ButtonSize = WindowSizeClass
