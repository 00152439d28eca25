/*
 * Firebase ObjectEncoder that declares seven named field descriptors, tagged 1 to 7, and is used
 * through a single shared instance. Each name comes from StringLookup, with ids 23634 to 23640
 * rising in step with the tags.
 */
package app.model12;

import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

public final class StubHandlerD implements ObjectEncoder {
    /**
     * All seven descriptors are static and built once when the class loads. Tags are consecutive
     * and unique, so adding a field needs the next free number, 8, to keep them distinct.
     */
    private static final FieldDescriptor keyOne = FieldDescriptor.builder(StringLookup.lookup(23634)).withProperty(new FieldConfigBuilder().setTag(1).build()).build();
    private static final FieldDescriptor keyTwo = FieldDescriptor.builder(StringLookup.lookup(23635)).withProperty(new FieldConfigBuilder().setTag(2).build()).build();
    private static final FieldDescriptor keyThree = FieldDescriptor.builder(StringLookup.lookup(23636)).withProperty(new FieldConfigBuilder().setTag(3).build()).build();
    private static final FieldDescriptor keyFour = FieldDescriptor.builder(StringLookup.lookup(23637)).withProperty(new FieldConfigBuilder().setTag(4).build()).build();
    private static final FieldDescriptor keyFive = FieldDescriptor.builder(StringLookup.lookup(23638)).withProperty(new FieldConfigBuilder().setTag(5).build()).build();
    private static final FieldDescriptor keySix = FieldDescriptor.builder(StringLookup.lookup(23639)).withProperty(new FieldConfigBuilder().setTag(6).build()).build();
    private static final FieldDescriptor keySeven = FieldDescriptor.builder(StringLookup.lookup(23640)).withProperty(new FieldConfigBuilder().setTag(7).build()).build();

    /**
     * Declared after the seven descriptors, so static initialization in textual order builds them
     * first.
     */
    static final StubHandlerD INSTANCE = new StubHandlerD();

    /**
     * Private, so INSTANCE is the only instance.
     */
    private StubHandlerD() {
    }

    @Override
    public void encode(Object input, Object ctx) {
        androidx.appcompat.app.r_2.a(input);
        // A context of any other type throws ClassCastException.
        d3.d encoder = (d3.d) ctx;
        throw null;
    }
}
