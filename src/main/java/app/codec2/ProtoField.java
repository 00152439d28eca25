/*
 * Annotation giving a field's tag number and integer encoding, which is DEFAULT unless set.
 */
package app.codec2;

public @interface ProtoField {

    int tagNumber();

    IntegerEncoding encoding() default IntegerEncoding.DEFAULT;
}
