/*
 * Binds the M3U file-selection dialog. It exposes a cancel icon, two RelativeLayout sections, an
 * all-selected row with its icon, a TvRecyclerView list and three text views. Either inflate
 * overload builds the layout and passes it to bind, which checks all nine children in order and
 * returns them with the LinearLayout root in one instance. If any child is absent, bind throws
 * NullPointerException naming the first missing ID. A layout change that drops or renames a view
 * therefore fails at bind time rather than later, on field use.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.streamer.player.R;
import com.selnolia.view.tv_recyclerview.widget.TvRecyclerView;

public final class DialogSelectM3uFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final LinearLayout contentAllSelected;

  @NonNull
  public final RelativeLayout contentTitle;

  @NonNull
  public final ImageView ivAllSelected;

  /**
   * Declared as TvRecyclerView, so the view under R.id.recyclerView must be that class or a
   * subclass; a plain RecyclerView fails the implicit cast in bind.
   */
  @NonNull
  public final TvRecyclerView recyclerView;

  @NonNull
  public final TextView tvAddPlaylist;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTitle;

  private DialogSelectM3uFileBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancel,
      @NonNull RelativeLayout content, @NonNull LinearLayout contentAllSelected,
      @NonNull RelativeLayout contentTitle, @NonNull ImageView ivAllSelected,
      @NonNull TvRecyclerView recyclerView, @NonNull TextView tvAddPlaylist,
      @NonNull TextView tvNumber, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.content = content;
    this.contentAllSelected = contentAllSelected;
    this.contentTitle = contentTitle;
    this.ivAllSelected = ivAllSelected;
    this.recyclerView = recyclerView;
    this.tvAddPlaylist = tvAddPlaylist;
    this.tvNumber = tvNumber;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectM3uFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root, which the caller must add to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectM3uFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_m3u_file, parent, false);
    if (attachToParent) {
      // The view is attached by hand after inflation, so bind receives the inflated root, not the
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectM3uFileBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cancel;
      ImageView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_all_selected;
      LinearLayout contentAllSelected = rootView.findViewById(id);
      if (contentAllSelected == null) {
        break missingId;
      }

      id = R.id.content_title;
      RelativeLayout contentTitle = rootView.findViewById(id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.iv_all_selected;
      ImageView ivAllSelected = rootView.findViewById(id);
      if (ivAllSelected == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // For example, if content and recyclerView were both missing, bind stops at content, which
      // is looked up first, and never reaches this lookup.
      TvRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_add_playlist;
      TextView tvAddPlaylist = rootView.findViewById(id);
      if (tvAddPlaylist == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All nine lookups succeeded to get here, so no field of the instance is null.
      return new DialogSelectM3uFileBinding((LinearLayout) rootView, cancel, content,
          contentAllSelected, contentTitle, ivAllSelected, recyclerView, tvAddPlaylist, tvNumber,
          tvTitle);
    }
    // id holds the last value assigned before the break, which is the ID of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
