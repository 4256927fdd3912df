/*
 * Binds the podcast more-menu dialog from dialog_podcast_more_menu: a rounded icon, title and
 * sub-info texts, a TvRecyclerView menu, and the root LinearLayout. Callers get an instance
 * through inflate, which creates the tree and delegates to bind, or by calling bind on an existing
 * tree. bind needs all four children present and fails on the first one missing. The private root
 * field and the public rootView field refer to the same view.
 */
package com.selnolia.podcastui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.podcastui.R;
import com.selnolia.view.tv_recyclerview.widget.TvRecyclerView;

public final class DialogPodcastMoreMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final TvRecyclerView menuList;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView subInfo;

  @NonNull
  public final TextView title;

  /**
   * Receives the root twice, once for getRoot and once for the public rootView field; bind passes
   * the same object for both.
   */
  private DialogPodcastMoreMenuBinding(@NonNull LinearLayout root,
      @NonNull RoundedImageView icon, @NonNull TvRecyclerView menuList,
      @NonNull LinearLayout rootView, @NonNull TextView subInfo, @NonNull TextView title) {
    this.root = root;
    this.icon = icon;
    this.menuList = menuList;
    this.rootView = rootView;
    this.subInfo = subInfo;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogPodcastMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPodcastMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_podcast_more_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPodcastMoreMenuBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go icon, menu_list, sub_info, title. The root cast between them changes no id, so a
    // failed lookup always reports the id set just before it.
    missingId: {
      id = R.id.icon;
      RoundedImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.menu_list;
      TvRecyclerView menuList = rootView.findViewById(id);
      if (menuList == null) {
        break missingId;
      }

      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.sub_info;
      TextView subInfo = rootView.findViewById(id);
      if (subInfo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new DialogPodcastMoreMenuBinding((LinearLayout) rootView, icon, menuList, rootView_,
          subInfo, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
