/*
 * Binds the collection playlist row, made of a rounded cover icon, album and singer name labels
 * and a "more" icon, to typed fields. inflate yields the row's root and passes it to bind. bind
 * looks up the four children in order and throws on the first one missing, so a returned binding
 * always has all four.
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
import androidx.viewbinding.ViewBinding;

import com.zalnorel.aurumix.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ArmAdapterCollectionPlaylistLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RoundedImageView ivIcon;

  /**
   * A separate view from the icon; any handling of its clicks is set up by the caller after
   * binding.
   */
  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatTextView tvAlbumName;

  @NonNull
  public final AppCompatTextView tvSingerName;

  /**
   * Private, so instances come only from bind, once every lookup has returned a view.
   */
  private ArmAdapterCollectionPlaylistLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RoundedImageView ivIcon, @NonNull AppCompatImageView ivMore,
      @NonNull AppCompatTextView tvAlbumName, @NonNull AppCompatTextView tvSingerName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivMore = ivMore;
    this.tvAlbumName = tvAlbumName;
    this.tvSingerName = tvSingerName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmAdapterCollectionPlaylistLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmAdapterCollectionPlaylistLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the value returned is the row root that bind
    // expects. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.arm_adapter_collection_playlist_layout, parent, false);
    // With attachToParent true, a null parent fails at addView, so attaching callers must supply
    // one.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmAdapterCollectionPlaylistLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the error message below reports.
    int id;
    missingId: {
      id = R.id.iv_icon;
      RoundedImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // Lookups stop at the first null. Views after a missing one are not looked up, and only that
      // first id appears in the error.
      id = R.id.iv_more;
      AppCompatImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_album_name;
      AppCompatTextView tvAlbumName = rootView.findViewById(id);
      if (tvAlbumName == null) {
        break missingId;
      }

      id = R.id.tv_singer_name;
      AppCompatTextView tvSingerName = rootView.findViewById(id);
      if (tvSingerName == null) {
        break missingId;
      }

      // Every reference passed here has been checked for null. The root cast requires the layout's
      // top element to be a LinearLayoutCompat.
      return new ArmAdapterCollectionPlaylistLayoutBinding((LinearLayoutCompat) rootView, ivIcon,
          ivMore, tvAlbumName, tvSingerName);
    }
    // id still holds the value from the step that broke out, for example tv_album_name if that
    // lookup failed while the two before it succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
