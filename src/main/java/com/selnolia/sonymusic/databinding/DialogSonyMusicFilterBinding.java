/*
 * Gives typed access to the views of a dialog layout rooted at a RelativeLayout. inflate creates
 * the layout, then bind looks up seven child ids in a fixed order and builds an instance only once
 * each is found. The first absent id is named in a NullPointerException, so a half-filled binding
 * is never returned.
 */
package com.selnolia.sonymusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.sonymusic.R;

public final class DialogSonyMusicFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final RecyclerView menuList;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final TextView title;

  /**
   * Declared as plain View, so the lookup of top_cancel accepts a view of any class.
   */
  @NonNull
  public final View topCancel;

  /**
   * Reached only from bind after every lookup succeeded, which is why all fields can be marked
   * non-null.
   */
  private DialogSonyMusicFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnConfirm, @NonNull Button btnReset, @NonNull ImageView cancel,
      @NonNull RecyclerView menuList, @NonNull ProgressBar pbLoad, @NonNull TextView title,
      @NonNull View topCancel) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnReset = btnReset;
    this.cancel = cancel;
    this.menuList = menuList;
    this.pbLoad = pbLoad;
    this.title = title;
    this.topCancel = topCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSonyMusicFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSonyMusicFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so the root still gets parent-based layout params.
    // addView attaches it only on request, and bind runs on the root either way.
    View root = inflater.inflate(R.layout.dialog_sony_music_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSonyMusicFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // On a failed lookup, break skips the return and leaves id at that lookup: with btn_confirm
    // present and btn_reset absent, id is R.id.btn_reset, and later ids such as cancel are never
    // searched.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      Button btnReset = rootView.findViewById(id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.cancel;
      // A view with the cancel id that is not an ImageView or subclass fails this generic
      // findViewById with ClassCastException instead of reaching the null check.
      ImageView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.menu_list;
      RecyclerView menuList = rootView.findViewById(id);
      if (menuList == null) {
        break missingId;
      }

      id = R.id.pb_load;
      ProgressBar pbLoad = rootView.findViewById(id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_cancel;
      View topCancel = rootView.findViewById(id);
      if (topCancel == null) {
        break missingId;
      }

      return new DialogSonyMusicFilterBinding((RelativeLayout) rootView, btnConfirm, btnReset,
          cancel, menuList, pbLoad, title, topCancel);
    }
    // Reached only through a break above; the resource name makes the failing id readable in the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
