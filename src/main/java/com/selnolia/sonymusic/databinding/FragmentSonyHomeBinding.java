package com.selnolia.sonymusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.selnolia.sonymusic.R;
import com.selnolia.sonymusiclibrary.bean.SonyBannerBean;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Binding for fragment_sony_home: the banner, the favourites and column cards and the home sections, in one scroll view.
 */
public final class FragmentSonyHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FrameLayout flBanner;

  @NonNull
  public final BannerViewPager<SonyBannerBean> bannerView;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final LinearLayout cardCollect;

  @NonNull
  public final TextView cardCollectName;

  @NonNull
  public final TextView cardCollectCount;

  @NonNull
  public final LinearLayout cardColumn;

  @NonNull
  public final TextView cardColumnName;

  @NonNull
  public final TextView cardColumnTime;

  @NonNull
  public final RecyclerView homeList;

  @NonNull
  public final ProgressBar pbLoad;

  private FragmentSonyHomeBinding(@NonNull FrameLayout rootView, @NonNull NestedScrollView scrollView, @NonNull FrameLayout flBanner, @NonNull BannerViewPager<SonyBannerBean> bannerView, @NonNull ImageView ivBanner, @NonNull LinearLayout cardCollect, @NonNull TextView cardCollectName, @NonNull TextView cardCollectCount, @NonNull LinearLayout cardColumn, @NonNull TextView cardColumnName, @NonNull TextView cardColumnTime, @NonNull RecyclerView homeList, @NonNull ProgressBar pbLoad) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.flBanner = flBanner;
    this.bannerView = bannerView;
    this.ivBanner = ivBanner;
    this.cardCollect = cardCollect;
    this.cardCollectName = cardCollectName;
    this.cardCollectCount = cardCollectCount;
    this.cardColumn = cardColumn;
    this.cardColumnName = cardColumnName;
    this.cardColumnTime = cardColumnTime;
    this.homeList = homeList;
    this.pbLoad = pbLoad;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSonyHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSonyHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sony_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSonyHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.fl_banner;
      FrameLayout flBanner = rootView.findViewById(id);
      if (flBanner == null) {
        break missingId;
      }
      id = R.id.banner_view;
      BannerViewPager<SonyBannerBean> bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }
      id = R.id.iv_banner;
      ImageView ivBanner = rootView.findViewById(id);
      if (ivBanner == null) {
        break missingId;
      }
      id = R.id.card_collect;
      LinearLayout cardCollect = rootView.findViewById(id);
      if (cardCollect == null) {
        break missingId;
      }
      id = R.id.card_collect_name;
      TextView cardCollectName = rootView.findViewById(id);
      if (cardCollectName == null) {
        break missingId;
      }
      id = R.id.card_collect_count;
      TextView cardCollectCount = rootView.findViewById(id);
      if (cardCollectCount == null) {
        break missingId;
      }
      id = R.id.card_column;
      LinearLayout cardColumn = rootView.findViewById(id);
      if (cardColumn == null) {
        break missingId;
      }
      id = R.id.card_column_name;
      TextView cardColumnName = rootView.findViewById(id);
      if (cardColumnName == null) {
        break missingId;
      }
      id = R.id.card_column_time;
      TextView cardColumnTime = rootView.findViewById(id);
      if (cardColumnTime == null) {
        break missingId;
      }
      id = R.id.home_list;
      RecyclerView homeList = rootView.findViewById(id);
      if (homeList == null) {
        break missingId;
      }
      id = R.id.pb_load;
      ProgressBar pbLoad = rootView.findViewById(id);
      if (pbLoad == null) {
        break missingId;
      }
      return new FragmentSonyHomeBinding((FrameLayout) rootView, scrollView, flBanner, bannerView, ivBanner, cardCollect, cardCollectName, cardCollectCount, cardColumn, cardColumnName, cardColumnTime, homeList, pbLoad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
