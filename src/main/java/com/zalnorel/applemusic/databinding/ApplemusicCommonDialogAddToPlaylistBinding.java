/*
 * View binding for the add-to-playlist dialog layout: a FrameLayout root with an ImageView, a
 * FrameLayout, two LinearLayouts, a ProgressBar, a RecyclerView, a SmartRefreshLayout and two
 * TextViews. inflate creates the hierarchy and passes it to bind, which resolves all nine child
 * views by ID. Every one is required and non-null in the binding. A layout missing any of them
 * fails when bind runs, with a NullPointerException naming the first absent ID, not later on first
 * use.
 */
package com.zalnorel.applemusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.applemusic.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ApplemusicCommonDialogAddToPlaylistBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * bind assigns the ib_close lookup to an ImageView variable, so that view must be an ImageView
   * or a subclass, or binding throws a ClassCastException.
   */
  @NonNull
  public final ImageView ibClose;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final LinearLayout layoutCreatePlaylist;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvCreatePlaylist;

  @NonNull
  public final TextView tvEmpty;

  private ApplemusicCommonDialogAddToPlaylistBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ibClose, @NonNull FrameLayout layoutContent,
      @NonNull LinearLayout layoutCreatePlaylist, @NonNull LinearLayout layoutEmpty,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvCreatePlaylist,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.ibClose = ibClose;
    this.layoutContent = layoutContent;
    this.layoutCreatePlaylist = layoutCreatePlaylist;
    this.layoutEmpty = layoutEmpty;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvCreatePlaylist = tvCreatePlaylist;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the layout's root layout attributes are not resolved against a parent
   * and nothing is attached.
   */
  @NonNull
  public static ApplemusicCommonDialogAddToPlaylistBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplemusicCommonDialogAddToPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so inflate returns the layout root itself and
    // addView below attaches it. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.applemusic__common__dialog_add_to_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplemusicCommonDialogAddToPlaylistBinding bind(@NonNull View rootView) {
    int id;
    // Each check that fails records its ID and breaks past the return to the throw below. Checks
    // run top to bottom: if recyclerView and tv_empty are both absent, the recyclerView check
    // breaks first and the error names recyclerView.
    missingId: {
      ImageView ibClose = rootView.findViewById(R.id.ib_close);
      if (ibClose == null) {
        id = R.id.ib_close;
        break missingId;
      }

      FrameLayout layoutContent = rootView.findViewById(R.id.layout_content);
      if (layoutContent == null) {
        id = R.id.layout_content;
        break missingId;
      }

      LinearLayout layoutCreatePlaylist = rootView.findViewById(R.id.layout_createPlaylist);
      if (layoutCreatePlaylist == null) {
        id = R.id.layout_createPlaylist;
        break missingId;
      }

      LinearLayout layoutEmpty = rootView.findViewById(R.id.layout_empty);
      if (layoutEmpty == null) {
        id = R.id.layout_empty;
        break missingId;
      }

      ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
      if (progressBar == null) {
        id = R.id.progressBar;
        break missingId;
      }

      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        id = R.id.recyclerView;
        break missingId;
      }

      // Looked up by ID separately from recyclerView; bind does not check how the two views are
      // nested.
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(R.id.smartRefreshLayout);
      if (smartRefreshLayout == null) {
        id = R.id.smartRefreshLayout;
        break missingId;
      }

      TextView tvCreatePlaylist = rootView.findViewById(R.id.tv_createPlaylist);
      if (tvCreatePlaylist == null) {
        id = R.id.tv_createPlaylist;
        break missingId;
      }

      TextView tvEmpty = rootView.findViewById(R.id.tv_empty);
      if (tvEmpty == null) {
        id = R.id.tv_empty;
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast requires the layout root to be a
      // FrameLayout.
      return new ApplemusicCommonDialogAddToPlaylistBinding((FrameLayout) rootView, ibClose,
          layoutContent, layoutCreatePlaylist, layoutEmpty, progressBar, recyclerView,
          smartRefreshLayout, tvCreatePlaylist, tvEmpty);
    }
    // The message carries the full resource name, such as package:id/name, not the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
