/*
 * Binds the add-to-song-list dialog layout (R.layout.dialog_online_add_to_song_list) to typed
 * references for its cancel button, divider, list and title. The inflate overloads create the tree
 * and hand it to bind. bind checks each of the four views and then builds the holder, with the
 * root itself exposed as a LinearLayout.
 */
package com.selnolia.control.phone.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.online.R;

public final class DialogOnlineAddToSongListBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root, so getRoot can return the concrete layout
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title;

  private DialogOnlineAddToSongListBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
      @NonNull View line, @NonNull RecyclerView list, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.line = line;
    this.list = list;
    this.title = title;
  }

  /**
   * Returns the narrower LinearLayout type, which the ViewBinding interface allows because Java
   * return types are covariant.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOnlineAddToSongListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOnlineAddToSongListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches only when asked, so the parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_online_add_to_song_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOnlineAddToSongListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cancel;
      Button cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout. The cast happens only after all four lookups succeed, so
      // binding a wrong root type fails with a ClassCastException rather than the missing-ID
      // error.
      return new DialogOnlineAddToSongListBinding((LinearLayout) rootView, cancel, line, list,
          title);
    }
    // id still holds the ID of the lookup that broke out, and it is turned into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
