/*
 * Wraps an included layout's root and its one required child view, found by id, so callers reach
 * that child through a typed field; bind fails at once when the child is missing.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import app.strings.StringDecoder;
import app.strings.ViewIds;

public final class IncludedContentBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View content;

  private IncludedContentBinding(@NonNull View rootView, @NonNull View content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedContentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets the success path return early, while the failure path falls through
    // with id still set for the error message.
    missingId: {
      id = ViewIds.includedContent;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      return new IncludedContentBinding(rootView, content);
    }
    // Reached only when the lookup returned null; the message ends with the missing id's resource
    // name.
    String resourceName = rootView.getResources().getResourceName(id);
    String missingId = StringDecoder.decode(19432).concat(resourceName);
    throw new NullPointerException(missingId);
  }
}
