package app.detector;

// Parameter type of the package-private DetectorConfigBuilder constructor.
abstract class ConfigOwner {}
