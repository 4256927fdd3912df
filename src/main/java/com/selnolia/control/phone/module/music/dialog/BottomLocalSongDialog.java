/*
 * Shows a bottom or centred menu for one local song, with its cover, title and artist, that can
 * add the song to a playlist or open the song's artist or album. As soon as the view is built,
 * initView starts two background lookups against the device: one for the artist and one for the
 * album. Their results land in mArtistInfo and mAlbumInfo, which onItemClick reads when the user
 * picks the artist or album entry. Until a lookup stores a result, its menu entry does nothing.
 */
package com.selnolia.control.phone.module.music.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.base.OnlineBaseFragment;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.AlbumInfo;
import com.zalnorel.mylibrary.musicbean.ArtistInfo;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.neteasecloud.bean.MenuInfo;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.databinding.DialogLocalMenuBinding;
import com.selnolia.control.phone.module.music.activity.AlbumActivity;
import com.selnolia.control.phone.module.music.activity.ArtistActivity;
import com.selnolia.control.phone.module.music.adapter.LocalSongMenuAdapter;
import com.selnolia.control.phone.module.music.fragment.ArtistDetailFragment;
import com.selnolia.control.phone.module.music.fragment.sub.AlbumMusicFragment;
import com.selnolia.control.phone.module.music.utils.MusicImageLoader;
import com.selnolia.control.phone.tool.ThreadPoolFactory;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class BottomLocalSongDialog extends Dialog implements BaseRecyclerAdapter.OnItemClickListener<MenuInfo> {
    private DialogLocalMenuBinding mBinding;
    /**
     * Null unless setFragmentListener is called; it is only used when
     * OrientationUtil.getOrientation() is false, to hand over the detail fragment instead of
     * starting an Activity.
     */
    private MusicMenuDialog.OnFragmentListener fragmentListener;
    private Context mContext;
    private Music mMusic;
    private OnlineBaseFragment mFragment;
    private ZcpDevice mDevice;
    /**
     * Both info fields stay null until their background lookup succeeds, and items 6 and 7 in
     * onItemClick return early while they are null.
     */
    private AlbumInfo mAlbumInfo;
    private ArtistInfo mArtistInfo;
    private FragmentManager mFragmentManager;


    /**
     * Only stores its arguments; no view or request exists until onCreate runs after show().
     */
    public BottomLocalSongDialog(@NonNull Context context, OnlineBaseFragment fragment, Music music, ZcpDevice device, FragmentManager fragmentManager) {
        super(context, R.style.DefaultDialog);
        this.mContext = context;
        this.mMusic = music;
        this.mFragment = fragment;
        this.mDevice = device;
        this.mFragmentManager = fragmentManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DialogLocalMenuBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // When getOrientation() is true the window spans the full width and sits at the
            // bottom; otherwise it wraps its content and is centred.
            params.width = OrientationUtil.getOrientation() ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = OrientationUtil.getOrientation() ? Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL : Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    private void initView() {
        // Clears any artist kept from an earlier onCreate, so item 6 stays inert until the new
        // lookup posts its result.
        mArtistInfo = null;
        mBinding.cancel.setOnClickListener(v -> dismiss());
        String albumArt = mMusic.getAlbumArt();
        String title = mMusic.getTitle();
        mBinding.subInfo.setText(mMusic.getArtist());
        mBinding.title.setText(title);
        // With no album art URL the cover is resolved through MusicImageLoader from the song and
        // the fragment; with a URL, Glide loads it directly. Both paths fall back to img_album_bg.
        if (TextUtils.isEmpty(albumArt)) {
            MusicImageLoader.create(mFragment).music(mMusic).placeholder(R.drawable.img_album_bg).error(R.drawable.img_album_bg).loadAlbum().into(mBinding.icon);
        } else {
            Glide.with(mContext).load(albumArt).placeholder(R.drawable.img_album_bg).into(mBinding.icon);
        }
        // The numbers 3, 6 and 7 are the types that onItemClick switches on, so each new entry
        // needs a matching case there.
        List<MenuInfo> list = new ArrayList<>();
        list.add(new MenuInfo(3, mContext.getString(R.string.add_local_playlist)));
        list.add(new MenuInfo(6, mContext.getString(R.string.emby_check_artist)));
        list.add(new MenuInfo(7, mContext.getString(R.string.emby_check_album)));
        mBinding.menuList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        LocalSongMenuAdapter adapter = new LocalSongMenuAdapter(getContext());
        adapter.setOnItemClickListener(this);
        mBinding.menuList.setAdapter(adapter);
        adapter.setList(list);
        // Both lookups start straight away and run alongside the open dialog, so a tap on the
        // artist or album entry before its reply arrives has no effect.
        getArtistInfo();
        getAlbum();
    }

    @Override
    public void onItemClick(View v, List<MenuInfo> data, int position) {
        switch (data.get(position).getType()) {
            case 3:
                new AddToSongListDialog(mFragment, mMusic).show();
                break;
            case 6:
                // Returning here skips the dismiss at the end, so the dialog stays open when the
                // artist has not loaded yet.
                if (mArtistInfo == null) {
                    return;
                }
                // If true, ArtistActivity starts with the artist as the "artist" extra. If false,
                // the fragment goes to fragmentListener; when no listener is set nothing opens,
                // but the dialog still closes.
                if (OrientationUtil.getOrientation()) {
                    Intent intent = new Intent(getContext(), ArtistActivity.class);
                    intent.putExtra("artist", mArtistInfo);
                    mContext.startActivity(intent);
                } else {
                    ArtistDetailFragment fragment = ArtistDetailFragment.newInstance(mArtistInfo, null);
                    if (this.fragmentListener != null) {
                        this.fragmentListener.toFragment(fragment);
                    }
                }
                break;
            case 7:
                if (mAlbumInfo == null) {
                    return;
                }
                if (OrientationUtil.getOrientation()) {
                    Intent intent = new Intent(getContext(), AlbumActivity.class);
                    intent.putExtra("album", mAlbumInfo);
                    mContext.startActivity(intent);
                } else {
                    AlbumMusicFragment fragment = AlbumMusicFragment.newInstance(mAlbumInfo, null);
                    if (this.fragmentListener != null) {
                        this.fragmentListener.toFragment(fragment);
                    }
                }
                break;
        }
        // Reached for type 3, for types 6 and 7 once their info is loaded, and for any other type.
        dismiss();
    }

    /**
     * Fetches artist info for each space-separated id in the song's artist ids on a pool thread,
     * then keeps only the first parsed artist. For example, "12 34" sends two requests, and
     * mArtistInfo becomes the reply for 12 if it parsed.
     */
    private void getArtistInfo() {
        String artistIds = mMusic.getArtistIds();
        ThreadPoolFactory.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // An empty or null id string sends no request and leaves mArtistInfo null.
                if (TextUtils.isEmpty(artistIds))
                    return;
                String[] ids = artistIds.split(" ");
                List<ArtistInfo> list = new ArrayList<>();
                for (int i = 0; i < ids.length; i++) {
                    try {
                        String string = OkGo.get(Utils.toUrl(mDevice, String.format("/SelnoliaMusicControl/v2/seeArtistInfo?id=%s", ids[i]))).execute().body().string();
                        try {
                            JSONObject jsonObject = new JSONObject(string);
                            // A reply that has a "status" field counts as an error. The break ends
                            // the whole loop, so later ids are not tried either; if the first id
                            // fails, the list stays empty and mArtistInfo stays null.
                            if (jsonObject.optInt("status", -1) != -1) {
                                break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Reached even when the status check could not parse the reply, since that
                        // JSONException is only logged.
                        list.add(new Gson().fromJson(string, ArtistInfo.class));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The field is assigned on the main thread, where onItemClick reads it, rather
                // than on the pool thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (list.size() > 0) {
                            mArtistInfo = list.get(0);
                        }
                    }
                });
            }
        });
    }

    /**
     * Asks the device for the album by the song's album id and stores the parsed reply in
     * mAlbumInfo. The same "status" rule applies: an error reply leaves the field null.
     */
    private void getAlbum() {
        long album = mMusic.getAlbumId();
        ThreadPoolFactory.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // The request itself runs asynchronously through OkGo's callback, so the pool
                // thread only starts it.
                OkGo.get(Utils.toUrl(mDevice, String.format("/SelnoliaMusicControl/v2/seeAlbumInfo?id=%s", album))).execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // A reply that has a "status" field counts as an error and leaves
                            // mAlbumInfo as it was.
                            if (jsonObject.optInt("status", -1) != -1) {
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mAlbumInfo = new Gson().fromJson(s, AlbumInfo.class);
                }
                });
            }
        });
    }

    /**
     * Returns this so it can be chained onto the constructor before show().
     */
    public BottomLocalSongDialog setFragmentListener(MusicMenuDialog.OnFragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
        return this;
    }
}
