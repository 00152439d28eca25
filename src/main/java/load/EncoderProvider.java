/*
 * A FileEncoder that also returns a SectionHeader encoder for given Options.
 */
package load;

public interface EncoderProvider extends FileEncoder {
    SectionHeader getEncoder(Options options);
}
