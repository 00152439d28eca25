package app.collect;

/** Placeholder type for the value constructor's unused argument. */
abstract class BuilderToken {}
