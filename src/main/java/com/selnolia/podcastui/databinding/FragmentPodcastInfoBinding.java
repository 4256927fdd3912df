/*
 * Keeps the children of the fragment_podcast_info layout in typed fields after one pass over the
 * tree. inflate creates the tree and bind looks up six children by ID in a fixed order. bind
 * throws NullPointerException naming the first child it cannot find. The root is kept as a plain
 * View and is never cast, so any root type is accepted.
 */
package com.selnolia.podcastui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.podcastui.R;

public final class FragmentPodcastInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final TextView titleBarText;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvDescription;

  private FragmentPodcastInfoBinding(@NonNull View rootView, @NonNull ImageView back,
      @NonNull RoundedImageView icon, @NonNull ImageView ivBackground,
      @NonNull TextView titleBarText, @NonNull RelativeLayout titleLayout,
      @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.back = back;
    this.icon = icon;
    this.ivBackground = ivBackground;
    this.titleBarText = titleBarText;
    this.titleLayout = titleLayout;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The return type is plain View, since bind accepts whatever root the layout has.
    return rootView;
  }

  @NonNull
  public static FragmentPodcastInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so no parent layout parameters apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPodcastInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always declined at inflation and done afterwards with addView. This keeps the
    // returned view the inflated root in both cases.
    View root = inflater.inflate(R.layout.fragment_podcast_info, parent, false);
    // The parent may be null only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPodcastInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID before searching, so a break out of this block leaves id pointing
    // at the child that was missing.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.icon;
      // The generic findViewById casts to the assigned type. A view with this ID that is not a
      // RoundedImageView therefore throws ClassCastException instead of the missing-ID error.
      RoundedImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.title_bar_text;
      TextView titleBarText = rootView.findViewById(id);
      if (titleBarText == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      // The constructor only stores the references it is given and performs no checks of its own.
      return new FragmentPodcastInfoBinding(rootView, back, icon, ivBackground, titleBarText,
          titleLayout, tvDescription);
    }
    // The message carries the qualified resource name rather than the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
