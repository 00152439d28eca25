/*
 * Gathers two byte values, two strings, three list fields, a flag, two int-coded enums, a double
 * and many nested objects of other types in this package. The eight getters for nested objects of
 * this package return that type's getDefaultInstance when the field is null; getFormat falls back
 * to m0_2.F() instead. getKind and getOrientation read their codes through ListItem.forNumber and
 * FundType.forNumber, the same lookups behind EnumVerifierY and EnumVerifierV, which D puts in the
 * field array. The has methods each test one bit of bitField0. ContainerBuilder.setItem writes
 * into the items list directly.
 */
package scan.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.E0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.N1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.k1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.m0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.m1_2;

import app.strings.StringLookup;

import java.util.List;

public final class BarcodeContainer extends e1_2 implements N1_2
{
    // field bitmask
    private int bitField0;

    private byte memoizedIsInitialized;

    private E0_2 keyBytes;
    private String key;
    private String secondaryKey;
    private k1_2 extraItems;
    /**
     * Package-private, unlike the other fields, because ContainerBuilder.setItem reads and
     * reassigns it; making it private would break that class.
     */
    m1_2 items;
    private m1_2 moreItems;

    private boolean enabled;
    private int kind;
    private m0_2 format;
    private ScanResult details;
    private ScanBatch position;
    private Label size;
    private ScanStatus bounds;
    private Point2 color;
    private double scale;
    private ScanRecord extras;
    private TextPairMessage metadata;
    private AltTextPairMessage layout;
    private ExtendedMessage settings;
    private int orientation;
    private E0_2 otherBytes;

    private BarcodeContainer()
    {
        // 2 is neither of the values D writes here, which are only 0 or 1.
        this.memoizedIsInitialized = (byte)2;
        // keyBytes and otherBytes start out holding this one shared E0_2.b reference.
        E0_2 emptyByteString = E0_2.b;
        this.keyBytes = emptyByteString;
        this.key = StringLookup.get(42289);
        // secondaryKey starts as the very same string as key, which comes from StringLookup entry
        // 42289.
        this.secondaryKey = this.key;
        // extraItems starts from e1_2.q(); items and moreItems each get their own e1_2.r() result.
        this.extraItems = e1_2.q();
        this.items = e1_2.r();
        this.moreItems = e1_2.r();
        // The only scalar that does not start at its Java default.
        this.enabled = true;
        // kind and orientation start at 0; their getters turn a 0 from forNumber into 1.
        this.kind = 0;
        this.scale = 0.0;
        this.orientation = 0;
        this.otherBytes = emptyByteString;
    }

    public final E0_2 getKeyBytes() { return this.keyBytes; }

    public final String getKey() { return this.key; }

    public final int getItemCount()
    {
        return this.items.size();
    }

    /**
     * Returns the field's own list object; a caller holding it keeps the old list if setItem later
     * replaces container.items through e1_2.s.
     */
    public final List getItems()
    {
        return this.items;
    }

    // unknown values map to 1
    public final int getKind()
    {
        // getKind never returns 0: a 0 from ListItem.forNumber becomes 1, and any other result
        // passes through unchanged.
        int getfromNumber = ListItem.forNumber(this.kind);
        return getfromNumber == 0 ? 1 : getfromNumber;
    }

    public final m0_2 getFormat()
    {
        m0_2 wKTMessageLite = this.format;
        return wKTMessageLite == null ? m0_2.F() : wKTMessageLite;
    }

    public final ScanResult getDetails()
    {
        ScanResult wKTMessageLite = this.details;
        return wKTMessageLite == null ? ScanResult.getDefaultInstance() : wKTMessageLite;
    }

    public final ScanBatch getPosition()
    {
        ScanBatch wKTMessageLite = this.position;
        return wKTMessageLite == null ? ScanBatch.getDefaultInstance() : wKTMessageLite;
    }

    public final Label getSize()
    {
        Label wKTMessageLite = this.size;
        return wKTMessageLite == null ? Label.getDefaultInstance() : wKTMessageLite;
    }

    public final ScanStatus getBounds()
    {
        ScanStatus wKTMessageLite = this.bounds;
        return wKTMessageLite == null ? ScanStatus.getDefaultInstance() : wKTMessageLite;
    }

    public final Point2 getColor()
    {
        Point2 wKTMessageLite = this.color;
        return wKTMessageLite == null ? Point2.getDefaultInstance() : wKTMessageLite;
    }

    public final TextPairMessage getMetadata()
    {
        TextPairMessage wKTMessageLite = this.metadata;
        return wKTMessageLite == null ? TextPairMessage.getDefaultInstance() : wKTMessageLite;
    }

    public final AltTextPairMessage getLayout()
    {
        AltTextPairMessage wKTMessageLite = this.layout;
        return wKTMessageLite == null ? AltTextPairMessage.getDefaultInstance() : wKTMessageLite;
    }

    public final ExtendedMessage getSettings()
    {
        ExtendedMessage wKTMessageLite = this.settings;
        return wKTMessageLite == null ? ExtendedMessage.getDefaultInstance() : wKTMessageLite;
    }

    /**
     * Presence bits used here are 16, 32, 64, 128, 256, 512, 1024, 2048 and 4096; a bitField0 of
     * 2064 (2048 + 16) makes hasWidth and hasHeight true and the other seven false, and bits 1, 2,
     * 4 and 8 have no has method in this class.
     */
    public final boolean hasWidth() { return (this.bitField0 & 2048) != 0; }

    public final boolean hasHeight() { return (this.bitField0 & 16) != 0; }

    public final boolean hasDepth() { return (this.bitField0 & 4096) != 0; }

    public final boolean hasScale() { return (this.bitField0 & 32) != 0; }

    public final boolean hasOffset() { return (this.bitField0 & 1024) != 0; }

    public final boolean hasBorder() { return (this.bitField0 & 64) != 0; }

    public final boolean hasMargin() { return (this.bitField0 & 128) != 0; }

    public final boolean hasPadding() { return (this.bitField0 & 512) != 0; }

    public final boolean hasShadow() { return (this.bitField0 & 256) != 0; }

    // unknown values map to 1
    public final int getOrientation()
    {
        // As in getKind, a 0 from FundType.forNumber is reported as 1, so this getter never
        // returns 0.
        int getfromNumber = FundType.forNumber(this.orientation);
        return getfromNumber == 0 ? 1 : getfromNumber;
    }

    @Override
    public final Object D(int method, Object buf, Object prior)
    {
        // Selectors 1 to 6 map to cases 0 to 5; selector 2 and any value outside 1 to 6 share the
        // branch that stores 0 or 1.
        switch (method - 1)
        {
            case 0:
                // memoized initialization state
                return this.memoizedIsInitialized;
            case 1:
            default:
                this.memoizedIsInitialized = (byte)(buf == null ? 0 : 1);
                return null;
            case 2:
                // message info
                Object[] fields = new Object[]{StringLookup.get(42290), StringLookup.get(42291), EnumVerifierV.INSTANCE, StringLookup.get(42292), StringLookup.get(42293), StringLookup.get(42294), EnumVerifierY.INSTANCE,
                        StringLookup.get(42295), StringLookup.get(42296), StringLookup.get(42297), StringLookup.get(42298), StringLookup.get(42299), StringLookup.get(42300),
                        StringLookup.get(42301), Resolution.class, StringLookup.get(42302), StringLookup.get(42303), Resolution.class, StringLookup.get(42304), StringLookup.get(42305),
                        StringLookup.get(42306), StringLookup.get(42307), StringLookup.get(42308), StringLookup.get(42309), StringLookup.get(42310), StringLookup.get(42311)};
                // The 26-entry array mixes looked-up strings with EnumVerifierV, EnumVerifierY and
                // Resolution.class twice, and it is rebuilt on every call.
                return e1_2.u(DEFAULT_INSTANCE, "", fields);
            case 3:
                return new BarcodeContainer();
            // ContainerBuilder's constructor passes BarcodeContainer.DEFAULT_INSTANCE to its
            // superclass.
            case 4:
                // builder
                return new ContainerBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    // default instance
    static final BarcodeContainer DEFAULT_INSTANCE = new BarcodeContainer();

    /**
     * Runs after the DEFAULT_INSTANCE initializer above because static initializers run in textual
     * order.
     */
    static
    {
        e1_2.x(BarcodeContainer.class, DEFAULT_INSTANCE);
    }

    public static BarcodeContainer getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }
}
