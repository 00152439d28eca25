/*
 * Encoding choices for integer fields; ProtoField uses DEFAULT unless another is given.
 */
package app.codec2;

public enum IntegerEncoding {

    DEFAULT,

    SIGNED,

    FIXED
}
