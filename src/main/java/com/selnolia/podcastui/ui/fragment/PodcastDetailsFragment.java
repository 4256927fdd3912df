/*
 * A podcast episode list screen: it fetches the RSS feed named in its arguments, parses it on a
 * worker thread, and shows the episodes below a header with cover, title, count and play, shuffle
 * or subscribe buttons. Online podcasts get a subscribe toggle whose state comes from and goes to
 * the API service. Playback requests go to the same service, and MusicManager state changes are
 * passed to the list adapter. Views come from the binding in onCreateView, and initView must bind
 * the header fields before getSubscribedStatus uses them. The saved sort choice is read on each
 * load and applied before the list is filled.
 */
package com.selnolia.podcastui.ui.fragment;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.ImageUtils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.podcastui.R;
import com.selnolia.podcastui.adapter.PodcastListAdapter;
import com.selnolia.podcastui.bean.FeedChannel;
import com.selnolia.podcastui.bean.PodcastListBean;
import com.selnolia.podcastui.bean.PodcastSubStatusBean;
import com.selnolia.podcastui.databinding.FragmentPodcastDetailsBinding;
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

public class PodcastDetailsFragment extends PodcastBaseFragment implements BaseRecyclerAdapter.OnItemClickListener<PodcastListBean>,
        View.OnClickListener, BaseRecyclerAdapter.OnItemLongClickListener<PodcastListBean> {

    private FragmentPodcastDetailsBinding mBinding;
    private PodcastListAdapter mPodcastListAdapter;
    private Disposable mDisposable;
    /**
     * Holds the feed download subscription so onDestroy can cancel a request still in flight.
     */
    private Disposable disposable;
    private TextView mHeader_title;
    private TextView mSubtitle;
    private LinearLayout mContentHeader;
    private RoundedImageView mIcon;
    private String mHeaderTitle;
    private String mDescription;
    /**
     * Passed to every API call, both to load the feed and to name the podcast when subscribing,
     * unsubscribing or playing.
     */
    private String mFeedUrl;
    private String mImageUrl;
    /**
     * Decides the header layout: "onlinePodcast" shows the subscribe button, any other value or
     * null shows shuffle play.
     */
    private String mFormTag;
    private TextView mTv_shuffle;
    private TextView mFavorText;
    private ImageView mFavorIcon;
    /**
     * Starts false and changes only when a status or subscribe call succeeds.
     */
    private boolean mSubscriptionStatus;
    private LinearLayout mSubscribe;
    /**
     * The sort last applied in loadData, passed on to the menu and info dialogs.
     */
    private int mPodcastSort;
    private LinearLayout mShufflePlayAll;


    public static PodcastDetailsFragment newInstance() {
        return new PodcastDetailsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The theme is set before inflating so the inflated views pick up the chosen podcast
        // style.
        setThemStyle();
        mBinding = FragmentPodcastDetailsBinding.inflate(inflater, container, false);
        initView();
        initData();
        return mBinding.getRoot();
    }

    private void initView() {
        // Guarded because onResume registers too and EventBus throws when an object is registered
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Paired with detach in onDestroy; while attached, MusicManager can deliver states to
        // onStateChanged.
        MusicManager.getInstance().attach(this);

        // Without arguments every feed field stays null and the feed request goes out with a null
        // URL.
        if (getArguments() != null) {
            mFeedUrl = getArguments().getString("feedUrl");
            mHeaderTitle = getArguments().getString("title");
            mImageUrl = getArguments().getString("imageUrl");
            mFormTag = getArguments().getString("form");
            mDescription = getArguments().getString("description");
        }

        View headerInflate = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.item_podcast_header, null, false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApp(), RecyclerView.VERTICAL, false);
        mBinding.musicList.setLayoutManager(layoutManager);
        mPodcastListAdapter = new PodcastListAdapter(getLifecycleActivity());
        // The header takes adapter position 0, which is why the click handlers shift positions
        // down by one.
        mPodcastListAdapter.addHeader(headerInflate);
        initHeaderView(headerInflate);
        mBinding.musicList.setAdapter(mPodcastListAdapter);
        mPodcastListAdapter.setOnItemClickListener(this);
        mPodcastListAdapter.setOnItemLongClickListener(this);
        // Must stay after initHeaderView, since it shows or hides header views that are only found
        // there.
        getSubscribedStatus();
    }

    private void setThemStyle() {
        // Light theme is checked first, then dark; anything else gets the default podcast style.
        if (com.zalnorel.mylibrary.utils.SPUtil.isLightTheme(getLifecycleActivity())) {
            getLifecycleActivity().setTheme(R.style.PodcastThemeLight);
        } else if (com.zalnorel.mylibrary.utils.SPUtil.isDarkTheme(requireContext())) {
            getLifecycleActivity().setTheme(R.style.PodcastThemeDark);
        } else {
            getLifecycleActivity().setTheme(R.style.PodcastThemeDefault);
        }
    }

    private void getSubscribedStatus() {
        if ("onlinePodcast".equals(mFormTag)) {
            mSubscribe.setVisibility(View.VISIBLE);
            mShufflePlayAll.setVisibility(View.GONE);
            getPodcastSubscriptionStatus();
        }else {
            mSubscribe.setVisibility(View.GONE);
            mShufflePlayAll.setVisibility(View.VISIBLE);
        }
    }

    private void getPodcastSubscriptionStatus() {
        PodcastRetrofitUtil.getInstance().getApiService()
                .getPodcastSubscriptionStatus(mFeedUrl,mFormTag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PodcastSubStatusBean>(getLifecycleActivity(), false) {
                    @Override
                    public void onSuccess(PodcastSubStatusBean result) {
                        // The shuffle label and the subscribe button are both switched to match
                        // the server state; on failure nothing changes and the button keeps its
                        // unsubscribed look.
                        mSubscriptionStatus = result.isSubscriptionStatus();
                        mTv_shuffle.setText(mSubscriptionStatus ? getString(R.string.podcast_cancel_subscription) : getString(R.string.podcast_subscription));
                        setIsSubscribeText(mSubscriptionStatus);
                    }

                    @Override
                    public void onFailure(String errorMsg) {

                    }
                });
    }

    private void setIsSubscribeText(boolean isSub) {
        if(isSub){
            mFavorText.setText(R.string.podcast_tv_subscribed);
            mFavorIcon.setImageResource(R.drawable.podcast_wyy_playlist_button_collect_h);
            // The dark tints are used only when OrientationUtil.getOrientation() is true and the
            // light theme is on; every other case keeps the light-on-dark colours.
            if (OrientationUtil.getOrientation() && com.zalnorel.mylibrary.utils.SPUtil.isLightTheme(getLifecycleActivity())) {
                mFavorIcon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.black),
                        PorterDuff.Mode.SRC_IN);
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
            if (OrientationUtil.getOrientation() && com.zalnorel.mylibrary.utils.SPUtil.isLightTheme(getLifecycleActivity())) {
                mSubscribe.setBackgroundResource(R.drawable.podcast_netease_shape_btn_favor_light);
            }else {
                mSubscribe.setBackgroundResource(R.drawable.podcast_netease_shape_btn_favor);
            }
        }
    }

    private void setSubscribePodcastState(Boolean isSubscribe) {
        // Toggles: a podcast marked subscribed is unsubscribed, otherwise subscribed; the flag
        // flips only after the server call succeeds, so a failed call leaves the button as it was.
        if (isSubscribe){
            unsubscribePodcast();
        }else {
            scribePodcast();
        }
    }

    private void scribePodcast() {
        PodcastRetrofitUtil.getInstance().getApiService()
                .scribePodcast(mFeedUrl,mHeaderTitle,mDescription,mImageUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>(getLifecycleActivity(), false) {
                    @Override
                    public void onSuccess(Object result) {
                        mSubscriptionStatus = true;
                        toast(getResources().getString(R.string.podcast_tv_subscribed));
                        setIsSubscribeText(mSubscriptionStatus);

                    }

                    @Override
                    public void onFailure(String errorMsg) {

                    }
                });
    }

    private void unsubscribePodcast() {
        PodcastRetrofitUtil.getInstance().getApiService()
                .unsubscribePodcast(mFeedUrl,mFormTag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>(getLifecycleActivity(), false) {
                    @Override
                    public void onSuccess(Object result) {
                        mSubscriptionStatus = false;
                        setIsSubscribeText(mSubscriptionStatus);
                        // The toast reuses the unsubscribe label string as its message.
                        toast(getResources().getString(R.string.podcast_cancel_subscription));
                    }

                    @Override
                    public void onFailure(String errorMsg) {

                    }
                });
    }

    private void initHeaderView(View headerInflate) {
        mIcon = headerInflate.findViewById(R.id.icon);
        mHeader_title = headerInflate.findViewById(R.id.title);
        mSubtitle = headerInflate.findViewById(R.id.subtitle);
        mContentHeader = headerInflate.findViewById(R.id.content_header);
        // Local only, since play-all never changes visibility after the header is built.
        LinearLayout mPlay_all = headerInflate.findViewById(R.id.play_all);
        mShufflePlayAll = headerInflate.findViewById(R.id.shufflePlayAll);
        mSubscribe = headerInflate.findViewById(R.id.subscribe);
        mFavorIcon = headerInflate.findViewById(R.id.favorIcon);
        mFavorText = headerInflate.findViewById(R.id.favorText);
        mTv_shuffle = headerInflate.findViewById(R.id.tv_shuffle);
        mShufflePlayAll.setOnClickListener(this);
        mPlay_all.setOnClickListener(this);
        mBinding.sort.setOnClickListener(this);
        mBinding.more.setOnClickListener(this);
        mBinding.back.setOnClickListener(this);
        mSubscribe.setOnClickListener(this);
    }

    private void initData() {
        getXmlData();
    }

    private void getXmlData() {
        // Also called after a sort change, so the whole feed is fetched and parsed again each time
        // the order is changed.
        mBinding.progressBar.setVisibility(View.VISIBLE);
        PodcastRetrofitUtil.getInstance().getApiService().getXmlData(mFeedUrl)
                .compose(RxHelper.observableIO2Main(getLifecycleActivity()))
                .subscribe(new Observer<Response<ResponseBody>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Response<ResponseBody> response) {
                        ResponseBody data = response.body();
                        mBinding.progressBar.setVisibility(View.GONE);
                        // A response with no body leaves the list and hint as they were, with only
                        // the progress bar hidden.
                        if (data == null)return;
                        // Reading byteStream pulls the body from the network, which Android
                        // forbids on the main thread, so parsing runs on the pool and only the
                        // result is posted back.
                        ThreadPoolFactory.getInstance().getThreadPool().execute(() -> {
                            //子线程
                            try {
                                FeedChannel feedItem = XmlParser.parseRssData(data.byteStream());
                                //主线程
                                android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
                                // Views may only be touched on the main thread, so loadData is
                                // posted to a main-looper handler.
                                handler.post(() -> loadData(feedItem));
                            }catch (Exception e){
                                // A parse failure is printed, and the list is hidden in favour
                                // of the hint.
                                e.printStackTrace();
                                new android.os.Handler(Looper.getMainLooper()).post(() -> {
                                    mBinding.musicList.setVisibility(View.GONE);
                                    mBinding.hint.setVisibility(View.VISIBLE);
                                });
                            }
                        });

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed request hides the list and shows the hint, the same as a parse
                        // failure.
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

    private void loadData(FeedChannel feedItem) {
        mBinding.progressBar.setVisibility(View.GONE);
        // Feed values override the title, description and image from the arguments, so later
        // subscribe and menu calls send the feed's own metadata.
        mHeaderTitle = feedItem.getTitle();
        mDescription = feedItem.getDescription();
        mImageUrl = feedItem.getImageUrl();
        List<PodcastListBean> items = feedItem.getItems();
        if (items.size() > 0){
            mContentHeader.setVisibility(View.VISIBLE);
            mBinding.musicList.setVisibility(View.VISIBLE);
            mBinding.hint.setVisibility(View.GONE);
            Integer savedSort = (Integer) com.zalnorel.mylibrary.utils.SPUtil.get(getApp(), "config", "podcast_sort", 0);
            // A missing setting gives 0, which sortPodcast leaves in feed order.
            mPodcastSort = savedSort == null ? 0 : savedSort;
            // The list is sorted in place before the adapter gets it, so the adapter shows the
            // chosen order.
            sortPodcast(items,mPodcastSort);
            mPodcastListAdapter.setList(items);
            // With no channel image the first episode's image, after sorting, stands in as the
            // cover.
            String image = TextUtils.isEmpty(mImageUrl) ? items.get(0).getImageUrl() : mImageUrl;
            mHeader_title.setText(mHeaderTitle);
            mSubtitle.setText(getString(R.string.music_count_size, items.size()));
            setBackground(image);
        }else {
            // The header stays visible even with no episodes, so the back and subscribe buttons
            // can still be used.
            mContentHeader.setVisibility(View.VISIBLE);
            mBinding.musicList.setVisibility(View.GONE);
            mBinding.hint.setVisibility(View.VISIBLE);
        }
    }

    private void setBackground(String coverUri) {
        // The same cover is loaded twice: sharp and centre-cropped into the icon, falling back to
        // the theme's track image on error, and blurred with a cross-fade into the page
        // background.
        Glide.with(getApp())
                .load(coverUri)
                .error(ThemeManager.getInstance().getResourceId(getLifecycleActivity(), R.attr.rb_img_track_bg))
                .centerCrop()
                .into(mIcon);
        GlideApp.with(requireActivity())
                .load(coverUri)
                .transform(new BlurTransformation(15, 50))
                .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                .into(mBinding.playlistBg);
    }

    /**
     * Sorts in place: 1 reverses feed order, 2 orders titles by
     * PinyinCompareTool.compareCharSequence, 3 swaps the arguments to invert that order, and 0 or
     * any other value keeps feed order; for example, feed titles [B, A, C] with 1 become [C, A,
     * B].
     */
    private void sortPodcast(List<PodcastListBean> musics, int podcastListSort) {
        if (podcastListSort == 2) {
            Collections.sort(musics, (o1, o2) -> PinyinCompareTool.compareCharSequence(o1.getTitle(), o2.getTitle()));
        } else if (podcastListSort == 3) {
            Collections.sort(musics, (o1, o2) -> PinyinCompareTool.compareCharSequence(o2.getTitle(), o1.getTitle()));
        } else if (podcastListSort == 1){
            Collections.reverse(musics);
        }
    }

    @Override
    public void onItemClick(View view, List<PodcastListBean> list, int i) {
        // Position 0 is the header, so adapter position i maps to list entry i - 1.
        if (i == 0)return;
        String url = list.get(i - 1).getEnclosureUrl();
        // The episode's enclosure URL is sent as the id to start from, with mode "3".
        playPodcast(url, "3");
    }

    private void playPodcast(String id, String mode) {
        // The feed URL, the id and the mode go to the service; outcomes are only logged.
        PodcastRetrofitUtil.getInstance().getApiService()
                .playPodcastMusic(mFeedUrl,id,mode,false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>(getLifecycleActivity(), true) {
                    @Override
                    public void onSuccess(Object result) {
                        Log.d("tyh","播放成功==========");
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        Log.d("tyh","播放失败=========="+errorMsg);
                    }
                });
    }

    @MusicView
    public void onStateChanged(MusicState state) {
        // The state is stored in MusicManager and passed to the adapter; the adapter is created
        // after attach in initView, so it may still be null here.
        MusicManager.getInstance().setMusicState(state);
        if (mPodcastListAdapter != null) {
            mPodcastListAdapter.setMusicState(state);
        }
    }

    @Override
    public void onDestroy() {
        // super.onDestroy runs first and clears the base handler's queued focus retries.
        super.onDestroy();
        MusicManager.getInstance().detach(this);
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (disposable != null){
            // Cancels a feed download still running.
            disposable.dispose();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back){
            remove();
        }else if (view.getId() == R.id.play_all){
            // Play-all and shuffle both send an empty id and differ only in mode, "3" for play-all
            // and "2" for shuffle.
            playPodcast("","3");
        }else if (view.getId() == R.id.shufflePlayAll){
            playPodcast("","2");
        }else if (view.getId() == R.id.sort){
            // The window opens on the saved sort, 0 if none is stored.
            Integer savedSort = (Integer) com.zalnorel.mylibrary.utils.SPUtil.get(getApp(), "config", "podcast_sort", 0);
            int sort = savedSort != null ? savedSort : 0;
            PodcastSortWindow sortWindow = new PodcastSortWindow(getLifecycleActivity(),sort,1);
            sortWindow.setListener(sort1 -> {
                // The new choice is saved before the feed is refetched, because loadData reads the
                // saved value to sort the list.
                com.zalnorel.mylibrary.utils.SPUtil.put(getApp(),"config","podcast_sort",sort1);
                getXmlData();
            });
            sortWindow.showAsDropDown(view);
        }else if (view.getId() == R.id.more){
            // The menu gets the current feed metadata and the sort last applied.
            PodcastMenuDialog dialog = new PodcastMenuDialog(requireActivity(),mHeaderTitle,mImageUrl,mDescription,mFormTag,
                    mFeedUrl,this,view,true,getParentFragmentManager(), mPodcastSort,"",true);
            dialog.show();
        }else if (view.getId() == R.id.subscribe){
            // Passes the current flag, so the click toggles subscription.
            setSubscribePodcastState(mSubscriptionStatus);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshPodcastEvent bean) {
        String type = bean.getType();
        // An "unsubscribePodcast" event closes this screen through removeFragment; all other types
        // are ignored.
        if ("unsubscribePodcast".equals(type)){
            removeFragment();
        }
    }

    @Override public void onResume() {
        super.onResume();
        // Registers again if the fragment was unregistered while still being resumed; the check
        // avoids the exception for a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override public boolean onItemLongClick(View view, List<PodcastListBean> list, int position) {
        // The header row opens no dialog; episode rows map to list entry position - 1, as in
        // onItemClick.
        if (position == 0)return false;
        PodcastListBean bean = list.get(position - 1);
        // The info dialog gets the episode's title, image, description and enclosure URL together
        // with this podcast's form tag, feed URL and current sort.
        PodcastInfoDialog podcastInfoDialog = new PodcastInfoDialog(getLifecycleActivity(),bean.getTitle(),bean.getImageUrl(),
                bean.getDescription(),mFormTag,mFeedUrl,this,view,false,getParentFragmentManager(), mPodcastSort,
                bean.getEnclosureUrl(),false);
        podcastInfoDialog.show();
        return false;
    }
}
