/*
 * Shows one podcast feed and lets the user play, sort and subscribe to it. initView reads the feed
 * URL, title, image, origin tag and description from the intent extras, builds a RecyclerView
 * whose first row is a header view, and checks subscription status; initData then fetches the raw
 * RSS through the API service. The RSS is parsed on a pool thread, and loadData, back on the main
 * thread, sorts the episodes by the order saved under "config"/"podcast_sort", fills the adapter
 * and draws the header. Taps, the header buttons and the subscribe toggle all send requests to the
 * same API service. The activity attaches to MusicManager and registers with EventBus while it is
 * built, and releases both in onDestroy.
 */
package com.selnolia.podcastui.ui.activity;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zalnorel.mylibrary.base.BaseActivity;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.ImageUtils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.podcastui.R;
import com.selnolia.podcastui.adapter.PodcastListAdapter;
import com.selnolia.podcastui.bean.FeedChannel;
import com.selnolia.podcastui.bean.PodcastListBean;
import com.selnolia.podcastui.bean.PodcastSubStatusBean;
import com.selnolia.podcastui.databinding.ActivityPodcastNewDetailsBinding;
import com.selnolia.podcastui.dialog.PodcastInfoDialog;
import com.selnolia.podcastui.dialog.PodcastMenuDialog;
import com.selnolia.podcastui.dialog.PodcastSortWindow;
import com.selnolia.podcastui.event.RefreshPodcastEvent;
import com.selnolia.podcastui.net.BaseObserver;
import com.selnolia.podcastui.net.PodcastRetrofitUtil;
import com.selnolia.podcastui.net.RxHelper;
import com.selnolia.podcastui.utils.ThreadPoolFactory;
import com.selnolia.podcastui.utils.XmlParser;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.garrotec.tool.compare.PinyinCompareTool;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import retrofit2.Response;

public class PodcastDetailsActivity extends BaseActivity implements
        BaseRecyclerAdapter.OnItemClickListener<PodcastListBean>,
        View.OnClickListener,
        BaseRecyclerAdapter.OnItemLongClickListener<PodcastListBean> {
    private RoundedImageView mIcon;
    /**
     * Subscription of the feed request, captured in onSubscribe so that onDestroy can cancel a
     * fetch still in flight.
     */
    private Disposable disposable;
    private LinearLayout mShufflePlayAll;
    private TextView mSubtitle,mTv_shuffle;
    /**
     * These start as the intent extras; loadData replaces title, description and image with the
     * parsed feed's values, so later subscribe requests and dialogs use the feed's own data.
     * mFormTag decides whether the subscribe toggle or the shuffle button is shown.
     */
    private String mFormTag,mFeedUrl,mImageUrl,mHeaderTitle,mDescription;
    private LinearLayout mContentHeader;
    private ActivityPodcastNewDetailsBinding mBinding;
    /**
     * Sort code applied at the last successful load, passed on to the menu and info dialogs.
     */
    private int mPodcastSort;
    private static boolean isLight = false;
    private PodcastListAdapter mPodcastListAdapter;
    private TextView mHeader_title;
    private Disposable mDisposable;

    private LinearLayout mSubscribe;
    private ImageView mFavorIcon;
    private TextView mFavorText;
    /**
     * Last known server state, false until the status response arrives; the subscribe click reads
     * it to choose between subscribing and unsubscribing.
     */
    private boolean mSubscriptionStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView, because initHeaderView sets listeners on the
        // binding's toolbar views.
        mBinding = ActivityPodcastNewDetailsBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // initView must run first: getXmlData needs mFeedUrl from the extras, and loadData writes
        // into the header views that initHeaderView looks up.
        initView();
        initData();
    }

    private void initView() {
        // onResume also registers, and EventBus rejects a second registration of the same
        // subscriber, hence the guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Attaching here, before the adapter exists, is why onStateChanged checks the adapter for
        // null.
        MusicManager.getInstance().attach(this);

        Bundle bundle = getIntent().getExtras();
        // Without extras every one of these fields stays null, and the origin check then takes the
        // non-online branch.
        if (bundle != null) {
            mFeedUrl = bundle.getString("feedUrl");
            mHeaderTitle = bundle.getString("title");
            mImageUrl = bundle.getString("imageUrl");
            mFormTag = bundle.getString("form");
            mDescription = bundle.getString("description");
        }
        // Inflated with no parent because the adapter owns it as a header row; the header takes
        // position 0, so item callbacks subtract one to index the data list.
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_podcast_header, null, false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        linearLayoutManager.setReverseLayout(false);
        mBinding.musicList.setLayoutManager(linearLayoutManager);
        mPodcastListAdapter = new PodcastListAdapter(this);
        mPodcastListAdapter.addHeader(headerView);
        initHeaderView(headerView);
        mBinding.musicList.setAdapter(mPodcastListAdapter);
        mPodcastListAdapter.setOnItemClickListener(this);
        mPodcastListAdapter.setOnItemLongClickListener(this);
        // Must follow initHeaderView, since it toggles mSubscribe and mShufflePlayAll, which are
        // only found there.
        getSubscribedStatus();
    }
    private void initData() {
        getXmlData();
    }
    private void getSubscribedStatus() {
        // The constant goes first, so a null origin tag simply falls into the else branch.
        if ("onlinePodcast".equals(mFormTag)){
            mSubscribe.setVisibility(View.VISIBLE);
            mShufflePlayAll.setVisibility(View.GONE);
            getPodcastSubscriptionStatus();
        }else {
            mSubscribe.setVisibility(View.GONE);
            mShufflePlayAll.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Failure is ignored, leaving mSubscriptionStatus false and the toggle showing its default
     * look.
     */
    private void getPodcastSubscriptionStatus() {
        PodcastRetrofitUtil.getInstance().getApiService().getPodcastSubscriptionStatus(mFeedUrl,mFormTag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PodcastSubStatusBean>(this, false) {
                    @Override
                    public void onSuccess(PodcastSubStatusBean podcastSubStatusBean) {
                        mSubscriptionStatus = podcastSubStatusBean.isSubscriptionStatus();
                        // Label is the cancel string when subscribed and the subscribe string
                        // otherwise.
                        mTv_shuffle.setText(getString(mSubscriptionStatus?R.string.podcast_cancel_subscription:R.string.podcast_subscription));
                        setIsSubscribeText(mSubscriptionStatus);
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }
    /**
     * Paints the toggle for the given state. The light drawables (and the black icon tint when
     * subscribed) are used only when OrientationUtil.getOrientation() is true and the light theme
     * is on; every other case uses the dark variants.
     */
    private void setIsSubscribeText(boolean isSubscribed) {
        if (isSubscribed){
            mFavorText.setText(R.string.podcast_tv_subscribed);
            mFavorIcon.setImageResource(R.drawable.podcast_wyy_playlist_button_collect_h);
            if (OrientationUtil.getOrientation()&& SPUtil.isLightTheme(this)){
                mFavorIcon.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN);
                mFavorText.setTextColor(getResources().getColor(R.color.black60));
                mSubscribe.setBackgroundResource(R.drawable.podcast_netease_shape_btn_favored_border_light);
            }else {
                mFavorText.setTextColor(getResources().getColor(R.color.transparent_white_color_60));
                mSubscribe.setBackgroundResource(R.drawable.podcast_netease_shape_btn_favored_border);
            }
        }else {
            mFavorText.setText(R.string.podcast_subscription);
            mFavorIcon.setImageResource(R.drawable.podcast_wyy_playlist_button_collect_v);
            mFavorText.setTextColor(getResources().getColor(R.color.podcast_netease_text_color_1));
            if (OrientationUtil.getOrientation()&&SPUtil.isLightTheme(this)){
                mSubscribe.setBackgroundResource(R.drawable.podcast_netease_shape_btn_favor_light);
            }else {
                mSubscribe.setBackgroundResource(R.drawable.podcast_netease_shape_btn_favor);
            }
        }
    }
    /**
     * A true current state sends an unsubscribe, a false one a subscribe. The flag changes only in
     * each request's onSuccess, so a failed request leaves the button as it was.
     */
    private void setSubscribePodcastState(Boolean isSubscribed) {
        //收藏状态
        if (isSubscribed) {
            unsubscribePodcast();
        }else {
            scribePodcast();
        }
    }
    /**
     * Sends feed URL, title, description and image URL; after loadData these are the parsed feed's
     * values, not the extras.
     */
    private void scribePodcast() {
        PodcastRetrofitUtil.getInstance().getApiService().scribePodcast(mFeedUrl,mHeaderTitle,mDescription,mImageUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>(this, false) {
                    @Override
                    public void onSuccess(Object o) {
                        mSubscriptionStatus = true;
                        toast(getResources().getString(R.string.podcast_tv_subscribed));
                        setIsSubscribeText(true);


                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });

    }

    /**
     * Unsubscribing identifies the podcast by feed URL and origin tag only.
     */
    private void unsubscribePodcast() {
        PodcastRetrofitUtil.getInstance().getApiService().unsubscribePodcast(mFeedUrl,mFormTag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>(this, false) {
                    @Override
                    public void onSuccess(Object o) {
                        mSubscriptionStatus = false;
                        setIsSubscribeText(false);
                        toast(getResources().getString(R.string.podcast_cancel_subscription));
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });

    }



    private void initHeaderView(View headerView) {
        mIcon = headerView.findViewById(R.id.icon);
        mHeader_title = headerView.findViewById(R.id.title);
        mSubtitle = headerView.findViewById(R.id.subtitle);
        mContentHeader = headerView.findViewById(R.id.content_header);
        // Kept local because only its click listener is needed; every listener set below routes to
        // onClick, which dispatches by view id.
        LinearLayout mPlayAll = headerView.findViewById(R.id.play_all);
        mShufflePlayAll = headerView.findViewById(R.id.shufflePlayAll);

        mSubscribe = (LinearLayout) headerView.findViewById(R.id.subscribe);
        mFavorIcon = (ImageView) headerView.findViewById(R.id.favorIcon);
        mFavorText = (TextView) headerView.findViewById(R.id.favorText);
        mTv_shuffle = (TextView) headerView.findViewById(R.id.tv_shuffle);

        mShufflePlayAll.setOnClickListener(this);
        mPlayAll.setOnClickListener(this);
        mBinding.sort.setOnClickListener(this);
        mBinding.more.setOnClickListener(this);
        mBinding.back.setOnClickListener(this);
        mSubscribe.setOnClickListener(this);
    }
    /**
     * Runs on creation and again after each sort change, each time replacing the list with a
     * freshly parsed feed.
     */
    private void getXmlData(){
        mBinding.progressBar.setVisibility(View.VISIBLE);
        Log.d("tyh", "feedUrl============="+mFeedUrl);
        PodcastRetrofitUtil.getInstance().getApiService().getXmlData(mFeedUrl)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new Observer<Response<ResponseBody>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Response<ResponseBody> stringResponse) {
                        //请求成功
                        ResponseBody body = stringResponse.body();
                        // The spinner is hidden before the null check, so a response with no body
                        // stops the spinner and leaves the list as it was.
                        mBinding.progressBar.setVisibility(View.GONE);
                        if (body == null) return;
                        // The RSS body is read and parsed on a pool thread, then loadData is
                        // posted back to the main looper because it touches views. If parsing
                        // throws, the exception is printed and the list is hidden in favour of
                        // the hint.
                        ThreadPoolFactory.getInstance().getThreadPool().execute(() -> {
                            try {
                                FeedChannel feedItems = XmlParser.parseRssData(body.byteStream());
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.post(() -> loadData(feedItems));
                            } catch (Exception e) {
                                e.printStackTrace();
                                new Handler(Looper.getMainLooper()).post(() -> {
                                    mBinding.musicList.setVisibility(View.GONE);
                                    mBinding.hint.setVisibility(View.VISIBLE);
                                });
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        //请求失败的回调
                        Log.d("tyh", "请求失败============="+e.getMessage());
                        // A failed request swaps the list for the hint and stops the spinner.
                        mBinding.musicList.setVisibility(View.GONE);
                        mBinding.hint.setVisibility(View.VISIBLE);
                        mBinding.progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {
                        mBinding.progressBar.setVisibility(View.GONE);
                    }
                });
    }
    /**
     * Runs on the main thread with the parsed channel and expects getItems to be non-null. For
     * example, a feed of 12 items with saved sort 1 is reversed, handed to the adapter, and the
     * subtitle is formatted with 12.
     */
    private void loadData(FeedChannel feedChannel) {
        mBinding.progressBar.setVisibility(View.GONE);
        mHeaderTitle = feedChannel.getTitle();
        mDescription = feedChannel.getDescription();
        mImageUrl = feedChannel.getImageUrl();
        List<PodcastListBean> items = feedChannel.getItems();
        if (items.size() > 0) {
            mContentHeader.setVisibility(View.VISIBLE);
            mBinding.musicList.setVisibility(View.VISIBLE);
            mBinding.hint.setVisibility(View.GONE);
            // The stored value is cast to Integer with 0 as the default; the null guard keeps the
            // unboxing below from failing.
            Integer sort = (Integer) SPUtil.get(getApp(), "config", "podcast_sort", 0);
            if (sort == null) {
                sort = 0;
            }
            mPodcastSort = sort;
            // Sorting works in place before setList, so the adapter receives the already ordered
            // list object.
            sortPodcast(items, mPodcastSort);
            mPodcastListAdapter.setList(items);

            String cover = mImageUrl;
            // When the channel has no image, the first episode's image is used, taken after
            // sorting, so it is the first row shown.
            if (TextUtils.isEmpty(cover)){
                cover = items.get(0).getImageUrl();
            }
            mHeader_title.setText(mHeaderTitle);
            mSubtitle.setText(getString(R.string.music_count_size, items.size()));
            setBackground(cover);

        }else {
            mContentHeader.setVisibility(View.VISIBLE);
            mBinding.musicList.setVisibility(View.GONE);
            mBinding.hint.setVisibility(View.VISIBLE);
        }
    }
    /**
     * The same path is loaded twice: sharp into the header icon, with a default track drawable on
     * error, and blurred (radius 15, sampling 50) with a cross-fade into the page background.
     */
    private void setBackground(String path) {
        Glide.with(getApp()).load(path).error(R.drawable.music_track_default).centerCrop().into(mIcon);
        GlideApp.with(this).load(path).transform(new BlurTransformation(15, 50)).transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory())).into(mBinding.playlistBg);
    }

    // 2: by title, 3: by title descending, 1: reversed feed order
    private void sortPodcast(List<PodcastListBean> data, int sort) {
        if (sort == 2) {
            Collections.sort(data, (bean, bean1) -> {
                String s1 = bean.getTitle();
                String s2 = bean1.getTitle();
                return PinyinCompareTool.compareCharSequence(s1, s2);
            });
        } else if(sort == 3) {
            Collections.sort(data, (bean, bean1) -> {
                String s1 = bean.getTitle();
                String s2 = bean1.getTitle();
                return PinyinCompareTool.compareCharSequence(s2, s1);
            });
        }else if(sort == 1){
            Collections.reverse(data);//倒序
        }
    }

    @Override
    public void onItemClick(View view, List<PodcastListBean> list, int position) {
        // Position 0 is the header row and plays nothing.
        if (position == 0){
            return;
        }
        // The header offset: a tap at position 3 plays list.get(2). Single episodes are always
        // requested with mode "3".
        PodcastListBean model = list.get(position-1);
        playPodcast(model.getEnclosureUrl(),"3");
    }

    /**
     * Asks the service to play by feed URL, episode URL and a mode string; the header buttons pass
     * an empty episode URL, with mode "3" for play-all and "2" for shuffle.
     */
    private void playPodcast(String previewUrl,String playMode) {
        PodcastRetrofitUtil.getInstance().getApiService().playPodcastMusic(mFeedUrl,previewUrl,playMode, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>(this,true) {
                    @Override
                    public void onSuccess(Object o) {
                        Log.d("tyh", "播放成功==========");
                    }

                    @Override
                    public void onFailure(String msg) {
                        Log.d("tyh", "播放失败=========="+msg);
                    }
                });
    }
    /**
     * Invoked through MusicManager after attach; the state is stored in the manager and forwarded
     * so the adapter can mark the playing row.
     */
    @MusicView
    public void onStateChanged(MusicState state) {
        MusicManager.getInstance().setMusicState(state);
        if (mPodcastListAdapter != null) {
            mPodcastListAdapter.setMusicState(state);
        }
    }
    /**
     * Detaches from MusicManager, cancels pending subscriptions and unregisters from EventBus,
     * undoing the setup done in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        MusicManager.getInstance().detach(this);
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (disposable != null) {
            disposable.dispose();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.play_all) {
            playPodcast("","3");
        } else if (v.getId() == R.id.shufflePlayAll) {
            playPodcast("","2");
        } else if (v.getId() == R.id.sort) {
            // The current code is read so the sort window can mark the active choice.
            Integer sort = (Integer) SPUtil.get(getApp(), "config", "podcast_sort", 0);
            if (sort == null) {
                sort = 0;
            }
            PodcastSortWindow podcastSortWindow = new PodcastSortWindow(this, sort, 1);
            // The new choice is saved and the feed is fetched again rather than the current list
            // being resorted, so sorting always starts from feed order; resorting in place would,
            // for example, undo one reversal with another.
            podcastSortWindow.setListener(sortType -> {
                SPUtil.put(getApp(), "config", "podcast_sort", sortType);
                getXmlData();
            });
            podcastSortWindow.showAsDropDown(v);
        } else if (v.getId() == R.id.more) {
            // Hands the dialog the current channel values and sort code.
            PodcastMenuDialog podcastMenuDialog = new PodcastMenuDialog(this,mHeaderTitle, mImageUrl, mDescription, mFormTag, mFeedUrl, null, v, true, getSupportFragmentManager(),mPodcastSort, "",true);
            podcastMenuDialog.show();
        } else if (v.getId() == R.id.subscribe) {
            setSubscribePodcastState(mSubscriptionStatus);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshPodcastEvent bean) {
        if ("unsubscribePodcast".equals(bean.getType())) {
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Re-registers with EventBus if the subscriber is not currently registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }
    /**
     * Uses the same header offset as onItemClick and returns false in every case.
     */
    @Override
    public boolean onItemLongClick(View view, List<PodcastListBean> t, int position) {
        if (position == 0){
            return false;
        }
        // Opens the info dialog for the pressed episode, passing its title, image, description and
        // enclosure URL along with the feed's context.
        PodcastListBean model = t.get(position-1);
        PodcastInfoDialog dialog = new PodcastInfoDialog(this, model.getTitle(), model.getImageUrl(), model.getDescription(), mFormTag, mFeedUrl, null, view, false, getSupportFragmentManager(),mPodcastSort,model.getEnclosureUrl(),false);
        dialog.show();
        return false;
    }

    /**
     * The navigation bar defaults to bg_color; light theme gives white and dark theme gives
     * play_nav_color, and because the dark check comes second it wins if both report true. Dark
     * status-bar font and navigation icons are used only in light theme.
     */
    @Override
    protected void initStatusBar() {
        int color = R.color.bg_color;
        boolean isLight = SPUtil.isLightTheme(this);
        if (isLight){
            color = R.color.white;
        }
        boolean isDark = SPUtil.isDarkTheme(this);
        if (isDark){
            color = R.color.play_nav_color;
        }
        ImmersionBar.with(this)
                .fitsSystemWindows(false) //是否让布局顶到状态栏 不占用（true）会占用布局（false）
                .statusBarColor(R.color.transparent) //状态栏颜色
                .statusBarDarkFont(isLight)
                .navigationBarColor(color)
                .navigationBarDarkIcon(isLight)
                .init();
    }
    @Override
    public boolean getFuntionTheme() {
        return true;
    }
    /**
     * Themes are checked in order light, dark, black, so the first match wins, with the default
     * theme used when none applies.
     */
    @Override
    protected void setThemeStyle() {
        if (SPUtil.isLightTheme(this)) {
            setTheme(R.style.PodcastThemeLight);
        } else if (SPUtil.isDarkTheme(this)){
            setTheme(R.style.PodcastThemeDark);
        } else if (SPUtil.isBlackTheme(this)) {
            setTheme(R.style.PodcastThemeBlack);
        } else {
            setTheme(R.style.PodcastThemeDefault);
        }
    }
}
