/*
 * Shows the detail page of an online artist, or of a radio entry when the "isRadio" extra is set.
 * The header and a list of sections come from the presenter, and each section's contents are
 * fetched lazily as its row attaches to the RecyclerView. initData starts the first request.
 * onGetAlbum fills the adapter, header, favorite button and description link, and later callbacks
 * add more pages, section details or button results. Every request URL is recorded in
 * mRequestKeyMap under the name of the request that used it, so onForbidden can resend it. Clicks
 * on rows, grid cells, "more" links and menus either open another online activity or hand streams
 * to AirAbleOnlinePlayTool.
 */
package com.selnolia.control.phone.online.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.base.OnlineBaseActivity;
import com.zalnorel.mylibrary.bean.ActionsBean;
import com.zalnorel.mylibrary.bean.OnlineAlbumBean;
import com.zalnorel.mylibrary.bean.OnlineAlbumButtonBean;
import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.AirAbleOnlinePlayTool;
import com.zalnorel.mylibrary.utils.MyListItemDecoration;
import com.zalnorel.mylibrary.utils.OnlineUtils;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.adapter.OnlineEntriesAdapter;
import com.selnolia.control.phone.online.adapter.OnlineHomeEntriesAdapter;
import com.zalnorel.mylibrary.contract.OnlineAlbumContract;
import com.selnolia.control.phone.online.dialog.OnlineAddToSongListDialog;
import com.selnolia.control.phone.online.dialog.OnlineTrackActionsListDialog;
import com.zalnorel.mylibrary.model.OnlineAlbumModel;
import com.zalnorel.mylibrary.presenter.OnlineAlbumPresenter;
import com.zalnorel.aurumix.util.AlbumBgdTransformation;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * Online artist (or radio) details.
 */
public class OnlineArtistActivity extends OnlineBaseActivity<OnlineAlbumPresenter, OnlineAlbumModel> implements OnlineAlbumContract.OnlineAlbumIView {

    /**
     * Page URL taken from the "url" extra. It drives the first getAlbum request, the header's
     * transition name, and the reload after a button result whose provider flag is set.
     */
    private String url;
    private String mImage;
    /**
     * Picks the header layout, square rounded cover, "play all" button and whether an
     * empty-content response is still shown.
     */
    private boolean isRadio;
    /**
     * Static hand-off slot: a caller assigns the tapped radio entry here just before starting a
     * new instance of this activity, because the entry is not put into the Intent.
     */
    public static OnlineRootBean.ContentBean.EntriesBean mEntriesBean = null;
    /**
     * Per-instance copy of the hand-off entry taken in initData. A later assignment to the static
     * field by another instance does not replace this reference, so "play all" keeps using this
     * page's streams.
     */
    private OnlineRootBean.ContentBean.EntriesBean temEntriesBean;

    TextView albumName;
    RoundedImageView albumCover;
    ImageView favorite;
    ImageView info;
    RecyclerView trackList;

    private OnlineRootBean mOnlineRootBean;
    private String mAlbumPageUrl;

    private ActionsBean mActions;
    private OnlineHomeEntriesAdapter mEntriesAdapter;
    /**
     * Recomputed on every scroll from the bottom of the album name in the header, so the fade
     * distance follows the header layout.
     */
    private int toolbarHeight;
    /**
     * Running sum of vertical scroll deltas since the list was set up. It is never recomputed from
     * the list itself.
     */
    private int mDistanceY;
    //Radio背景图
    private ImageView backdrop;

    /**
     * URLs whose section detail has already been requested, so rows that attach again while
     * scrolling do not send duplicate requests.
     */
    private List<String> mLoadDetailUrls = new ArrayList<>();
    private String artistUrl = ""; //Track listURL
    /**
     * Counts forbidden responses. Retries stop after the eleventh, and the count returns to zero
     * in onResume.
     */
    private int errorCount = 0;

    @Override
    protected void initData() {
        // All three extras are read before initView runs, since the header layout choice and the
        // transition name depend on them.
        url = getIntent().getStringExtra("url");
        mImage = getIntent().getStringExtra("image");
        isRadio = getIntent().getBooleanExtra("isRadio", false);

        // Copies the static hand-off entry now, before any click on this page can overwrite it.
        temEntriesBean = mEntriesBean;

        artistUrl = url;
        // Records the request kind next to the URL so onForbidden can resend the same request.
        mPresenter.getAlbum(url);
        mRequestKeyMap.put(url, "getAlbum");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_online_album;
    }

    @Override
    public void setContentView(int resource) {
        super.setContentView(resource);
        setLayoutViewPadding();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setLayoutViewPadding();
    }

    @Override
    protected void setLayoutViewPadding() {
        // Handle padding at the Activity level (used by default contentView)
        ViewGroup contentView = findViewById(android.R.id.content);
        if (contentView != null) {
            // The first child of android.R.id.content is the layout root. If no layout has been
            // set yet, nothing is installed.
            View rootView = contentView.getChildAt(0);
            if (rootView != null) {
                ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
                    // Only the navigation bar inset is used, and it becomes the bottom padding
                    // while the other three paddings are kept. Status bar space is left for the
                    // layout to handle.
                    Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
                    // Apply bottom padding to the root view
                    v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), systemBars.bottom);
                    // Insets are returned unconsumed so child views still receive them.
                    return insets;
                });
                // Request insets to be applied now
                rootView.requestApplyInsets();
            }
        }
    }

    @Override
    public void initPresenter() {
        // The view and model must be bound before initData calls mPresenter.
        mPresenter.setVM(this, mModel);

        MusicManager.reset(getDevice());
    }

    @Override
    public void initView() {
        trackList = findViewById(R.id.trackList);

        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The header is inflated with no parent and handed to the adapter as its header row, so
        // every adapter position below is one higher than the matching list index.
        final View headerView = LayoutInflater.from(this)
                .inflate(isRadio ? R.layout.activity_online_radio_header : R.layout.activity_online_artist_header, null, false);

        albumName = headerView.findViewById(R.id.albumName);
        albumCover = headerView.findViewById(R.id.albumCover);
        // Uses the page URL as the shared element name so the cover can animate in from the screen
        // that opened it.
        albumCover.setTransitionName(url);
        if (isRadio) {
            // Radio covers are drawn as rounded squares rather than the circle used for artists.
            albumCover.setOval(false);
            albumCover.setCornerRadius(20);
        }
        favorite = findViewById(R.id.favorite);
        info = findViewById(R.id.info);
        backdrop = headerView.findViewById(R.id.backdrop);

        // Selecting the TextView is what lets a marquee-style ellipsis scroll a long name.
        albumName.setSelected(true);

        handleTopBar(findViewById(R.id.title_layout));

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        trackList.setLayoutManager(layoutManager);
        trackList.addItemDecoration(new MyListItemDecoration(this));

        mEntriesAdapter = new OnlineHomeEntriesAdapter(this);
        mEntriesAdapter.addHeader(headerView);
        mEntriesAdapter.setOnItemClickListener(onItemClickListener);
        mEntriesAdapter.setOnMoreClickListener(onMoreClickListener);
        mEntriesAdapter.setOnMenuClickListener(onMenuClickListener);
        mEntriesAdapter.setOnItemEntriesGrideClickListener(onItemEntriesGrideClickListener);

        trackList.addOnChildAttachStateChangeListener(onChildAttachStateChangeListener);
        mEntriesAdapter.setOnItemPlayMusicListener(onPlayMusicListener);

        // Shows the image passed in the Intent right away. onGetAlbum later replaces both the
        // cover and the blurred backdrop with an image chosen from the response.
        Glide.with(this).load(mImage)
                .placeholder(ThemeManager.getInstance().getResourceId(this,
                        R.attr.play_img_artist_default_icon))
                .into(albumCover);
        Glide.with(this).load(mImage).transform(new AlbumBgdTransformation(this)).into(backdrop);

        favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the collection button URL set in setButton. If setButton never ran
                // with a collection, the button stays hidden.
                String url = (String) v.getTag();

                mPresenter.clickButton(url);
                mRequestKeyMap.put(url, "clickButton");
            }
        });

        trackList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                toolbarHeight = albumName.getBottom();
                mDistanceY += dy;

                // Below the threshold the title text is hidden and the bar fades in
                // proportionally. For example, a header bottom of 200 px and a scroll of 50 px
                // give scale 0.25 and alpha 63 after the cast to int.
                if (mDistanceY <= toolbarHeight) {
                    findViewById(R.id.title_text).setVisibility(View.GONE);
                    float scale = (float) mDistanceY / (float) toolbarHeight;
                    //下面这种background的方式要保证背景色再activity，新开机没有数据的时候就设置高度太低会不滑动
                    float alpha = (255 * scale);
                    // The branch on OrientationUtil decides whether the fade changes an image
                    // view's alpha or the title bar's background color alpha.
                    if (OrientationUtil.getOrientation()) {
                        findViewById(R.id.title_iv_bg).setAlpha(scale);
                    } else {
                        findViewById(R.id.title_layout).setBackgroundColor(Color.argb((int) alpha, 33, 33, 37));

                    }
                } else {
                    if (OrientationUtil.getOrientation()) {
                        findViewById(R.id.title_iv_bg).setAlpha(1f);
                    } else {
                        findViewById(R.id.title_layout).setBackgroundColor(Color.parseColor("#212125"));

                    }
                    findViewById(R.id.title_text).setVisibility(View.VISIBLE);
                }
            }
        });
        if (isRadio) {
            headerView.findViewById(R.id.playAll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the entry handed over by the opening screen rather than anything loaded
                    // by this activity, so the radio's streams must already be on that entry.
                    List<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> streams = temEntriesBean.getStreams();


                    if (streams != null && !streams.isEmpty()) {

                        // Starts playback from the first stream, with the page URL as the list
                        // source.
                        AirAbleOnlinePlayTool.playAirAbleMusicList(OnlineArtistActivity.this, 0, artistUrl, temEntriesBean, streams, -1, false);
                    } else {
                        showMessage(temEntriesBean.getMessage());
                        ToastUtil.showToast(OnlineArtistActivity.this, getString(R.string.msg_current_music_cannot_be_played));
                    }
                }
            });
        }
    }

    private void loadMore() {
        // mOnlineRootBean is replaced on every page result, so "next" is always taken from the
        // most recently loaded page.
        OnlineRootBean.ContentBean.PaginationBean pagination = mOnlineRootBean.getContent().getPagination();

        if (pagination != null) {
            String url = pagination.getNext();


            mPresenter.getMoreAlbum(url);

            mRequestKeyMap.put(url, "getMoreAlbum");
        }
    }

    private void loadItemDetail(int position) {
        // Callers pass adapter positions, so the header row is removed to get the list index. A
        // tag of 0 with a header therefore maps to index 0 only through the callers' own
        // arithmetic.
        if (mEntriesAdapter.isHasHeader()) {
            position--;
        }

        // Indexes past the end of the list still get a posted null-data update, so the adapter can
        // show an empty section instead of waiting.
        if (mEntriesAdapter.getList().size() > position) {
            OnlineRootBean.ContentBean.EntriesBean entriesBean = mEntriesAdapter.getList().get(position);

            if (!TextUtils.isEmpty(entriesBean.getUrl())) {
                // Each section URL is requested once per activity instance. The request passes the
                // list index so the answer can be written back to the same row.
                if (!mLoadDetailUrls.contains(entriesBean.getUrl())) {
                    mPresenter.getHomeDirectoryContent(position, entriesBean.getUrl());
                    mLoadDetailUrls.add(entriesBean.getUrl());

                    mRequestKeyMap.put(entriesBean.getUrl(), "getHomeDirectoryContent");
                }
            } else { //setAdapterNullData
                int finalPosition = position;
                // Adapter changes are posted to the RecyclerView rather than made directly, which
                // keeps them out of the attach callback that may be running during layout.
                trackList.post(new Runnable() {
                    @Override
                    public void run() {
                        mEntriesAdapter.setHomeAdapterNullData(finalPosition);
                    }
                });
            }
        } else {
            int finalPosition = position;
            trackList.post(new Runnable() {
                @Override
                public void run() {
                    mEntriesAdapter.setHomeAdapterNullData(finalPosition);
                }
            });
        }
    }

    @Override
    public void onGetDirectoryContent(OnlineRootBean onlineRootBean) {
        // getId returns a list. A "redirect" id means the response only points to a URL to play,
        // so it is sent straight to the player.
        if (onlineRootBean.getId().contains("redirect")) {
            MusicManager.getAsync().playWebMusic(onlineRootBean.getUrl());
        } else if (onlineRootBean.isMix()) { //mix
            try {
                // A mix plays from its first entry. An empty entry list throws here, and the
                // user is told the music cannot be played.
                AirAbleOnlinePlayTool.playAirAbleMixMusic(onlineRootBean.getContent().getPagination(), onlineRootBean.getContent().getEntries().get(0), onlineRootBean.getBehaviour(), onlineRootBean.getMessage());

                // A server message takes priority over the generic success toast.
                if (onlineRootBean.getMessage() != null) {
                    showMessage(onlineRootBean.getMessage());
                } else {
                    toast(R.string.operate_success);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showToast(OnlineArtistActivity.this, getString(R.string.msg_current_music_cannot_be_played));
            }
        }
    }

    @Override
    public void onGetHomeDirectoryContent(final int position, final OnlineRootBean onlineRootBean) {
        // Results with no URL are dropped, and the row keeps whatever it showed before.
        if (onlineRootBean.getUrl() != null) {
            trackList.post(new Runnable() {
                @Override
                public void run() {
                    // Missing content is treated as an empty section for that row.
                    if (onlineRootBean.getContent() != null) {
                        mEntriesAdapter.setHomeAdapterData(position, onlineRootBean);
                    } else { //setAdapterNullData
                        mEntriesAdapter.setHomeAdapterNullData(position);
                    }
                }
            });
        }
    }

    /**
     * Handles the result of a button action.
     */
    @Override
    public void onButtonSuccess(final OnlineAlbumButtonBean onlineAlbumButtonBean) {

        // Any server message in the result is shown first, whatever branch follows.
        showMessage(onlineAlbumButtonBean);

        // This result asks the user to pick a playlist. Choosing one or typing a new title sends a
        // follow-up button request built from the result URL plus a query parameter. For example,
        // id 7 gives "<url>?playlist=7".
        if (onlineAlbumButtonBean.getId().contains("playlist-selection")) {
            List<OnlineAlbumButtonBean.FieldsBean> fieldsBeans = onlineAlbumButtonBean.getFields();
            new OnlineAddToSongListDialog(this, fieldsBeans, new OnlineAddToSongListDialog.OnSelectListener() {
                @Override
                public void onSelected(String id) {
                    String url = onlineAlbumButtonBean.getUrl() + "?playlist=" + id;

                    mPresenter.clickButton(url);
                    mRequestKeyMap.put(url, "clickButton");
                }

                @Override
                public void onEdit(String text) {
                    String url = onlineAlbumButtonBean.getUrl() + "?title=" + text;

                    mPresenter.clickButton(url);
                    mRequestKeyMap.put(url, "clickButton");
                }
            }).show();
        } else {
            ActionsBean actionsBean = onlineAlbumButtonBean.getContext().getActions();

            // The result's context URL says which item the action changed. If it is the page
            // itself, the header favorite is refreshed; otherwise the matching track row is
            // updated inside the adapter.
            if (onlineAlbumButtonBean.getContext().getUrl().equals(mAlbumPageUrl)) {
                setButton(actionsBean);
            } else {
                mEntriesAdapter.updateTrack(onlineAlbumButtonBean.getContext().getUrl(), actionsBean);
            }

            // For results with this provider flag, the whole page is requested again from the
            // original URL.
            if (onlineAlbumButtonBean.isIdagio()) {
                mPresenter.getAlbum(url);
                mRequestKeyMap.put(url, "getAlbum");
            }
        }
    }

    @Override
    public void onGetAlbum(OnlineRootBean onlineRootBean) {

        // The server message is shown even when the response is a redirect or is dropped below.
        showMessage(onlineRootBean);

        if (onlineRootBean.getId().contains("redirect")) {
            MusicManager.getAsync().playWebMusic(onlineRootBean.getUrl());
        } else {
            // Artist responses without content are ignored. Radio responses continue, and the null
            // content then makes the entry loop throw, so the adapter gets an empty list.
            if (onlineRootBean.getContent() == null && !isRadio) {
                return;
            }

            // mAlbumPageUrl is the URL that onButtonSuccess compares against to decide whether a
            // result concerns the header.
            mOnlineRootBean = onlineRootBean;
            mAlbumPageUrl = onlineRootBean.getUrl();
            //Put Albums and Singles first
            List<OnlineRootBean.ContentBean.EntriesBean> list = new ArrayList<>();
            List<OnlineRootBean.ContentBean.EntriesBean> tempList = new ArrayList<>();
            // Sections titled exactly "Albums" or "Singles" move to the front, and everything else
            // follows in its original order. For example, Tracks, Albums, Videos, Singles becomes
            // Albums, Singles, Tracks, Videos.
            try {
                for (OnlineRootBean.ContentBean.EntriesBean bean : onlineRootBean.getContent().getEntries()) {
                    String title = bean.getTitle();
                    if ("Albums".equals(title) || "Singles".equals(title)) {
                        tempList.add(bean);
                    } else {
                        list.add(bean);
                    }
                }

                tempList.addAll(list);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The list is replaced, not appended, so a reload after a button result starts the
            // section list afresh.
            mEntriesAdapter.setList(tempList);

            final String title = onlineRootBean.getTitle();
            onlineRootBean.getCaption();
            final String description = onlineRootBean.getDescription();
            onlineRootBean.getReleased();
            onlineRootBean.getDuration();

            // The info button only appears when there is a description. It is never hidden again
            // by a later response.
            if (!TextUtils.isEmpty(description)) {
                info.setVisibility(View.VISIBLE);
                info.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(OnlineArtistActivity.this, OnlineDescriptionActivity.class);
                        intent.putExtra("title", title);
                        intent.putExtra("description", description);
                        // Passes only the first element of the id list.
                        intent.putExtra("id", onlineRootBean.getId().get(0));
                        startActivity(intent);
                    }
                });
            }

            List<OnlineAlbumBean.ImagesBean> images = onlineRootBean.getImages();
            // The Glide request replaces the cover shown from the Intent image, with a different
            // placeholder.
            Glide.with(this).load(OnlineUtils.findDirectoryImage(images, 500, true))
                    .placeholder(R.drawable.img_artist_bg)
                    .into(albumCover);
            Glide.with(this).load(OnlineUtils.findDirectoryImage(images, 500, true)).transform(new AlbumBgdTransformation(this)).into(backdrop);
            String genresTitle = "";
            List<OnlineAlbumBean.GenresBean> genres = onlineRootBean.getGenres();
            if (genres != null) {
                for (OnlineAlbumBean.GenresBean genre : genres) {
                    if (!TextUtils.isEmpty(genre.getTitle())) {
                        if (TextUtils.isEmpty(genresTitle)) {
                            genresTitle = genre.getTitle();
                        } else {
                            genresTitle = genresTitle + "/" + genre.getTitle();
                        }
                    }
                }
            }
            ((TextView) findViewById(R.id.title_text)).setText(title);
            albumName.setText(title);
            // The page-level actions drive the favorite button. A null value leaves the button as
            // it was.
            setButton(onlineRootBean.getActions());


            // The adapter is attached only after the first response, so attach callbacks, and with
            // them the section detail requests, start once mOnlineRootBean is set.
            trackList.setAdapter(mEntriesAdapter);
        }
    }

    @Override
    public void onGetMoreAlbum(OnlineRootBean onlineRootBean) {
        // Keeping the newest page here moves loadMore on to that page's next link.
        mOnlineRootBean = onlineRootBean;
        // The entries are appended to the existing list instead of replacing it.
        mEntriesAdapter.addAll(onlineRootBean.getContent().getEntries());

    }

    private void setButton(ActionsBean actionsBean) {
        // Stored even when null, whereas the views below are only touched for non-null actions.
        mActions = actionsBean;

        if (actionsBean != null) {
            ActionsBean.CollectionBean collectionBean = actionsBean.getCollection();
            actionsBean.getPlaylist();

            // The favorite button is shown only when there is a collection action, and its icon
            // shows the collection status.
            favorite.setVisibility(collectionBean == null ? View.GONE : View.VISIBLE);

            if (collectionBean != null) {
                // The tag is what the favorite click handler reads as the request URL.
                favorite.setTag(collectionBean.getButtonUrl());
            }

            if (collectionBean != null && collectionBean.isStatus()) {
                favorite.setImageResource(ThemeManager.getInstance().getResourceId(mContext, R.attr.tid_album_favourite_selected));
            } else {
                favorite.setImageResource(ThemeManager.getInstance().getResourceId(mContext, R.attr.tid_album_favourite_default));
            }
        }
    }

    @Override
    public void showErrorTip(String message) {
        ToastUtil.showToast(this, message);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground allows another round of retries.
        errorCount = 0;
    }

    @Override
    public void onForbidden(long delay, String ip, String url) {
        super.onForbidden(delay, ip, url);
        // Looks up what kind of request used this URL. Unknown URLs are not resent.
        String type = mRequestKeyMap.get(url);

        ++errorCount;
        // The counter rises before the check, so at most ten retries happen per foreground period.
        if (errorCount > 10) return;
        if (!TextUtils.isEmpty(type)) {
            // Only page loads, "more" pages and button clicks are resent. Section detail and
            // directory requests are not in this switch.
            switch (type) {
                case "getAlbum":
                    mPresenter.getAlbum(url);
                    break;
                case "getMoreAlbum":
                    mPresenter.getMoreAlbum(url);
                    break;
                case "clickButton":
                    mPresenter.clickButton(url);
                    break;
            }
        }
    }

    OnlineHomeEntriesAdapter.OnMoreClickListener onMoreClickListener = new OnlineHomeEntriesAdapter.OnMoreClickListener() {
        @Override
        public void onMore(View view, final List<OnlineRootBean.ContentBean.EntriesBean> mLists1, int position) {

            // The header row has no entry behind it, so a click on it is ignored. Other positions
            // lose the header offset before indexing.
            if (mEntriesAdapter.isHasHeader()) {
                if (position == 0) {
                    return;
                } else {
                    position--;
                }
            }

            OnlineRootBean.ContentBean.EntriesBean entriesBean = mLists1.get(position);
            // The entry's type picks the destination: directories open a directory screen, albums
            // and playlists open the album screen, artists open another artist page, and tracks
            // are played.
            if (entriesBean.isDirectory()) {
                String url = entriesBean.getUrl();

                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(OnlineArtistActivity.this.mContext, OnlineDirectoryActivity.class);
                    intent.putExtra("title", entriesBean.getTitle());
                    intent.putExtra("label", "into");
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            } else if (entriesBean.isAlbum() || entriesBean.isPlaylist()) {
                startOnlineAlbumActivity(entriesBean.getUrl(), OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true));
            } else if (entriesBean.isArtist()) {
                Intent intent = new Intent(OnlineArtistActivity.this.mContext, OnlineArtistActivity.class);
                intent.putExtra("url", entriesBean.getUrl());
                intent.putExtra("image", OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true));
                startActivity(intent);
            } else if (entriesBean.isTrack()) {
                List<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> streams = entriesBean.getStreams();
                // A track with no streams cannot be played, so its message and a toast are shown
                // instead.
                if (streams == null || streams.isEmpty()) {
                    showMessage(entriesBean.getMessage());
                    ToastUtil.showToast(OnlineArtistActivity.this, getString(R.string.msg_current_music_cannot_be_played));
                } else {
                    if (entriesBean.isMix()) {
                        AirAbleOnlinePlayTool.playAirAbleMixMusic(entriesBean.getPagination(), entriesBean, entriesBean.getBehaviour(), entriesBean.getMessage());
                    } else {
                        // The second argument is derived by integer division of the list index by
                        // 20. Indexes 0 to 19 give 1, 20 to 39 give 2, and 45 gives 3.
                        AirAbleOnlinePlayTool.playAirAbleMusicList(OnlineArtistActivity.this, 1 + (position / 20), artistUrl, entriesBean, streams, -1, false);
                    }

                }
            }

        }

    };

    OnlineHomeEntriesAdapter.OnItemPlayMusicListener onPlayMusicListener = new OnlineHomeEntriesAdapter.OnItemPlayMusicListener() {
        @Override
        public void onItemPlayMusic(OnlineRootBean.ContentBean.EntriesBean entriesBean, List<OnlineRootBean.ContentBean.EntriesBean> mLists1, int position) {
            String url = entriesBean.getUrl();
            // Logs the URL of the entry that triggered the play.
            Log.i("lgh", "艺术家歌曲列表url：" + url);

            // The streams come from the list item at the position, while mix handling, the URL and
            // the behaviour come from the entry the adapter passed in.
            OnlineRootBean.ContentBean.EntriesBean entriesBeans = mLists1.get(position);
            List<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> streams = entriesBeans.getStreams();

            if (streams == null || streams.isEmpty()) {
                showMessage(entriesBeans.getMessage());
                ToastUtil.showToast(OnlineArtistActivity.this, getString(R.string.msg_current_music_cannot_be_played));
            } else {
                if (entriesBean.isMix()) {
                    AirAbleOnlinePlayTool.playAirAbleMixMusic(entriesBean.getPagination(), entriesBeans, entriesBean.getBehaviour(), entriesBean.getMessage());
                } else {
                    // Uses the same derived value as in onMore, with the passed entry's URL as the
                    // list source.
                    AirAbleOnlinePlayTool.playAirAbleMusicList(OnlineArtistActivity.this, 1 + (position / 20), url, entriesBeans, streams, -1, false);
                }
            }
        }


    };

    OnlineHomeEntriesAdapter.OnItemEntriesGrideClickListener onItemEntriesGrideClickListener = new OnlineHomeEntriesAdapter.OnItemEntriesGrideClickListener() {
        @Override
        public void onItemEntriesGrideClick(View view, final List<OnlineRootBean.ContentBean.EntriesBean> mLists1, int position) {
            // Grid positions index the inner list directly, so no header offset is removed here.
            OnlineRootBean.ContentBean.EntriesBean entriesBean = mLists1.get(position);
            if (entriesBean.isDirectory()) {
                String url = entriesBean.getUrl();

                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(OnlineArtistActivity.this.mContext, OnlineDirectoryActivity.class);
                    intent.putExtra("title", entriesBean.getTitle());
                    intent.putExtra("label", "into");
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            } else if (entriesBean.isAlbum() || entriesBean.isPlaylist()) {
                startOnlineAlbumActivity(entriesBean.getUrl(), OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true));
            } else if (entriesBean.isArtist()) {

                Intent intent = new Intent(OnlineArtistActivity.this.mContext, OnlineArtistActivity.class);
                intent.putExtra("url", entriesBean.getUrl());
                intent.putExtra("image", OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true));
                startActivity(intent);
            } else if (!entriesBean.isTrack()) {
                if (entriesBean.isRadio()) {
                    Intent intent = new Intent(OnlineArtistActivity.this.mContext, OnlineArtistActivity.class);
                    intent.putExtra("url", entriesBean.getUrl());
                    intent.putExtra("isRadio", true);
                    // The static hand-off must be set before startActivity, because the new
                    // instance reads it in initData.
                    mEntriesBean = entriesBean;
                    intent.putExtra("image", OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true));
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(OnlineArtistActivity.this, entriesBean.getId().toString());
                }

            }
        }
    };

    //Load data
    private double focusPosition = 0;
    /**
     * Row tags are the adapter positions set by the adapter. Each attach preloads section details
     * for that area of the list. focusPosition keeps the largest position handled, so pagination
     * is only checked when the user moves further down.
     */
    private RecyclerView.OnChildAttachStateChangeListener onChildAttachStateChangeListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(@NonNull View view) {
            if (view.getTag() != null) {
                int finalPosition = (int) view.getTag();

                // Rows of entries with this provider flag are never fetched and are marked empty
                // right away.
                if (mEntriesAdapter.getItem(finalPosition).isIdagio()) {
                    trackList.post(new Runnable() {
                        @Override
                        public void run() {
                            mEntriesAdapter.setHomeAdapterNullData(finalPosition);
                        }
                    });
                    return;
                }

                // The tag plus one is used as the position to preload. When the first row
                // attaches, two rows are loaded at once. With the header, tag 0 gives position 2
                // and loads adapter positions 1 and 2, which are list indexes 0 and 1.
                int position = finalPosition + 1;

                if (position == 1) {
                    if (mEntriesAdapter.isHasHeader()) {
                        position += 1;
                        loadItemDetail(1);
                        loadItemDetail(2);
                    } else {
                        loadItemDetail(0);
                        loadItemDetail(1);
                    }
                } else {
                    loadItemDetail(position);
                }

                // Rows that attach again while scrolling back up do not trigger pagination again.
                if (focusPosition < position) {
                    focusPosition = position;

                    if (mOnlineRootBean.getContent() != null && mOnlineRootBean.getContent().getCollection() != null) {

                        int itemCount = mEntriesAdapter.getItemCount();

                        if (mEntriesAdapter.isHasHeader()) {
                            itemCount -= 1;
                        }

                        // When the collection size equals the number of loaded entries, the full
                        // collection is present and no further page is requested.
                        if (mOnlineRootBean.getContent().getCollection().getSize() == itemCount) {
                            return;
                        }

                        // A new page is requested only when the preload position reaches the last
                        // entry index. For example, 20 loaded entries trigger loadMore at position
                        // 19.
                        if (view.getTag() != null && (itemCount - 1) == position) {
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

    OnlineEntriesAdapter.OnMenuClickListener onMenuClickListener = new OnlineEntriesAdapter.OnMenuClickListener() {
        @Override
        public void onMenuClick(final OnlineRootBean.ContentBean.EntriesBean entriesBean, String mImage) {
            new OnlineTrackActionsListDialog(OnlineArtistActivity.this, getDevice(), entriesBean.getTitle(), mImage, entriesBean, new OnlineTrackActionsListDialog.OnSelectListener() {
                @Override
                public void onSelected(String url, int type, int playlistId) {
                    // The dialog reports a numeric action type. The first three types play the
                    // entry's streams and pass the type through, type 103 passes the selected
                    // playlist id, 2 and 0 open an album or send a button request for the URL, and
                    // any other type opens an artist page.
                    switch (type) {
                        case 100:
                        case 101:
                        case 102:
                            List<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> streams = entriesBean.getStreams();

                            if (streams != null && !streams.isEmpty()) {
                                // An empty list source is passed, and playback starts at index 0
                                // of the streams.
                                AirAbleOnlinePlayTool.playAirAbleMusicList(OnlineArtistActivity.this, 0, "", entriesBean, streams, false, type);
                            } else {
                                showMessage(entriesBean.getMessage());
                                ToastUtil.showToast(OnlineArtistActivity.this, getString(R.string.msg_current_music_cannot_be_played));
                            }

                            break;
                        case 2:
                            Intent intent3 = new Intent(mContext, OnlineAlbumActivity.class);
                            intent3.putExtra("url", url);
                            startActivity(intent3);
                            break;
                        case 0:
                            mPresenter.clickButton(url);
                            mRequestKeyMap.put(url, "clickButton");
                            break;
                        case 103:
                            AirAbleOnlinePlayTool.playAirAbleMusicList(OnlineArtistActivity.this, "", entriesBean.getUrl(), playlistId);
                            break;
                        default:
                            Intent intent = new Intent(mContext, OnlineArtistActivity.class);
                            intent.putExtra("url", url);
                            startActivity(intent);
                            break;
                    }
                }

                @Override
                public void onEdit(String name) {
                }
            }).show();
        }

        @Override
        public void onWorkClick(OnlineRootBean.ContentBean.EntriesBean entriesBean) {
            // Opens the work that the entry belongs to as a directory screen, using the work's own
            // title and URL.
            Intent intent = new Intent(OnlineArtistActivity.this.mContext, OnlineDirectoryActivity.class);
            intent.putExtra("label", "into");
            intent.putExtra("title", entriesBean.getWork().getTitle());
            intent.putExtra("url", entriesBean.getWork().getUrl());
            startActivity(intent);
        }
    };

    //Click event
    BaseRecyclerAdapter.OnItemClickListener onItemClickListener = new BaseRecyclerAdapter.OnItemClickListener<OnlineRootBean.ContentBean.EntriesBean>() {
        @Override
        public void onItemClick(View view, final List<OnlineRootBean.ContentBean.EntriesBean> mLists, int position) {
            // Any exception thrown while handling the click is caught and printed, so a bad index
            // or missing field drops the click without a crash.
            try {
                int index = position;
                if (mEntriesAdapter.isHasHeader()) {
                    index -= 1;
                }

                OnlineRootBean.ContentBean.EntriesBean entriesBean = mLists.get(index);
                // Entries of these two providers bypass the radio rules below. Mixes are resolved
                // through a directory request, and everything else is routed by type as a "more"
                // click.
                if (mLists.get(index).isIdagio() || mLists.get(index).isDeezer()) {
                    if (entriesBean.isMix()) {
                        mPresenter.getDirectoryContent(mLists.get(index).getUrl());
                        mRequestKeyMap.put(mLists.get(index).getUrl(), "getDirectoryContent");
                    } else {
                        // onMore removes the header offset itself
                        OnlineArtistActivity.this.onMoreClickListener.onMore(view, mLists, position);
                    }

                    return;
                }
                // Outside the range from the second list entry to the end, only radio entries
                // continue, so the first entry below the header is ignored unless it is a radio.
                if (index <= 0 || mLists.size() <= index) { //not radio
                    if (!entriesBean.isRadio()) {
                        return;
                    }
                }
                if (entriesBean.isMix()) {
                    // The directory response comes back through onGetDirectoryContent, which plays
                    // mixes and redirects.
                    mPresenter.getDirectoryContent(mLists.get(index).getUrl());
                    mRequestKeyMap.put(mLists.get(index).getUrl(), "getDirectoryContent");
                } else if (entriesBean.isRadio()) {
                    Intent intent = new Intent(OnlineArtistActivity.this.mContext, OnlineArtistActivity.class);
                    intent.putExtra("url", entriesBean.getUrl());
                    intent.putExtra("isRadio", true);
                    mEntriesBean = entriesBean;
                    intent.putExtra("image", OnlineUtils.findDirectoryImage(entriesBean.getImages(), 500, true));
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };

    @MusicView
    public void onStateChanged(MusicState state) {
        // The new state is stored in the shared MusicManager before the adapter redraws rows from
        // it.
        MusicManager.getInstance().setMusicState(state);
        mEntriesAdapter.setMusicState(state);
    }

}
