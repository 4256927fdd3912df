/*
 * Binds the views of the dialog_edit_id3_info layout to typed fields: eight EditText inputs plus
 * cancel and ok text views under a LinearLayout root. Callers get an instance from one of the two
 * inflate methods, which inflate the layout and then hand the tree to bind, or call bind directly
 * on a view tree they already hold. bind resolves every field by ID before the constructor runs,
 * so a returned instance has no null field; otherwise it throws, naming the first ID it could not
 * find.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

/**
 * Holds references only; every field is final and set once by the private constructor, so the
 * views stay the same for the life of the binding.
 */
public final class DialogEditId3InfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayout rather than
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final EditText inputAlbum;

  @NonNull
  public final EditText inputAlbumArtist;

  @NonNull
  public final EditText inputArtist;

  @NonNull
  public final EditText inputComposer;

  @NonNull
  public final EditText inputGenre;

  @NonNull
  public final EditText inputTitle;

  @NonNull
  public final EditText inputTrack;

  @NonNull
  public final EditText inputYear;

  @NonNull
  public final TextView ok;

  /**
   * Private so that every instance goes through bind's null checks; the constructor itself stores
   * its arguments without checking them.
   */
  private DialogEditId3InfoBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull EditText inputAlbum, @NonNull EditText inputAlbumArtist,
      @NonNull EditText inputArtist, @NonNull EditText inputComposer, @NonNull EditText inputGenre,
      @NonNull EditText inputTitle, @NonNull EditText inputTrack, @NonNull EditText inputYear,
      @NonNull TextView ok) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.inputAlbum = inputAlbum;
    this.inputAlbumArtist = inputAlbumArtist;
    this.inputArtist = inputArtist;
    this.inputComposer = inputComposer;
    this.inputGenre = inputGenre;
    this.inputTitle = inputTitle;
    this.inputTrack = inputTrack;
    this.inputYear = inputYear;
    this.ok = ok;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditId3InfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container and the returned tree is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditId3InfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes the inflater return the layout root itself rather than
    // the parent, while the parent, if given, still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.dialog_edit_id3_info, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly and a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditId3InfoBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // throw below, with id still holding the ID that failed.
    missingId: {
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.input_album;
      EditText inputAlbum = rootView.findViewById(id);
      if (inputAlbum == null) {
        break missingId;
      }

      id = R.id.input_album_artist;
      EditText inputAlbumArtist = rootView.findViewById(id);
      if (inputAlbumArtist == null) {
        break missingId;
      }

      id = R.id.input_artist;
      EditText inputArtist = rootView.findViewById(id);
      if (inputArtist == null) {
        break missingId;
      }

      id = R.id.input_composer;
      EditText inputComposer = rootView.findViewById(id);
      if (inputComposer == null) {
        break missingId;
      }

      id = R.id.input_genre;
      EditText inputGenre = rootView.findViewById(id);
      if (inputGenre == null) {
        break missingId;
      }

      id = R.id.input_title;
      EditText inputTitle = rootView.findViewById(id);
      if (inputTitle == null) {
        break missingId;
      }

      id = R.id.input_track;
      EditText inputTrack = rootView.findViewById(id);
      if (inputTrack == null) {
        break missingId;
      }

      id = R.id.input_year;
      EditText inputYear = rootView.findViewById(id);
      if (inputYear == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      // The cast assumes the bound view is a LinearLayout; a root of any other type throws
      // ClassCastException here.
      return new DialogEditId3InfoBinding((LinearLayout) rootView, cancel, inputAlbum,
          inputAlbumArtist, inputArtist, inputComposer, inputGenre, inputTitle, inputTrack,
          inputYear, ok);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
