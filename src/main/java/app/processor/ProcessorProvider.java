package app.processor;

import app.di.ContextProvider;
import app.processor.factory.ProcessorFactory;
import app.strings.StringDecoder;
import app.common.Preconditions2;

public abstract class ProcessorProvider {
  /**
   * Both overloads look up the ProcessorFactory through ContextProvider on every call rather than
   * caching it.
   */
  public static Processor getProcessor() {
    return ContextProvider.getInstance().get(ProcessorFactory.class)
        .newProcessor();
  }

  /**
   * Null options are rejected before the factory lookup.
   */
  public static Processor getProcessor(ProcessorOptions runtimeOptions) {
      Preconditions2.checkNotNull(runtimeOptions,
        StringDecoder.decode(29975));

    return ContextProvider.getInstance().get(ProcessorFactory.class)
        .newProcessor(runtimeOptions);
  }
}
