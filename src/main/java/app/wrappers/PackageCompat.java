package app.wrappers;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The package manager of a context.
 */
public final class PackageCompat {
    private PackageCompat() {
    }

    public static PackageManager of(Context context) {
        return context.getPackageManager();
    }
}
