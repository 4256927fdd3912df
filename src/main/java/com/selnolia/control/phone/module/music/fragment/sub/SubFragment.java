/*
 * Runs a scrolling track list with a header card (title, track count, date, artist, icon) and a
 * title bar that fades in as the list scrolls. Subclasses request data through refresh() and
 * loadMore(). Answers come back through the inner MyView, which is attached to MusicManager in
 * onResume and detached in onPause, and are passed to setupList. setupList replaces the rows when
 * a result's start is 0 and appends them otherwise, and only results carrying the first id it saw
 * change the rows. onViewCreated finishes wiring the adapter and listeners before it calls
 * refresh(). Further pages are requested by a pull-up footer or when a row near the end attaches.
 */
package com.selnolia.control.phone.module.music.fragment.sub;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.applemusic.utils.AppleUtils;
import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.dialog.ProgressDialog;
import com.zalnorel.mylibrary.musicbean.AlbumInfo;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.net.ListResult;
import com.zalnorel.mylibrary.tool.SupportedFeaturesUtil;
import com.zalnorel.mylibrary.utils.SpaceItemDecoration;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.client.main.HomeLandActivity;
import com.selnolia.control.phone.module.music.activity.AlbumActivity;
import com.selnolia.control.phone.module.music.activity.MusicActivity;
import com.selnolia.control.phone.module.music.adapter.MusicAdapterV2;
import com.selnolia.control.phone.module.music.dialog.MusicMenuDialog;
import com.selnolia.control.phone.module.music.utils.PlayHelper;
import com.selnolia.control.phone.newui.activity.HomeActivityV2;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.phone.tool.Utils;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * Subclasses supply the data requests and play actions; the empty protected methods are hooks they
 * may override, and defaults such as getAdapter, getAlbumInfo and getData change how onViewCreated
 * and setupList build the page.
 */
public abstract class SubFragment extends BaseFragment implements View.OnClickListener, BaseRecyclerAdapter.OnItemLongClickListener<Music> {
    protected TextView mDate;
    protected ImageView ivFavor;
    /**
     * Positions come from each attached row's tag, which must be an Integer or the cast throws;
     * untagged rows are ignored. focusPosition only moves forward, so a position triggers loadMore
     * at most once and scrolling back up over it does nothing. Example: with 60 items, the row
     * tagged 50 calls loadMore the first time it attaches.
     */
    private RecyclerView.OnChildAttachStateChangeListener onChildAttachStateChangeListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            if (view.getTag() != null) {
                int position = (int) view.getTag();
                if (focusPosition < position) {
                    focusPosition = position;
                    if (view.getTag() != null) {
                        // Prefetch the next page when the item 10 from the end appears
                        if (getAdapterItemCount() - 10 == position) {
                            loadMore();
                        }
                    }

                }
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {

        }
    };
    protected ImageView mSort;

    protected TextView mGenreTitle;
    protected ImageView menu;
    protected ImageView addToQueue;
    protected TextView mTitle;
    protected TextView mSubTitle;
    protected ImageView mIcon;
    protected ImageView mBackgroundImg;
    protected ImageView mHint;
    protected RecyclerView mList;
    protected ImageView mBack;
    protected ImageView mHeaderMore;
    protected View mBackground;
    /**
     * Stays -1 until the first result arrives; with -1, hasMoreItem returns false because no count
     * is below -1.
     */
    protected int mTotal = -1;
    protected MusicAdapterV2 mAdapter;
    protected View mPlayAllView;
    protected SmartRefreshLayout mRefreshLayout;
    /**
     * Set from the first result seen; setupList changes rows only for results carrying this id,
     * and results with any other id leave them as they are.
     */
    private int mId = -1;
    private ProgressDialog progressDialog;
    /**
     * Set once a result reports a total of 0; the empty hint appears only when this is set and a
     * first page (start 0) comes back empty.
     */
    private boolean isHasData = false;
    /**
     * Built in onCreateView, so it exists before onResume attaches it.
     */
    private MyView mView;
    /**
     * When true, onFavorite results are accepted even if getOrientation is false and the page
     * isn't a FavoriteFragment.
     */
    protected boolean isFromFavor = false;
    protected TextView mArtist;
    protected View header;
    private View mColorTitleLayout;
    private View mFileTitleLayout;
    /**
     * Running sum of vertical scroll deltas, which sets the title bar's opacity.
     */
    private int mDistanceY;
    /**
     * Scroll distance over which the title bar fades in; measured on the first scroll, and
     * measured again on later scrolls while it is still 0 or less.
     */
    private float toolbarHeight;
    protected TextView headerTitle;
    private ViewGroup headLayout;
    private ViewGroup titleLayout;
    /**
     * Highest row tag seen attached; starts at 0 and only the attach listener raises it.
     */
    public double focusPosition = 0;

    MusicAdapterV2.OnMenuClickListener onMenuClickListener = new MusicAdapterV2.OnMenuClickListener() {
        @Override
        public void onMenuClick(final Music music) {

        }
    };

    /**
     * With a header row, the adapter index counts the header, so index - 1 addresses the data
     * list; index 0 takes the else branch and reads list.get(0). The chosen track is wrapped by
     * PlayHelper.helper and handed to the subclass's onPlay.
     */
    BaseRecyclerAdapter.OnItemClickListener<Music> onItemClickListener = new BaseRecyclerAdapter.OnItemClickListener<Music>() {
        @Override
        public void onItemClick(View v, List<Music> list, int index) {
            Music music;
            if (mAdapter.isHasHeader && index != 0) {
                music = list.get(index - 1);
            }else {
                music=list.get(index);
            }
            onPlay(PlayHelper.helper(music));
        }

    };


    /**
     * Extends the title bar under the status bar. Its height grows by the status-bar height, or,
     * with no params yet, is set to sw_44dp plus that height, and the header content is pushed
     * down by the same amount as top margin. Example: a 44px bar with a 24px status bar becomes
     * 68px and the header moves down 24px. Because it adds rather than sets, it must run only once
     * per view. Any exception is printed and the remaining steps are skipped.
     */
    private void handleTopBar() {
        try {
            int statusBarHeight = AppleUtils.getStatusBarHeight(requireContext(), requireActivity().getWindow());
            ViewGroup.LayoutParams lp = titleLayout.getLayoutParams();
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getContext().getResources().getDimension(R.dimen.sw_44dp) + statusBarHeight);
            } else {
                lp.height+=statusBarHeight;
            }

            titleLayout.setLayoutParams(lp);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) headLayout.getLayoutParams();
            layoutParams.topMargin = statusBarHeight;
            headLayout.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflation and the receiver are done here; the wiring waits for onViewCreated.
        View v = inflater.inflate(R.layout.fragment_sub, container, false);
        Utils.breakEvent(v);
        mView = new MyView();
        return v;
    }

    protected abstract void onLoadIcon();


    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the attach in onResume, so the receiver is registered only while the page is
        // resumed.
        MusicManager.getInstance().detach(mView);
    }

    @Override
    public void onResume() {
        super.onResume();
        MusicManager.getInstance().attach(mView);
    }

    /**
     * Hook called once from onViewCreated with the ivFavor button, after refresh() has been
     * requested.
     */
    protected void setFavor(ImageView mFavorImage) {

    }

    protected abstract void onPlayAll();

    protected abstract int getEmptyHint();

    protected abstract String getTitle();

    protected abstract boolean isHasHeader();

    protected abstract boolean isNeedColorTitle();

    protected abstract boolean isNeedNormalTitle();

    /**
     * Receives the track chosen by a row tap, already wrapped by PlayHelper.
     */
    protected abstract void onPlay(PlayHelper helper);

    /**
     * Called from onViewCreated and on pull-down; setupList treats a result with start 0 as a
     * fresh first page.
     */
    protected abstract void refresh();

    /**
     * Called both from the near-end prefetch and from the pull-up footer; setupList appends
     * results whose start isn't 0.
     */
    protected abstract void loadMore();

    protected void onSort(View anchor) {
    }

    protected void onCreateView(View view) {
    }

    protected void onMenu(View anchor) {
    }

    /**
     * INVISIBLE rather than GONE keeps the bar text's space, so the bar's layout doesn't shift.
     */
    protected void setColorTitleLayout(boolean vis) {
        ((TextView) mColorTitleLayout.findViewById(R.id.title_bar_text)).setVisibility(vis ? View.VISIBLE : View.INVISIBLE);
    }

    protected void setTitleColor() {
        mColorTitleLayout.setBackgroundColor(App.context.getColor(R.color.bg_color));
    }

    /**
     * Returning null makes onViewCreated build a default MusicAdapterV2 with a default
     * SpaceItemDecoration. A non-null adapter is used as it is, with getItemDecoration's
     * decoration if that isn't null.
     */
    public MusicAdapterV2 getAdapter() {
        return null;
    }

    /**
     * An empty string hides the header's date view; any other value is shown after a dot
     * separator.
     */
    public String getData() {
        return "";
    }

    /**
     * When non-null, setupList shows its artist in the header once the first page arrives.
     */
    public AlbumInfo getAlbumInfo() {
        return null;
    }

    /**
     * True selects the small header layout and keeps the artist name from becoming a link.
     */
    public boolean isDialog() {
        return false;
    }

    public void setFileTitleLayoutVisibility(boolean visibility) {
        mFileTitleLayout.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * The header is inflated with the list as its parent, not attached, because setupList later
     * adds it to the adapter as a row; the list's layout params let it span the list's width.
     */
    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        mList = v.findViewById(R.id.list);
        mList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        header = LayoutInflater.from(getContext()).inflate(isDialog() ? R.layout.fragment_sub_small_header : R.layout.fragment_sub_header, mList, false);

        mTitle = v.findViewById(R.id.title_bar_text);
        ((TextView) v.findViewById(R.id.title_text)).setText(getTitle());
        mTitle.setText(getTitle());
        mSubTitle = header.findViewById(R.id.subtitle);
        mDate = header.findViewById(R.id.date);
        mArtist = header.findViewById(R.id.artist);
        String data = getData();
        mDate.setText("  ・  " + data);
        mDate.setVisibility(TextUtils.isEmpty(data) ? View.GONE : View.VISIBLE);
        mGenreTitle = header.findViewById(R.id.genre_title);
        // When getOrientation is true, the sort and more buttons come from the header and scroll
        // with the rows, and no refresh layout is set up, so mRefreshLayout stays null and paging
        // relies on the attach listener alone. Otherwise they come from the page and
        // pull-to-refresh is wired.
        if (OrientationUtil.getOrientation()) {
            mSort = header.findViewById(R.id.sort);
            mHeaderMore = header.findViewById(R.id.header_more);
        } else {
            mSort = v.findViewById(R.id.sort);
            mHeaderMore = v.findViewById(R.id.header_more);
            mRefreshLayout = v.findViewById(R.id.refresh_layout);
            initRefreshLayout();
        }
        // The sort view may be absent from the chosen layout.
        if(mSort != null) {
            mSort.setOnClickListener(this);
        }
        headLayout = header.findViewById(R.id.head_layout);
        titleLayout = v.findViewById(R.id.title_layout);
        if (headLayout != null) {
            headLayout.setOnClickListener(this);
        }
        // The top bar is extended only when getOrientation is true and the host isn't a
        // MusicActivity.
        if (OrientationUtil.getOrientation()) {
            if (!(getLifecycleActivity() instanceof MusicActivity)) {
                handleTopBar();
            }
        }
        mHint = v.findViewById(R.id.hint);
        mIcon = header.findViewById(R.id.icon);
        mBackgroundImg = header.findViewById(R.id.background_img);
        v.findViewById(R.id.back).setOnClickListener(this);
        mBack = v.findViewById(R.id.title_back);
        mBack.setOnClickListener(this);
        v.findViewById(R.id.viewport).setOnClickListener(this);
        v.findViewById(R.id.sort_folder_music).setOnClickListener(this);
        ivFavor = v.findViewById(R.id.favor);
        addToQueue = v.findViewById(R.id.add_to_queue);
        menu = v.findViewById(R.id.menu);
        menu.setOnClickListener(this);
        ivFavor.setOnClickListener(this);
        addToQueue.setOnClickListener(this);
        mPlayAllView = header.findViewById(R.id.play_all);

        header.findViewById(R.id.shufflePlayAll).setOnClickListener(this);
        mPlayAllView.setOnClickListener(this);
        mBackground = header.findViewById(R.id.background);
        mBackground.setOnClickListener(this);
        MusicAdapterV2 adapter = getAdapter();
        SpaceItemDecoration itemDecoration = getItemDecoration();
        if (adapter == null) {
            mList.addItemDecoration(new SpaceItemDecoration(getContext(), 0, 10, 0, 0, 1));
            mAdapter = new MusicAdapterV2(this);
        } else {
            if (itemDecoration != null) {
                mList.addItemDecoration(itemDecoration);
            }
            mAdapter = adapter;
        }
        // Listeners are set on whichever adapter was chosen, so a subclass adapter gets the same
        // tap, long-press and menu handling.
        mAdapter.setOnItemClickListener(onItemClickListener);
        mAdapter.setOnItemLongClickListener(this);
        mAdapter.setOnMenuClickListener(onMenuClickListener);
        mFileTitleLayout = v.findViewById(R.id.file_title_layout);
        mFileTitleLayout.setVisibility(isNeedNormalTitle() ? View.VISIBLE : View.GONE);
        // titleLayout and mColorTitleLayout are both found by title_layout and so are the same
        // view; handleTopBar's resize and this visibility apply to one bar.
        mColorTitleLayout = v.findViewById(R.id.title_layout);
        mColorTitleLayout.setVisibility(isNeedColorTitle() ? View.VISIBLE : View.GONE);
        mList.setAdapter(mAdapter);
        mList.addOnChildAttachStateChangeListener(onChildAttachStateChangeListener);
        // Subclass hook runs after the adapter and listeners are in place and before the first
        // data request.
        onCreateView(v);
        // The progress dialog opened here is closed at the start of setupList when a result
        // arrives.
        openProgress();
        // Requested after setAdapter, so any result finds the adapter and header already prepared.
        refresh();
        onLoadIcon();
        setFavor(ivFavor);
        headerTitle = (TextView) header.findViewById(R.id.header).findViewById(R.id.header_title);
        headerTitle.setText(getTitle());
        headerTitle.setVisibility(View.VISIBLE);
        // Fades the title bar in over the first toolbarHeight pixels of scroll. toolbarHeight is
        // the header title's y in the window minus twice its height; for example, y 400 and height
        // 50 give 300. At mDistanceY 150 the scale is 0.5, giving background alpha 127 (or image
        // alpha 0.5), and the bar title stays hidden. Past 300 the background is fully opaque and
        // the bar title shows.
        mList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (isNeedColorTitle()) {
                    if (toolbarHeight <= 0) {
                        int[] location = new int[2];
                        headerTitle.getLocationInWindow(location);
                        toolbarHeight = location[1] - headerTitle.getHeight() * 2;
                    }
                    mDistanceY += dy;
                    if (mDistanceY <= toolbarHeight) {
                        mTitle.setVisibility(View.GONE);
                        float scale = (float) mDistanceY / toolbarHeight;
                        float alpha = 255 * scale;
                        if (OrientationUtil.getOrientation()) {
                            v.findViewById(R.id.title_iv_bg).setAlpha(scale);
                        } else {
                            // Color.argb with 33, 33, 37 is the same colour as the opaque #212125
                            // below (0x21 is 33, 0x25 is 37), so the fade ends on that colour.
                            v.findViewById(R.id.title_layout).setBackgroundColor(Color.argb((int) alpha, 33, 33, 37));
                        }

                    } else {
                        if (OrientationUtil.getOrientation()) {
                            v.findViewById(R.id.title_iv_bg).setAlpha(1);
                        } else {
                            v.findViewById(R.id.title_layout).setBackgroundColor(Color.parseColor("#212125"));
                        }

                        mTitle.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }


    /**
     * setupList combines this with its multi-disc check; returning false hides disc numbers even
     * on multi-disc lists.
     */
    public boolean isShowDiskNumber() {
        return true;
    }

    /**
     * Hook for MyView.onSongs, which passes its arguments straight through.
     */
    protected void onListSongs(int get_id, List<Music> music) {
    }

    public SpaceItemDecoration getItemDecoration() {
        return null;
    }

    /**
     * Feeds both the prefetch threshold in the attach listener and hasMoreItem.
     */
    public int getAdapterItemCount() {
        return mAdapter.getItemCount();
    }

    protected boolean hasMoreItem() {
        return getAdapterItemCount() < mTotal;
    }


    /**
     * Null by default; it decides whether DeviceRecentlyPlayMusics results are accepted and is
     * passed to the long-press menu dialog.
     */
    public String getClassName() {
        return null;
    }

    /**
     * Turns one ListResult into page state; every MyView callback that accepts a result ends here.
     */
    void setupList(ListResult<Music> result) {
        closeProgress();

        // The total, the empty flag and the track-count subtitle are updated before the id check
        // below, so they change even for a result whose id doesn't match mId.
        mTotal = result.getTotal();
        if (mTotal == 0) {
            isHasData = true;
        }
        mSubTitle.setText(getString(R.string.music_count_size, result.getTotal()));
        // The count is read before this result's rows are added. Example: with a total of 100, 50
        // rows shown and the next 50 arriving, 50 < 100, so only the load is finished. The no-more
        // flag is set only when a result arrives while the list already holds the total.
        if (mRefreshLayout != null) {
            if (mList.getAdapter().getItemCount() < mTotal) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            } else {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.setNoMoreData(true);
            }
        }

        // The first result fixes mId; later results with another id skip everything below.
        if (mId == -1) {
            mId = result.getId();
        }

        if (mId == result.getId()) {
            // A start of 0 is a first page. The empty hint is shown only when a total of 0 was
            // reported; otherwise the header row is added (when isHasHeader) and the list is
            // shown.
            if (result.getStart() == 0) {
                if (result.getList().isEmpty() && isHasData) {
                    mHint.setVisibility(View.VISIBLE);
                    mList.setVisibility(View.GONE);
                    mTitle.setVisibility(View.VISIBLE);
                } else {
                    if (isHasHeader()) {
                        mAdapter.addHeader(header);
                    }
                    mHint.setVisibility(View.GONE);
                    mList.setVisibility(View.VISIBLE);
                }
            }

            // Empty pages stop here, after the visibility change, so nothing is replaced or
            // appended.
            if (result.getList().size() == 0) return;

            if (result.getStart() == 0) {
                // Show disc numbers only when the tracks span more than one disc
                boolean isHas = false;
                // -1 marks that no disc has been seen yet. Example: disc numbers 1, 1, 2 set isHas
                // at the third track, while all 1s leave it false. A track whose disc number is
                // itself -1 is treated as if no disc had been seen.
                int oldDiscNumber = -1;
                for (Music music : result.getList()) {
                    if (oldDiscNumber == -1) {
                        oldDiscNumber = music.getDiskNumber();
                        continue;
                    }

                    if (oldDiscNumber != music.getDiskNumber()) {
                        isHas = true;
                        break;
                    }
                }

                mAdapter.setShowDisk(isShowDiskNumber() && isHas);
                // setList replaces the rows for a first page; the else branch below appends later
                // pages with addAll.
                mAdapter.setList(result.getList());

                // The artist row uses the first track's artist ids. It becomes a link with a right
                // arrow only when a music state exists, the feature check passes, the ids are
                // non-empty and don't contain MusicMenuDialog.vaArtistId, and the page isn't a
                // dialog. Exceptions are printed and leave the rows already set.
                try {
                    AlbumInfo albumInfo = getAlbumInfo();

                    if (albumInfo != null) {
                        String artist = albumInfo.getArtist();
                        Music music = result.getList().get(0);
                        if (!TextUtils.isEmpty(artist) && music != null) {
                            String artistIds = music.getArtistIds();
                            if (MusicManager.getInstance().getMusicState() != null && SupportedFeaturesUtil.isSeeAlbumAndArtist(getContext()) && !TextUtils.isEmpty(artistIds) && !artistIds.contains("" + MusicMenuDialog.vaArtistId)) {
                                mArtist.setText(artist);

                                if (!isDialog()) {
                                    Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.img_right);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    mArtist.setCompoundDrawables(null, null, drawable, null);
                                    // Each tap creates a new ProgressDialog, stores it in
                                    // progressDialog, and hands it with a main-thread Handler to
                                    // intoArtist.
                                    mArtist.setOnClickListener(view -> MusicMenuDialog.intoArtist(progressDialog = new ProgressDialog(getContext()), music, new Handler(Looper.getMainLooper()), this));
                                }
                            } else {
                                mArtist.setText(artist);
                            }
                            mArtist.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                mAdapter.addAll(result.getList());
            }
        }
    }

    private class MyView {
        @MusicView
        public void onSongs(int get_id, List<Music> music) {
            SubFragment.this.onListSongs(get_id, music);
        }

        @MusicView
        public void onFavorite(ListResult<Music> result) {
            // Accepted when getOrientation is true, when isFromFavor is set, or when this page's
            // runtime class is exactly FavoriteFragment, since the check compares class names.
            if (OrientationUtil.getOrientation() || isFromFavor || FavoriteFragment.class.getName().equals(SubFragment.this.getClass().getName())) {
                setupList(result);
            }
        }

        @MusicView
        public void onMusics(ListResult<Music> result) {
            setupList(result);
        }

        @MusicView
        public void DeviceRecentlyPlayMusics(ListResult<Music> result) {
            // Compares getClassName(), not the runtime class, so a page receives these only if it
            // overrides getClassName.
            if (RecentPlayFragment.class.getName().equals(getClassName())) {
                setupList(result);
            }
        }

        @MusicView
        public void onComposerTrack(ListResult<Music> result) {
            setupList(result);
        }

        @MusicView
        public void onSingleMusics(ListResult<Music> result) {
            // Of these pages only the genre and year page asks for these; the library's Songs
            // page asks for them too, and its answers reach every attached page.
            if (SubFragment.this instanceof GenreMusicFragment) {
                setupList(result);
            }
        }

        @MusicView
        public void onStateChanged(MusicState state) {
            // Stored both in the shared manager and in this page's adapter.
            MusicManager.getInstance().setMusicState(state);
            mAdapter.setMusicState(state);
        }
    }

    /**
     * Receives the button's selected state from before the toggle in onClick.
     */
    protected void favor(boolean isFavor) {
    }

    protected abstract void onShufflePlayAll();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_to_queue:
                addToQueue();
                break;
            case R.id.sort:
                onSort(v);
                break;
            case R.id.play_all:
                onPlayAll();
                break;
            case R.id.shufflePlayAll:
                onShufflePlayAll();
                break;
            case R.id.background:
                mList.scrollToPosition(0);
                break;
            case R.id.favor:
                // favor() gets the old state, then the button flips; for example, an unselected
                // button calls favor(false) and ends up selected.
                favor(ivFavor.isSelected());
                ivFavor.setSelected(!ivFavor.isSelected());
                break;
            case R.id.menu:
                onMenu(v);
                break;
            case R.id.back:
                // A subclass back() returning true consumes the tap; otherwise the way out depends
                // on the host activity.
                if (!back()) {
                    FragmentActivity activity = requireActivity();
                    if (activity instanceof MusicActivity) {
                        ((MusicActivity) activity).exitSublist();
                    } else if (activity instanceof HomeActivityV2) {
                        ((HomeActivityV2) activity).exitSublist();
                    } else if (activity instanceof AlbumActivity) {
                        activity.onBackPressed();
                    } else if (activity instanceof HomeLandActivity) {
                        // In HomeLandActivity the page removes itself with a right_out exit
                        // animation; commitAllowingStateLoss lets the removal go through even
                        // after state is saved.
                        getFragmentManager().beginTransaction()
                                .setCustomAnimations(0, R.anim.right_out)
                                .remove(this)
                                .commitAllowingStateLoss();
                    } else {
                        activity.onBackPressed();
                    }
                }
                break;
            case R.id.viewport:
                onViewport();
                break;
            case R.id.sort_folder_music:
                onSort(v);
                break;
            default:
                break;
        }
    }

    protected void onViewport() {

    }

    public void addToQueue() {
    }

    /**
     * Default false, so the back tap falls through to the activity-specific exit in onClick.
     */
    public boolean back() {
        return false;
    }

    @Override
    public boolean onItemLongClick(View v, List<Music> list, final int index) {
        // The data index drops one for the header row and is clamped at 0, so a long press on the
        // header opens the menu for the first track.
        final Music music = list.get(Math.max(0, mAdapter.isHasHeader() ? index - 1 : index));
        new MusicMenuDialog(getContext(), this, music, getClassName()).setOnDialogMenuListener(info -> {
            // Removes the row at the raw adapter index, which counts the header row when there is
            // one.
            if (info.getType() == 7) {
                mAdapter.removeItem(index);
            }
        }).setFragmentListener(fragment -> {
            // With no get_fragmentManager(), the fragment goes into the activity's
            // fragment_container; otherwise into fragment_container_inner through that manager.
            // commitNow adds it synchronously.
            if (get_fragmentManager() == null) {
                requireActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.fragment_container, fragment)
                        .commitNow();
            } else {
                get_fragmentManager().beginTransaction()
                        .add(R.id.fragment_container_inner, fragment)
                        .commitNow();
            }
        }).show();
        // Returning true consumes the long press.
        return true;
    }


    /**
     * Called only when getOrientation is false, after mRefreshLayout is found. Pull-down calls
     * refresh() and pull-up calls loadMore(), and setupList finishes each.
     */
    protected void initRefreshLayout() {
        // This local shadows the fragment's header field, so the state listener below toggles the
        // refresh indicator, not the list's header row.
        ClassicsHeader header = new ClassicsHeader(requireContext());
        header.setEnableLastTime(false);
        mRefreshLayout.setRefreshHeader(header);


        final ClassicsFooter footer = (ClassicsFooter) new ClassicsFooter(requireContext())
                .setSpinnerStyle(SpinnerStyle.Scale);
        footer.setTextSizeTitle(14);
        mRefreshLayout.setRefreshFooter(footer);
        mRefreshLayout.setFooterInsetStart(76);

        mRefreshLayout.setOnMultiListener(new OnMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {

            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                // Indicators are hidden whenever the layout is idle or has just finished, and
                // shown only for the direction being pulled or loading, so neither stays visible
                // after finishRefresh or finishLoadMore.
                switch (newState) {
                    case None:
                    case RefreshFinish:
                    case LoadFinish:
                        header.setVisibility(View.INVISIBLE);
                        footer.setVisibility(View.INVISIBLE);
                        break;
                    case PullDownToRefresh:
                    case ReleaseToRefresh:
                    case Refreshing:
                        header.setVisibility(View.VISIBLE);
                        break;
                    case PullUpToLoad:
                    case ReleaseToLoad:
                    case Loading:
                        footer.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
