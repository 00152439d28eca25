package app.model12;

import java.util.List;
import java.util.RandomAccess;

/**
 * {@link LineParser} for a list with fast indexed access, which it keeps marking as such.
 */
final class FieldCheck extends LineParser implements RandomAccess {
    FieldCheck(AbstractMultimap multimap, Object key, List delegate, RawProfile ancestor) {
        super(multimap, key, delegate, ancestor);
    }
}
