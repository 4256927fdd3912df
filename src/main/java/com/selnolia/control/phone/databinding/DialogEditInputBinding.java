/*
 * Binds the dialog_edit_input layout to typed fields: a close image, a content_confirm container,
 * two EditText inputs and three text views, all under a LinearLayout root. Both inflate methods
 * build the view tree and pass it to bind, which finds each view by ID and either builds the
 * binding with all seven fields set or throws naming the first ID that has no view.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class DialogEditInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout contentConfirm;

  @NonNull
  public final EditText musicArtist;

  @NonNull
  public final EditText musicName;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private DialogEditInputBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull LinearLayout contentConfirm, @NonNull EditText musicArtist,
      @NonNull EditText musicName, @NonNull TextView tvCancel, @NonNull TextView tvSearch,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.close = close;
    this.contentConfirm = contentConfirm;
    this.musicArtist = musicArtist;
    this.musicName = musicName;
    this.tvCancel = tvCancel;
    this.tvSearch = tvSearch;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the caller to add getRoot to a
    // container or window.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout's own root; attachment is
    // done by hand below.
    View root = inflater.inflate(R.layout.dialog_edit_input, parent, false);
    // Calls addView on parent without a null check, so attachToParent true with a null parent
    // fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditInputBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Any break leaves the block with id set to the ID just tried, which the code after the block
    // uses.
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      // The content_confirm container is required like the leaf views; a layout without it fails
      // binding even if its children exist elsewhere.
      id = R.id.content_confirm;
      LinearLayout contentConfirm = rootView.findViewById(id);
      if (contentConfirm == null) {
        break missingId;
      }

      id = R.id.music_artist;
      EditText musicArtist = rootView.findViewById(id);
      if (musicArtist == null) {
        break missingId;
      }

      id = R.id.music_name;
      EditText musicName = rootView.findViewById(id);
      if (musicName == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting to LinearLayout fails with ClassCastException if bind is given a tree whose root
      // is some other view type.
      return new DialogEditInputBinding((LinearLayout) rootView, close, contentConfirm, musicArtist,
          musicName, tvCancel, tvSearch, tvTitle);
    }
    // Only reached when a lookup failed; the resource name makes the exception message readable
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
