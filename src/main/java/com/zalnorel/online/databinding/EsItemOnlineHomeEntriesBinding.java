/*
 * Binds the es_item_online_home_entries layout, a LinearLayout root with eleven required child
 * views. These are a big-title block (big_sub, big_title and big_title_layout), two containers
 * named title_layout and tittle_layout, an image, title and url texts, a more link with its text,
 * and a CenterHorizontalRecyclerView for content. inflate builds the tree and passes it to bind.
 * bind resolves every child before calling the private constructor, so an instance either has all
 * eleven fields set or is never created.
 */
package com.zalnorel.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.online.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.view.CenterHorizontalRecyclerView;

public final class EsItemOnlineHomeEntriesBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; bind casts the passed view to LinearLayout to fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bigSub;

  @NonNull
  public final TextView bigTitle;

  @NonNull
  public final LinearLayout bigTitleLayout;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final LinearLayout more;

  @NonNull
  public final TextView moreText;

  /**
   * Typed as CenterHorizontalRecyclerView rather than RecyclerView, so rl_content in the layout
   * must be that class or a subclass; a plain RecyclerView there makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final CenterHorizontalRecyclerView rlContent;

  @NonNull
  public final TextView title;

  /**
   * titleLayout and tittleLayout are separate views with distinct IDs, title_layout a LinearLayout
   * and tittle_layout a RelativeLayout, and each is bound on its own.
   */
  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final RelativeLayout tittleLayout;

  @NonNull
  public final TextView url;

  private EsItemOnlineHomeEntriesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bigSub, @NonNull TextView bigTitle, @NonNull LinearLayout bigTitleLayout,
      @NonNull RoundedImageView image, @NonNull LinearLayout more, @NonNull TextView moreText,
      @NonNull CenterHorizontalRecyclerView rlContent, @NonNull TextView title,
      @NonNull LinearLayout titleLayout, @NonNull RelativeLayout tittleLayout,
      @NonNull TextView url) {
    this.rootView = rootView;
    this.bigSub = bigSub;
    this.bigTitle = bigTitle;
    this.bigTitleLayout = bigTitleLayout;
    this.image = image;
    this.more = more;
    this.moreText = moreText;
    this.rlContent = rlContent;
    this.title = title;
    this.titleLayout = titleLayout;
    this.tittleLayout = tittleLayout;
    this.url = url;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EsItemOnlineHomeEntriesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout parameters are applied and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EsItemOnlineHomeEntriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the LinearLayout root rather than the parent;
    // attaching is then done by hand. A null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.es_item_online_home_entries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EsItemOnlineHomeEntriesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // Lookups follow the alphabetical order of the IDs, from big_sub through url. With eleven
      // required views only the first gap is reported, so a layout lacking both big_sub and url
      // names big_sub.
      id = R.id.big_sub;
      TextView bigSub = (TextView) rootView.findViewById(id);
      if (bigSub == null) {
        break missingId;
      }

      id = R.id.big_title;
      TextView bigTitle = (TextView) rootView.findViewById(id);
      if (bigTitle == null) {
        break missingId;
      }

      id = R.id.big_title_layout;
      LinearLayout bigTitleLayout = (LinearLayout) rootView.findViewById(id);
      if (bigTitleLayout == null) {
        break missingId;
      }

      id = R.id.image;
      RoundedImageView image = (RoundedImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.more;
      LinearLayout more = (LinearLayout) rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.more_text;
      TextView moreText = (TextView) rootView.findViewById(id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.rl_content;
      CenterHorizontalRecyclerView rlContent = (CenterHorizontalRecyclerView) rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = (LinearLayout) rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tittle_layout;
      RelativeLayout tittleLayout = (RelativeLayout) rootView.findViewById(id);
      if (tittleLayout == null) {
        break missingId;
      }

      id = R.id.url;
      TextView url = (TextView) rootView.findViewById(id);
      if (url == null) {
        break missingId;
      }

      // The top view must be a LinearLayout; otherwise this cast throws ClassCastException after
      // all eleven lookups succeeded.
      return new EsItemOnlineHomeEntriesBinding((LinearLayout) rootView, bigSub, bigTitle,
          bigTitleLayout, image, more, moreText, rlContent, title, titleLayout, tittleLayout, url);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
