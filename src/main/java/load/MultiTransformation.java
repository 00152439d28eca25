/*
 * Chains several Transformations into one. transform applies them in the collection's iteration
 * order, each to the previous result. The digest, equality and hash are all derived from that same
 * collection, so two chains match only when their collections are equal.
 */
package load;

import android.content.Context;

import app.cache.strategy.CachedResource;
import app.strings.StringLookup;

import java.security.MessageDigest;
import java.util.Collection;

public class MultiTransformation implements Transformation {
    private final Collection transformations;

    public MultiTransformation(Collection collection) {
        // Rejecting an empty collection means transform always applies at least one step and never
        // just returns its input.
        if (collection.isEmpty()) {
            throw new IllegalArgumentException(StringLookup.get(39826));
        }
        this.transformations = collection;
    }

    @Override
    public CachedResource transform(Context context, CachedResource firstResource, int outWidth, int outHeight) {
        CachedResource next = firstResource;
        for (Transformation transformation : (Collection<Transformation>) transformations) {
            CachedResource current = next;
            next = transformation.transform(context, current, outWidth, outHeight);
            // Recycle resources produced mid-chain, but never the original firstResource.
            if (current != null && !current.equals(firstResource) && !current.equals(next)) {
                current.recycle();
            }
        }
        return next;
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        for (Transformation transformation : (Collection<Transformation>) transformations) {
            transformation.updateDigest(messageDigest);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof MultiTransformation) {
            return transformations.equals(((MultiTransformation) other).transformations);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return transformations.hashCode();
    }
}
