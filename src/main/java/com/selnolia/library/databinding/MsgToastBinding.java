/*
 * Binds the msg_toast layout, a RelativeLayout root holding a TextView with the id message.
 * inflate builds the view and passes it to bind, which finds the text view and wraps both in one
 * instance.
 */
package com.selnolia.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.library.R;

public final class MsgToastBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  
  @NonNull
  public final TextView message;




  private MsgToastBinding(@NonNull RelativeLayout rootView, @NonNull TextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  
  @NonNull
  public static MsgToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root parent's layout params without attaching; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.msg_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  
  @NonNull
  public static MsgToastBinding bind( View rootView) {
    // findViewById searches the root and its descendants; a missing id fails here with the
    // resource name instead of failing later at first use.
    TextView message = (TextView) rootView.findViewById(R.id.message);
    if (message == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.message);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a RelativeLayout, otherwise this cast throws.
    return new MsgToastBinding((RelativeLayout) rootView, message);
  }
}
