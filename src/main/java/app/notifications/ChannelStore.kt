package app.notifications

/** Resets the push channel's token; the same type as [FcmTokenReset]. */
typealias ChannelStore = FcmTokenReset

/** Writes the push setting to the server; the same type as [SettingsWriter]. */
typealias BookingSettings = SettingsWriter
