/*
 * Binds the album filter item layout, with a tag name, a "more" row with its text and open icon,
 * and a RecyclerView for sort entries, to typed fields. inflate produces the root and hands it to
 * bind, which resolves all five children or throws naming the first one it could not find.
 */
package com.zalnorel.aurumix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.aurumix.R;

public final class ArmAdapterAlbumFilterLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayoutCompat, because bind casts the inflated root to that
   * type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivOpen;

  @NonNull
  public final LinearLayoutCompat llMore;

  /**
   * Only the view reference is held here; whatever adapter and layout manager the list needs must
   * be set on it by the caller after binding.
   */
  @NonNull
  public final RecyclerView rvSortList;

  @NonNull
  public final AppCompatTextView tvMore;

  @NonNull
  public final AppCompatTextView tvTagName;

  private ArmAdapterAlbumFilterLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivOpen, @NonNull LinearLayoutCompat llMore,
      @NonNull RecyclerView rvSortList, @NonNull AppCompatTextView tvMore,
      @NonNull AppCompatTextView tvTagName) {
    this.rootView = rootView;
    this.ivOpen = ivOpen;
    this.llMore = llMore;
    this.rvSortList = rvSortList;
    this.tvMore = tvMore;
    this.tvTagName = tvTagName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmAdapterAlbumFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmAdapterAlbumFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params. Attaching is left to the addView
    // below so that bind receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.arm_adapter_album_filter_layout, parent, false);
    // A true flag with a null parent reaches addView on null, so callers that attach must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmAdapterAlbumFilterLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the error message below reports.
    int id;
    missingId: {
      id = R.id.iv_open;
      AppCompatImageView ivOpen = rootView.findViewById(id);
      if (ivOpen == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayoutCompat llMore = rootView.findViewById(id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.rv_sort_list;
      RecyclerView rvSortList = rootView.findViewById(id);
      if (rvSortList == null) {
        break missingId;
      }

      id = R.id.tv_more;
      AppCompatTextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_tag_name;
      AppCompatTextView tvTagName = rootView.findViewById(id);
      if (tvTagName == null) {
        break missingId;
      }

      // All five lookups have succeeded at this point, so every argument is non-null, as the
      // fields' annotations declare.
      return new ArmAdapterAlbumFilterLayoutBinding((LinearLayoutCompat) rootView, ivOpen, llMore,
          rvSortList, tvMore, tvTagName);
    }
    // id is the last value assigned before the break, that is, the first required view that was
    // absent. Its full resource name goes into the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
