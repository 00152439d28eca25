package app.proto;

/** Placeholder type for the builder constructor's unused argument. */
abstract class AbstractHelperE {}
