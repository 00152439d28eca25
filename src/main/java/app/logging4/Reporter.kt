package app.logging4

/** The reporter [app.logging3.AppLogger] holds for the lines it writes. */
class Reporter
