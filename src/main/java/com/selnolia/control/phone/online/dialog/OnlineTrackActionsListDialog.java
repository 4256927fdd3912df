/*
 * Bottom dialog listing the actions for one online track: local play-queue entries, the service's
 * own actions read from the track's action map, and links to the artist and album. show() may
 * first fetch the track by url. onCreate then builds the header and the list from entriesBean.
 * Taps go back to the caller through OnSelectListener or open screens directly. While attached,
 * the dialog is registered with MusicManager so onStateChanged keeps playingMusic current for the
 * tap handler. setType and setPadListener must be called before show, because onCreate and the
 * handlers read them.
 */
package com.selnolia.control.phone.online.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.api.OnlineApi;
import com.zalnorel.mylibrary.bean.OnlineAlbumBean;
import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.mylibrary.bean.SelectBean;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.dialog.AddToLocalPlaylistDialog;
import com.zalnorel.mylibrary.dialog.BaseThemeBottomDialog;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicbean.SongList;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.WebMusicUtils;
import com.google.gson.Gson;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.activity.OnlineAlbumActivity;
import com.selnolia.control.phone.online.activity.OnlineArtistActivity;
import com.selnolia.control.phone.online.activity.OnlineDescriptionActivity;
import com.selnolia.control.phone.online.adapter.OnlineActionsListAdapter;
import com.selnolia.control.phone.online.databinding.DialogOnlineActionsBinding;
import com.selnolia.control.phone.online.fragment.OnlineAlbumFragment;
import com.selnolia.control.phone.online.fragment.OnlineArtistFragment;
import com.selnolia.control.phone.online.fragment.OnlineDescriptionFragment;
import com.selnolia.soundcloud.interfaces.OnPadListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OnlineTrackActionsListDialog extends BaseThemeBottomDialog {
    /**
     * Filled only in onCreate, in display order: local entries, then service actions, then artist
     * and album. The adapter receives this same list.
     */
    private List<SelectBean> selectBeans = new ArrayList<>();
    private OnlineRootBean.ContentBean.EntriesBean entriesBean;
    private OnSelectListener onSelectListener;
    private String title;
    private DialogOnlineActionsBinding mBinding;
    private boolean isPlayDetail;
    private OnPadListener padListener;
    private OnlineActionsListAdapter mAdapter;
    /**
     * The last playing track passed to onStateChanged. While it is null the skip check in the tap
     * handler is passed over.
     */
    private Music playingMusic;
    /**
     * Every branch of the tap handler ends by dismissing this dialog, so at most one action runs
     * per opening.
     */
    private BaseRecyclerAdapter.OnItemClickListener<SelectBean> mOnItemClickListener = new BaseRecyclerAdapter.OnItemClickListener<SelectBean>() {
        @Override
        public void onItemClick(View view, List<SelectBean> datas, int position) {
            // The try covers the id-list lookups. get(2) throws when the id list has fewer than
            // three elements, and that exception is only printed, so the tap still goes on to the
            // branches below.
            try {
                // A "negative" action on the Amazon track currently playing skips to the next one
                if (playingMusic != null && playingMusic.getId() == entriesBean.getId().get(2).hashCode() && entriesBean.getId().contains("amazon")) {
                    if (datas.get(position).getType() == 0) {
                        if (datas.get(position).getKey().equals("negative")) {
                            MusicManager.getAsync().next();
                        }
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // Type 103 does not notify the listener here. The listener is called only after a
            // playlist is picked in the follow-up dialog, and then carries that playlist's id.
            // Every other type reports -1.
            // The TV screens' mode 0 opens the artist and the album here: their listeners do nothing
            if (type == 0 && (datas.get(position).getType() == 1 || datas.get(position).getType() == 2)) {
                // Type 1 starts the artist screen and type 2 the album screen, each given the
                // entry's url as the "url" extra.
                getContext().startActivity(new Intent(getContext(), datas.get(position).getType() == 1 ? OnlineArtistActivity.class : OnlineAlbumActivity.class)
                        .putExtra("url", datas.get(position).getId()));
                dismiss();
            } else if (datas.get(position).getType() == 103){
                showLocalPlaylistDialog(datas.get(position));
                dismiss();
            }else{
                // For service actions and the artist and album entries, the id is their url. The
                // play entries 100 to 102 never get an id set in this class.
                onSelectListener.onSelected(datas.get(position).getId(), datas.get(position).getType(), -1);
                dismiss();
            }
        }
    };
    /**
     * Read only for getAppCode, which decides whether the local-playlist entry is offered.
     */
    private ZcpDevice device;
    /**
     * Platform tag: the first element of the entry's id list, set in onCreate.
     */
    private String id;
    private String image;
    private String url;
    /**
     * Allows exactly one retry in getTrackInfo. It is cleared on the first error and never set
     * back.
     */
    private boolean loadAgain = true;
    /** -1, or 0 for the TV screens' form: no play entries, and the artist and album open from the dialog */
    private int type = -1;

    /**
     * Same as the next constructor with isPlayDetail false, so the play entries appear unless
     * setType(0) is used.
     */
    public OnlineTrackActionsListDialog(Context context, ZcpDevice device, String title, String image, OnlineRootBean.ContentBean.EntriesBean entriesBean, OnSelectListener listener) {
        super(context, R.style.BottomDialog);
        mBinding = DialogOnlineActionsBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        this.device = device;
        mAdapter = new OnlineActionsListAdapter(context);
        this.title = title;
        this.entriesBean = entriesBean;
        this.image = image;
        this.isPlayDetail = false;
        this.onSelectListener = listener;
    }
    public OnlineTrackActionsListDialog(Context context, ZcpDevice device, String title, String image, OnlineRootBean.ContentBean.EntriesBean entriesBean, boolean isPlayDetail, OnSelectListener listener) {
        super(context, R.style.BottomDialog);
        mBinding = DialogOnlineActionsBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        this.device = device;
        mAdapter = new OnlineActionsListAdapter(context);
        this.title = title;
        this.entriesBean = entriesBean;
        this.image = image;
        this.isPlayDetail = isPlayDetail;
        this.onSelectListener = listener;
    }

    /**
     * The TV screens' form: they know only the track's url, so show() reads the entry first
     * (retried once) and opens the dialog when it has arrived.
     */
    public OnlineTrackActionsListDialog(Context context, ZcpDevice device, String title, String subTitle, String image, String url, boolean isPlayDetail, OnSelectListener listener) {
        // entriesBean starts out null here, which is what makes show() fetch the track first.
        this(context, device, title, image, null, isPlayDetail, listener);
        this.url = url;
    }

    @Override
    public void show() {
        // When entriesBean is already set, or no url is known, the dialog shows at once. onCreate
        // reads entriesBean directly, so it has to be non-null by then.
        if (entriesBean == null && !TextUtils.isEmpty(url)) {
            getTrackInfo(url);
            return;
        }
        super.show();
    }

    private void getTrackInfo(String url) {
        // The request runs on the io scheduler and results arrive on the main thread, so the
        // show() call in onNext runs there.
        OnlineApi.getInstance(getContext()).getMusicInfo(getContext(), url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<OnlineRootBean.ContentBean.EntriesBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // retry once before giving up
                if (loadAgain) {
                    loadAgain = false;
                    // If this second attempt also fails, nothing further happens and the dialog is
                    // never shown.
                    getTrackInfo(url);
                }
            }

            @Override
            public void onNext(OnlineRootBean.ContentBean.EntriesBean bean) {
                // With entriesBean now set, this second show() call passes the fetch check and
                // goes straight to super.show().
                entriesBean = bean;
                show();
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        mBinding.list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mBinding.list.setAdapter(mAdapter);
        // Until the cover loads, and if it fails, the themed default artist icon is shown.
        Glide.with(getContext()).load(image).placeholder(ThemeManager.getInstance().getResourceId(getContext(), R.attr.play_img_artist_default_icon)).into(mBinding.albumCover);
        mBinding.title.setText(this.title);
        String description = entriesBean.getDescription();
        mBinding.more.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        mBinding.more.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
        // The tag decides the rendering below: "tidal" descriptions are set as HTML, every other
        // platform's as plain text.
        id = entriesBean.getId().get(0);
        if (!TextUtils.isEmpty(description)) {
            mBinding.description.setVisibility(View.VISIBLE);
            if (id.equals("tidal")) {
                mBinding.description.setHtml(description);
            } else {
                mBinding.description.setText(description);
            }
            // An href containing "album" is tested before "artist", so a link containing both
            // opens the album. When OrientationUtil.getOrientation() is true an activity starts.
            // Otherwise a fragment goes through padListener, and without one the link does
            // nothing.
            mBinding.description.setOnClickATagListener((widget, spannText, href) -> {
                if (href != null) {
                    if (href.contains("album")) {
                        if (OrientationUtil.getOrientation()) {
                            Intent intent = new Intent(getContext(), OnlineAlbumActivity.class);
                            intent.putExtra("url", href);
                            intent.putExtra("isAlbum", true);
                            getContext().startActivity(intent);
                        } else {
                            if (padListener != null) {
                                padListener.toFragment(OnlineAlbumFragment.startOnlineAlbumFragment(null, true, href, ""));
                            }
                        }
                    } else if (href.contains("artist")) {
                        if (OrientationUtil.getOrientation()) {
                            Intent intent = new Intent(getContext(), OnlineArtistActivity.class);
                            intent.putExtra("url", href);
                            getContext().startActivity(intent);
                        } else {
                            if (padListener != null) {
                                padListener.toFragment(OnlineArtistFragment.newInstance(href, ""));
                            }
                        }
                    }
                }
                return true;
            });
        } else {
            mBinding.description.setVisibility(View.GONE);
        }
        // The subtitle shows the artist's title. It is hidden when there is no artist or the title
        // is empty.
        if (entriesBean.getArtist() != null) {
            String artist = entriesBean.getArtist().getTitle();
            if (TextUtils.isEmpty(artist)) {
                mBinding.subtitle.setVisibility(View.GONE);
            } else {
                mBinding.subtitle.setVisibility(View.VISIBLE);
                mBinding.subtitle.setText(artist);
            }
        } else {
            mBinding.subtitle.setVisibility(View.GONE);
        }
        // Amazon radio entries get no local entries at all, only the service actions and links
        // added below.
        if (entriesBean.isAmazon() && entriesBean.isRadio()) {
        } else {
            // Full set: play now (100), play next (101), add to queue (102) and, on a device with
            // a new enough app code, add to local playlist (103). hasLine moves from end to add
            // when add is appended, so only the last local entry draws the separator.
            if (!isPlayDetail && type != 0) {
                SelectBean play = new SelectBean();
                play.setType(100);
                play.setTitle(getContext().getString(R.string.box_play_now));
                selectBeans.add(play);

                SelectBean next = new SelectBean();
                next.setType(101);
                next.setTitle(getContext().getString(R.string.box_play_next));
                selectBeans.add(next);

                SelectBean end = new SelectBean();
                end.setType(102);
                end.setHasLine(true);
                end.setTitle(getContext().getString(R.string.box_add_play_queue));
                selectBeans.add(end);
                if (SPUtil.isSelnolia(getContext())) {
                    // The playlist entry appears only when the device app code reaches a
                    // threshold. The threshold differs depending on SPUtil.isSelnolia.
                    if (device.getAppCode() >= 7857) {
                        SelectBean add = new SelectBean();
                        add.setType(103);
                        add.setTitle(getContext().getString(R.string.add_local_playlist));
                        end.setHasLine(false);
                        add.setHasLine(true);
                        selectBeans.add(add);
                    }
                } else {
                    if (device.getAppCode() >= 7828) {
                        SelectBean add = new SelectBean();
                        add.setType(103);
                        add.setTitle(getContext().getString(R.string.add_local_playlist));
                        end.setHasLine(false);
                        add.setHasLine(true);
                        selectBeans.add(add);
                    }
                }
            }else {
                // In play-detail mode or type 0, only the local-playlist entry is offered, under
                // the same app-code thresholds.
                if (SPUtil.isSelnolia(getContext())) {
                    if (device.getAppCode() >= 7857) {
                        SelectBean add = new SelectBean();
                        add.setType(103);
                        add.setTitle(getContext().getString(R.string.add_local_playlist));
                        add.setHasLine(true);
                        selectBeans.add(add);
                    }
                } else {
                    if (device.getAppCode() >= 7828) {
                        SelectBean add = new SelectBean();
                        add.setType(103);
                        add.setTitle(getContext().getString(R.string.add_local_playlist));
                        add.setHasLine(true);
                        selectBeans.add(add);
                    }
                }
            }
        }
        // Display name of the platform, inserted into the rewritten favourite and playlist titles.
        String webPlatformNameByTag = WebMusicUtils.getWebPlatformNameByTag(id);
        Gson gson = new Gson();
        // Any JSONException jumps to the catch. The adapter then gets the items gathered so far,
        // including the local ones added above.
        try {
            if (entriesBean.getActionsBean() != null) {
                // Gson turns the action bean into JSON so its keys can be walked without knowing
                // them. Each top-level key must hold an "actions" object, and each entry of that
                // object must have a "title" and a "url", or a JSONException ends the loop.
                JSONObject json = new JSONObject(gson.toJson(entriesBean.getActionsBean()));
                Iterator<String> types = json.keys();
                while (types.hasNext()) {
                    JSONObject jsonObject = json.getJSONObject(types.next()).getJSONObject("actions");
                    Iterator<String> keys = jsonObject.keys();
                    while (keys.hasNext()) {
                        // The key is stored on the bean because the tap handler compares it with
                        // "negative".
                        String key = keys.next();
                        JSONObject object = jsonObject.getJSONObject(key);
                        String title = object.getString("title");
                        String url = object.getString("url");
                        // Only titles with these word pairs are replaced by localized text. For
                        // example, "Add to favourites" becomes menu_web_favor filled with the
                        // platform name. "Remove" wins for favourites and "Add" wins for
                        // playlists, and any other title is shown as the service sent it.
                        if (title.contains("Remove") && title.contains("favourites")) {
                            title = String.format(getContext().getString(R.string.menu_web_cancel_favor), webPlatformNameByTag);
                        } else if (title.contains("Add") && title.contains("favourites")) {
                            title = String.format(getContext().getString(R.string.menu_web_favor), webPlatformNameByTag);
                        } else if (title.contains("Add") && title.contains("playlist")) {
                            title = String.format(getContext().getString(R.string.menu_web_add_playlist), webPlatformNameByTag);
                        } else if (title.contains("Remove") && title.contains("playlist")) {
                            title = String.format(getContext().getString(R.string.menu_web_remove_from_playlist), webPlatformNameByTag);
                        }
                        // Service actions get only an id, key and title here; no type is set.
                        SelectBean bean = new SelectBean();
                        bean.setId(url);
                        bean.setKey(key);
                        bean.setTitle(title);
                        selectBeans.add(bean);
                    }
                }
            }
            // The artist (type 1) and album (type 2) entries need a url. They are added last, so a
            // JSONException in the loop above leaves both out.
            OnlineAlbumBean.ArtistBean artist = entriesBean.getArtist();
            if (artist != null) {
                if (artist.getUrl() != null) {
                    String url = artist.getUrl();
                    SelectBean bean = new SelectBean();
                    bean.setId(url);
                    bean.setType(1);
                    bean.setTitle(getContext().getString(R.string.box_view_artist2));
                    selectBeans.add(bean);
                }
            }
            OnlineAlbumBean album = entriesBean.getAlbum();
            if (album != null) {
                if (album.getUrl() != null) {
                    String url = album.getUrl();
                    SelectBean bean = new SelectBean();
                    bean.setId(url);
                    bean.setType(2);
                    bean.setTitle(getContext().getString(R.string.box_view_album));
                    selectBeans.add(bean);
                }
            }
            mAdapter.setList(selectBeans);
        } catch (JSONException e) {
            e.printStackTrace();
            mAdapter.setList(selectBeans);
        }
        mBinding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Passes the title, full description and platform tag to the description screen, then
        // dismisses in both branches, even when padListener is null.
        mBinding.more.setOnClickListener(v -> {
            if (OrientationUtil.getOrientation()) {
                Intent intent = new Intent(getContext(), OnlineDescriptionActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("description", entriesBean.getDescription());
                intent.putExtra("id", id);
                getContext().startActivity(intent);
            } else {
                if (padListener != null) {
                    padListener.toFragment(OnlineDescriptionFragment.newInstance(title, entriesBean.getDescription(), id));
                }
            }
            dismiss();
        });
        // When OrientationUtil.getOrientation() is true the window spans the full width at the
        // bottom. Otherwise it wraps its content and sits in the centre.
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            if (OrientationUtil.getOrientation()) {
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
            } else {
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.CENTER;
            }
            dialogWindow.setAttributes(lp);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * The picker is titled with the entry's own title, and this dialog's listener is reached only
     * through the picker's callback.
     */
    private void showLocalPlaylistDialog(SelectBean selectBean){
        new AddToLocalPlaylistDialog(getContext(),selectBean.getTitle()).setOnSelectPlaylistListener(new AddToLocalPlaylistDialog.OnSelectPlaylistListener() {
            @Override
            public void onSelected(SongList songList) {
                onSelectListener.onSelected(selectBean.getId(), 103, songList.getId());
            }
        }).show();

    }
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration lasts from attach to detach, so onStateChanged updates playingMusic only
        // while the dialog is in a window.
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        MusicManager.getInstance().detach(this);
    }

    /**
     * Read in onCreate when the list is built, and again on every tap, so it must be set before
     * show(). Returns this for chaining.
     */
    public OnlineTrackActionsListDialog setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * Used when OrientationUtil.getOrientation() is false, to open fragments for description links
     * and the "more" button. Returns this for chaining.
     */
    public OnlineTrackActionsListDialog setPadListener(OnPadListener padListener) {
        this.padListener = padListener;
        return this;
    }
    public interface OnSelectListener {
        void onEdit(String id);

        void onSelected(String id, int type, int playlistId);
    }

    @MusicView
    public void onStateChanged(MusicState state) {
        MusicManager.getInstance().setMusicState(state);
        this.playingMusic = state.getPlayingMusic();
    }
}
