/*
 * Binds the views of the es_activity_online_root layout into typed final fields, so callers can
 * reach them without doing their own lookups. Either inflate overload builds the view tree from
 * that layout and passes it to bind. bind looks up each required child by resource id in a fixed
 * order, wraps the qobuz_login_layout child in its own nested binding, and hands everything to the
 * private constructor. If any lookup returns null, bind stops at the first miss and throws a
 * NullPointerException naming that id, so a returned binding has every field set.
 */
package com.zalnorel.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.online.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class EsActivityOnlineRootBinding implements ViewBinding {
  /**
   * The top view the binding was built from, cast to RelativeLayout in bind; getRoot returns it.
   * It is kept apart from the public rootView field, which holds whatever findViewById returns for
   * the root_view id.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView account;

  @NonNull
  public final RelativeLayout accountLayout;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final TextView error;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final FrameLayout fLayout;

  @NonNull
  public final ImageView filter;

  @NonNull
  public final RoundedImageView homeLogo;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final Button login;

  @NonNull
  public final RelativeLayout loginLayout;

  @NonNull
  public final TextView loginTips;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final RelativeLayout playLayout;

  /**
   * Holds a nested binding for the included login layout rather than the raw view, so that
   * layout's children are reached through this object.
   */
  @NonNull
  public final EsActivityOnlineQobuzLoginBinding qobuzLoginLayout;

  @NonNull
  public final Button refresh;

  /**
   * Result of looking up root_view from the bound view, so it is not necessarily the same object
   * that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout search;

  @NonNull
  public final Button sign;

  @NonNull
  public final ImageView sort;

  @NonNull
  public final HorizontalGridView tabRecyclerView;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Only bind calls this, after every lookup has succeeded; the arguments map one to one onto the
   * fields in the same order.
   */
  private EsActivityOnlineRootBinding(@NonNull RelativeLayout root, @NonNull ImageView account,
      @NonNull RelativeLayout accountLayout, @NonNull LinearLayout btnLayout,
      @NonNull TextView error, @NonNull ImageView errorIcon, @NonNull FrameLayout fLayout,
      @NonNull ImageView filter, @NonNull RoundedImageView homeLogo, @NonNull ImageView ivQr,
      @NonNull Button login, @NonNull RelativeLayout loginLayout, @NonNull TextView loginTips,
      @NonNull TextView loginTitle, @NonNull ImageView logo, @NonNull LinearLayout noData,
      @NonNull RelativeLayout playLayout,
      @NonNull EsActivityOnlineQobuzLoginBinding qobuzLoginLayout, @NonNull Button refresh,
      @NonNull RelativeLayout rootView, @NonNull LinearLayout search, @NonNull Button sign,
      @NonNull ImageView sort, @NonNull HorizontalGridView tabRecyclerView,
      @NonNull RelativeLayout titleLayout) {
    this.root = root;
    this.account = account;
    this.accountLayout = accountLayout;
    this.btnLayout = btnLayout;
    this.error = error;
    this.errorIcon = errorIcon;
    this.fLayout = fLayout;
    this.filter = filter;
    this.homeLogo = homeLogo;
    this.ivQr = ivQr;
    this.login = login;
    this.loginLayout = loginLayout;
    this.loginTips = loginTips;
    this.loginTitle = loginTitle;
    this.logo = logo;
    this.noData = noData;
    this.playLayout = playLayout;
    this.qobuzLoginLayout = qobuzLoginLayout;
    this.refresh = refresh;
    this.rootView = rootView;
    this.search = search;
    this.sign = sign;
    this.sort = sort;
    this.tabRecyclerView = tabRecyclerView;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root element's layout attributes have no parent LayoutParams
   * to resolve against and the tree stays detached.
   */
  @NonNull
  public static EsActivityOnlineRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes attachToRoot false so that parent only supplies LayoutParams for the root, then adds
   * the view by hand when attachToParent is true; in that case parent must be non-null, because
   * addView is called on it directly.
   */
  @NonNull
  public static EsActivityOnlineRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.es_activity_online_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The tree is bound in both cases, so a layout that lacks a required id fails here, at inflate
    // time.
    return bind(root);
  }

  /**
   * Works on any view tree, whether inflated here or obtained elsewhere, as long as it holds every
   * required id and its top view is a RelativeLayout.
   */
  @NonNull
  public static EsActivityOnlineRootBinding bind(@NonNull View rootView) {
    // On a missing view, id holds that view's resource id for the error message.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the return and reaches the
    // throw below with id still set to the missing view. Lookups run in field order, so if both
    // account and login are absent, only account is reported.
    missingId: {
      id = R.id.account;
      ImageView account = rootView.findViewById(id);
      if (account == null) {
        break missingId;
      }

      id = R.id.account_layout;
      RelativeLayout accountLayout = rootView.findViewById(id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      LinearLayout btnLayout = rootView.findViewById(id);
      if (btnLayout == null) {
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

      id = R.id.f_layout;
      FrameLayout fLayout = rootView.findViewById(id);
      if (fLayout == null) {
        break missingId;
      }

      id = R.id.filter;
      ImageView filter = rootView.findViewById(id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.home_logo;
      RoundedImageView homeLogo = rootView.findViewById(id);
      if (homeLogo == null) {
        break missingId;
      }

      id = R.id.iv_qr;
      ImageView ivQr = rootView.findViewById(id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.login;
      Button login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.login_layout;
      RelativeLayout loginLayout = rootView.findViewById(id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.loginTips;
      TextView loginTips = rootView.findViewById(id);
      if (loginTips == null) {
        break missingId;
      }

      id = R.id.loginTitle;
      TextView loginTitle = rootView.findViewById(id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.no_data;
      LinearLayout noData = rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.play_layout;
      RelativeLayout playLayout = rootView.findViewById(id);
      if (playLayout == null) {
        break missingId;
      }

      id = R.id.qobuz_login_layout;
      // Fetched as a plain View and passed to the nested binding's bind; the field keeps the
      // resulting binding, not this view.
      View qobuzLoginLayout = rootView.findViewById(id);
      if (qobuzLoginLayout == null) {
        break missingId;
      }
      EsActivityOnlineQobuzLoginBinding binding_qobuzLoginLayout = EsActivityOnlineQobuzLoginBinding.bind(qobuzLoginLayout);

      id = R.id.refresh;
      Button refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.root_view;
      // The trailing underscore only avoids a clash with the rootView parameter name.
      RelativeLayout rootView_ = rootView.findViewById(id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.search;
      LinearLayout search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.sign;
      Button sign = rootView.findViewById(id);
      if (sign == null) {
        break missingId;
      }

      id = R.id.sort;
      ImageView sort = rootView.findViewById(id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.tab_recycler_view;
      HorizontalGridView tabRecyclerView = rootView.findViewById(id);
      if (tabRecyclerView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all twenty-four lookups pass, so a top view of
      // another type throws ClassCastException here instead of the missing-view error.
      return new EsActivityOnlineRootBinding((RelativeLayout) rootView, account, accountLayout,
          btnLayout, error, errorIcon, fLayout, filter, homeLogo, ivQr, login, loginLayout,
          loginTips, loginTitle, logo, noData, playLayout, binding_qobuzLoginLayout, refresh,
          rootView_, search, sign, sort, tabRecyclerView, titleLayout);
    }
    // getResourceName turns the integer id into its package:type/entry name, so a missing account
    // view is reported by a name ending in id/account.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
