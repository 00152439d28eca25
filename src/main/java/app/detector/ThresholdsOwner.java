package app.detector;

// Parameter type of the package-private ThresholdsBuilder constructor.
abstract class ThresholdsOwner {}
