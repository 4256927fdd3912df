/*
 * Binds the filemanager_dialog_rip_change_music_title layout into an object that exposes its
 * LinearLayout root and ten child views: four EditTexts, two RelativeLayouts, a LinearLayout, a
 * TextView and two Buttons. inflate creates the tree and delegates to bind. bind resolves the ten
 * ids one by one and calls the private constructor only after all have been found; otherwise it
 * throws with the name of the first absent id. Callers reading or writing text through the fields
 * can rely on each one being non-null once an instance exists.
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

import com.selnolia.streamer.player.R;

public final class FilemanagerDialogRipChangeMusicTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAlbumSinger;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etSinger;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final RelativeLayout layoutName;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView updateDialogHintTitle;

  @NonNull
  public final Button updateHintCanle;

  @NonNull
  public final Button updateHintOpen;

  /**
   * Four EditText parameters and two Button parameters sit next to each other. Any reordering
   * here, or in bind's constructor call, still compiles but wires, for example, etName to the view
   * looked up as et_singer. The three orders must stay aligned.
   */
  private FilemanagerDialogRipChangeMusicTitleBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etAlbumSinger, @NonNull EditText etName, @NonNull EditText etSinger,
      @NonNull EditText etTitle, @NonNull RelativeLayout layoutName,
      @NonNull RelativeLayout layoutTitle, @NonNull LinearLayout llTitle,
      @NonNull TextView updateDialogHintTitle, @NonNull Button updateHintCanle,
      @NonNull Button updateHintOpen) {
    this.rootView = rootView;
    this.etAlbumSinger = etAlbumSinger;
    this.etName = etName;
    this.etSinger = etSinger;
    this.etTitle = etTitle;
    this.layoutName = layoutName;
    this.layoutTitle = layoutTitle;
    this.llTitle = llTitle;
    this.updateDialogHintTitle = updateDialogHintTitle;
    this.updateHintCanle = updateHintCanle;
    this.updateHintOpen = updateHintOpen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilemanagerDialogRipChangeMusicTitleBinding inflate(@NonNull LayoutInflater inflater
      ) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilemanagerDialogRipChangeMusicTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root, so bind searches
    // and casts the right tree. Attaching to parent happens afterwards and only on request, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.filemanager_dialog_rip_change_music_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilemanagerDialogRipChangeMusicTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Suppose all four EditTexts are found but layout_name is missing. Control then breaks with id
    // equal to R.id.layout_name, the five later ids are never looked up, and the thrown message
    // names layout_name.
    missingId: {
      id = R.id.et_album_singer;
      EditText etAlbumSinger = rootView.findViewById(id);
      if (etAlbumSinger == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_singer;
      EditText etSinger = rootView.findViewById(id);
      if (etSinger == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = rootView.findViewById(id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.layout_name;
      RelativeLayout layoutName = rootView.findViewById(id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.layout_title;
      RelativeLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.update_dialog_hint_title;
      TextView updateDialogHintTitle = rootView.findViewById(id);
      if (updateDialogHintTitle == null) {
        break missingId;
      }

      id = R.id.update_hint_canle;
      Button updateHintCanle = rootView.findViewById(id);
      if (updateHintCanle == null) {
        break missingId;
      }

      id = R.id.update_hint_open;
      Button updateHintOpen = rootView.findViewById(id);
      if (updateHintOpen == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after all lookups succeed. A root of another
      // type therefore fails with a ClassCastException rather than the missing-view message.
      return new FilemanagerDialogRipChangeMusicTitleBinding((LinearLayout) rootView, etAlbumSinger,
          etName, etSinger, etTitle, layoutName, layoutTitle, llTitle, updateDialogHintTitle,
          updateHintCanle, updateHintOpen);
    }
    // getResourceName renders the numeric id left by the failed step as its package:type/entry
    // name, so the exception text points at the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
