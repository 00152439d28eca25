package model

/**
 * A value of the flow a vision view collects while it is shown. The view reads nothing of it.
 */
class PairFieldSpec
