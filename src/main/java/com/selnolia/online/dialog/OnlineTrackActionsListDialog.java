/*
 * A menu of actions for one online track is built and shown, and each picked action is carried out
 * or passed back to the caller. Two constructors take the track entry and build the list at once,
 * and the third shows a progress bar, fetches the entry from a URL and builds the list when it
 * arrives. initView fills selectBeans with fixed playback rows, rows parsed from the entry's
 * actions JSON, and artist or album links. The click listener opens artist or album screens, posts
 * favourite and playlist buttons through clickButtonUrl, opens the local playlist picker, or hands
 * the id and code to OnSelectListener. The type field, set with setType, decides which of these
 * paths a click takes.
 */
package com.selnolia.online.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.api.OnlineApi;
import com.zalnorel.mylibrary.bean.AlbumBean;
import com.zalnorel.mylibrary.bean.OnlineAlbumBean;
import com.zalnorel.mylibrary.bean.OnlineAlbumButtonBean;
import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.mylibrary.bean.SelectBean;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.dialog.AddToLocalPlaylistDialog;
import com.zalnorel.mylibrary.musicbean.SongList;
import com.zalnorel.mylibrary.utils.WebMusicUtils;
import com.zalnorel.online.R;
import com.zalnorel.online.databinding.EsDialogOnlineActionsBinding;
import com.google.gson.Gson;
import com.selnolia.evtool.ZalnorelTool;
import com.selnolia.online.activity.OnlineAlbumActivity;
import com.selnolia.online.activity.OnlineArtistActivity;
import com.selnolia.online.adapter.OnlineActionsListAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 点击歌曲列表对话框
 *
 */
public class OnlineTrackActionsListDialog extends Dialog {
    private Context context;
    private String title;
    private String image;
    private String subTitle;
    private OnlineRootBean.ContentBean.EntriesBean entriesBean;
    /**
     * Field initializers run after the Dialog super constructor, so getLayoutInflater already
     * works here and the binding exists before any constructor body calls setContentView.
     */
    private EsDialogOnlineActionsBinding mBinding = EsDialogOnlineActionsBinding.inflate(getLayoutInflater());
    /**
     * initView only appends to this list, so each dialog builds it once; the play rows depend on
     * the type and isArtist values at that time.
     */
    private List<SelectBean> selectBeans = new ArrayList<>();
    private String id;

    private boolean isAlbum;
    private boolean isArtist = false;
    private OnSelectListener onSelectListener;
    private OnlineActionsListAdapter mAdapter;
    /**
     * -1 is the default mode. In it the play rows are added and the list is 412dp tall; in mode 0
     * the list is 332dp and clicks are handled inside this dialog.
     */
    private int type = -1;
    /**
     * Lets getTrackInfo retry exactly once after a failed load.
     */
    private boolean loadAgain = true;

    /**
     * initView runs inside the constructor, so a later setType or setIsArtist call changes click
     * handling only; the rows and list height are already set.
     */
    public OnlineTrackActionsListDialog(Context context, ZcpDevice device, String title, String image, OnlineRootBean.ContentBean.EntriesBean entriesBean, boolean isAlbum, OnSelectListener onSelectListener) {
        super(context, R.style.DefaultDialog);
        setContentView(mBinding.getRoot());
        this.context = context;
        this.title = title;
        this.entriesBean = entriesBean;
        this.image = image;
        this.isAlbum = isAlbum;
        this.onSelectListener = onSelectListener;
        initView();
    }

    /**
     * The list is built only when the fetch succeeds, so setType and setIsArtist called right
     * after construction still shape the rows. The subtitle is used only in the header shown while
     * loading.
     */
    public OnlineTrackActionsListDialog(Context context, ZcpDevice device, String title, String subTitle, String image, String url, boolean isAlbum, OnSelectListener onSelectListener) {
        super(context, R.style.DefaultDialog);
        setContentView(mBinding.getRoot());
        this.context = context;
        this.title = title;
        this.image = image;
        this.subTitle = subTitle;
        this.isAlbum = isAlbum;
        this.onSelectListener = onSelectListener;
        getTrackInfo(url);
    }

    public OnlineTrackActionsListDialog(Context context, String title, String image, OnlineRootBean.ContentBean.EntriesBean entriesBean, boolean isAlbum, OnSelectListener onSelectListener) {
        super(context, R.style.DefaultDialog);
        setContentView(mBinding.getRoot());
        this.context = context;
        this.title = title;
        this.entriesBean = entriesBean;
        this.image = image;
        this.isAlbum = isAlbum;
        this.onSelectListener = onSelectListener;
        initView();
    }

    /**
     * With an empty URL nothing is fetched, and the progress bar stays visible with only the
     * header filled.
     */
    private void getTrackInfo(String url) {
        mBinding.pbLoad.setVisibility(View.VISIBLE);
        initBaseView();
        if (!TextUtils.isEmpty(url)) {
            OnlineApi.getInstance(getContext()).getMusicInfo(getContext(), url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<OnlineRootBean.ContentBean.EntriesBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // retry once before giving up
                    if (loadAgain){
                        loadAgain = false;
                        // The retry shows the progress bar again and resets the header before it
                        // subscribes a second time; the second failure only hides the bar.
                        getTrackInfo(url);
                    }else {
                        mBinding.pbLoad.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNext(OnlineRootBean.ContentBean.EntriesBean bean) {
                    mBinding.pbLoad.setVisibility(View.GONE);
                    // The fetched entry replaces any earlier one before initView reads it.
                    entriesBean = bean;
                    initView();
                }
            });
        }
    }

    private void initBaseView(){
        mBinding.title.setText(title);
        mBinding.subtitle.setText(subTitle);
        Glide.with(getContext())
                .load(image)
                .placeholder(R.drawable.internal_placeholder_track)
                .into(mBinding.albumCover);
    }

    /**
     * Returns this so it can be chained. When set, the "view artist" row is left out, but only if
     * initView has not already run.
     */
    public OnlineTrackActionsListDialog setIsArtist(boolean isArtist) {
        this.isArtist = isArtist;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The rows are added in this order: play rows (100 to 102), the local playlist row (103), the
     * entry's action rows, then the artist (1) and album (2) links.
     */
    private void initView() {
        mAdapter = new OnlineActionsListAdapter(context);
        mAdapter.setOnItemClickListener(mOnItemClickListener);

        float density = context.getResources().getDisplayMetrics().density;
        ViewGroup.LayoutParams layoutParams = mBinding.list.getLayoutParams();
        // The height is converted from dp to pixels; with a density of 2.0, mode 0 gives 664px and
        // any other mode gives 824px.
        if (type == 0) {
            layoutParams.height = (int) (332 * density);
        } else {
            layoutParams.height = (int) (412 * density);
        }
        mBinding.list.setLayoutParams(layoutParams);
        mBinding.list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mBinding.list.setAdapter(mAdapter);

        Glide.with(getContext())
                .load(image)
                .placeholder(R.drawable.internal_placeholder_track)
                .into(mBinding.albumCover);
        mBinding.title.setText(this.title);
        String description = entriesBean.getDescription();
        // The first element of the entry's id list is taken as the platform tag; it picks HTML
        // rendering for "tidal" and drops the play rows for "amazon".
        id = (String) entriesBean.getId().get(0);
        if (!TextUtils.isEmpty(description)) {
            mBinding.description.setVisibility(View.VISIBLE);

            if (id.equals("tidal")) {
                mBinding.description.setText(Html.fromHtml(description));
            } else {
                mBinding.description.setText(description);
            }
        } else {
            mBinding.description.setVisibility(View.GONE);
        }
        if (entriesBean.getArtist() != null) {

            String artistName = entriesBean.getArtist().getTitle();
            if (TextUtils.isEmpty(artistName)) {
                mBinding.subtitle.setVisibility(View.GONE);
            } else {
                mBinding.subtitle.setVisibility(View.VISIBLE);
                mBinding.subtitle.setText(artistName);
            }
        } else {
            mBinding.subtitle.setVisibility(View.GONE);
        }

        // The play now, play next and add to queue rows appear only in the default mode (-1) and
        // never for the "amazon" tag.
        if (!id.equals("amazon") && type == -1) {
            SelectBean selectBean2 = new SelectBean();
            selectBean2.setType(100);
            selectBean2.setTitle(context.getString(R.string.box_play_now));
            selectBeans.add(selectBean2);

            SelectBean selectBean3 = new SelectBean();
            selectBean3.setType(101);
            selectBean3.setTitle(context.getString(R.string.box_play_next));
            selectBeans.add(selectBean3);

            SelectBean selectBean4 = new SelectBean();
            selectBean4.setType(102);
            selectBean4.setTitle(context.getString(R.string.box_add_play_queue));
            selectBeans.add(selectBean4);
        }

        // The add to local playlist row is added in every mode and for every platform; its click
        // opens AddToLocalPlaylistDialog instead of closing the menu.
        SelectBean selectBean = new SelectBean();
        selectBean.setType(103);
        selectBean.setTitle(context.getString(R.string.menu_add_to_local_playlist));
        selectBean.setHasLine(true);
        selectBeans.add(selectBean);

        Gson gson = new Gson();

        try {
            if (entriesBean.getActionsBean() != null) {
                String webPlatformNameByTag = WebMusicUtils.getWebPlatformNameByTag(id);
                // The actions bean is read as nested JSON. Each top-level key holds an "actions"
                // object, and each entry of that object has a "title" and a "url". A missing key
                // throws JSONException, which stops the loop and goes to the catch.
                JSONObject actionsJsonObject = new JSONObject(gson.toJson(entriesBean.getActionsBean()));
                Iterator<String> actionsIterator = actionsJsonObject.keys();
                while (actionsIterator.hasNext()) {
                    String actionsKey = actionsIterator.next();
                    JSONObject object = actionsJsonObject.getJSONObject(actionsKey);
                    JSONObject actionsObject = object.getJSONObject("actions");
                    Iterator<String> actionsIterator1 = actionsObject.keys();
                    while (actionsIterator1.hasNext()) {
                        String actionsKey1 = actionsIterator1.next();
                        JSONObject object1 = actionsObject.getJSONObject(actionsKey1);
                        String title = object1.getString("title");
                        String url = object1.getString("url");
                        // This local type hides the dialog's type field. It is the row's action
                        // code, and 0 means an action with no special handling.
                        int type = 0;
                        // The mapping is chosen by words in the server title. "Remove from
                        // favourites" becomes 3, "Add to favourites" becomes 4, "Add to playlist"
                        // becomes 5 and "Remove from playlist" becomes 6, each with a localized
                        // title. Any other title keeps its text and code 0.
                        if (title.contains("Remove") && title.contains("favourites")) {
                            type = 3;
                            title = context.getString(R.string.box_cancel_favor);
                        } else if (title.contains("Add") && title.contains("favourites")) {
                            type = 4;
                            title = context.getString(R.string.box_favor);
                        } else if (title.contains("Add") && title.contains("playlist")) {
                            type = 5;
                            title = String.format(getContext().getString(R.string.menu_web_add_playlist), webPlatformNameByTag);
                        } else if (title.contains("Remove") && title.contains("playlist")) {
                            type = 6;
                            title = String.format(getContext().getString(R.string.menu_web_remove_from_playlist), webPlatformNameByTag);
                        }
                        SelectBean selectBean1 = new SelectBean();
                        // For action rows the id holds the action URL that clickButtonUrl or the
                        // listener will receive.
                        selectBean1.setId(url);
                        selectBean1.setTitle(title);
                        selectBean1.setType(type);
                        selectBeans.add(selectBean1);
                    }
                }
            }
            // The artist link (code 1) needs an artist with a non-null URL and is left out when
            // setIsArtist(true) was applied first.
            if (!isArtist) {
                OnlineAlbumBean.ArtistBean artistBean = entriesBean.getArtist();
                if (artistBean != null && artistBean.getUrl() != null) {
                    String artistUrl = artistBean.getUrl();
                    SelectBean artistSelectBean = new SelectBean();
                    artistSelectBean.setId(artistUrl);
                    artistSelectBean.setType(1);
                    artistSelectBean.setTitle(context.getString(R.string.box_view_artist2));
                    selectBeans.add(artistSelectBean);

                }
            }
            // The album link (code 2) needs an album with a non-null URL and is left out when the
            // dialog was opened from an album.
            if (!isAlbum) {
                AlbumBean albumBean = entriesBean.getAlbum();
                if (albumBean != null && albumBean.getUrl() != null) {
                    String artistUrl = albumBean.getUrl();
                    SelectBean artistSelectBean = new SelectBean();
                    artistSelectBean.setId(artistUrl);
                    artistSelectBean.setType(2);
                    artistSelectBean.setTitle(context.getString(R.string.box_view_album));
                    selectBeans.add(artistSelectBean);
                }
            }
            // If a malformed action entry throws, the catch below still fills the adapter with the
            // items gathered so far.
            mAdapter.setList(selectBeans);
            // Posting waits until the RecyclerView has laid out its children. If no child exists
            // yet, getChildAt gives null, and the exception is caught and printed.
            mBinding.list.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        mBinding.list.getLayoutManager().getChildAt(0).requestFocus();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException exception) {
            exception.printStackTrace();
            // Rows gathered before the JSON error are still shown, but the first row gets no focus
            // request.
            mAdapter.setList(selectBeans);
        }

    }

    private BaseRecyclerAdapter.OnItemClickListener<SelectBean> mOnItemClickListener = new BaseRecyclerAdapter.OnItemClickListener<SelectBean>() {
        @Override
        public void onItemClick(View v, List<SelectBean> list, int position) {
            SelectBean selectBean = list.get(position);
            // Mode 0 handles navigation and button calls here. Code 1 opens the artist screen,
            // code 2 the album screen, 3 and 4 call the button URL, 5 calls it and closes, and 103
            // opens the local playlist picker.
            if (type == 0) {
                switch (selectBean.getType()) {
                    case 1:
                        context.startActivity(new Intent(context, OnlineArtistActivity.class)
                                .putExtra("url", selectBean.getId()));
                        dismiss();
                        break;
                    case 2:
                        context.startActivity(new Intent(context, OnlineAlbumActivity.class)
                                .putExtra("url", selectBean.getId()).putExtra("image", image).putExtra("isTrack", true));
                        dismiss();
                        break;
                    // The menu stays open for 3 and 4; clickButtonUrl closes it only after a
                    // successful, non-null reply.
                    case 3:
                    case 4:
                        clickButtonUrl(selectBean.getId(), selectBean.getType());
                        break;
                    case 5:
                        clickButtonUrl(selectBean.getId(), selectBean.getType());
                        dismiss();
                        break;
                    case 103:
                        showLocalPlaylistDialog(list.get(position).getId());
                        break;
                    // In mode 0 this covers codes 0, 6 and 100 to 102. They go to the caller with
                    // no song list, and the menu closes.
                    default:
                        onSelectListener.onSelected(selectBean.getId(), selectBean.getType(), null);
                        dismiss();
                        break;
                }

            } else {
                // In any mode other than 0, every row except 103 goes straight to the caller, and
                // the menu closes.
                if (selectBean.getType() == 103) {
                    showLocalPlaylistDialog(list.get(position).getId());
                } else {
                    onSelectListener.onSelected(list.get(position).getId(), list.get(position).getType(), null);
                    dismiss();
                }
            }
        }
    };

    @Override
    public void dismiss() {
        super.dismiss();
    }


    /**
     * The caller receives code 103 with the chosen song list. Both menus close only after a
     * playlist is picked.
     */
    private void showLocalPlaylistDialog(String id) {
        new AddToLocalPlaylistDialog(getContext()).setOnSelectPlaylistListener(new AddToLocalPlaylistDialog.OnSelectPlaylistListener() {
            @Override
            public void onSelected(SongList songList) {
                onSelectListener.onSelected(id, 103, songList);
                dismiss();
            }
        }).show();
    }

    /**
     * The type argument is the row's action code, not the dialog mode. Toasts are shown only for 3
     * and 4, failures for other codes show nothing, and a null reply is ignored.
     */
    private void clickButtonUrl(String url, int type) {
        OnlineApi.getInstance(context).clickButton(context, url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<OnlineAlbumButtonBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                switch (type) {
                    case 3:
                        ZalnorelTool.toast(context, getContext().getString(R.string.box_cancel_collect_fail));
                        break;
                    case 4:
                        ZalnorelTool.toast(context, getContext().getString(R.string.box_collect_fail));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onNext(OnlineAlbumButtonBean bean) {
                if (bean != null) {
                    switch (type) {
                        case 3:
                            ZalnorelTool.toast(context, getContext().getString(R.string.box_cancel_collect_success));
                            dismiss();
                            break;
                        case 4:
                            ZalnorelTool.toast(context, getContext().getString(R.string.box_collect_success));
                            dismiss();
                            break;
                        case 5:
                            // For 5 the reply decides the next step, so the playlist picker opens
                            // from the server's answer.
                            showAddPlaylistDialog(bean, url);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Nothing is shown unless the reply id contains "playlist-selection". setType receives this
     * dialog's mode field, not the action code 5, and the list URL is the action URL that was
     * called.
     */
    private void showAddPlaylistDialog(OnlineAlbumButtonBean bean, String url) {
        if (bean.getId().contains("playlist-selection")) {
            List<OnlineAlbumButtonBean.FieldsBean> fields = bean.getFields();
            OnlineAddToSongListDialog addToSongListDialog = new OnlineAddToSongListDialog(context, fields, null);
            addToSongListDialog.setType(type);
            addToSongListDialog.setListUrl(url);
            addToSongListDialog.setOnlineAlbumButtonBean(bean);
            addToSongListDialog.show();
        }
    }

    /**
     * Returns this for chaining. Click handling reads it at click time, but the list height and
     * play rows use it only if initView has not run yet.
     */
    public OnlineTrackActionsListDialog setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * The id and type arguments are the row's id and code. songList is non-null only for code 103,
     * and onCallback defaults to doing nothing.
     */
    public interface OnSelectListener {
        void onSelected(String id, int type, SongList songList);

        default void onCallback(OnlineAlbumButtonBean bean, int type) {
        }

        void onEdit(String url);
    }
}
