/*
 * Holds typed references to the views of the activity_home_land layout, whose root is a
 * ConstraintLayout. The inflate overloads create the tree and pass its root to bind, which walks
 * nineteen ids in a fixed order. Thirteen are required: the first one absent aborts the bind with
 * a NullPointerException naming it. Six are looked up without a check and may be stored as null.
 * The Nullable fields match those unchecked lookups exactly, so callers must test background,
 * backgroundPlayFragment, eq, musicControlTag, playing and shufflePlayLayout before use; every
 * other field is non-null on a returned binding.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.R;

import net.center.blurview.ShapeBlurView;

public final class ActivityHomeLandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @Nullable
  public final RoundedImageView background;

  @Nullable
  public final RoundedImageView backgroundPlayFragment;

  @NonNull
  public final ShapeBlurView blurview;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ImageView dsp;

  @Nullable
  public final ImageView eq;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ConstraintLayout lMenu;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final ExpandableListView menuList;

  @NonNull
  public final ImageView mouse;

  @Nullable
  public final FrameLayout musicControlTag;

  @Nullable
  public final ImageView playing;

  @NonNull
  public final ImageView settings;

  @Nullable
  public final LinearLayout shufflePlayLayout;

  @NonNull
  public final ImageView source;

  @NonNull
  public final TextView title;

  /**
   * Receives nulls only in the six Nullable positions; bind guarantees every other argument is
   * non-null, and the constructor checks neither kind.
   */
  private ActivityHomeLandBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @Nullable RoundedImageView background, @Nullable RoundedImageView backgroundPlayFragment,
      @NonNull ShapeBlurView blurview, @NonNull FrameLayout content, @NonNull ImageView dsp,
      @Nullable ImageView eq, @NonNull FrameLayout fragmentContainer,
      @NonNull ConstraintLayout lMenu, @NonNull LinearLayout llTop, @NonNull ImageView menu,
      @NonNull ExpandableListView menuList, @NonNull ImageView mouse,
      @Nullable FrameLayout musicControlTag, @Nullable ImageView playing,
      @NonNull ImageView settings, @Nullable LinearLayout shufflePlayLayout,
      @NonNull ImageView source, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.background = background;
    this.backgroundPlayFragment = backgroundPlayFragment;
    this.blurview = blurview;
    this.content = content;
    this.dsp = dsp;
    this.eq = eq;
    this.fragmentContainer = fragmentContainer;
    this.lMenu = lMenu;
    this.llTop = llTop;
    this.menu = menu;
    this.menuList = menuList;
    this.mouse = mouse;
    this.musicControlTag = musicControlTag;
    this.playing = playing;
    this.settings = settings;
    this.shufflePlayLayout = shufflePlayLayout;
    this.source = source;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout's own root, which bind then casts to
    // ConstraintLayout. Attaching happens by hand afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_home_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeLandBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing;
    // views not present in every layout variant stay null.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      // Optional lookups use the id constant directly and leave id unchanged, so id still names
      // the last required view checked. That does no harm: id is read only after a required check
      // fails, and each such check assigns id first.
      RoundedImageView background = rootView.findViewById(R.id.background);

      RoundedImageView backgroundPlayFragment = rootView.findViewById(R.id.background_play_fragment);

      id = R.id.blurview;
      ShapeBlurView blurview = rootView.findViewById(id);
      if (blurview == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dsp;
      ImageView dsp = rootView.findViewById(id);
      if (dsp == null) {
        break missingId;
      }

      // eq is optional here, unlike in ActivityHomePBinding, where the same id is required; code
      // shared between the two screens cannot assume it exists.
      ImageView eq = rootView.findViewById(R.id.eq);

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.l_menu;
      ConstraintLayout lMenu = rootView.findViewById(id);
      if (lMenu == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.menu_list;
      ExpandableListView menuList = rootView.findViewById(id);
      if (menuList == null) {
        break missingId;
      }

      id = R.id.mouse;
      ImageView mouse = rootView.findViewById(id);
      if (mouse == null) {
        break missingId;
      }

      FrameLayout musicControlTag = rootView.findViewById(R.id.music_control_tag);

      ImageView playing = rootView.findViewById(R.id.playing);

      // Example: if playing and settings are both absent, playing is left null without error, and
      // the bind then fails here with id set to R.id.settings.
      id = R.id.settings;
      ImageView settings = rootView.findViewById(id);
      if (settings == null) {
        break missingId;
      }

      LinearLayout shufflePlayLayout = rootView.findViewById(R.id.shufflePlayLayout);

      id = R.id.source;
      ImageView source = rootView.findViewById(id);
      if (source == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached after all thirteen required checks pass; the optional arguments are passed as
      // found, possibly null. The cast requires the root to be a ConstraintLayout.
      return new ActivityHomeLandBinding((ConstraintLayout) rootView, back, background,
          backgroundPlayFragment, blurview, content, dsp, eq, fragmentContainer, lMenu, llTop, menu,
          menuList, mouse, musicControlTag, playing, settings, shufflePlayLayout, source, title);
    }
    // id holds the first missing required view, e.g. "com.selnolia.control.phone:id/menu_list".
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path, and a missing optional view never leads here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
