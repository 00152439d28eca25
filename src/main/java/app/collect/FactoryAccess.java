package app.collect;

/** Placeholder type for the factory constructor's unused argument. */
abstract class FactoryAccess {}
