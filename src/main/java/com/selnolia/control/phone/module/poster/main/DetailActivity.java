/*
 * Shows the detail page for one poster entry passed in the launching Intent, and leaves the layout
 * of the detail fields to subclasses. onCreate reads the entry and picks the overview line limits
 * from the screen ratio, then starts the poster and backdrop image loads and a background detail
 * fetch from the device's poster service. When the detail arrives on the main thread it replaces
 * mAggregation and hands off to setupDetail, where subclasses use setOverview, loadVideo, setInfo
 * and merge to fill the page. A sticky PosterEvent, and each return from pause, trigger another
 * fetch of detail or video info. Play and favorite requests run on the IO scheduler and report
 * back with a toast.
 */
package com.selnolia.control.phone.module.poster.main;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalnorel.mylibrary.base.BaseActivity;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.tool.PosterWall;
import com.zalnorel.mylibrary.posterbean.Aggregation;
import com.zalnorel.mylibrary.posterbean.DetailInfo;
import com.zalnorel.mylibrary.posterbean.VideoInfo;
import com.zalnorel.mylibrary.utils.Optional;
import com.selnolia.control.phone.R;
import com.zalnorel.mylibrary.image.ImageSignatureKey;
import com.selnolia.control.phone.module.music.adapter.MediaInfoAdapter;
import com.selnolia.control.phone.module.poster.bean.PosterEvent;
import com.selnolia.control.phone.module.poster.tool.PosterTool;
import com.selnolia.control.phone.module.video.activity.Video2Activity;
import com.selnolia.control.phone.tool.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.garrotec.tool.Toolc;

/**
 * Subclasses supply the detail rendering and the currently selected entry and episode position.
 * This class handles lifecycle refreshes, click routing, and the one-shot layout check that
 * decides whether the overview can expand.
 */
public abstract class DetailActivity extends BaseActivity implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Starts as the Intent extra and is swapped for the server's copy once the detail loads.
     * Favorite, edit and reload all act on whichever copy is current.
     */
    protected Aggregation mAggregation;
    protected DetailInfo mDetailInfo = null;
    private RecyclerView mMediaList;
    private boolean mIsPausing = false;
    private boolean mIsExpanded = false;
    /**
     * These three limits are overwritten by init() from the screen ratio before any overview is
     * shown. mMaxLines is reset on each setOverview call.
     */
    private int mMaxMaxLines = 6;
    private int mMinMaxLines = 8;
    private int mMaxLines = mMaxMaxLines;

    /**
     * Any PosterEvent re-fetches the detail for the current entry. The null check covers events
     * that arrive before init() has read the Intent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PosterEvent event) {
        if (mAggregation != null) {
            loadDetail(mAggregation);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A sticky event posted while this screen was not started is handled here once. It is then
        // removed, so a later onStart does not fetch again for the same event.
        PosterEvent event = EventBus.getDefault().getStickyEvent(PosterEvent.class);
        if (event != null) {
            onMessageEvent(event);
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    protected abstract void setupDetail(DetailInfo detailInfo);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster_detail);
        // init() must run first, because the three loads below read mAggregation from the Intent
        // extra.
        init();
        loadPoster(mAggregation);
        loadBackdrop(mAggregation);
        loadDetail(mAggregation);
        initView();
    }

    protected abstract Aggregation getSelectedAggregation();

    protected abstract int getSelectedPosition();

    private void init() {
        // The launching Intent must carry a Serializable Aggregation under "aggregation".
        // Otherwise the loads that follow dereference null.
        mAggregation = (Aggregation) getIntent().getSerializableExtra("aggregation");
        mIsPausing = false;
        WindowManager wm = getWindowManager();
        Display defaultDisplay = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        defaultDisplay.getMetrics(metrics);
        // The float cast avoids integer division. For example, 2340x1080 gives 2.17, which is the
        // 6/8-line band. 1920x1080 gives 1.777…, just under 1.78, so it gets 4/6. 1024x768 gives
        // 1.33, which is 3/4. Landscape ratios fall below 1 and also get 3/4.
        double proportion = (float) metrics.heightPixels / metrics.widthPixels;
        if (proportion > 1.78) {
            mMinMaxLines = 6;
            mMaxMaxLines = 8;
        } else if (proportion > 1.34) {
            mMinMaxLines = 4;
            mMaxMaxLines = 6;
        } else {
            mMinMaxLines = 3;
            mMaxMaxLines = 4;
        }
    }

    private void initView() {
        mMediaList = findViewById(R.id.media_list);
        // Horizontal list of media info entries, filled later by setupVideo.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        mMediaList.setLayoutManager(layoutManager);
        mMediaList.addItemDecoration(new MediaItemDecoration());
        mMediaList.setVisibility(View.VISIBLE);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.play).setOnClickListener(this);
        findViewById(R.id.play_navigation).setOnClickListener(this);
        findViewById(R.id.favorite).setOnClickListener(this);
        findViewById(R.id.edit).setOnClickListener(this);
        // The edit button keeps its click listener but starts hidden.
        findViewById(R.id.edit).setVisibility(View.GONE);
    }

    private void loadPoster(Aggregation aggregation) {
        // The cache signature combines the device host and PosterWall.sSignature. Images from
        // different devices, or after the signature value changes, therefore get separate cache
        // entries. DiskCacheStrategy.ALL stores both the original and the transformed image.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .signature(new ImageSignatureKey(getDevice().getHost(),PosterWall.sSignature))
                .placeholder(R.drawable.poster_placeholder)
                .error(R.drawable.poster_placeholder)
                .centerCrop();
        ZcpDevice device = getDevice();
        int width = getResources().getDimensionPixelOffset(R.dimen.detail_poster_width);
        int height = getResources().getDimensionPixelOffset(R.dimen.detail_poster_height);
        // Requests the poster at exactly the pixel size of the ImageView dimensions, so the server
        // scales it and centerCrop only trims.
        String url = String.format("http://%s:%s/ZidooPoster/v2/getPoster?id=%s&w=%s&h=%s", device.getHost(), device.getPort(), aggregation.getId(), width, height);
        ImageView icon = findViewById(R.id.icon);
        Glide.with(this)
                .asBitmap()
                .apply(options)
                .load(url)
                .into(icon);
    }

    @SuppressWarnings("SuspiciousNameCombination")
    private void loadBackdrop(Aggregation aggregation) {
        // The backdrop is requested at the full screen size in pixels.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        ImageView backdrop = findViewById(R.id.backdrop);
        Utils.loadPosterBackdrop2(this, getDevice(), aggregation.getId(), backdrop, width, height);
    }

    private void loadDetail(Aggregation aggregation) {
        // Observable.just(id) wraps the fetch so the network call runs on the IO scheduler and the
        // result is handled on the main thread. The detail is wrapped in Optional because RxJava 2
        // rejects null emissions, so a failed lookup can still reach the consumer.
        addDisposable(Observable.just(aggregation.getId())
                .flatMap(new Function<Integer, ObservableSource<Optional<DetailInfo>>>() {
                    @Override
                    public ObservableSource<Optional<DetailInfo>> apply(Integer id) {
                        PosterTool tool = new PosterTool(getDevice());
                        DetailInfo detailInfo = tool.getDetail(id);
                        return Observable.just(new Optional<>(detailInfo));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Optional<DetailInfo>>() {
                    @Override
                    public void accept(Optional<DetailInfo> detailInfoOptional) {
                        // An empty result leaves the page as it was. Nothing is reset or reported.
                        if (!detailInfoOptional.isEmpty()) {
                            mDetailInfo = detailInfoOptional.get();
                            // Later actions use the server's aggregation, so favor and edit see
                            // its current favorite flag and id.
                            mAggregation = mDetailInfo.getAggregation();
                            ImageView icon = findViewById(R.id.favorite);
                            icon.setSelected(mAggregation.isFavor());
                            // The backdrop is loaded again with the refreshed aggregation, whose
                            // id may differ from the one in the Intent.
                            loadBackdrop(mAggregation);
                            setupDetail(mDetailInfo);
                        }
                    }
                }));
    }

    /**
     * Episodes get the shorter limit mMinMaxLines. Each call also resets the toggle to collapsed,
     * because it may replace text that was expanded.
     */
    void setOverview(String overview, boolean isEpisode) {
        mMaxLines = isEpisode ? mMinMaxLines : mMaxMaxLines;
        mIsExpanded = false;
        View layout = findViewById(R.id.overview_layout);
        ((ImageView) layout.findViewById(R.id.expand_collapse)).setImageResource(R.drawable.ic_expand);
        // Empty or null text hides the whole overview block, including the toggle button.
        if (TextUtils.isEmpty(overview)) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
            TextView overviewTextView = layout.findViewById(R.id.overview);
            overviewTextView.setMaxLines(mMaxLines);
            overviewTextView.setText(overview);
            // Line and ellipsis counts are only valid once the TextView has been laid out.
            // onGlobalLayout does the check, then removes itself so it runs once per call.
            overviewTextView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    void loadVideo(Aggregation aggregation) {
        // The same IO-to-main pattern as loadDetail, keyed by the aggregation id. Here a null
        // VideoInfo is passed on, and setupVideo treats it as "no video".
        addDisposable(Observable.just(aggregation.getAggregationId())
                .flatMap(new Function<Integer, ObservableSource<Optional<VideoInfo>>>() {
                    @Override
                    public ObservableSource<Optional<VideoInfo>> apply(Integer aggregationId) {
                        PosterTool tool = new PosterTool(getDevice());
                        VideoInfo videoInfo = tool.getVideoInfo(aggregationId);
                        return Observable.just(new Optional<>(videoInfo));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Optional<VideoInfo>>() {
                    @Override
                    public void accept(Optional<VideoInfo> videoInfoOptional) {
                        setupVideo(videoInfoOptional.getIncludeNull());
                    }
                }));
    }

    void setupVideo(VideoInfo videoInfo) {
        // These defaults apply when videoInfo is null. The media list is hidden, the navigation
        // button is hidden, and the play label shows the default text.
        List<String> medias = null;
        boolean isBluRay = false;
        int playPoint = 0;
        if (videoInfo != null) {
            videoInfo.getDisplayPath();
            medias = videoInfo.getMedias();
            // Bit 0 of the type mask marks Blu-ray. Only then is the separate navigation play
            // button shown. For example, types 0b101 shows it and 0b100 hides it.
            isBluRay = (videoInfo.getTypes() & 0b1) != 0;
            playPoint = videoInfo.getPlayPoint();
        }
        if (!Toolc.isEmpty(medias)) {
            MediaInfoAdapter adapter = new MediaInfoAdapter(videoInfo.getMedias());
            mMediaList.setAdapter(adapter);
            mMediaList.setVisibility(View.VISIBLE);
        } else {
            mMediaList.setVisibility(View.GONE);
        }
        findViewById(R.id.play_navigation).setVisibility(isBluRay ? View.VISIBLE : View.GONE);
        ImageView playImg = findViewById(R.id.play_img);
        TextView playTxt = findViewById(R.id.play_txt);
        TextView playPos = findViewById(R.id.play_position);
        // A non-zero play point turns the play label into a time derived from its absolute value.
        // Zero shows the plain play string.
        if (playPoint != 0) {
            playTxt.setText(Utils.millSecondToTime(Math.abs(videoInfo.getPlayPoint())));
        } else {
            playTxt.setText(getString(R.string.netease_play));
        }
    }

    /**
     * Joins the non-empty values, each followed by one space. For example, ("HD", "", "DTS") gives
     * "HD DTS ", and empty or null entries are skipped. Every non-empty value is set with the same
     * colorSpan instance, whose draw override copies the background drawable's state into the
     * paint.
     */
    SpannableStringBuilder merge(String... values) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        Drawable background = getDrawable(R.drawable.video_info_bg);
        // Bounds are set to the drawable's intrinsic size so getState reads a fully set up
        // drawable.
        background.setBounds(0, 0, background.getIntrinsicWidth(), background.getIntrinsicHeight());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.WHITE) {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.drawableState = background.getState();
            }
        };
        for (String value : values) {
            if (!TextUtils.isEmpty(value)) {
                if (ssb.length() == 0) {
                    ssb = new SpannableStringBuilder(value);
                    ssb.append(" "); // 最后一个字符添加个空格
                    ssb.setSpan(colorSpan, 0, value.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    int start = ssb.length() - 1;
                    ssb.append(value).append(" "); // 最后一个字符添加个空格
                    ssb.setSpan(colorSpan, start, start + value.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return ssb;
    }

    /**
     * Joins the non-null values with " | ". For example, ("1080p", null, "DTS") gives "1080p |
     * DTS". Only null is skipped, so an empty string in a later position still adds a separator. A
     * leading empty string is replaced by the next value, because the length is still 0.
     */
    String merge2(String... values) {
        StringBuilder builder = new StringBuilder();
        for (String value : values) {
            if (value != null) {
                if (builder.length() == 0) {
                    builder = new StringBuilder(value);
                } else {
                    builder.append(" | ").append(value);
                }
            }
        }
        return builder.toString();
    }

    /**
     * Hides the view for null or empty values, so subclasses can pass optional fields without
     * their own checks.
     */
    void setInfo(int idResource, String value) {
        TextView textView = findViewById(idResource);
        if (TextUtils.isEmpty(value)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(value);
        }
    }

    /**
     * The same as the String overload, for text built by merge.
     */
    void setInfo(int idResource, SpannableStringBuilder value) {
        TextView textView = findViewById(idResource);
        if (TextUtils.isEmpty(value)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(value);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.edit:
                showChangeDataActivity();
                break;
            case R.id.play:
                playVideo(false);
                break;
            // This listener is only attached by onGlobalLayout, and only when the overview was cut
            // off.
            case R.id.expand_collapse:
                expandCollapse();
                break;
            case R.id.play_navigation:
                playVideo(true);
                break;
            case R.id.favorite:
                favor();
                break;
        }
    }

    private void showChangeDataActivity() {
        // Opens the edit screen for the current aggregation id, which is the server's id once the
        // detail has loaded.
        startActivity(new Intent(this, MovieChangeDataActivity.class).putExtra("id", mAggregation.getId()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a resume that follows a pause reloads the video info, not the first resume after
        // onCreate. This refreshes the media list, the navigation button and the resume time after
        // returning, for example from the player screen.
        if (mIsPausing) {
            mIsPausing = false;
            Aggregation aggregation = getSelectedAggregation();
            if (aggregation != null) {
                loadVideo(aggregation);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsPausing = true;
    }

    private void playVideo(boolean isBluRay) {
        // The request runs on the IO scheduler and the outcome is shown on the main thread. The
        // player screen is opened only after the device reports success.
        addDisposable(Observable.just(isBluRay)
                .map(new Function<Boolean, Boolean>() {
                    @Override
                    public Boolean apply(Boolean isBluRay) {
                        try {
                            int position = getSelectedPosition();
                            Aggregation aggregation = getSelectedAggregation();
                            // A non-negative selected position means an episode is chosen, so
                            // playTV is used and the Blu-ray flag is ignored. A negative position
                            // plays the whole entry, with navigation when isBluRay is true. A null
                            // selection or any exception counts as failure.
                            if (position >= 0) {
                                return aggregation != null && new PosterTool(getDevice()).playTV(aggregation, position);
                            } else {
                                return aggregation != null && new PosterTool(getDevice()).play(aggregation, isBluRay);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) {
                        if (success) {
                            toast(R.string.operate_success);
                            startActivity(new Intent(DetailActivity.this, Video2Activity.class));
                        } else {
                            toast(R.string.operate_fail);
                        }
                    }
                }));
    }

    private void expandCollapse() {
        TextView overview = findViewById(R.id.overview);
        ImageView expand = findViewById(R.id.expand_collapse);
        // Collapsing restores the limit chosen in setOverview. Expanding lifts it to
        // Integer.MAX_VALUE so every line shows.
        if (mIsExpanded) {
            overview.setMaxLines(mMaxLines);
            expand.setImageResource(R.drawable.ic_expand);
        } else {
            overview.setMaxLines(Integer.MAX_VALUE);
            expand.setImageResource(R.drawable.ic_collapse);
        }
        mIsExpanded = !mIsExpanded;
    }

    private void favor() {
        addDisposable(Observable.just(mAggregation)
                .map(new Function<Aggregation, Boolean>() {
                    @Override
                    public Boolean apply(Aggregation aggregation) {
                        // The requested state is the opposite of the current flag. The local flag
                        // changes only after the server accepts, so the icon never shows a state
                        // the device rejected.
                        boolean expected = !mAggregation.isFavor();
                        if (new PosterTool(getDevice()).favorite(mAggregation, !mAggregation.isFavor())) {
                            mAggregation.setFavor(expected);
                            return true;
                        } else {
                            return false;
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) {
                        if (result) {
                            toast(R.string.operate_success);
                            ImageView icon = findViewById(R.id.favorite);
                            // The icon is read back from mAggregation, which by this point holds
                            // the flipped value.
                            icon.setSelected(mAggregation.isFavor());
                        } else {
                            toast(R.string.operate_fail);
                        }
                    }
                }));
    }

    @Override
    public void onGlobalLayout() {
        View overviewLayout = findViewById(R.id.overview_layout);
        TextView overview = overviewLayout.findViewById(R.id.overview);
        ImageView expandCollapse = overviewLayout.findViewById(R.id.expand_collapse);
        // With maxLines set, the line count is at most the limit, and the last counted line is the
        // one that would carry the ellipsis. setOverview only registers this listener for
        // non-empty text, so the count is at least 1 here.
        int lineCount = overview.getLineCount();
        Layout layout = overview.getLayout();
        int ellipsisCount = layout.getEllipsisCount(lineCount - 1);
        // A positive ellipsis count means the text was cut at the limit, so the toggle is shown
        // and wired. INVISIBLE rather than GONE keeps its space in the layout.
        if (ellipsisCount > 0) {
            expandCollapse.setVisibility(View.VISIBLE);
            expandCollapse.setOnClickListener(this);
        } else {
            expandCollapse.setVisibility(View.INVISIBLE);
        }
        // Removing the listener keeps later layouts, such as expanding the text, from hiding the
        // toggle again.
        overview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    /**
     * Gaps for the media list. Neighbouring items get 2 × space between them, and only the last
     * item gets the wider right margin. With density 3, space is 12 px and right is 36 px.
     */
    class MediaItemDecoration extends RecyclerView.ItemDecoration {
        private int right;
        private int space;

        MediaItemDecoration() {
            float density = getResources().getDisplayMetrics().density;
            right = (int) (12 * density);
            space = (int) (4 * density);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // A single-item list matches this branch first, so it gets no right margin.
            if (position == 0) { // 第一个
                outRect.set(0, 0, space, 0);
            } else if (position == state.getItemCount() - 1) { // 最后一个
                outRect.set(space, 0, right, 0);
            } else { // 其它
                outRect.set(space, 0, space, 0);
            }
        }
    }

    /**
     * The same layout as MediaItemDecoration, but the first item's left and the last item's right
     * both get a 20 dp border.
     */
    class ActorItemDecoration extends RecyclerView.ItemDecoration {
        private int bord;
        private int space;

        ActorItemDecoration() {
            float density = getResources().getDisplayMetrics().density;
            bord = (int) (20 * density);
            space = (int) (4 * density);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position == 0) { // 第一个
                outRect.set(bord, 0, space, 0);
            } else if (position == state.getItemCount() - 1) { // 最后一个
                outRect.set(space, 0, bord, 0);
            } else { // 其它
                outRect.set(space, 0, space, 0);
            }
        }
    }

    /**
     * The first item is inset by 15 dp and the last item ends with a 20 dp border. Adjacent items
     * are 12 dp apart, since each side gets 6 dp.
     */
    class EpisodeItemDecoration extends RecyclerView.ItemDecoration {
        private int bord;
        private int space;
        private int pd;

        EpisodeItemDecoration() {
            float density = getResources().getDisplayMetrics().density;
            bord = (int) (20 * density);
            space = (int) (6 * density);
            pd = (int) (15 * density);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position == 0) { // 第一个
                outRect.set(pd, 0, space, 0);
            } else if (position == state.getItemCount() - 1) { // 最后一个
                outRect.set(space, 0, bord, 0);
            } else { // 其它
                outRect.set(space, 0, space, 0);
            }
        }
    }
}
