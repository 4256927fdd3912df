/*
 * Holds typed references to the views of the activity_laut_describle layout, including a rounded
 * cover image, text views and a plain RecyclerView. The inflate overloads build the view tree and
 * pass its root to bind. bind looks up the eight required children in a fixed order and builds the
 * object only when all are present. Otherwise it throws with the first missing ID, so a returned
 * binding never holds a null field.
 */
package com.selnolia.lautfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.lautfm.R;

public final class ActivityLautDescribleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout categoryLayout;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView podcastBg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvFormat;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * Reachable only through bind, which calls it only after every child lookup returned a view.
   */
  private ActivityLautDescribleBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout categoryLayout, @NonNull RoundedImageView coverImage,
      @NonNull TextView description, @NonNull TextView name, @NonNull ImageView podcastBg,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvFormat,
      @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.categoryLayout = categoryLayout;
    this.coverImage = coverImage;
    this.description = description;
    this.name = name;
    this.podcastBg = podcastBg;
    this.recyclerView = recyclerView;
    this.tvFormat = tvFormat;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLautDescribleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLautDescribleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; that is done by hand below. A null parent with
    // attachToParent true makes addView run on null and throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_laut_describle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLautDescribleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it pointing at the view that was not found.
    // Example: if tv_subtitle is the only one missing, the seven earlier lookups pass, and the
    // message names R.id.tv_subtitle.
    missingId: {
      id = R.id.categoryLayout;
      LinearLayout categoryLayout = rootView.findViewById(id);
      if (categoryLayout == null) {
        break missingId;
      }

      id = R.id.coverImage;
      RoundedImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.podcastBg;
      ImageView podcastBg = rootView.findViewById(id);
      if (podcastBg == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_format;
      TextView tvFormat = rootView.findViewById(id);
      if (tvFormat == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the layout's top view is not a
      // RelativeLayout.
      return new ActivityLautDescribleBinding((RelativeLayout) rootView, categoryLayout, coverImage,
          description, name, podcastBg, recyclerView, tvFormat, tvSubtitle);
    }
    // Builds the message from the package:type/entry name of the last ID tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
