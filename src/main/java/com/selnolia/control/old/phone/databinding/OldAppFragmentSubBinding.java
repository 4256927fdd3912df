/*
 * Binds the fifteen child views of the sub-page layout, whose root is a FrameLayout, to typed
 * public fields. inflate builds the layout from old_app_fragment_sub and passes its root to bind.
 * bind checks each id from back through viewport in turn and stops at the first one that
 * findViewById cannot find, throwing an exception that names it. Once all lookups pass, the views
 * go to the private constructor in the same order, so each instance holds only non-null
 * references.
 */
package com.selnolia.control.old.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.old.phone.R;

public final class OldAppFragmentSubBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final ImageView backgroundDef;

  @NonNull
  public final ImageView backgroundImg;

  @NonNull
  public final ImageView favor;

  @NonNull
  public final TextView hint;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final RelativeLayout iconLayout;

  @NonNull
  public final RelativeLayout icons;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final RecyclerView pathList;

  @NonNull
  public final LinearLayout playAll;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView viewport;

  private OldAppFragmentSubBinding(@NonNull FrameLayout rootView, @NonNull ImageView back,
      @NonNull ConstraintLayout background, @NonNull ImageView backgroundDef,
      @NonNull ImageView backgroundImg, @NonNull ImageView favor, @NonNull TextView hint,
      @NonNull RoundedImageView icon, @NonNull RelativeLayout iconLayout,
      @NonNull RelativeLayout icons, @NonNull ImageView menu, @NonNull RecyclerView pathList,
      @NonNull LinearLayout playAll, @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull ImageView viewport) {
    this.rootView = rootView;
    this.back = back;
    this.background = background;
    this.backgroundDef = backgroundDef;
    this.backgroundImg = backgroundImg;
    this.favor = favor;
    this.hint = hint;
    this.icon = icon;
    this.iconLayout = iconLayout;
    this.icons = icons;
    this.menu = menu;
    this.pathList = pathList;
    this.playAll = playAll;
    this.subtitle = subtitle;
    this.title = title;
    this.viewport = viewport;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OldAppFragmentSubBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment; the caller can add getRoot
    // to a container afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OldAppFragmentSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, which on true would return the parent instead of
    // the inflated root, and bind needs the root itself.
    View root = inflater.inflate(R.layout.old_app_fragment_sub, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, before any
      // binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OldAppFragmentSubBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup, so the code after the labeled block can name the view
    // that was absent.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.background;
      // R.id.background is a ConstraintLayout in this layout. The lookup is scoped to rootView, so
      // a view with the same id elsewhere in the window has no effect.
      ConstraintLayout background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.background_def;
      ImageView backgroundDef = rootView.findViewById(id);
      if (backgroundDef == null) {
        break missingId;
      }

      id = R.id.background_img;
      ImageView backgroundImg = rootView.findViewById(id);
      if (backgroundImg == null) {
        break missingId;
      }

      id = R.id.favor;
      ImageView favor = rootView.findViewById(id);
      if (favor == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = rootView.findViewById(id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.icon;
      RoundedImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      RelativeLayout iconLayout = rootView.findViewById(id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.icons;
      RelativeLayout icons = rootView.findViewById(id);
      if (icons == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.path_list;
      RecyclerView pathList = rootView.findViewById(id);
      if (pathList == null) {
        break missingId;
      }

      id = R.id.play_all;
      LinearLayout playAll = rootView.findViewById(id);
      if (playAll == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewport;
      ImageView viewport = rootView.findViewById(id);
      if (viewport == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Swapping two of the several
      // same-typed ImageView or TextView arguments would still compile.
      return new OldAppFragmentSubBinding((FrameLayout) rootView, back, background, backgroundDef,
          backgroundImg, favor, hint, icon, iconLayout, icons, menu, pathList, playAll, subtitle,
          title, viewport);
    }
    // The numeric id is resolved to its resource name only on failure, so the success path never
    // touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
