/*
 * Binds the es_item_online_home_entries_tracks layout. Its RelativeLayout root contains a
 * LinearLayout with the ID root_view, plus an image, a more link and its text, a
 * CenterHorizontalRecyclerView, and title and url texts. inflate builds the tree and calls bind,
 * which resolves all seven children in order and throws on the first missing one. The top-level
 * view is kept apart from the root_view child throughout.
 */
package com.zalnorel.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.online.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.view.CenterHorizontalRecyclerView;

public final class EsItemOnlineHomeEntriesTracksBinding implements ViewBinding {
  /**
   * Named root because rootView is taken by the public root_view child; getRoot returns this
   * RelativeLayout, not that child.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final LinearLayout more;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final CenterHorizontalRecyclerView rlContent;

  /**
   * The inner LinearLayout found under root_view, not the binding's root; callers wanting the
   * top-level view must use getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView url;

  private EsItemOnlineHomeEntriesTracksBinding(@NonNull RelativeLayout root,
      @NonNull RoundedImageView image, @NonNull LinearLayout more, @NonNull TextView moreText,
      @NonNull CenterHorizontalRecyclerView rlContent, @NonNull LinearLayout rootView,
      @NonNull TextView title, @NonNull TextView url) {
    this.root = root;
    this.image = image;
    this.more = more;
    this.moreText = moreText;
    this.rlContent = rlContent;
    this.rootView = rootView;
    this.title = title;
    this.url = url;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static EsItemOnlineHomeEntriesTracksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EsItemOnlineHomeEntriesTracksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the layout's own RelativeLayout, which bind casts into the
    // root field; a null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.es_item_online_home_entries_tracks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EsItemOnlineHomeEntriesTracksBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.image;
      RoundedImageView image = (RoundedImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.more;
      LinearLayout more = (LinearLayout) rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.more_text;
      TextView moreText = (TextView) rootView.findViewById(id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.rl_content;
      // Must be a CenterHorizontalRecyclerView or a subclass, or the cast throws
      // ClassCastException.
      CenterHorizontalRecyclerView rlContent = (CenterHorizontalRecyclerView) rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      // The parameter rootView already names the top view, so the child found here is held in
      // rootView_ and passed to the constructor's rootView parameter.
      id = R.id.root_view;
      LinearLayout rootView_ = (LinearLayout) rootView.findViewById(id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.url;
      TextView url = (TextView) rootView.findViewById(id);
      if (url == null) {
        break missingId;
      }

      // The parameter is cast to RelativeLayout for root, while rootView_ fills the public
      // rootView field.
      return new EsItemOnlineHomeEntriesTracksBinding((RelativeLayout) rootView, image, more,
          moreText, rlContent, rootView_, title, url);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
