/*
 * Binds the views of the activity_rbactivity layout, whose root is a RelativeLayout, to typed
 * final fields. Both inflate overloads end in bind. It looks up twelve child ids in order, stops
 * at the first missing one, and reports it as a NullPointerException carrying the id's resource
 * name. The root is stored twice, in the private root returned by getRoot and in the public
 * rootView field, and both refer to the same object.
 */
package com.selnolia.control.phone.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.selnolia.control.phone.online.R;

public final class ActivityRbactivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the same object as the public rootView field.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView addRadio;

  @NonNull
  public final TextView error;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final LinearLayout noData;

  /**
   * Typed as the androidx ViewPager, so the view under online_music_pager must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final ViewPager onlineMusicPager;

  @NonNull
  public final XTabLayout onlineMusicTab;

  @NonNull
  public final RelativeLayout playback;

  @NonNull
  public final Button refresh;

  /**
   * Holds the layout root itself, not a child found by id; bind fills it from the same cast as
   * root.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout search;

  @NonNull
  public final ImageView sort;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Receives the root twice, once as root and once as rootView, and only stores the references.
   */
  private ActivityRbactivityBinding(@NonNull RelativeLayout root, @NonNull ImageView addRadio,
      @NonNull TextView error, @NonNull ImageView errorIcon, @NonNull LinearLayout noData,
      @NonNull ViewPager onlineMusicPager, @NonNull XTabLayout onlineMusicTab,
      @NonNull RelativeLayout playback, @NonNull Button refresh, @NonNull RelativeLayout rootView,
      @NonNull LinearLayout search, @NonNull ImageView sort, @NonNull ImageView titleBack,
      @NonNull RelativeLayout titleLayout) {
    this.root = root;
    this.addRadio = addRadio;
    this.error = error;
    this.errorIcon = errorIcon;
    this.noData = noData;
    this.onlineMusicPager = onlineMusicPager;
    this.onlineMusicTab = onlineMusicTab;
    this.playback = playback;
    this.refresh = refresh;
    this.rootView = rootView;
    this.search = search;
    this.sort = sort;
    this.titleBack = titleBack;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityRbactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRbactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false; when attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_rbactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRbactivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so at a break it names the failing view; e.g. if add_radio
    // through no_data resolve but online_music_pager does not, id is R.id.online_music_pager.
    missingId: {
      id = R.id.add_radio;
      ImageView addRadio = rootView.findViewById(id);
      if (addRadio == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = rootView.findViewById(id);
      if (error == null) {
        break missingId;
      }

      id = R.id.error_icon;
      ImageView errorIcon = rootView.findViewById(id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.no_data;
      LinearLayout noData = rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.online_music_pager;
      ViewPager onlineMusicPager = rootView.findViewById(id);
      if (onlineMusicPager == null) {
        break missingId;
      }

      id = R.id.online_music_tab;
      XTabLayout onlineMusicTab = rootView.findViewById(id);
      if (onlineMusicTab == null) {
        break missingId;
      }

      id = R.id.playback;
      RelativeLayout playback = rootView.findViewById(id);
      if (playback == null) {
        break missingId;
      }

      id = R.id.refresh;
      Button refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      // The cast sits between the refresh and search lookups, so a root that is not a
      // RelativeLayout throws ClassCastException after eight lookups and before the last four.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.search;
      LinearLayout search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.sort;
      ImageView sort = rootView.findViewById(id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // Runs only when all twelve lookups succeeded; the root is passed again as rootView_ to fill
      // the public rootView field.
      return new ActivityRbactivityBinding((RelativeLayout) rootView, addRadio, error, errorIcon,
          noData, onlineMusicPager, onlineMusicTab, playback, refresh, rootView_, search, sort,
          titleBack, titleLayout);
    }
    // Reached only through a break; the int id becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
