/*
 * Binds the four views of the dialog_rss layout, two buttons, a text input and a title, to typed
 * fields. inflate creates the layout and passes its root to bind. bind requires all four ids,
 * throws naming the first one missing, and otherwise returns an immutable holder whose fields are
 * all non-null.
 */
package com.selnolia.podcastui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.podcastui.R;

public final class DialogRssBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final EditText input;

  @NonNull
  public final Button ok;

  @NonNull
  public final TextView title;

  /**
   * Private, so only bind, after its four checks, can create an instance.
   */
  private DialogRssBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
      @NonNull EditText input, @NonNull Button ok, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.input = input;
    this.ok = ok;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRssBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRssBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so attaching happens only through the addView below. A null parent
    // with attachToParent true fails there.
    View root = inflater.inflate(R.layout.dialog_rss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRssBinding bind(@NonNull View rootView) {
    // When a required view is missing, id still holds that view's id.
    int id;
    // Any break leaves the block for the throw, skipping the constructor.
    missingId: {
      id = R.id.cancel;
      Button cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new DialogRssBinding((LinearLayout) rootView, cancel, input, ok, title);
    }
    // getResourceName maps the numeric id to a readable package:type/name, e.g. a missing ok
    // button reports <package>:id/ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
