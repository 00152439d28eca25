// Stand-in for a shrunk class of the ML Kit common SDK (package common), which no published jar
// holds under this name; its callers only look it up and hand it on.
package common;

/** A component that ML Kit clients get from the ML Kit context by its class. */
public class LengthDelimitedEncoder {
}
