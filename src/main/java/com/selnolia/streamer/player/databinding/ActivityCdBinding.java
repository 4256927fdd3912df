/*
 * Binds the CD screen, whose RelativeLayout root holds a data area with three CD images and action
 * buttons, and a no-data area with its own icon, titles and unmount control. The inflate overloads
 * inflate the layout and pass the root to bind, which also accepts a root inflated elsewhere. bind
 * finds each of the fifteen children once, in a fixed order, and the private constructor keeps
 * them with the root in final fields. The root is also exposed through a public rootView field
 * alongside getRoot.
 */
package com.selnolia.streamer.player.databinding;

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
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.streamer.player.R;

public final class ActivityCdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final LinearLayout btLayout;

  @NonNull
  public final RelativeLayout cdLayout;

  @NonNull
  public final RelativeLayout dataContent;

  @NonNull
  public final ImageView exit;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivCd1;

  @NonNull
  public final ImageView ivCd2;

  @NonNull
  public final ImageView ivCd3;

  /**
   * Here the view under R.id.noDataIcon must be a RoundedImageView. The lookup's cast throws
   * ClassCastException if the layout declares another class there.
   */
  @NonNull
  public final RoundedImageView noDataIcon;

  @NonNull
  public final RelativeLayout noDataLayout;

  @NonNull
  public final TextView noDataSubTitle;

  @NonNull
  public final TextView noDataTitle;

  @NonNull
  public final ImageView noDataUnmountCd;

  @NonNull
  public final ImageView rip;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView unmountCd;

  /**
   * Private, so instances exist only after bind has found every child.
   */
  private ActivityCdBinding(@NonNull RelativeLayout rootView_, @NonNull LinearLayout btLayout,
      @NonNull RelativeLayout cdLayout, @NonNull RelativeLayout dataContent,
      @NonNull ImageView exit, @NonNull FrameLayout flContent, @NonNull ImageView ivCd1,
      @NonNull ImageView ivCd2, @NonNull ImageView ivCd3, @NonNull RoundedImageView noDataIcon,
      @NonNull RelativeLayout noDataLayout, @NonNull TextView noDataSubTitle,
      @NonNull TextView noDataTitle, @NonNull ImageView noDataUnmountCd, @NonNull ImageView rip,
      @NonNull RelativeLayout rootView, @NonNull ImageView unmountCd) {
    this.rootView_ = rootView_;
    this.btLayout = btLayout;
    this.cdLayout = cdLayout;
    this.dataContent = dataContent;
    this.exit = exit;
    this.flContent = flContent;
    this.ivCd1 = ivCd1;
    this.ivCd2 = ivCd2;
    this.ivCd3 = ivCd3;
    this.noDataIcon = noDataIcon;
    this.noDataLayout = noDataLayout;
    this.noDataSubTitle = noDataSubTitle;
    this.noDataTitle = noDataTitle;
    this.noDataUnmountCd = noDataUnmountCd;
    this.rip = rip;
    this.rootView = rootView;
    this.unmountCd = unmountCd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityCdBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the layout root, not the parent, is returned. The
    // parent still governs the root's layout params.
    View root = inflater.inflate(R.layout.activity_cd, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCdBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing id is reported.
    int id;
    // Each failed lookup exits this block with id still set to the missing view's id, so only a
    // complete set of views reaches the return.
    missingId: {
      id = R.id.bt_layout;
      LinearLayout btLayout = rootView.findViewById(id);
      if (btLayout == null) {
        break missingId;
      }

      id = R.id.cd_layout;
      RelativeLayout cdLayout = rootView.findViewById(id);
      if (cdLayout == null) {
        break missingId;
      }

      id = R.id.data_content;
      RelativeLayout dataContent = rootView.findViewById(id);
      if (dataContent == null) {
        break missingId;
      }

      id = R.id.exit;
      ImageView exit = rootView.findViewById(id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_cd1;
      ImageView ivCd1 = rootView.findViewById(id);
      if (ivCd1 == null) {
        break missingId;
      }

      id = R.id.iv_cd2;
      ImageView ivCd2 = rootView.findViewById(id);
      if (ivCd2 == null) {
        break missingId;
      }

      id = R.id.iv_cd3;
      ImageView ivCd3 = rootView.findViewById(id);
      if (ivCd3 == null) {
        break missingId;
      }

      id = R.id.noDataIcon;
      RoundedImageView noDataIcon = rootView.findViewById(id);
      if (noDataIcon == null) {
        break missingId;
      }

      id = R.id.noDataLayout;
      RelativeLayout noDataLayout = rootView.findViewById(id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.noDataSubTitle;
      TextView noDataSubTitle = rootView.findViewById(id);
      if (noDataSubTitle == null) {
        break missingId;
      }

      id = R.id.noDataTitle;
      TextView noDataTitle = rootView.findViewById(id);
      if (noDataTitle == null) {
        break missingId;
      }

      id = R.id.no_data_unmount_cd;
      ImageView noDataUnmountCd = rootView.findViewById(id);
      if (noDataUnmountCd == null) {
        break missingId;
      }

      id = R.id.rip;
      ImageView rip = rootView.findViewById(id);
      if (rip == null) {
        break missingId;
      }

      // The root is cast before the last lookup. A non-RelativeLayout root therefore throws
      // ClassCastException here, even if R.id.unmount_cd is also missing.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.unmount_cd;
      ImageView unmountCd = rootView.findViewById(id);
      if (unmountCd == null) {
        break missingId;
      }

      // Runs only after all fifteen lookups succeed. The root is passed twice, as rootView_ and as
      // the rootView field.
      return new ActivityCdBinding((RelativeLayout) rootView, btLayout, cdLayout, dataContent, exit,
          flContent, ivCd1, ivCd2, ivCd3, noDataIcon, noDataLayout, noDataSubTitle, noDataTitle,
          noDataUnmountCd, rip, rootView_, unmountCd);
    }
    // Reached only through break. For example, a layout lacking R.id.unmount_cd passes the first
    // fourteen lookups, and unmount_cd is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception stops construction, so every non-null field annotation holds for any binding
    // that exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
