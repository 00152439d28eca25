/*
 * Empty implementation of h1_2 with only a package-private no-argument constructor.
 */
package scan.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.h1_2;

public final class ProtoFactoryStub implements h1_2 {
    ProtoFactoryStub() {
    }
}
