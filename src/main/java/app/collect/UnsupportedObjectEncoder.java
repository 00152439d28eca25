package app.collect;

import com.google.firebase.encoders.EncodingException;

import app.strings.StringLookup;
import com.google.firebase.encoders.ObjectEncoder;

public final class UnsupportedObjectEncoder implements ObjectEncoder {
  public static final UnsupportedObjectEncoder INSTANCE = new UnsupportedObjectEncoder();

  private UnsupportedObjectEncoder() {}

  @Override
  public final void encode(Object value, Object context) {
    // String.valueOf turns a null canonical name, as for anonymous classes, into the text null. A
    // null value throws NullPointerException instead.
    throw new EncodingException(
        StringLookup.get(7806)
            .concat(String.valueOf(value.getClass().getCanonicalName())));
  }
}
