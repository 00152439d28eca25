package app.core

/**
 * The mode a [DownsampleFilter] is created with and [BookingSettings.isEnabled] may be given.
 * No member of it is read anywhere.
 */
interface AccessMode
