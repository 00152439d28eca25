// Stand-in for a shrunk class of the ML Kit common SDK (package common), which no published jar
// holds under this name; it is the real sdkinternal LazyInstanceMap.
package common;

import com.google.mlkit.common.sdkinternal.LazyInstanceMap;

/** Creates one value per key on first request and hands the same value back after that. */
public abstract class BaseFactory extends LazyInstanceMap<Object, Object> {
}
