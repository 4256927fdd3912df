/*
 * Binds the dialog_emby_add_playlist layout, a LinearLayout root that holds a list view and a
 * title text. Both inflate overloads end in bind. bind finds each id before it calls the private
 * constructor, so both public fields are non-null once an instance exists.
 */
package com.selnolia.embytvmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.embytvmusic.R;
import com.selnolia.view.CenterVerticalRecyclerView;

public final class DialogEmbyAddPlaylistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CenterVerticalRecyclerView list;

  @NonNull
  public final TextView title;

  private DialogEmbyAddPlaylistBinding(@NonNull LinearLayout rootView,
      @NonNull CenterVerticalRecyclerView list, @NonNull TextView title) {
    this.rootView = rootView;
    this.list = list;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmbyAddPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmbyAddPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens through addView, so bind receives
    // the layout root rather than the parent. If attachToParent is true with a null parent,
    // addView throws.
    View root = inflater.inflate(R.layout.dialog_emby_add_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmbyAddPlaylistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The list is checked before the title, so when both are absent the error names list.
      id = R.id.list;
      CenterVerticalRecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogEmbyAddPlaylistBinding((LinearLayout) rootView, list, title);
    }
    // With only the title absent, id still holds R.id.title here, so the message ends in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
