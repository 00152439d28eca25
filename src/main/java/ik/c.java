package ik;

public class c extends b_2 {
    public c() {
        // Fixes '_' as the character returned by both getOpeningCharacter() and getClosingCharacter().
        super('_');
    }
}
