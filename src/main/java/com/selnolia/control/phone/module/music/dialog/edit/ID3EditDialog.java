/*
 * Lets the user view and change a track's tag fields on a remote device. When the dialog is
 * created it sends an HTTP GET for the track's current tags and fills eight text fields from the
 * JSON reply. On OK it URL-encodes all eight fields and sends them back in one GET request. One
 * progress dialog covers both requests, and the dialog closes only after the server reports
 * success.
 */
package com.selnolia.control.phone.module.music.dialog.edit;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.dialog.BaseThemeDefaultDialog;
import com.zalnorel.mylibrary.dialog.ProgressDialog;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.tool.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.selnolia.control.phone.R;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ID3EditDialog extends BaseThemeDefaultDialog implements View.OnClickListener {

    /**
     * Held weakly. saveError, the failure strings and the progress dialog all read it through
     * get(), which returns null once the context has been collected.
     */
    private WeakReference<Context> mContext;
    private EditText input_title, input_artist, input_album, input_year, input_track, input_genre, input_album_artist, input_composer;
    private ZcpDevice device;
    private Music music;
    private ProgressDialog progressDialog;
    public ID3EditDialog(@NonNull Context context, ZcpDevice device, Music music) {
        super(context, R.style.DefaultDialog);
        mContext   = new WeakReference<>(context);
        this.music = music;
        this.device = device;
        // The layout is set in the constructor, so its views already exist when onCreate looks
        // them up.
        setContentView(R.layout.dialog_edit_id3_info);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.ok).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
        input_title = findViewById(R.id.input_title);
        input_artist = findViewById(R.id.input_artist);
        input_album = findViewById(R.id.input_album);
        input_year = findViewById(R.id.input_year);
        input_track = findViewById(R.id.input_track);
        input_genre = findViewById(R.id.input_genre);
        input_album_artist = findViewById(R.id.input_album_artist);
        input_composer = findViewById(R.id.input_composer);
        // Shared by loadId3Info and submitEdit; each request shows it and every callback path
        // dismisses it.
        progressDialog = new ProgressDialog(mContext.get());
        // Runs after every field is bound, because the success callback writes straight into them.
        loadId3Info();
    }

    private void loadId3Info(){
        var url = Utils.toUrl(device, String.format("/SelnoliaMusicControl/v2/getId3Info?id=%s", music.getId()));
        progressDialog.show();
        OkGo.<String>get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                progressDialog.dismiss();
                try {
                    var json = new JSONObject(s);
                    input_title.setText(json.optString("title", ""));
                    input_artist.setText(json.optString("artist", ""));
                    input_album.setText(json.optString("album", ""));
                    input_year.setText(json.optString("year", ""));
                    input_track.setText(json.optString("track", ""));
                    input_genre.setText(json.optString("genre", ""));
                    input_album_artist.setText(json.optString("album_artist", ""));
                    input_composer.setText(json.optString("composer", ""));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Reads the current text of every field, even unchanged ones, so the request always carries
     * all eight values.
     */
    private void submitEdit(){
        var id = music.getId();
        var title = encode(input_title.getText().toString());
        var arrarty = encode(input_artist.getText().toString());
        var album = encode(input_album.getText().toString());
        var year = encode(input_year.getText().toString());
        var track = encode(input_track.getText().toString());
        var genre = encode(input_genre.getText().toString());
        var albumArtist = encode(input_album_artist.getText().toString());
        var composer = encode(input_composer.getText().toString());

        // The placeholders and arguments must stay in the same order. The year field is sent under
        // the parameter name date.
        var url = Utils.toUrl(device, String.format("/ZidooMusicControl/v2/editId3Info?id=%s&title=%s&artist=%s&album=%s&date=%s&track=%s&genre=%s&albumArtist=%s&composer=%s", id, title, arrarty, album, year, track, genre, albumArtist, composer));
        Log.i("ID3Log", "ID3EditDialog - submitEdit: url = " + url);

        progressDialog.show();
        OkGo.<String>get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i("ID3Log", "ID3EditDialog - onSuccess: s = " + s);
                try {
                    var json = new JSONObject(s);
                    // Only status 200 closes the progress dialog and this dialog. A missing status
                    // counts as 0, which takes the failure path and shows the server's msg or the
                    // fallback string.
                    if(json.optInt("status", 0) == 200){
                        progressDialog.dismiss();
                        dismiss();
                    }else{
                        saveError(json.optString("msg", mContext.get().getString(R.string.id3_edit_info_fail)));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that is not JSON is treated as a failed save.
                    saveError(mContext.get().getString(R.string.id3_edit_info_fail));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                saveError(mContext.get().getString(R.string.operate_fail));
            }
        });
    }

    /**
     * Hides the progress dialog and shows msg as a toast, but keeps the edit dialog open so the
     * user can retry.
     */
    private void saveError(String msg){
        progressDialog.dismiss();
        Toast.makeText(mContext.get(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Null becomes an empty string. For example, "Rock & Roll" becomes "Rock+%26+Roll" because
     * spaces turn into '+'. If encoding throws, the field is sent empty.
     */
    private String encode(String s){
        try {
            return URLEncoder.encode(s == null? "": s, "UTF-8");
        }catch (Exception e){
            return "";
        }
    }

    @Override
    public void onClick(View v) {
        // Only ok and cancel have this listener, so any other id here is cancel and simply closes
        // the dialog.
        if(v.getId() == R.id.ok){
            this.submitEdit();
        }else{
            dismiss();
        }
    }
}
