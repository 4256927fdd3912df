/*
 * Binds the album-details layout: a ConstraintLayout root with eighteen required children, namely
 * one image view, seven LinearLayoutCompat containers and ten text views. inflate creates the tree
 * and bind resolves every child against that one root before any instance exists. As a result, a
 * holder is either complete with non-null references or never built. Callers fill the texts
 * through the public final fields and attach the tree through getRoot, which returns the exact
 * root type rather than a plain View.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.aurumix.R;

public final class ArmDialogAlbumDesLayoutBinding implements ViewBinding {
  /**
   * The same object bind received; getRoot is its only accessor, and no setter can replace it
   * later.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayoutCompat llAlbumName;

  @NonNull
  public final LinearLayoutCompat llAlbumType;

  @NonNull
  public final LinearLayoutCompat llContent;

  @NonNull
  public final LinearLayoutCompat llLanguage;

  @NonNull
  public final LinearLayoutCompat llRecordCompany;

  @NonNull
  public final LinearLayoutCompat llReleaseDate;

  @NonNull
  public final LinearLayoutCompat llSingerName;

  @NonNull
  public final AppCompatTextView tvAlbumName;

  @NonNull
  public final AppCompatTextView tvAlbumTitle;

  @NonNull
  public final AppCompatTextView tvAlbumType;

  @NonNull
  public final AppCompatTextView tvAlbumTypeName;

  @NonNull
  public final AppCompatTextView tvDes;

  @NonNull
  public final AppCompatTextView tvLanguage;

  @NonNull
  public final AppCompatTextView tvRecordCompany;

  @NonNull
  public final AppCompatTextView tvReleaseDate;

  @NonNull
  public final AppCompatTextView tvSingerName;

  @NonNull
  public final AppCompatTextView tvTitleText;

  /**
   * Takes the root first and then the children in the same order bind looks them up, which is also
   * the order the fields are declared.
   */
  private ArmDialogAlbumDesLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayoutCompat llAlbumName,
      @NonNull LinearLayoutCompat llAlbumType, @NonNull LinearLayoutCompat llContent,
      @NonNull LinearLayoutCompat llLanguage, @NonNull LinearLayoutCompat llRecordCompany,
      @NonNull LinearLayoutCompat llReleaseDate, @NonNull LinearLayoutCompat llSingerName,
      @NonNull AppCompatTextView tvAlbumName, @NonNull AppCompatTextView tvAlbumTitle,
      @NonNull AppCompatTextView tvAlbumType, @NonNull AppCompatTextView tvAlbumTypeName,
      @NonNull AppCompatTextView tvDes, @NonNull AppCompatTextView tvLanguage,
      @NonNull AppCompatTextView tvRecordCompany, @NonNull AppCompatTextView tvReleaseDate,
      @NonNull AppCompatTextView tvSingerName, @NonNull AppCompatTextView tvTitleText) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llAlbumName = llAlbumName;
    this.llAlbumType = llAlbumType;
    this.llContent = llContent;
    this.llLanguage = llLanguage;
    this.llRecordCompany = llRecordCompany;
    this.llReleaseDate = llReleaseDate;
    this.llSingerName = llSingerName;
    this.tvAlbumName = tvAlbumName;
    this.tvAlbumTitle = tvAlbumTitle;
    this.tvAlbumType = tvAlbumType;
    this.tvAlbumTypeName = tvAlbumTypeName;
    this.tvDes = tvDes;
    this.tvLanguage = tvLanguage;
    this.tvRecordCompany = tvRecordCompany;
    this.tvReleaseDate = tvReleaseDate;
    this.tvSingerName = tvSingerName;
    this.tvTitleText = tvTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching, so the caller must add
   * getRoot to a container itself.
   */
  @NonNull
  public static ArmDialogAlbumDesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmDialogAlbumDesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the explicit addView below, so the view handed to bind is the
    // dialog's own root whether or not a parent is given.
    View root = inflater.inflate(R.layout.arm_dialog_album_des_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById is generic, so each assignment below also casts. A view found under the right id
   * but of another class throws ClassCastException at that line rather than reaching the break.
   */
  @NonNull
  public static ArmDialogAlbumDesLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The checks run in the order listed. If both ll_language and tv_des were absent, ll_language
    // is checked fifth and tv_des thirteenth, so only ll_language would be reported.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_album_name;
      LinearLayoutCompat llAlbumName = rootView.findViewById(id);
      if (llAlbumName == null) {
        break missingId;
      }

      id = R.id.ll_album_type;
      LinearLayoutCompat llAlbumType = rootView.findViewById(id);
      if (llAlbumType == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayoutCompat llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_language;
      LinearLayoutCompat llLanguage = rootView.findViewById(id);
      if (llLanguage == null) {
        break missingId;
      }

      id = R.id.ll_record_company;
      LinearLayoutCompat llRecordCompany = rootView.findViewById(id);
      if (llRecordCompany == null) {
        break missingId;
      }

      id = R.id.ll_release_date;
      LinearLayoutCompat llReleaseDate = rootView.findViewById(id);
      if (llReleaseDate == null) {
        break missingId;
      }

      id = R.id.ll_singer_name;
      LinearLayoutCompat llSingerName = rootView.findViewById(id);
      if (llSingerName == null) {
        break missingId;
      }

      id = R.id.tv_album_name;
      AppCompatTextView tvAlbumName = rootView.findViewById(id);
      if (tvAlbumName == null) {
        break missingId;
      }

      id = R.id.tv_album_title;
      AppCompatTextView tvAlbumTitle = rootView.findViewById(id);
      if (tvAlbumTitle == null) {
        break missingId;
      }

      id = R.id.tv_album_type;
      AppCompatTextView tvAlbumType = rootView.findViewById(id);
      if (tvAlbumType == null) {
        break missingId;
      }

      id = R.id.tv_album_type_name;
      AppCompatTextView tvAlbumTypeName = rootView.findViewById(id);
      if (tvAlbumTypeName == null) {
        break missingId;
      }

      id = R.id.tv_des;
      AppCompatTextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_language;
      AppCompatTextView tvLanguage = rootView.findViewById(id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_record_company;
      AppCompatTextView tvRecordCompany = rootView.findViewById(id);
      if (tvRecordCompany == null) {
        break missingId;
      }

      id = R.id.tv_release_date;
      AppCompatTextView tvReleaseDate = rootView.findViewById(id);
      if (tvReleaseDate == null) {
        break missingId;
      }

      // R.id values are shared across all layouts; this id also names a view in the song row.
      // Because the search starts at rootView, only the view inside this dialog's tree can be
      // returned.
      id = R.id.tv_singer_name;
      AppCompatTextView tvSingerName = rootView.findViewById(id);
      if (tvSingerName == null) {
        break missingId;
      }

      id = R.id.tv_title_text;
      AppCompatTextView tvTitleText = rootView.findViewById(id);
      if (tvTitleText == null) {
        break missingId;
      }

      // All eighteen children are known to be non-null here. The cast succeeds only if the
      // inflated root really is a ConstraintLayout.
      return new ArmDialogAlbumDesLayoutBinding((ConstraintLayout) rootView, ivClose, llAlbumName,
          llAlbumType, llContent, llLanguage, llRecordCompany, llReleaseDate, llSingerName,
          tvAlbumName, tvAlbumTitle, tvAlbumType, tvAlbumTypeName, tvDes, tvLanguage,
          tvRecordCompany, tvReleaseDate, tvSingerName, tvTitleText);
    }
    // getResourceName turns the numeric id into a readable package:type/entry string for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
