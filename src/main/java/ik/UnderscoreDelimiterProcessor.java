package ik;

public class UnderscoreDelimiterProcessor extends EmphasisDelimiterProcessor {
    public UnderscoreDelimiterProcessor() {
        // Fixes '_' as the character returned by both getOpeningCharacter() and getClosingCharacter().
        super('_');
    }
}
