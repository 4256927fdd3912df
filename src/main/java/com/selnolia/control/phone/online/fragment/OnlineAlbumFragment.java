/*
 * Shows one online album or list page: a track list whose header holds the cover, backdrop, name,
 * release text and track count, with favorite, menu and sort controls in the title bar. initView
 * reads the arguments, reapplies any stored sort URL, asks the presenter for the page and wires
 * every view and listener. The presenter answers through onGetAlbum, onGetMoreAlbum and
 * onButtonSuccess. Each request URL is recorded in mRequestKeyMap with the name of its call, so
 * onForbidden can issue it again. Paging is driven by the child-attach listener, and every
 * navigation goes through switchFragment, which hands off to fragmentListener when one is set.
 */
package com.selnolia.control.phone.online.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalnorel.mylibrary.base.OnlineBaseFragment;
import com.zalnorel.mylibrary.bean.ActionsBean;
import com.zalnorel.mylibrary.bean.OnlineAlbumButtonBean;
import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.mylibrary.bean.SelectBean;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.utils.AirAbleOnlinePlayTool;
import com.zalnorel.mylibrary.utils.MySurfaceView;
import com.zalnorel.mylibrary.utils.OnlineUtils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.TextureVideoViewOutlineProvider;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.adapter.OnlineEntriesAdapter;
import com.zalnorel.mylibrary.contract.OnlineAlbumContract;
import com.selnolia.control.phone.online.dialog.BottomMusicSortDialog;
import com.selnolia.control.phone.online.dialog.OnlineAddToSongListDialog;
import com.selnolia.control.phone.online.dialog.OnlineAlbumActionsListDialog;
import com.selnolia.control.phone.online.dialog.OnlineTrackActionsListDialog;
import com.zalnorel.mylibrary.model.OnlineAlbumModel;
import com.zalnorel.mylibrary.presenter.OnlineAlbumPresenter;
import com.selnolia.kkbox.fragment.pad.OnFragmentListener;

import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * Implements the album view contract so the presenter bound in initPresenter can push album,
 * paging and button results back into this page.
 */
public class OnlineAlbumFragment extends OnlineBaseFragment<OnlineAlbumPresenter, OnlineAlbumModel> implements OnlineAlbumContract.OnlineAlbumIView {
    private static final String TAG = "OnlineAlbumFragment";

    /**
     * Chooses the default image and which header view takes the shared-element transition name:
     * the cover when true, the backdrop otherwise.
     */
    private boolean isAlbum;
    private String mImage;
    private String title;
    private int defImage;

    /**
     * Current request URL, possibly a sort URL chosen by the user; albumUrl keeps the unsorted
     * URL, which is the key for the stored sort and the list URL handed to playback.
     */
    private String url;
    private String transitionName;

    RecyclerView trackList;
    private View header;

    private ImageView backdrop;
    private MySurfaceView albumCover_video;
    private MySurfaceView backdrop_video;

    RoundedImageView albumCover;
    TextView albumName;
    TextView releaseYear;
    TextView count;
    LinearLayout playAll;
    LinearLayout playAddLayout;
    LinearLayout shufflePlayAll;
    ImageView favorite;
    ImageView menu;
    ImageView sort;
    View notData;

    private OnlineRootBean mOnlineRootBean;
    private String albumRootUrl;
    private OnlineEntriesAdapter mEntriesAdapter;
    /**
     * Sort options from the last album response; while null the sort button does nothing.
     */
    private OnlineRootBean.ContentBean.SortBean sortBean;
    private String albumUrl = "";
    private OnlineAlbumActionsListDialog onlineAlbumActionsListDialog;
    private Handler mHandler = new Handler();

    /**
     * Running sum of vertical scroll deltas, compared with toolbarHeight to fade in the title bar;
     * toolbarHeight is measured lazily on the first scroll.
     */
    private int mDistanceY;
    private int toolbarHeight;
    private ActionsBean mActions;
    /**
     * Counts onForbidden retries since the last onResume and caps them at 10.
     */
    private int errorCount = 0;
    private OnFragmentListener fragmentListener;

    /**
     * Packs url, image and isAlbum into the arguments that initView reads back.
     */
    public static OnlineAlbumFragment startOnlineAlbumFragment(View view, boolean isAlbum, String url, String image) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("image", image);
        bundle.putBoolean("isAlbum", isAlbum);
        OnlineAlbumFragment onlineAlbumFragment = new OnlineAlbumFragment();
        onlineAlbumFragment.setArguments(bundle);
        return onlineAlbumFragment;
    }

    /**
     * Omits isAlbum, so initView's default of true applies and the page is treated as an album.
     */
    public static OnlineAlbumFragment startOnlineAlbumFragment(String url, String image) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("image", image);
        OnlineAlbumFragment onlineAlbumFragment = new OnlineAlbumFragment();
        onlineAlbumFragment.setArguments(bundle);
        return onlineAlbumFragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Log.d(TAG, "onAttach: ");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(TAG, "onViewCreated: ");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(TAG, "onActivityCreated: ");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart: ");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_online_album;
    }

    @Override
    public void initPresenter() {
        // Hands this view and the model to the presenter so its callbacks reach the on* methods
        // below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        Log.d(TAG, "initView: ");
        // Neither factory here puts title or transitionName, so both read as null unless the
        // arguments were built elsewhere.
        title = getArguments().getString("title");
        url = getArguments().getString("url");
        mImage = getArguments().getString("image");
        isAlbum = getArguments().getBoolean("isAlbum", true);
        transitionName = getArguments().getString("transitionName");
        // albumUrl keeps the opened URL, and the sort dialog stores a chosen sort URL under it, so
        // a previously chosen order is looked up here and requested instead.
        albumUrl = url;
        url = SPUtil.getSortUrl(mContext, albumUrl, albumUrl);
        Log.i("lgh", "专辑歌曲列表Url:" + albumUrl);
        if (!TextUtils.isEmpty(url)) {
            mPresenter.getAlbum(url);
            // Records the request under the call name so a forbidden response can be retried with
            // the same call.
            mRequestKeyMap.put(url, "getAlbum");
        }

        if (isAlbum) {
            defImage = R.drawable.img_album_bg;
        } else {
            defImage = R.drawable.img_playlist_bg;
        }

        trackList = mView.findViewById(R.id.trackList);
        // With a null title the string concatenation yields the URL followed by "null" as the
        // transition name.
        mView.findViewById(R.id.title_text).setTransitionName(url + title);
        ((TextView) mView.findViewById(R.id.title_text)).setText(title);
        mView.findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove();
            }
        });
        //设置布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
        trackList.setLayoutManager(manager);
        // The header is inflated without a parent and stays hidden until onGetAlbum has content;
        // it is added to the adapter as row 0, which shifts every track position by one.
        header = LayoutInflater.from(requireContext()).inflate(R.layout.fragment_online_album_header, null, false);
        header.setVisibility(View.GONE);
        albumName = header.findViewById(R.id.albumName);
        albumCover = header.findViewById(R.id.albumCover);
        releaseYear = header.findViewById(R.id.releaseYear);
        count = header.findViewById(R.id.count);
        backdrop = header.findViewById(R.id.backdrop);
        playAll = header.findViewById(R.id.playAll);
        // favorite, menu and sort live in the fragment layout's title bar, not in the header.
        favorite = mView.findViewById(R.id.favorite);
        menu = mView.findViewById(R.id.menu);
        sort = mView.findViewById(R.id.sort);
        notData = mView.findViewById(R.id.no_data);
        sort.setOnClickListener(view -> {
            if (sortBean != null) {
                // On a choice, the new sort URL replaces url, is stored under albumUrl for later
                // visits and is requested again; onGetAlbum then replaces the list.
                BottomMusicSortDialog sortDialog = new BottomMusicSortDialog(getContext(), sort, sortBean, url -> {
                    OnlineAlbumFragment.this.url = url;
                    SPUtil.putSortUrl(mContext, albumUrl, url);
                    mPresenter.getAlbum(url);
                    mRequestKeyMap.put(url, "getAlbum");
                });
                sortDialog.showAsDropDown(sort);
            }
        });
        albumCover_video = header.findViewById(R.id.albumCover_video);
        backdrop_video = header.findViewById(R.id.backdrop_video);
        albumCover_video.setOutlineProvider(new TextureVideoViewOutlineProvider(10F));
        albumCover_video.setClipToOutline(true);
        // The cover video view is shown only while its player reports playing, so the still cover
        // shows otherwise.
        albumCover_video.setOnPlayStartListener((isPlaying) -> {
            albumCover_video.setVisibility(isPlaying ? View.VISIBLE : View.GONE);
        });
        // With no URL no request is made, so the empty view is shown at once.
        if (TextUtils.isEmpty(url))
            notData.setVisibility(View.VISIBLE);
        shufflePlayAll = header.findViewById(R.id.shufflePlayAll);
        playAddLayout = header.findViewById(R.id.playAddLayout);
        albumName.setSelected(true);

        if (isAlbum) {
            albumCover.setTransitionName(transitionName);
        } else {
            backdrop.setTransitionName(transitionName);
        }

        mEntriesAdapter = new OnlineEntriesAdapter();
        mEntriesAdapter.addHeader(header);
        mEntriesAdapter.setOnItemClickListener(onItemClickListener);
        mEntriesAdapter.setOnMenuClickListener(onMenuClickListener);
        trackList.setAdapter(mEntriesAdapter);
        trackList.addOnChildAttachStateChangeListener(onChildAttachStateChangeListener);

        // Both outcomes post startPostponedEnterTransition, so a postponed shared-element
        // transition resumes whether the cover loads, fails or hits the 3000 ms timeout; returning
        // false lets Glide still apply the resource or the error image.
        Glide.with(this).load(mImage).timeout(3000).placeholder(defImage).error(defImage)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        mHandler.post(new Runnable() {
                            public void run() {
                                startPostponedEnterTransition();
                            }
                        });
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        mHandler.post(new Runnable() {
                            public void run() {
                                startPostponedEnterTransition();
                            }
                        });
                        return false;
                    }
                }).into(albumCover);
        // Same image as the cover, center-cropped into the backdrop, without a listener or
        // timeout.
        Glide.with(this).load(mImage).placeholder(defImage)
                .error(defImage)
                .centerCrop()
                .into(backdrop);
        // Plays from the first loaded row; a row without streams only shows its message and a
        // toast.
        playAll.setOnClickListener(v -> {
            List<OnlineRootBean.ContentBean.EntriesBean> list = mEntriesAdapter.getList();
            if (list.isEmpty()) return;
            OnlineRootBean.ContentBean.EntriesBean bean = list.get(0);
            List<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> streams = bean.getStreams();
            if (streams == null || streams.isEmpty()) {
                showMessage(bean.getMessage());
                ToastUtil.showToast(requireContext(), getString(R.string.msg_current_music_cannot_be_played));
                return;
            }
            // The adapter list is filled only in onGetAlbum and onGetMoreAlbum, both of which set
            // mOnlineRootBean first, so it is set once the list is non-empty.
            if (mOnlineRootBean.isMix()) {
                AirAbleOnlinePlayTool.playAirAbleMixMusic(mOnlineRootBean.getContent().getPagination(),
                        bean,
                        mOnlineRootBean.getBehaviour(), mOnlineRootBean.getMessage());
            } else {
                AirAbleOnlinePlayTool.playAirAbleMusicList(requireContext(), 1, albumUrl, bean, streams,
                        3, false);
            }
        });
        shufflePlayAll.setOnClickListener(v -> {
            List<OnlineRootBean.ContentBean.EntriesBean> list = mEntriesAdapter.getList();
            if (list.isEmpty()) return;
            // Picks a random row and derives its page as index / 20 + 1, e.g. index 45 gives 45 /
            // 20 = 2, plus 1 = page 3.
            int index = new Random().nextInt(list.size());
            OnlineRootBean.ContentBean.EntriesBean bean = list.get(index);
            List<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> streams = bean.getStreams();
            if (streams == null || streams.isEmpty()) {
                showMessage(bean.getMessage());
                ToastUtil.showToast(requireContext(), getString(R.string.msg_current_music_cannot_be_played));
                return;
            }
            if (mOnlineRootBean.isMix()) {
                AirAbleOnlinePlayTool.playAirAbleMixMusic(mOnlineRootBean.getContent().getPagination(),
                        bean,
                        mOnlineRootBean.getBehaviour(), mOnlineRootBean.getMessage());
            } else {
                AirAbleOnlinePlayTool.playAirAbleMusicList(requireContext(), (index / 20) + 1, albumUrl, bean, streams,
                        2, true);
            }
        });
        favorite.setOnClickListener(v -> {
            // The tag is the collection button URL set in setButton and also serves as the retry
            // key.
            String tag = (String) v.getTag();
            mPresenter.clickButton(tag);
            mRequestKeyMap.put(tag, "clickButton");
        });
        menu.setOnClickListener(v -> {
            if (onlineAlbumActionsListDialog != null) onlineAlbumActionsListDialog.show();
        });
        // Fades the title bar in as the list scrolls and shows the title text once the album name
        // has scrolled past.
        trackList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Measured once from the album name's window y minus twice its height, e.g. y 600
                // and height 50 give 500; a result of zero or less is measured again on the next
                // scroll.
                if (toolbarHeight <= 0) {
                    int[] coords = new int[2];
                    albumName.getLocationInWindow(coords);
                    toolbarHeight = coords[1] - albumName.getHeight() * 2;
                }
                mDistanceY += dy;
                if (mDistanceY <= toolbarHeight) {
                    mView.findViewById(R.id.title_text).setVisibility(View.GONE);
                    // Example: 250 px scrolled of 500 gives scale 0.5 and alpha 127 on the 33, 33,
                    // 37 color; past the threshold the bar uses the opaque #212125, the same
                    // color.
                    float scale = (float) mDistanceY / toolbarHeight;
                    float alpha = scale * 255;
                    mView.findViewById(R.id.title_layout).setBackgroundColor(Color.argb((int) alpha, 33, 33, 37));
                } else {
                    mView.findViewById(R.id.title_layout).setBackgroundColor(Color.parseColor("#212125"));
                    mView.findViewById(R.id.title_text).setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void showErrorTip(String msg) {
        ToastUtil.showToast(requireContext(), msg);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onButtonSuccess(OnlineAlbumButtonBean bean) {
        // A "playlist-selection" response opens the add-to-list dialog over its fields; the chosen
        // list id or a new title is appended as a query to the response URL and sent as another
        // button click.
        showMessage(bean);
        if (bean.getId().contains("playlist-selection")) {
            List<OnlineAlbumButtonBean.FieldsBean> fields = bean.getFields();
            new OnlineAddToSongListDialog(requireContext(), fields,
                    new OnlineAddToSongListDialog.OnSelectListener() {
                        @Override
                        public void onSelected(String playlistId) {
                            String url = bean.getUrl() + "?playlist=" + playlistId;
                            mPresenter.clickButton(url);
                            mRequestKeyMap.put(url, "clickButton");
                        }

                        @Override
                        public void onEdit(String title) {
                            String url = bean.getUrl() + "?title=" + title;
                            mPresenter.clickButton(url);
                            mRequestKeyMap.put(url, "clickButton");
                        }
                    }).show();
        } else {
            ActionsBean actions = bean.getContext().getActions();
            // A response about the album itself refreshes the title-bar buttons; any other context
            // URL is handed to the adapter to update the matching row's actions.
            if (bean.getContext().getUrl().equals(albumRootUrl)) {
                setButton(actions);
            } else {
                //请求成功后把所有选择状态全部同步回去
                mEntriesAdapter.updateTrack(bean.getContext().getUrl(), actions);
            }
        }
    }

    @Override
    public void onGetAlbum(OnlineRootBean bean) {
        try {
            showMessage(bean);
            mOnlineRootBean = bean;
            albumRootUrl = bean.getUrl();
            // A redirect response is played directly by URL through MusicManager and the page is
            // not filled.
            if (bean.getId().contains("redirect")) {
                MusicManager.getAsync().playWebMusic(bean.getUrl());
            } else {
                if (bean.getContent() != null) {
                    sortBean = bean.getContent().getSort();
                    if (sortBean != null) sort.setVisibility(View.VISIBLE);
                }
                ActionsBean actions = bean.getActions();
                setButton(actions);
                // Rebuilt on each album response. In its callback id 1 opens an artist page, 100
                // to 102 play from the first playable row passing the id on, 103 uses the index
                // overload, and any other id sends playlistId as a button URL.
                onlineAlbumActionsListDialog = new OnlineAlbumActionsListDialog(requireContext(), getDevice(),
                        bean.getTitle(), mOnlineRootBean, mImage, actions,
                        new OnlineAlbumActionsListDialog.OnSelectListener() {
                            @Override
                            public void onSelected(String playlistId, int id, int index) {
                                if (id != 1) {
                                    switch (id) {
                                        case 100, 101, 102 -> {
                                            List<OnlineRootBean.ContentBean.EntriesBean> list = mEntriesAdapter.getList();
                                            // Returns without a message when nothing is loaded; if
                                            // rows exist but none has streams, the first row's
                                            // message is shown.
                                            if (list.isEmpty()) return;
                                            boolean playSuccess = false;
                                            // play from the first entry that has streams
                                            for (OnlineRootBean.ContentBean.EntriesBean bean : list) {
                                                List<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> streams = bean.getStreams();
                                                if (streams != null && !streams.isEmpty()) {
                                                    AirAbleOnlinePlayTool.playAirAbleMusicList(requireContext(), 0, albumUrl, bean, streams,
                                                            false, id);
                                                    playSuccess = true;
                                                    break;
                                                }
                                            }
                                            if (!playSuccess) {
                                                showMessage(list.get(0).getMessage());
                                                ToastUtil.showToast(requireContext(), getString(R.string.msg_current_music_cannot_be_played));
                                            }
                                        }
                                        case 103 -> {
                                            AirAbleOnlinePlayTool.playAirAbleMusicList(requireContext(), albumUrl, "", index);
                                        }
                                        default -> {
                                            mPresenter.clickButton(playlistId);
                                            mRequestKeyMap.put(playlistId, "clickButton");
                                        }
                                    }
                                } else {
                                    OnlineBaseFragment onlineBaseFragment = OnlineArtistFragment.newInstance(playlistId, "")
                                            .setFragmentListener(fragmentListener)
                                            .setFragmentManager(fragmentManager);
                                    switchFragment(onlineBaseFragment);
                                }
                            }

                            @Override
                            public void onEdit(String title) {

                            }
                        }).setPadListener(fragment -> {
                    // A parent listener receives the pad fragment; otherwise it opens through
                    // switchFragment.
                    if (fragmentListener != null)
                        fragmentListener.click(fragment);
                    else switchFragment(fragment);
                });
                List<SelectBean> selectBeans = onlineAlbumActionsListDialog.getSelectBeans();
                // Overrides the VISIBLE set by setButton: the menu shows only when the dialog has
                // at least one selection.
                menu.setVisibility(selectBeans.size() > 0 ? View.VISIBLE : View.GONE);
                // No content means nothing to list: the header is hidden only if no rows are
                // loaded yet, and the empty view is shown.
                if (bean.getContent() == null) {
                    if (header != null && mEntriesAdapter.getList().size() == 0)
                        header.setVisibility(View.GONE);
                    if (notData != null) notData.setVisibility(View.VISIBLE);
                    return;
                }
                if (header != null)
                    header.setVisibility(View.VISIBLE);
                // Resets the highest attached row so paging tracking restarts for the new list,
                // e.g. after a sort change.
                focusPosition = 0;
                mEntriesAdapter.setList(bean.getContent().getEntries());

                String title = bean.getTitle();
                bean.getArtist();
                bean.getDescription();
                String released = bean.getReleased();
                bean.getDuration();
                List images = bean.getImages();
                // A video found in the images is set after a 500 ms delay; otherwise the video
                // view is hidden, and if no image argument was given, the cover and backdrop load
                // the response image at size 500.
                String video = OnlineUtils.findVideo(images);
                if (video != null) {
                    mHandler.postDelayed(() -> {
                        albumCover_video.setDataPath(video);
                    }, 500);
                } else {
                    albumCover_video.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(mImage)) {
                        if (images != null) {
                            Glide.with(this).load(OnlineUtils.findDirectoryImage(images, 500, true)).placeholder(defImage).error(defImage)
                                    .centerCrop()
                                    .into(backdrop);
                            Glide.with(this).load(OnlineUtils.findDirectoryImage(images, 500, true)).placeholder(defImage).error(defImage)
                                    .centerCrop()
                                    .into(albumCover);
                        }
                    }
                }
                mView.findViewById(R.id.title_text).setTransitionName(url + title);
                albumName.setTransitionName(url + title);
                ((TextView) mView.findViewById(R.id.title_text)).setText(title);
                albumName.setText(title);
                if (!TextUtils.isEmpty(released)) {
                    // Release text is appended only when present, so an empty value leaves the
                    // layout default.
                    releaseYear.setText(" • " + released);
                }
                // The count is filled only when the response has a collection, whose size also
                // ends paging.
                if (bean.getContent().getCollection() != null)
                    count.setText(String.format(getString(R.string.music_count_size), bean.getContent().getCollection().getSize()));
            }
        } catch (Exception e) {
            // Any exception while filling the page ends the fill and shows the no-data tip.
            e.printStackTrace();
            showErrorTip(getString(com.zalnorel.mylibrary.R.string.online_no_data));
        }
    }

    @Override
    public void onGetMoreAlbum(OnlineRootBean bean) {
        // Replacing the root bean makes loadMore follow this response's pagination; a response
        // without content throws inside the try and is dropped, leaving the list unchanged.
        mOnlineRootBean = bean;
        try {
            List<OnlineRootBean.ContentBean.EntriesBean> entries = bean.getContent().getEntries();
            mEntriesAdapter.addAll(entries);
        } catch (Exception ignored) {
        }
    }

    /**
     * Stores the actions and sets the favorite from the collection: shown only when the collection
     * has a button URL, icon by its status; null actions hide the adapter header instead.
     */
    private void setButton(ActionsBean actions) {
        mActions = actions;
        if (actions != null) {
            ActionsBean.CollectionBean collection = actions.getCollection();
            actions.getPlaylist();
            favorite.setVisibility(collection == null ? View.GONE : View.VISIBLE);
            menu.setVisibility(View.VISIBLE);
            if (collection != null && collection.getButtonUrl() != null) {
                favorite.setTag(collection.getButtonUrl());
            } else favorite.setVisibility(View.GONE);
            if (collection != null && collection.isStatus())
                favorite.setImageResource(R.drawable.tid_album_favourite_selected);
            else
                favorite.setImageResource(R.drawable.tid_album_favourite_default);
        } else {
            mEntriesAdapter.hideHeader();
        }
    }

    /**
     * Highest row position attached so far; only a new maximum is checked for paging, so scrolling
     * back does not request again.
     */
    private double focusPosition = 0;
    private RecyclerView.OnChildAttachStateChangeListener onChildAttachStateChangeListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(@NonNull View view) {
            if (view.getTag() != null) {
                // The tag is cast to int, so rows must carry an Integer position; rows without a
                // tag are ignored.
                int position = (int) view.getTag();
                if (focusPosition < position) {
                    focusPosition = position;
                    // Without a collection size there is no way to tell whether all rows are
                    // loaded, so no paging is done.
                    if (mOnlineRootBean.getContent() == null || mOnlineRootBean.getContent().getCollection() == null)
                        return;
                    int itemCount = mEntriesAdapter.getItemCount();
                    // Example: 21 adapter items with a header give 20 rows; with a collection size
                    // of 50, attaching the row tagged 19 triggers loadMore, while a size of 20
                    // stops paging.
                    if (mEntriesAdapter.isHasHeader()) itemCount = itemCount - 1;
                    if (mOnlineRootBean.getContent().getCollection().getSize() == itemCount) return;
                    // load the next page once the last loaded item is attached
                    if (view.getTag() != null) {
                        if ((itemCount - 1) == position) {
                            loadMore();
                        }
                    }
                }
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(@NonNull View view) {
        }
    };
    /**
     * Per-row menu: id 0 sends a button URL, 1 opens an artist, 2 opens an album, 100 to 102 play
     * this row if it has streams, and 103 plays by the row URL and index.
     */
    private OnlineEntriesAdapter.OnMenuClickListener onMenuClickListener = new OnlineEntriesAdapter.OnMenuClickListener() {
        @Override
        public void onMenuClick(OnlineRootBean.ContentBean.EntriesBean bean, String url) {
            OnlineTrackActionsListDialog dialog = new OnlineTrackActionsListDialog(requireActivity(), getDevice(),
                    bean.getTitle(), url, bean,
                    new OnlineTrackActionsListDialog.OnSelectListener() {
                        @Override
                        public void onSelected(String playlistId, int id, int index) {
                            switch (id) {
                                case 0:
                                    mPresenter.clickButton(playlistId);
                                    mRequestKeyMap.put(playlistId, "clickButton");
                                    break;
                                case 1:
                                    OnlineBaseFragment onlineBaseFragment = OnlineArtistFragment.newInstance(playlistId, "")
                                            .setFragmentListener(fragmentListener)
                                            .setFragmentManager(fragmentManager);
                                    switchFragment(onlineBaseFragment);
                                    break;
                                case 2:
                                    // Opens the album without a preloaded image, so the new page
                                    // takes its images from the response.
                                    switchFragment(startOnlineAlbumFragment(playlistId, ""));
                                    break;
                                default:
                                    switch (id) {
                                        case 100, 101, 102 -> {
                                            List<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> streams = bean.getStreams();
                                            if (streams == null || streams.isEmpty()) {
                                                showMessage(bean.getMessage());
                                                ToastUtil.showToast(requireContext(), getString(R.string.msg_current_music_cannot_be_played));
                                                return;
                                            }
                                            AirAbleOnlinePlayTool.playAirAbleMusicList(requireContext(), 0, "", bean, streams,
                                                    false, id);
                                        }
                                        case 103 ->
                                                AirAbleOnlinePlayTool.playAirAbleMusicList(requireContext(), "", bean.getUrl(), index);
                                    }
                                    break;
                            }
                        }

                        @Override
                        public void onEdit(String title) {

                        }
                    });
            // Unlike the album menu, pad fragments from this dialog always go through
            // switchFragment.
            dialog.setPadListener(fragment -> {
                switchFragment(fragment);
            }).show();
        }

        @Override
        public void onWorkClick(OnlineRootBean.ContentBean.EntriesBean bean) {
            // Opens the directory page for the row's work URL and title.
            switchFragment(OnlineDirectoryFragment.newInstance("into", bean.getWork().getUrl(), bean.getWork().getTitle(), fragmentManager));
        }
    };

    BaseRecyclerAdapter.OnItemClickListener onItemClickListener = new BaseRecyclerAdapter.OnItemClickListener<OnlineRootBean.ContentBean.EntriesBean>() {
        @Override
        public void onItemClick(View view, List<OnlineRootBean.ContentBean.EntriesBean> list, int position) {
            // List indices exclude the header, so a header click is ignored and other positions
            // drop by one, e.g. adapter position 3 is list index 2.
            if (mEntriesAdapter.isHasHeader()) {
                if (position == 0) return;
                position = position - 1;
            }
            OnlineRootBean.ContentBean.EntriesBean bean = list.get(position);
            // Directories open a directory page only when they have a URL; albums and lists open
            // another album page, artists an artist page, and tracks are played.
            if (bean.isDirectory()) {
                String nextUrl = bean.getUrl();
                if (!TextUtils.isEmpty(nextUrl))
                    switchFragment(OnlineDirectoryFragment.newInstance("into", nextUrl, bean.getTitle(), fragmentManager));
            } else {
                //这里处理点击事件
                if (bean.isAlbum() || bean.isPlaylist()) {
                    switchFragment(OnlineAlbumFragment.startOnlineAlbumFragment(bean.getUrl(), OnlineUtils.findDirectoryImage(bean.getImages(), 500, true))
                            .setFragmentManager(fragmentManager));
                } else if (bean.isArtist()) {
                    switchFragment(OnlineArtistFragment.newInstance(bean.getUrl(), OnlineUtils.findDirectoryImage(bean.getImages(), 500, true))
                            .setFragmentListener(fragmentListener)
                            .setFragmentManager(fragmentManager));
                } else if (bean.isTrack()) {
                    List<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> streams = bean.getStreams();
                    if (streams == null || streams.isEmpty()) {
                        showMessage(bean.getMessage());
                        ToastUtil.showToast(requireContext(), getString(R.string.msg_current_music_cannot_be_played));
                        return;
                    }
                    if (mOnlineRootBean.isMix()) {
                        AirAbleOnlinePlayTool.playAirAbleMixMusic(mOnlineRootBean.getContent().getPagination(),
                                bean,
                                mOnlineRootBean.getBehaviour(), mOnlineRootBean.getMessage());
                    } else {
                        // Page number from the list index, e.g. index 0 is page 1 and index 20 is
                        // page 2.
                        AirAbleOnlinePlayTool.playAirAbleMusicList(requireContext(), (position / 20) + 1, albumUrl, bean, streams,
                                -1, false);
                    }
                }
            }
        }
    };

    private void loadMore() {
        // Uses the pagination of the most recent response, which onGetMoreAlbum replaces, so each
        // call requests the next page after the last one loaded.
        OnlineRootBean.ContentBean.PaginationBean pagination = mOnlineRootBean.getContent().getPagination();
        if (pagination != null) {
            String nextUrl = pagination.getNext();
            mPresenter.getMoreAlbum(nextUrl);
            mRequestKeyMap.put(nextUrl, "getMoreAlbum");
        }
    }

    @Override
    public void onGetDirectoryContent(OnlineRootBean bean) {

    }

    @Override
    public void onGetHomeDirectoryContent(int position, OnlineRootBean bean) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming re-enables forbidden retries.
        errorCount = 0;
        Log.d(TAG, "onResume: " + isVisible());
    }

    @Override
    public void onForbidden(long serverTime, String nonce, String url) {
        super.onForbidden(serverTime, nonce, url);
        // Maps the rejected URL back to the call that sent it; URLs that are not recorded are not
        // retried but still count toward the limit.
        String key = mRequestKeyMap.get(url);
        // retry the rejected request, at most 10 times until the next resume
        errorCount++;
        if (errorCount > 10) return;
        if (!TextUtils.isEmpty(key)) {
            switch (key) {
                case "clickButton" -> mPresenter.clickButton(url);
                case "getMoreAlbum" -> mPresenter.getMoreAlbum(url);
                case "getAlbum" -> mPresenter.getAlbum(url);
            }
        }
    }

    /**
     * Called with player state changes: stores the state in MusicManager and passes it to the
     * adapter once it holds any item, header included.
     */
    @MusicView
    public void onStateChanged(MusicState state) {
        MusicManager.getInstance().setMusicState(state);
        if (mEntriesAdapter.getItemCount() > 0)
            mEntriesAdapter.setMusicState(state);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d(TAG, "onHiddenChanged: " + hidden);
    }

    /**
     * A listener takes precedence. Otherwise the fragment is added on top of this one, not
     * replaced, in the inner container if present, else in fl_content; a page whose parent holds
     * fl_content (the tablet's online hub) opens over that parent.
     */
    private void switchFragment(Fragment fragment) {
        if (fragmentListener != null) {
            fragmentListener.click(fragment);
            return;
        }
        // Gives the new page this page's manager so it can open further pages in the same stack.
        if (fragment instanceof OnlineBaseFragment)
            ((OnlineBaseFragment<?, ?>) fragment).setFragmentManager(fragmentManager);
        if (fragmentManager != null) {
            if (opensInInnerContainer()) {
                // The tag ends in the current time in milliseconds, so repeated opens get separate
                // tags.
                fragmentManager.beginTransaction()
                        .setCustomAnimations(com.zalnorel.mylibrary.R.anim.right_in, com.zalnorel.mylibrary.R.anim.left_out)
                        .add(R.id.fragment_container_inner, fragment, "olFragment-" + System.currentTimeMillis())
                        .commitAllowingStateLoss();
            } else {
                fragmentManager.beginTransaction()
                        .setCustomAnimations(com.zalnorel.mylibrary.R.anim.right_in, com.zalnorel.mylibrary.R.anim.left_out)
                        .add(R.id.fl_content, fragment, "olFragment-" + System.currentTimeMillis())
                        .commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void remove() {
        // When the activity has the inside container, it is hidden unless more than two online
        // pages are in the manager, e.g. three pages keep it visible; below API N the count stays
        // 0, so it is always hidden.
        if (requireActivity().findViewById(R.id.fragment_container_inside) != null && fragmentManager != null) {
            List<Fragment> fragments = fragmentManager.getFragments();
            if (fragments.size() > 1) {
                AtomicInteger localOlFragmentCount = new AtomicInteger();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    fragments.forEach(fragment -> {
                        if (fragment instanceof OnlineBaseFragment)
                            localOlFragmentCount.getAndIncrement();
                    });
                }
                if (localOlFragmentCount.get() <= 2)
                    requireActivity().findViewById(R.id.fragment_container_inside).setVisibility(View.GONE);
            } else requireActivity().findViewById(R.id.fragment_container_inside).setVisibility(View.GONE);
        }
        // The base removal runs after the container visibility is settled.
        super.remove();
    }

    /**
     * Once set, every navigation from this page is passed to this listener instead of being added
     * here.
     */
    public void setFragmentListener(OnFragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }
}
