package app.collect;

/** Placeholder type for the map factory's unused duplicate-key argument. */
abstract class DuplicateHandler {}
