/*
 * Concrete b_2 whose delimiter character is the underscore.
 */
package ik;

public class c extends b_2 {
    public c() {
        super('_');
    }
}
