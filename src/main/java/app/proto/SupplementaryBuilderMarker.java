package app.proto;

/** Empty placeholder type. */
abstract class SupplementaryBuilderMarker {}
