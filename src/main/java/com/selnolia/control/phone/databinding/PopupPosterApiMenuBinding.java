package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

/**
 * Typed references to the views of popup_poster_api_menu, the views MovieRematchDialog reads.
 */
public final class PopupPosterApiMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final EditText eText;

  @NonNull
  public final LinearLayout lLayout;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final RelativeLayout rLayout;

  @NonNull
  public final RecyclerView recyclerPoster;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView search;

  @NonNull
  public final ConstraintLayout sourceLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvSource;

  private PopupPosterApiMenuBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancel,
      @NonNull EditText eText,
      @NonNull LinearLayout lLayout,
      @NonNull ProgressBar pbLoad,
      @NonNull RelativeLayout rLayout,
      @NonNull RecyclerView recyclerPoster,
      @NonNull RecyclerView recyclerView,
      @NonNull TextView save,
      @NonNull TextView search,
      @NonNull ConstraintLayout sourceLayout,
      @NonNull TextView title,
      @NonNull TextView tvNoData,
      @NonNull TextView tvSource) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.eText = eText;
    this.lLayout = lLayout;
    this.pbLoad = pbLoad;
    this.rLayout = rLayout;
    this.recyclerPoster = recyclerPoster;
    this.recyclerView = recyclerView;
    this.save = save;
    this.search = search;
    this.sourceLayout = sourceLayout;
    this.title = title;
    this.tvNoData = tvNoData;
    this.tvSource = tvSource;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPosterApiMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPosterApiMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_poster_api_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPosterApiMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.e_text;
      EditText eText = rootView.findViewById(id);
      if (eText == null) {
        break missingId;
      }

      id = R.id.l_layout;
      LinearLayout lLayout = rootView.findViewById(id);
      if (lLayout == null) {
        break missingId;
      }

      id = R.id.pb_load;
      ProgressBar pbLoad = rootView.findViewById(id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.r_layout;
      RelativeLayout rLayout = rootView.findViewById(id);
      if (rLayout == null) {
        break missingId;
      }

      id = R.id.recycler_poster;
      RecyclerView recyclerPoster = rootView.findViewById(id);
      if (recyclerPoster == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      id = R.id.search;
      TextView search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.source_layout;
      ConstraintLayout sourceLayout = rootView.findViewById(id);
      if (sourceLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = rootView.findViewById(id);
      if (tvSource == null) {
        break missingId;
      }

      return new PopupPosterApiMenuBinding((LinearLayout) rootView, cancel, eText, lLayout, pbLoad, rLayout, recyclerPoster, recyclerView, save, search, sourceLayout, title, tvNoData, tvSource);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
