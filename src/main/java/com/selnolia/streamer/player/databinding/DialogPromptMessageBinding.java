/*
 * Binds the prompt-message dialog layout. inflate or bind yields an instance whose public fields
 * give the confirm button and the message text, and getRoot gives the LinearLayout to show. bind
 * throws NullPointerException naming the first of the two required views it cannot find.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.streamer.player.R;

public final class DialogPromptMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button confirm;

  @NonNull
  public final TextView message;

  private DialogPromptMessageBinding(@NonNull LinearLayout rootView, @NonNull Button confirm,
      @NonNull TextView message) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPromptMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPromptMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_prompt_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Same order as the other overloads: inflate without attaching, optionally add the root to the
    // parent, then bind the returned root.
    return bind(root);
  }

  @NonNull
  public static DialogPromptMessageBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.confirm;
      // findViewById searches the root and all its descendants, so a confirm button nested
      // anywhere in the layout is found.
      Button confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      return new DialogPromptMessageBinding((LinearLayout) rootView, confirm, message);
    }
    // Reached only through a break, so id still holds the ID whose lookup failed and the message
    // names that one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
