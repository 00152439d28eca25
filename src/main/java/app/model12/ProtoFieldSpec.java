/*
 * Annotation holding a required int value and an Encoding type that defaults to DEFAULT.
 */
package app.model12;

public @interface ProtoFieldSpec {

    int value();

    Encoding type() default Encoding.DEFAULT;
}
