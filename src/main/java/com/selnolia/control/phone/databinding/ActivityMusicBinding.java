/*
 * Maps the twelve child views of the activity_music layout onto final fields of one object with a
 * RelativeLayout root; they include an XTabLayout, a classic ViewPager and several ImageViews. The
 * inflate overloads create the tree and delegate to bind. bind resolves each id in the order the
 * fields are declared and builds the binding only after all twelve lookups succeed. On the first
 * missing view it throws a NullPointerException naming it, so a partly filled binding is never
 * returned.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.selnolia.control.phone.R;

public final class ActivityMusicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addDevice;

  @NonNull
  public final FrameLayout detailsLayout;

  @NonNull
  public final ImageView filter;

  /**
   * A RelativeLayout here, while ActivityHomeV2Binding expects a FrameLayout under the same id
   * name. Each binding casts to its own layout's type.
   */
  @NonNull
  public final RelativeLayout musicControlTagLayout;

  /**
   * The androidx.viewpager ViewPager, not ViewPager2, so it works with a PagerAdapter rather than
   * a RecyclerView adapter.
   */
  @NonNull
  public final ViewPager musicPager;

  @NonNull
  public final XTabLayout musicTab;

  @NonNull
  public final ImageView sort;

  @NonNull
  public final FrameLayout sublistLayout;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final LinearLayout titleSearch;

  @NonNull
  public final ImageView viewMode;

  private ActivityMusicBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addDevice,
      @NonNull FrameLayout detailsLayout, @NonNull ImageView filter,
      @NonNull RelativeLayout musicControlTagLayout, @NonNull ViewPager musicPager,
      @NonNull XTabLayout musicTab, @NonNull ImageView sort, @NonNull FrameLayout sublistLayout,
      @NonNull ImageView titleBack, @NonNull LinearLayout titleLayout,
      @NonNull LinearLayout titleSearch, @NonNull ImageView viewMode) {
    this.rootView = rootView;
    this.addDevice = addDevice;
    this.detailsLayout = detailsLayout;
    this.filter = filter;
    this.musicControlTagLayout = musicControlTagLayout;
    this.musicPager = musicPager;
    this.musicTab = musicTab;
    this.sort = sort;
    this.sublistLayout = sublistLayout;
    this.titleBack = titleBack;
    this.titleLayout = titleLayout;
    this.titleSearch = titleSearch;
    this.viewMode = viewMode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here. The addView below performs the attachment and
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.add_device;
      ImageView addDevice = rootView.findViewById(id);
      if (addDevice == null) {
        break missingId;
      }

      id = R.id.details_layout;
      FrameLayout detailsLayout = rootView.findViewById(id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.filter;
      ImageView filter = rootView.findViewById(id);
      if (filter == null) {
        break missingId;
      }

      // Expected as a RelativeLayout. A view of another class under this id throws
      // ClassCastException at this assignment instead of the missing-view NullPointerException.
      id = R.id.music_control_tag_layout;
      RelativeLayout musicControlTagLayout = rootView.findViewById(id);
      if (musicControlTagLayout == null) {
        break missingId;
      }

      id = R.id.music_pager;
      ViewPager musicPager = rootView.findViewById(id);
      if (musicPager == null) {
        break missingId;
      }

      id = R.id.music_tab;
      XTabLayout musicTab = rootView.findViewById(id);
      if (musicTab == null) {
        break missingId;
      }

      id = R.id.sort;
      ImageView sort = rootView.findViewById(id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.sublist_layout;
      FrameLayout sublistLayout = rootView.findViewById(id);
      if (sublistLayout == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_search;
      LinearLayout titleSearch = rootView.findViewById(id);
      if (titleSearch == null) {
        break missingId;
      }

      id = R.id.view_mode;
      ImageView viewMode = rootView.findViewById(id);
      if (viewMode == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException for any other root type, even
      // with all twelve views found.
      return new ActivityMusicBinding((RelativeLayout) rootView, addDevice, detailsLayout, filter,
          musicControlTagLayout, musicPager, musicTab, sort, sublistLayout, titleBack, titleLayout,
          titleSearch, viewMode);
    }
    // id holds the last id tried. For example, if only the final lookup fails, id is
    // R.id.view_mode and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
