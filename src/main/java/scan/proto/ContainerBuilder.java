/*
 * Edits the items list of a BarcodeContainer: setItem calls q(), casts the inherited b to
 * BarcodeContainer and writes through its package-private items field.
 */
package scan.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.N1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.Y0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.m1_2;

public final class ContainerBuilder extends Y0_2 implements N1_2
{
    // Replaces the item at the index, copying the list first when it is immutable.
    public final ContainerBuilder setItem(int index, Resolution item)
    {
        this.q();
        BarcodeContainer container = (BarcodeContainer)this.b;
        // Throws NullPointerException for a null item before the list is touched.
        item.getClass();
        m1_2 list = container.items;
        // When a() is false the list is first replaced with e1_2.s(list), so the write goes to
        // whatever container.items then holds.
        if (!list.a()) { container.items = e1_2.s(list); }
        // List.set replaces an existing slot, so index must be below getItemCount(), for example 0
        // to 2 for three items.
        container.items.set(index, item);
        return this;
    }

    ContainerBuilder(ChannelStore channelStore)
    {
        super(BarcodeContainer.DEFAULT_INSTANCE);
    }
}
