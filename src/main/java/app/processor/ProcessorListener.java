package app.processor;

/**
 * Optional listener of a processor's options; {@link ProcessorOptions} carries none yet.
 */
public interface ProcessorListener {
}
