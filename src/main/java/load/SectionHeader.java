package load;

/**
 * What an {@link EncoderProvider} selects for a set of options. No member of it is read here.
 */
public interface SectionHeader {
}
