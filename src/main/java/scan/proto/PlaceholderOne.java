/*
 * Declares nothing beyond a package-private no-argument constructor; it only implements h1_2.
 */
package scan.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.h1_2;

public final class PlaceholderOne implements h1_2
{
    PlaceholderOne() {}
}
