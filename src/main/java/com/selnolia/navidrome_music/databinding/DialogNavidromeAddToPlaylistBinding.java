/*
 * Binds the dialog_navidrome_add_to_playlist layout. inflate creates the tree, and bind locates
 * six required child views by ID and stores them, with the private root, in final fields. A
 * binding either has all six references or is never created, because the first missing view makes
 * bind throw.
 */
package com.selnolia.navidrome_music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selnolia.navidrome_music.R;

public final class DialogNavidromeAddToPlaylistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final RecyclerView playlistList;

  @NonNull
  public final RelativeLayout rLayout;

  /**
   * Must be a SmartRefreshLayout in the layout, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvClose;

  /**
   * Private. bind is the only caller and passes views it has already checked.
   */
  private DialogNavidromeAddToPlaylistBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar pbLoad, @NonNull RecyclerView playlistList,
      @NonNull RelativeLayout rLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView title, @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.pbLoad = pbLoad;
    this.playlistList = playlistList;
    this.rLayout = rLayout;
    this.refreshLayout = refreshLayout;
    this.title = title;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without a parent, so no layout parameters are produced for the root.
   */
  @NonNull
  public static DialogNavidromeAddToPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNavidromeAddToPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is always the dialog layout's own top view. Attaching
    // is done by hand and requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_navidrome_add_to_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNavidromeAddToPlaylistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run in this order, and the first null breaks out with id still set. If pb_load is
    // missing, no other lookup is even attempted.
    missingId: {
      id = R.id.pb_load;
      ProgressBar pbLoad = rootView.findViewById(id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.playlistList;
      RecyclerView playlistList = rootView.findViewById(id);
      if (playlistList == null) {
        break missingId;
      }

      id = R.id.rLayout;
      RelativeLayout rLayout = rootView.findViewById(id);
      if (rLayout == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      // rootView itself must be a RelativeLayout for this cast.
      return new DialogNavidromeAddToPlaylistBinding((RelativeLayout) rootView, pbLoad,
          playlistList, rLayout, refreshLayout, title, tvClose);
    }
    // Reached only through a break. The resource name of the missing ID goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
