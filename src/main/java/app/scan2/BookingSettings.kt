package app.scan2

/**
 * The further options of a scan, as [ScanConfig.options]. Scans are started with the defaults;
 * no option is read.
 */
class BookingSettings
