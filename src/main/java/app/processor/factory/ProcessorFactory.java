package app.processor.factory;

import app.processor.Processor;
import app.processor.ProcessorOptions;

/**
 * Creates {@link Processor}s; registered with the ML Kit context, where ProcessorProvider looks it
 * up.
 */
public interface ProcessorFactory {

    /** A processor with the default options. */
    Processor newProcessor();

    /** A processor with the given options. */
    Processor newProcessor(ProcessorOptions options);
}
