/*
 * Binds the activity_poster layout, whose root is a RelativeLayout, to typed fields covering its
 * title bar, tab strip and pager. inflate creates the tree and hands its root to bind. bind looks
 * up each child once, in alphabetical id order, and either returns an instance with every field
 * set or throws a NullPointerException naming the first id it could not find.
 */
package com.selnolia.control.phone.databinding;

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
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.selnolia.control.phone.R;

public final class ActivityPosterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout musicControlTagLayout;

  @NonNull
  public final RelativeLayout musicControlTagLayoutOld;

  @NonNull
  public final ViewPager pagers;

  @NonNull
  public final XTabLayout posterTab;

  @NonNull
  public final TextView search;

  /**
   * Here title_layout is a LinearLayout, while the play setting layout binds the same id as a
   * RelativeLayout and other layouts bind it as an included title; the field type follows this
   * layout alone.
   */
  @NonNull
  public final LinearLayout titleLayout;

  private ActivityPosterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull RelativeLayout musicControlTagLayout,
      @NonNull RelativeLayout musicControlTagLayoutOld, @NonNull ViewPager pagers,
      @NonNull XTabLayout posterTab, @NonNull TextView search, @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.back = back;
    this.musicControlTagLayout = musicControlTagLayout;
    this.musicControlTagLayoutOld = musicControlTagLayoutOld;
    this.pagers = pagers;
    this.posterTab = posterTab;
    this.search = search;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPosterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and its layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and attaches afterwards, so bind receives the inflated
    // root itself rather than the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.activity_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPosterBinding bind(@NonNull View rootView) {
    int id;
    // music_control_tag_layout and music_control_tag_layout_old are separate ids and both must
    // exist; either one missing breaks out of this block.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.music_control_tag_layout;
      RelativeLayout musicControlTagLayout = rootView.findViewById(id);
      if (musicControlTagLayout == null) {
        break missingId;
      }

      id = R.id.music_control_tag_layout_old;
      RelativeLayout musicControlTagLayoutOld = rootView.findViewById(id);
      if (musicControlTagLayoutOld == null) {
        break missingId;
      }

      id = R.id.pagers;
      ViewPager pagers = rootView.findViewById(id);
      if (pagers == null) {
        break missingId;
      }

      id = R.id.poster_tab;
      // The generic findViewById casts on assignment, so a view with this id that is not an
      // XTabLayout fails with ClassCastException rather than the missing-id exception.
      XTabLayout posterTab = rootView.findViewById(id);
      if (posterTab == null) {
        break missingId;
      }

      id = R.id.search;
      TextView search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      return new ActivityPosterBinding((RelativeLayout) rootView, back, musicControlTagLayout,
          musicControlTagLayoutOld, pagers, posterTab, search, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Absence is signalled with NullPointerException; if only the tab strip is missing, the
    // message ends in ":id/poster_tab".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
