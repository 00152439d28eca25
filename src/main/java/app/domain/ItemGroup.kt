package app.domain

/** A group of the item list: the merged [Detail] that the group mapper builds. */
typealias ItemGroup = Detail
