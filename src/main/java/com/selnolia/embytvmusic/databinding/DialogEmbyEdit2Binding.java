/*
 * Binds the dialog_emby_edit2 layout, a RelativeLayout root with two buttons, two input fields and
 * three text views. Both inflate overloads end in bind. bind resolves all seven ids before it
 * calls the private constructor, so any instance has every field set. A layout that lacks one of
 * the ids produces an exception that names the first such id in lookup order.
 */
package com.selnolia.embytvmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.embytvmusic.R;

public final class DialogEmbyEdit2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final EditText input1;

  @NonNull
  public final EditText input2;

  @NonNull
  public final Button ok;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvPort;

  /**
   * The arguments are positional, and the types repeat (two Buttons, two EditTexts, three
   * TextViews). Swapping two arguments of the same type in bind's call would still compile but
   * would wire the wrong views.
   */
  private DialogEmbyEdit2Binding(@NonNull RelativeLayout rootView, @NonNull Button cancel,
      @NonNull EditText input1, @NonNull EditText input2, @NonNull Button ok,
      @NonNull TextView title, @NonNull TextView tvIp, @NonNull TextView tvPort) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.input1 = input1;
    this.input2 = input2;
    this.ok = ok;
    this.title = title;
    this.tvIp = tvIp;
    this.tvPort = tvPort;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmbyEdit2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmbyEdit2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only, and addView below attaches the root, so the returned
    // binding always wraps the layout root. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_emby_edit2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmbyEdit2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The ids are checked in this fixed order. If both ok and tv_port are absent, the exception
      // names ok, because the block is left at the first null.
      id = R.id.cancel;
      Button cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.input1;
      EditText input1 = rootView.findViewById(id);
      if (input1 == null) {
        break missingId;
      }

      id = R.id.input2;
      EditText input2 = rootView.findViewById(id);
      if (input2 == null) {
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

      id = R.id.tv_ip;
      TextView tvIp = rootView.findViewById(id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tv_port;
      TextView tvPort = rootView.findViewById(id);
      if (tvPort == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, not the missing-view
      // error.
      return new DialogEmbyEdit2Binding((RelativeLayout) rootView, cancel, input1, input2, ok,
          title, tvIp, tvPort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
