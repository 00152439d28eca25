/*
 * Module method that builds a SourceWriter from a context, sink and reader.
 */
package loader;

import jobs.Reader;
import jobs.SourceWriter;
import jobs.Writer;

import store.Sink;

import input.ReaderInput;

import android.content.Context;

public abstract class ProviderModule {
   static Writer createSource(Context context, Sink data, Reader reader, ReaderInput factory) {
      return new SourceWriter(context, data, reader);
   }
}
