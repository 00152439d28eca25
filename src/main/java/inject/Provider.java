/*
 * Marker subtype of ValueProvider with no methods; InstanceFactory implements it.
 */
package inject;

import di.ValueProvider;

public interface Provider extends ValueProvider {
}
