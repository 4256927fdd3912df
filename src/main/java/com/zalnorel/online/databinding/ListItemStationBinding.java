/*
 * Inflates or wraps the list_item_station layout and holds fourteen of its views in final fields,
 * so a list row can be filled without repeated lookups. Both inflate overloads end in bind. bind
 * looks up each view by id in a fixed order and jumps to a single throw on the first miss. Only
 * when every view is found does it call the private constructor.
 */
package com.zalnorel.online.databinding;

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

import com.zalnorel.online.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ListItemStationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deleteStatusIcon;

  @NonNull
  public final ImageView editStatusIcon;

  @NonNull
  public final RelativeLayout iconLayout;

  @NonNull
  public final RoundedImageView imageViewIcon;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final LinearLayout llBt;

  @NonNull
  public final ImageView playing;

  @NonNull
  public final RelativeLayout playingLayout;

  @NonNull
  public final ImageView starredStatusIcon;

  /**
   * Holds the same object that getRoot returns, because bind takes it from the root view rather
   * than looking up a child.
   */
  @NonNull
  public final RelativeLayout stationForeground;

  @NonNull
  public final TextView textViewShortDescription;

  @NonNull
  public final TextView textViewTags;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final ImageView trendStatusIcon;

  /**
   * Private, so an instance only comes from bind, which guarantees that none of the arguments is
   * null.
   */
  private ListItemStationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView deleteStatusIcon, @NonNull ImageView editStatusIcon,
      @NonNull RelativeLayout iconLayout, @NonNull RoundedImageView imageViewIcon,
      @NonNull LinearLayout layoutMain, @NonNull LinearLayout llBt, @NonNull ImageView playing,
      @NonNull RelativeLayout playingLayout, @NonNull ImageView starredStatusIcon,
      @NonNull RelativeLayout stationForeground, @NonNull TextView textViewShortDescription,
      @NonNull TextView textViewTags, @NonNull TextView textViewTitle,
      @NonNull ImageView trendStatusIcon) {
    this.rootView = rootView;
    this.deleteStatusIcon = deleteStatusIcon;
    this.editStatusIcon = editStatusIcon;
    this.iconLayout = iconLayout;
    this.imageViewIcon = imageViewIcon;
    this.layoutMain = layoutMain;
    this.llBt = llBt;
    this.playing = playing;
    this.playingLayout = playingLayout;
    this.starredStatusIcon = starredStatusIcon;
    this.stationForeground = stationForeground;
    this.textViewShortDescription = textViewShortDescription;
    this.textViewTags = textViewTags;
    this.textViewTitle = textViewTitle;
    this.trendStatusIcon = trendStatusIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters, with attach set to false;
    // addView below attaches it only on request, and it then needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemStationBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so when a break leaves the block it still holds the id
    // that was not found; only the first missing view in this order is reported.
    int id;
    missingId: {
      id = R.id.deleteStatusIcon;
      ImageView deleteStatusIcon = rootView.findViewById(id);
      if (deleteStatusIcon == null) {
        break missingId;
      }

      id = R.id.editStatusIcon;
      ImageView editStatusIcon = rootView.findViewById(id);
      if (editStatusIcon == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      RelativeLayout iconLayout = rootView.findViewById(id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.imageViewIcon;
      RoundedImageView imageViewIcon = rootView.findViewById(id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.layoutMain;
      LinearLayout layoutMain = rootView.findViewById(id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.ll_bt;
      LinearLayout llBt = rootView.findViewById(id);
      if (llBt == null) {
        break missingId;
      }

      id = R.id.playing;
      ImageView playing = rootView.findViewById(id);
      if (playing == null) {
        break missingId;
      }

      id = R.id.playingLayout;
      RelativeLayout playingLayout = rootView.findViewById(id);
      if (playingLayout == null) {
        break missingId;
      }

      id = R.id.starredStatusIcon;
      ImageView starredStatusIcon = rootView.findViewById(id);
      if (starredStatusIcon == null) {
        break missingId;
      }

      // The root itself fills this field without a findViewById call. The cast runs before the
      // later lookups, so a root that is not a RelativeLayout throws ClassCastException here, even
      // if textViewShortDescription, textViewTags, textViewTitle or trendStatusIcon are also
      // missing.
      RelativeLayout stationForeground = (RelativeLayout) rootView;

      id = R.id.textViewShortDescription;
      TextView textViewShortDescription = rootView.findViewById(id);
      if (textViewShortDescription == null) {
        break missingId;
      }

      id = R.id.textViewTags;
      TextView textViewTags = rootView.findViewById(id);
      if (textViewTags == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.trendStatusIcon;
      ImageView trendStatusIcon = rootView.findViewById(id);
      if (trendStatusIcon == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned non-null. The root appears twice, once as
      // rootView and once as stationForeground.
      return new ListItemStationBinding((RelativeLayout) rootView, deleteStatusIcon, editStatusIcon,
          iconLayout, imageViewIcon, layoutMain, llBt, playing, playingLayout, starredStatusIcon,
          stationForeground, textViewShortDescription, textViewTags, textViewTitle, trendStatusIcon
          );
    }
    // getResourceName turns the numeric id back into its "package:type/entry" name, for example
    // "com.zalnorel.online:id/playing", so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
