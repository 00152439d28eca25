/*
 * Turns a resource id into a Uri built from a fixed prefix, the package name and the id, or null
 * when the id is not found.
 */
package mapper2;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import app.strings.StringLookup;

import app.core.ContextSource;

public final class ResourceUriMapper implements Mapper<Number, Uri> {
    private boolean hasResource(int resourceId, Context context) {
        try {
            // getResourceEntryName throws NotFoundException for an unknown id, which becomes
            // false.
            return context.getResources().getResourceEntryName(resourceId) != null;
        } catch (Resources.NotFoundException ignored) {
            return false;
        }
    }

    @Override // mapper2.Mapper
    public Uri map(Number num, ContextSource contextSource) {
        // The Number is narrowed to int, so a long outside int range wraps.
        return resourceToUri(num.intValue(), contextSource);
    }

    public Uri resourceToUri(int resourceId, ContextSource contextSource) {
        if (!hasResource(resourceId, contextSource.getContext())) {
            return null;
        }
        return Uri.parse(StringLookup.lookup(27279) + contextSource.getContext().getPackageName() + '/' + resourceId);
    }
}
