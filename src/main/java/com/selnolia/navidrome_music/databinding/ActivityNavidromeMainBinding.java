/*
 * Binds the activity_navidrome_main layout. inflate builds its view tree, and bind fetches eight
 * required child views by ID, keeping them in final public fields beside the private root. Because
 * bind throws on the first missing view, a constructed binding always has all eight references
 * set.
 */
package com.selnolia.navidrome_music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.navidrome_music.R;

public final class ActivityNavidromeMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as RoundedImageView, so the iv_logo view must be of that class, or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivLogo;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RelativeLayout playLayout;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvSearch;

  /**
   * The view_pager view must be a ViewPager2 or a subclass. A view of another class would not be
   * assignable in bind.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this, with views already verified non-null.
   */
  private ActivityNavidromeMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull RoundedImageView ivLogo, @NonNull ImageView ivSearch,
      @NonNull RelativeLayout playLayout, @NonNull RelativeLayout searchLayout,
      @NonNull TabLayout tabLayout, @NonNull TextView tvSearch, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.ivSearch = ivSearch;
    this.playLayout = playLayout;
    this.searchLayout = searchLayout;
    this.tabLayout = tabLayout;
    this.tvSearch = tvSearch;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, leaving the root without layout parameters
   * from a parent.
   */
  @NonNull
  public static ActivityNavidromeMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavidromeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root pointing at the layout's own top view, which bind
    // needs. Attaching happens separately and dereferences parent, so a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_navidrome_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavidromeMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any miss breaks out here to the throw. With tab_layout absent, for instance, the five
    // earlier lookups succeed, id holds R.id.tab_layout, and the message names that resource.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      RoundedImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.play_layout;
      RelativeLayout playLayout = rootView.findViewById(id);
      if (playLayout == null) {
        break missingId;
      }

      id = R.id.search_layout;
      RelativeLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityNavidromeMainBinding((RelativeLayout) rootView, ivBack, ivLogo, ivSearch,
          playLayout, searchLayout, tabLayout, tvSearch, viewPager);
    }
    // Resolves the id left by the failed check to a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
