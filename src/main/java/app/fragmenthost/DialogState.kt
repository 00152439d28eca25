package app.fragmenthost

/**
 * The optional selfie scan helper, built by name when reloading on session expiry is enabled; with
 * one, the face scan runs through a [PageStateHolder] instead of a hosted fragment.
 */
interface DialogState
