package app.detector;

// Parameter type of the package-private ShapeParamsBuilder constructor.
abstract class ChannelStore {}
