package app.detector;

// Parameter type of the package-private ShapeListBuilder constructor.
abstract class MessageBase {}
