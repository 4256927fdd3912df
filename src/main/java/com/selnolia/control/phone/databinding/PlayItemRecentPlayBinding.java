/*
 * Inflates or wraps the play_item_recent_play layout, holding its LinearLayout root and four child
 * views: two RoundedImageViews and two TextViews. The inflate overloads and bind share one path.
 * It ends in a lookup pass that throws a NullPointerException naming the first required ID not
 * found under the root.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.R;

public final class PlayItemRecentPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView cover;

  @NonNull
  public final RoundedImageView fromIcon;

  @NonNull
  public final TextView fromTag;

  @NonNull
  public final TextView title;

  private PlayItemRecentPlayBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView cover, @NonNull RoundedImageView fromIcon,
      @NonNull TextView fromTag, @NonNull TextView title) {
    this.rootView = rootView;
    this.cover = cover;
    this.fromIcon = fromIcon;
    this.fromTag = fromTag;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayItemRecentPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayItemRecentPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.play_item_recent_play, parent, false);
    // attachToParent is acted on only after inflation finishes. The view is therefore added to
    // parent with the layout parameters the inflater derived from that same parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayItemRecentPlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById also matches the root view itself, so an ID placed on the root LinearLayout
      // would satisfy a lookup here.
      id = R.id.cover;
      RoundedImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.from_icon;
      RoundedImageView fromIcon = rootView.findViewById(id);
      if (fromIcon == null) {
        break missingId;
      }

      id = R.id.from_tag;
      TextView fromTag = rootView.findViewById(id);
      if (fromTag == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Otherwise the cast fails even when all four children
      // exist.
      return new PlayItemRecentPlayBinding((LinearLayout) rootView, cover, fromIcon, fromTag,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
