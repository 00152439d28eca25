package mrz

/** Handler that the app logger holds; the logger calls nothing on it. */
class ActionButton
