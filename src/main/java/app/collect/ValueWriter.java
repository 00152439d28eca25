/*
 * Passes one value at a time to Level2 for the field set by reset. The written flag allows just
 * one value per reset, so reset must come before each use.
 */
package app.collect;

import com.google.firebase.encoders.EncodingException;

import app.strings.StringLookup;

import com.google.firebase.encoders.FieldDescriptor;
import java.io.IOException;

public final class ValueWriter implements d3.f_2 {
  private final Level2 encoder;
  private FieldDescriptor currentField;
  private boolean written = false;
  private boolean inline = false;

  ValueWriter(Level2 encoder) {
    this.encoder = encoder;
  }

  /**
   * Sets the flag only after the check, so a rejected second value writes nothing and the first
   * value stays the only one for this field.
   */
  private void checkNotWritten() {
    if (written) {
      throw new EncodingException(StringLookup.get(7834));
    }
    written = true;
  }

  final void reset(FieldDescriptor field, boolean inline) {
    this.written = false;
    this.currentField = field;
    this.inline = inline;
  }

  @Override
  public final d3.f_2 d(String str) throws IOException {
    checkNotWritten();
    encoder.encodeValue(currentField, str, inline);
    return this;
  }

  @Override
  public final d3.f_2 e(boolean bool) throws IOException {
    checkNotWritten();
    // Booleans go out as ints under the same field and inline flag: true is passed as 1 and false
    // as 0.
    encoder.encodeInt(currentField, bool ? 1 : 0, inline);
    return this;
  }
}
