/*
 * Binds seven views of the fragment_station_des layout, rooted in a RelativeLayout, to typed final
 * fields. inflate builds the tree and passes it to bind. bind checks the views from cancel to
 * recyclerView in that order and calls the private constructor only when all are present, so no
 * field of a returned object is null. coverImage is assigned to a RoundedImageView, so the view
 * under that id must be that class or a subclass. A missing id ends binding with a
 * NullPointerException naming it.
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

public final class FragmentStationDesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancel;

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

  /**
   * Reached only from bind, once all seven lookups have passed.
   */
  private FragmentStationDesBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cancel,
      @NonNull LinearLayout categoryLayout, @NonNull RoundedImageView coverImage,
      @NonNull TextView description, @NonNull TextView name, @NonNull ImageView podcastBg,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.categoryLayout = categoryLayout;
    this.coverImage = coverImage;
    this.description = description;
    this.name = name;
    this.podcastBg = podcastBg;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout given to bind.
    return rootView;
  }

  @NonNull
  public static FragmentStationDesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStationDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually below; with attachToParent true, a null parent is not allowed.
    View root = inflater.inflate(R.layout.fragment_station_des, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStationDesBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // The first null lookup breaks out to the throw, so later ids are not checked.
    missingId: {
      id = R.id.cancel;
      ImageView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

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

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentStationDesBinding((RelativeLayout) rootView, cancel, categoryLayout,
          coverImage, description, name, podcastBg, recyclerView);
    }
    // id is the one that failed; for example, with podcastBg missing the message names
    // id/podcastBg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
