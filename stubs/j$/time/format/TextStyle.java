// Stand-in for a class of the desugared Java library (package j$, which code shrunk with core
// library desugaring uses in place of java.*); no published jar holds these names.
package j$.time.format;

/** Styles of date-time text (java.time.format.TextStyle). */
public enum TextStyle {
    FULL_STANDALONE,
    SHORT_STANDALONE,
    NARROW_STANDALONE
}
