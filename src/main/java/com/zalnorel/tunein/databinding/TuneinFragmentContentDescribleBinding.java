package com.zalnorel.tunein.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.zalnorel.tunein.R;

/**
 * Holds the views of tunein_fragment_content_describle: a station's or show's cover, name, genre, location and description.
 */
public final class TuneinFragmentContentDescribleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView contentBg;

  @NonNull
  public final FrameLayout layoutTopBar;

  @NonNull
  public final FrameLayout layoutSubTopBar;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView genresName;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView description;

  private TuneinFragmentContentDescribleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView contentBg,
      @NonNull FrameLayout layoutTopBar,
      @NonNull FrameLayout layoutSubTopBar,
      @NonNull ImageView cancel,
      @NonNull ImageView coverImage,
      @NonNull TextView name,
      @NonNull TextView genresName,
      @NonNull TextView location,
      @NonNull TextView description) {
    this.rootView = rootView;
    this.contentBg = contentBg;
    this.layoutTopBar = layoutTopBar;
    this.layoutSubTopBar = layoutSubTopBar;
    this.cancel = cancel;
    this.coverImage = coverImage;
    this.name = name;
    this.genresName = genresName;
    this.location = location;
    this.description = description;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TuneinFragmentContentDescribleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TuneinFragmentContentDescribleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tunein_fragment_content_describle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TuneinFragmentContentDescribleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentBg;
      ImageView contentBg = rootView.findViewById(id);
      if (contentBg == null) {
        break missingId;
      }

      id = R.id.layoutTopBar;
      FrameLayout layoutTopBar = rootView.findViewById(id);
      if (layoutTopBar == null) {
        break missingId;
      }

      id = R.id.layoutSubTopBar;
      FrameLayout layoutSubTopBar = rootView.findViewById(id);
      if (layoutSubTopBar == null) {
        break missingId;
      }

      id = R.id.cancel;
      ImageView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.genresName;
      TextView genresName = rootView.findViewById(id);
      if (genresName == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = rootView.findViewById(id);
      if (location == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      return new TuneinFragmentContentDescribleBinding((ConstraintLayout) rootView, contentBg, layoutTopBar, layoutSubTopBar, cancel, coverImage, name, genresName, location, description);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
