/*
 * Binds the fragment_favorite_home layout: back, platform-choice and filter icons, a rounded icon,
 * a platform list and its layout, a search layout, a title bar and a ViewPager2. bind checks ten
 * views in order and throws naming the first one it cannot find. fragment_container_inner is
 * looked up without a check and may be null. The root is cast to RelativeLayout before the
 * instance is built.
 */
package com.selnolia.control.phone.databinding;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.R;

public final class FragmentFavoriteHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView choosePlatform;

  @NonNull
  public final ImageView filter;

  /**
   * Null when the inflated layout has no fragment_container_inner; it is the only field that
   * callers must check.
   */
  @Nullable
  public final FrameLayout fragmentContainerInner;

  /**
   * The lookup result is cast to RoundedImageView, so a plain ImageView under this id throws a
   * ClassCastException instead of breaking out.
   */
  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final LinearLayout platformLayout;

  @NonNull
  public final RecyclerView platformList;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Accepts null only for fragmentContainerInner; bind guarantees that the rest are non-null.
   */
  private FragmentFavoriteHomeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView choosePlatform, @NonNull ImageView filter,
      @Nullable FrameLayout fragmentContainerInner, @NonNull RoundedImageView icon,
      @NonNull LinearLayout platformLayout, @NonNull RecyclerView platformList,
      @NonNull LinearLayout searchLayout, @NonNull TextView title,
      @NonNull LinearLayout titleLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.back = back;
    this.choosePlatform = choosePlatform;
    this.filter = filter;
    this.fragmentContainerInner = fragmentContainerInner;
    this.icon = icon;
    this.platformLayout = platformLayout;
    this.platformList = platformList;
    this.searchLayout = searchLayout;
    this.title = title;
    this.titleLayout = titleLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and the returned view is the layout root.
    View root = inflater.inflate(R.layout.fragment_favorite_home, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteHomeBinding bind(@NonNull View rootView) {
    // On the first missing required view, break out with its id and report it below.
    int id;
    // id tracks the current lookup, so a break leaves the absent id there, for example
    // R.id.choosePlatform when back is found but the platform chooser is not.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.choosePlatform;
      ImageView choosePlatform = rootView.findViewById(id);
      if (choosePlatform == null) {
        break missingId;
      }

      id = R.id.filter;
      ImageView filter = rootView.findViewById(id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.fragment_container_inner;
      // No break follows, so an absent container is stored as null; the next lookup overwrites id,
      // so this id never reaches the error message.
      FrameLayout fragmentContainerInner = rootView.findViewById(id);

      id = R.id.icon;
      RoundedImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.platformLayout;
      LinearLayout platformLayout = rootView.findViewById(id);
      if (platformLayout == null) {
        break missingId;
      }

      id = R.id.platformList;
      RecyclerView platformList = rootView.findViewById(id);
      if (platformList == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      LinearLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // A view of another class under viewPager fails the cast to ViewPager2 rather than breaking
      // out.
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Every required view has been found by this point; the RelativeLayout cast assumes the
      // layout root is of that class.
      return new FragmentFavoriteHomeBinding((RelativeLayout) rootView, back, choosePlatform,
          filter, fragmentContainerInner, icon, platformLayout, platformList, searchLayout, title,
          titleLayout, viewPager);
    }
    // The resource name lookup gives a readable name such as package:id/title for the message; an
    // id with no resource makes getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
