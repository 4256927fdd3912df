/*
 * Binds the actor screen layout (R.layout.fragment_emby_actor) to typed references for its sixteen
 * child views: header images, a progress bar, a scroll container, text fields and two lists. The
 * inflate overloads build the tree and pass it to bind. bind checks every child in declared order,
 * throws a NullPointerException naming the first missing ID, and otherwise builds the holder with
 * the root cast to RelativeLayout.
 */
package com.selnolia.control.phone.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.online.R;

public final class FragmentEmbyActorBinding implements ViewBinding {
  /**
   * Typed RelativeLayout because bind casts the root to it, so getRoot returns the concrete type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RecyclerView movieRecycler;

  @NonNull
  public final LinearLayout overLayout;

  @NonNull
  public final ProgressBar pbLoad;

  /**
   * Inside the root tree, found by ID like the others; being a NestedScrollView, it can host the
   * nested RecyclerView fields.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tvBorn;

  @NonNull
  public final TextView tvMovie;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOver;

  /**
   * A RecyclerView despite its tv prefix, while tvMovie and tvTv are TextView fields; go by these
   * declared types, not the prefixes.
   */
  @NonNull
  public final RecyclerView tvRecycler;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTv;

  /**
   * Private, so instances come only from bind after every view has passed its null check.
   */
  private FragmentEmbyActorBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivBg, @NonNull RoundedImageView ivCover, @NonNull ImageView ivMore,
      @NonNull RecyclerView movieRecycler, @NonNull LinearLayout overLayout,
      @NonNull ProgressBar pbLoad, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout titleLayout, @NonNull TextView tvBorn, @NonNull TextView tvMovie,
      @NonNull TextView tvName, @NonNull TextView tvOver, @NonNull RecyclerView tvRecycler,
      @NonNull TextView tvTitle, @NonNull TextView tvTv) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivCover = ivCover;
    this.ivMore = ivMore;
    this.movieRecycler = movieRecycler;
    this.overLayout = overLayout;
    this.pbLoad = pbLoad;
    this.scrollView = scrollView;
    this.titleLayout = titleLayout;
    this.tvBorn = tvBorn;
    this.tvMovie = tvMovie;
    this.tvName = tvName;
    this.tvOver = tvOver;
    this.tvRecycler = tvRecycler;
    this.tvTitle = tvTitle;
    this.tvTv = tvTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmbyActorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmbyActorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only so the root's LayoutParams match the parent's type; attaching is done
    // by the explicit addView.
    View root = inflater.inflate(R.layout.fragment_emby_actor, parent, false);
    // When attachToParent is true, parent must not be null, and the root is added before bind
    // runs, so a bind failure leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmbyActorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its ID in id, so breaking out leaves the missing ID there for the
    // error path; success returns from inside the block.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RoundedImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.movie_recycler;
      RecyclerView movieRecycler = rootView.findViewById(id);
      if (movieRecycler == null) {
        break missingId;
      }

      id = R.id.over_layout;
      LinearLayout overLayout = rootView.findViewById(id);
      if (overLayout == null) {
        break missingId;
      }

      id = R.id.pb_load;
      ProgressBar pbLoad = rootView.findViewById(id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_born;
      TextView tvBorn = rootView.findViewById(id);
      if (tvBorn == null) {
        break missingId;
      }

      id = R.id.tv_movie;
      TextView tvMovie = rootView.findViewById(id);
      if (tvMovie == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_over;
      TextView tvOver = rootView.findViewById(id);
      if (tvOver == null) {
        break missingId;
      }

      id = R.id.tv_recycler;
      RecyclerView tvRecycler = rootView.findViewById(id);
      if (tvRecycler == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_tv;
      TextView tvTv = rootView.findViewById(id);
      if (tvTv == null) {
        break missingId;
      }

      // The cast runs only after all sixteen lookups succeed, so a root of another type fails with
      // a ClassCastException.
      return new FragmentEmbyActorBinding((RelativeLayout) rootView, ivBack, ivBg, ivCover, ivMore,
          movieRecycler, overLayout, pbLoad, scrollView, titleLayout, tvBorn, tvMovie, tvName,
          tvOver, tvRecycler, tvTitle, tvTv);
    }
    // For example, if R.id.pb_load is absent, id holds it at the break, and the message ends with
    // the package name followed by ":id/pb_load".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
