/*
 * Binds the dialog_bottom_artist_area layout: a LinearLayout root holding an areaList
 * RecyclerView, areaTitle and title text views, and confirm and reset buttons. The inflate
 * overloads inflate that layout and pass its root to bind. bind resolves the five children in the
 * order of its fields and throws a NullPointerException naming the first ID it cannot find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.streamer.player.R;

public final class DialogBottomArtistAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind only finds this view; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView areaList;

  @NonNull
  public final TextView areaTitle;

  @NonNull
  public final Button confirm;

  @NonNull
  public final Button reset;

  @NonNull
  public final TextView title;

  private DialogBottomArtistAreaBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView areaList, @NonNull TextView areaTitle, @NonNull Button confirm,
      @NonNull Button reset, @NonNull TextView title) {
    this.rootView = rootView;
    this.areaList = areaList;
    this.areaTitle = areaTitle;
    this.confirm = confirm;
    this.reset = reset;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomArtistAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomArtistAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens next and requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_bottom_artist_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomArtistAreaBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The labeled block lets any failed lookup jump past the return straight to the exception
    // code, with id holding that lookup's ID. For instance, a layout lacking reset breaks out with
    // id equal to R.id.reset after areaList, areaTitle and confirm were found.
    missingId: {
      id = R.id.areaList;
      RecyclerView areaList = rootView.findViewById(id);
      if (areaList == null) {
        break missingId;
      }

      id = R.id.areaTitle;
      TextView areaTitle = rootView.findViewById(id);
      if (areaTitle == null) {
        break missingId;
      }

      id = R.id.confirm;
      Button confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.reset;
      Button reset = rootView.findViewById(id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new DialogBottomArtistAreaBinding((LinearLayout) rootView, areaList, areaTitle,
          confirm, reset, title);
    }
    // The exception message ends with the full resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
