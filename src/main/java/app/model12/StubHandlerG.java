/*
 * Firebase ObjectEncoder that declares nine named field descriptors, tagged 1 to 9, and is used
 * through a single shared instance. It has the most fields in this group. Each name comes from
 * StringLookup, with ids 23198 to 23206 rising in step with the tags, so id 23198 goes with tag 1
 * and id 23206 with tag 9.
 */
package app.model12;

import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

public final class StubHandlerG implements ObjectEncoder {
    /**
     * All nine descriptors are static and built once when the class loads. Tags are consecutive
     * and unique, so a new field would take tag 10 to stay distinct.
     */
    private static final FieldDescriptor keyOne = FieldDescriptor.builder(StringLookup.lookup(23198)).withProperty(new FieldConfigBuilder().setTag(1).build()).build();
    private static final FieldDescriptor keyTwo = FieldDescriptor.builder(StringLookup.lookup(23199)).withProperty(new FieldConfigBuilder().setTag(2).build()).build();
    private static final FieldDescriptor keyThree = FieldDescriptor.builder(StringLookup.lookup(23200)).withProperty(new FieldConfigBuilder().setTag(3).build()).build();
    private static final FieldDescriptor keyFour = FieldDescriptor.builder(StringLookup.lookup(23201)).withProperty(new FieldConfigBuilder().setTag(4).build()).build();
    private static final FieldDescriptor keyFive = FieldDescriptor.builder(StringLookup.lookup(23202)).withProperty(new FieldConfigBuilder().setTag(5).build()).build();
    private static final FieldDescriptor keySix = FieldDescriptor.builder(StringLookup.lookup(23203)).withProperty(new FieldConfigBuilder().setTag(6).build()).build();
    private static final FieldDescriptor keySeven = FieldDescriptor.builder(StringLookup.lookup(23204)).withProperty(new FieldConfigBuilder().setTag(7).build()).build();
    private static final FieldDescriptor keyEight = FieldDescriptor.builder(StringLookup.lookup(23205)).withProperty(new FieldConfigBuilder().setTag(8).build()).build();
    private static final FieldDescriptor keyNine = FieldDescriptor.builder(StringLookup.lookup(23206)).withProperty(new FieldConfigBuilder().setTag(9).build()).build();

    /**
     * Declared after all nine descriptors, so static initialization in textual order builds them
     * before this instance.
     */
    static final StubHandlerG INSTANCE = new StubHandlerG();

    /**
     * Private, so INSTANCE is the only instance.
     */
    private StubHandlerG() {
    }

    @Override
    public void encode(Object input, Object ctx) {
        androidx.appcompat.app.r_2.a(input);
        // A context of any other type throws ClassCastException.
        d3.d encoder = (d3.d) ctx;
        throw null;
    }
}
