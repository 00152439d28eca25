// Stand-in for a shrunk class of the ML Kit common SDK (package core), which no published jar holds
// under this name: the real sdkinternal LazyInstanceMap, as common.BaseFactory.
package core;

/** Creates one value per key on first request and hands the same value back after that. */
public abstract class BaseFactory extends common.BaseFactory {
}
