package app.processor;

import app.processor.factory.ProcessorFactory;
import app.strings.StringDecoder;
import app.common.Preconditions2;

import com.google.mlkit.common.sdkinternal.MlKitContext;

public abstract class ProcessorProvider {
  /**
   * Both overloads look up the ProcessorFactory through MlKitContext on every call rather than
   * caching it.
   */
  public static Processor getProcessor() {
    return MlKitContext.getInstance().get(ProcessorFactory.class)
        .newProcessor();
  }

  /**
   * Null options are rejected before the factory lookup.
   */
  public static Processor getProcessor(ProcessorOptions runtimeOptions) {
      Preconditions2.checkNotNull(runtimeOptions,
        StringDecoder.decode(29975));

    return MlKitContext.getInstance().get(ProcessorFactory.class)
        .newProcessor(runtimeOptions);
  }
}
