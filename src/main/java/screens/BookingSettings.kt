package screens

/** The host of a leaf step, under the name the screen controller imports; the same type as [app.screens3.PreviewHost]. */
typealias BookingSettings = app.screens3.PreviewHost
