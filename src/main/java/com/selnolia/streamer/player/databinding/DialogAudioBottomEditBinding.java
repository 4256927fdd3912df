/*
 * Binds the dialog_audio_bottom_edit layout. Its RelativeLayout root holds cancel, confirm,
 * change-image and reset-image buttons, a changeCoverLayout container, a RoundedImageView icon, an
 * editable title and two TextViews. inflate creates the tree and bind resolves the nine children
 * one at a time, in the same order as the constructor parameters. It stops at the first absent ID
 * and throws a NullPointerException that names it.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.streamer.player.R;

public final class DialogAudioBottomEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final LinearLayout changeCoverLayout;

  @NonNull
  public final Button changeImage;

  @NonNull
  public final Button confirm;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final Button resetImage;

  /**
   * The only editable text view in the binding; tvTitle is a separate plain TextView.
   */
  @NonNull
  public final EditText title;

  @NonNull
  public final TextView tvTitle;

  private DialogAudioBottomEditBinding(@NonNull RelativeLayout rootView, @NonNull Button cancel,
      @NonNull LinearLayout changeCoverLayout, @NonNull Button changeImage,
      @NonNull Button confirm, @NonNull RoundedImageView icon, @NonNull TextView name,
      @NonNull Button resetImage, @NonNull EditText title, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.changeCoverLayout = changeCoverLayout;
    this.changeImage = changeImage;
    this.confirm = confirm;
    this.icon = icon;
    this.name = name;
    this.resetImage = resetImage;
    this.title = title;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAudioBottomEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAudioBottomEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation; the root is attached afterwards only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_audio_bottom_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudioBottomEditBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // All nine lookups share the single id variable. For example, if icon is missing the break
    // fires with id equal to R.id.icon, and the views already found before it, cancel through
    // confirm, are discarded.
    missingId: {
      id = R.id.cancel;
      Button cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.changeCoverLayout;
      LinearLayout changeCoverLayout = rootView.findViewById(id);
      if (changeCoverLayout == null) {
        break missingId;
      }

      id = R.id.changeImage;
      Button changeImage = rootView.findViewById(id);
      if (changeImage == null) {
        break missingId;
      }

      id = R.id.confirm;
      Button confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.icon;
      // icon is typed as the roundedimageview library's class, so the layout element with this ID
      // must be that class for the assignment to succeed.
      RoundedImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.resetImage;
      Button resetImage = rootView.findViewById(id);
      if (resetImage == null) {
        break missingId;
      }

      id = R.id.title;
      EditText title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The constructor receives the views in the same order the lookups ran; the root itself is
      // cast here, not looked up.
      return new DialogAudioBottomEditBinding((RelativeLayout) rootView, cancel, changeCoverLayout,
          changeImage, confirm, icon, name, resetImage, title, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
