package app.detector;

// Parameter type of the package-private DetectorOptionsBuilder constructor.
abstract class BuilderOwner {}
