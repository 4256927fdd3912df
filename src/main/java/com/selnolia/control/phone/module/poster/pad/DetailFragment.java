/*
 * Shows the poster detail screen for one aggregation taken from the fragment arguments. It loads
 * the poster and backdrop images, then fetches detail and video info from the device on an IO
 * thread and updates views on the main thread. onCreateView runs init first because the loaders
 * and the overview line limits depend on what init sets. Subclasses supply the selected
 * aggregation and episode and render the detail through setupDetail, which runs after each
 * successful detail load. A posted PosterEvent reloads the detail between registration in onAttach
 * and unregistration in onDetach.
 */
package com.selnolia.control.phone.module.poster.pad;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalnorel.mylibrary.base.BaseFragment;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.posterbean.Aggregation;
import com.zalnorel.mylibrary.posterbean.DetailInfo;
import com.zalnorel.mylibrary.posterbean.VideoInfo;
import com.zalnorel.mylibrary.utils.Optional;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.databinding.FragmentPosterDetailBinding;
import com.zalnorel.mylibrary.image.ImageSignatureKey;
import com.selnolia.control.phone.module.music.adapter.MediaInfoAdapter;
import com.selnolia.control.phone.module.poster.bean.PosterEvent;
import com.zalnorel.mylibrary.tool.PosterWall;
import com.selnolia.control.phone.module.poster.tool.PosterTool;
import com.selnolia.control.phone.tool.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.garrotec.tool.Toolc;

public abstract class DetailFragment extends BaseFragment implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {

    protected FragmentPosterDetailBinding binding;
    protected Aggregation mAggregation;
    /**
     * Stays null until the first detail request returns a non-empty result.
     */
    protected DetailInfo mDetailInfo = null;
    /**
     * mIsPausing lets onResume tell a return from the background apart from the first resume after
     * onCreateView; mIsExpanded tracks whether the overview currently shows all lines.
     */
    private boolean mIsPausing = false, mIsExpanded = false;
    /**
     * These start values are replaced in init before any overview is shown; mMaxLines holds the
     * collapsed limit that setOverview picked, which expandCollapse restores.
     */
    private int mMaxMaxLines = 6, mMinMaxLines = 8, mMaxLines = mMaxMaxLines;
    private RecyclerView mMediaList;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PosterEvent event) {
        if (mAggregation != null) {
            loadDetail(mAggregation);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Must stay paired with the unregister in onDetach, because EventBus rejects a second
        // registration of the same subscriber.
        EventBus.getDefault().register(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentPosterDetailBinding.inflate(inflater,container,false);
        // Must precede the loaders, which dereference mAggregation and the device.
        init();
        loadPoster(mAggregation);
        loadBackdrop(mAggregation);
        // Asynchronous, so its callback and setupDetail run after initView has bound mMediaList.
        loadDetail(mAggregation);
        initView();
        return  binding.getRoot();
    }

    private void init(){
        // The arguments must carry a serializable Aggregation under "aggregation".
        mAggregation = (Aggregation) getArguments().getSerializable("aggregation");
        mIsPausing = false;
        Display display = requireActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Height over width picks the overview line limits: 1080x2400 gives 2.22, so 6 lines small
        // and 8 normal; 1080x1920 gives 1.777, below 1.78, so 4 and 6; landscape 1920x1080 gives
        // 0.56, so 3 and 4.
        double ratio = (float) height / (float) width;
        if (ratio > 1.78) {
            mMinMaxLines = 6;
            mMaxMaxLines = 8;
        } else if (ratio > 1.34) {
            mMinMaxLines = 4;
            mMaxMaxLines = 6;
        } else {
            mMinMaxLines = 3;
            mMaxMaxLines = 4;
        }
    }
    protected void initView(){
        mMediaList = binding.mediaList;
        mMediaList.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        mMediaList.addItemDecoration(new MediaItemDecoration());
        mMediaList.setVisibility(View.VISIBLE);
        binding.back.setOnClickListener(this);
        binding.play.setOnClickListener(this);
        binding.playNavigation.setOnClickListener(this);
        binding.favorite.setOnClickListener(this);
        binding.edit.setOnClickListener(this);
        // The edit button gets a listener but starts hidden, so showing it later is enough to
        // enable it.
        binding.edit.setVisibility(View.GONE);
    }

    private void loadPoster(Aggregation aggregation){
       RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .signature(new ImageSignatureKey(getDevice().getHost(), PosterWall.sSignature))
                .placeholder(R.drawable.poster_placeholder)
                .error(R.drawable.poster_placeholder)
                .centerCrop();
        ZcpDevice device = getDevice();

        // The view's pixel size is sent as w and h so the device returns an image already sized
        // for the poster slot.
        int width = getResources().getDimensionPixelOffset(R.dimen.detail_poster_width);
        int height = getResources().getDimensionPixelOffset(R.dimen.detail_poster_height);

        Glide.with(this)
                .asBitmap()
                .apply(options)
                .load(String.format("http://%s:%s/ZidooPoster/v2/getPoster?id=%s&w=%s&h=%s", device.getHost(), device.getPort(), aggregation.getId(), width, height))
                .into(binding.icon);


    }

    private void loadBackdrop(Aggregation aggregation) {
        // The backdrop is requested at full screen pixel size.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        Utils.loadPosterBackdrop2(requireContext(), getDevice(), aggregation.getId(), binding.backdrop, width, height);
    }

    private void loadDetail(Aggregation aggregation) {
         addDisposable(Observable.just(aggregation.getId())
                .flatMap((Function<Integer, ObservableSource<Optional<DetailInfo>>>) id -> {
                    PosterTool tool = new PosterTool(getDevice());
                    DetailInfo detailInfo = tool.getDetail(id);
                    return Observable.just(new Optional<>(detailInfo));
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(detailInfoOptional -> {
                    if (!detailInfoOptional.isEmpty()) {
                        mDetailInfo = detailInfoOptional.get();
                        // Replaces the argument copy with the server's aggregation, so favorite
                        // state and the edit screen use current data.
                        mAggregation = mDetailInfo.getAggregation();
                        binding.favorite.setSelected(mAggregation.isFavor());
                        setupDetail(mDetailInfo);
                        loadBackdrop(mAggregation);
                    }
                }));
    }

    void setOverview(String overview, boolean small) {
        // Each call resets to the collapsed state; small selects the lower limit computed in init.
        mMaxLines = small ? mMinMaxLines : mMaxMaxLines;
        mIsExpanded = false;
        binding.expandCollapse.setImageResource(R.drawable.ic_expand);
        View layout = binding.overviewLayout;
        if (TextUtils.isEmpty(overview)) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
            TextView overviewLabel = layout.findViewById(R.id.overview);
            overviewLabel.setMaxLines(mMaxLines);
            overviewLabel.setText(overview);
            // The expand arrow can only be decided after layout, when ellipsis is known;
            // onGlobalLayout removes this listener after one pass.
            overviewLabel.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }
    void loadVideo(Aggregation aggregation) {
        // Queries by getAggregationId, not getId, and hands setupVideo a possibly null VideoInfo
        // via getIncludeNull.
        addDisposable(Observable.just(aggregation.getAggregationId())
                .flatMap((Function<Integer, ObservableSource<Optional<VideoInfo>>>) id -> {
                    PosterTool tool = new PosterTool(getDevice());
                    VideoInfo videoInfo = tool.getVideoInfo(id);
                    return Observable.just(new Optional<>(videoInfo));
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(videoInfoOptional -> {
                    setupVideo(videoInfoOptional.getIncludeNull());
                }));
    }

    /**
     * A null videoInfo leaves medias null and playPoint 0, which hides the media list and
     * navigation button and shows the plain play label.
     */
    void setupVideo(VideoInfo videoInfo) {
        boolean android = false;
        List<String> medias = null;
        int playPoint = 0;
        if (videoInfo != null) {
            videoInfo.getDisplayPath();
            medias = videoInfo.getMedias();
            // bit 0 of the types marks a navigation-playable video
            android = (videoInfo.getTypes() & 1) != 0;
            playPoint = videoInfo.getPlayPoint();
        }
        if (!Toolc.isEmpty(medias)) {
            mMediaList.setAdapter(new MediaInfoAdapter(videoInfo.getMedias()));
            mMediaList.setVisibility(View.VISIBLE);
        } else {
            mMediaList.setVisibility(View.GONE);
        }
        binding.playNavigation.setVisibility(android ? View.VISIBLE : View.GONE);
        ImageView playImg = binding.playImg;
        TextView playPositon = binding.playPosition;
        // A non-zero play point switches to the resume icon with a time label; Math.abs means a
        // negative point is shown as the same positive time.
        if (playPoint != 0) {
            binding.playTxt.setVisibility(View.GONE);
            playImg.setImageResource(R.drawable.st_continue_play);
            playPositon.setVisibility(View.VISIBLE);
            String position = Utils.millSecondToTime(Math.abs(videoInfo.getPlayPoint()));
            playPositon.setText(position);
        } else {
            binding.playTxt.setVisibility(View.VISIBLE);
            playImg.setImageResource(R.drawable.poster_movie_details_play);
            playPositon.setVisibility(View.GONE);
        }
    }

    /**
     * Joins the non-null values with " | ", so ("2019", null, "Drama") gives "2019 | Drama" and no
     * values or all nulls give "". An empty string leaves the builder empty, so ("", "a") gives
     * "a" with no separator.
     */
    String merge(String... value) {
        StringBuilder builder = new StringBuilder();
        for (String s : value) {
            if (s != null) {
                if (builder.length() == 0) {
                    builder = new StringBuilder(s);
                } else {
                    builder.append(" | ").append(s);
                }
            }
        }
        return builder.toString();
    }

    void setInfo(int id, String info) {
        // Looks the view up under the root by id; null or empty info hides it instead of showing a
        // blank line.
        TextView summeryTV = binding.getRoot().findViewById(id);
        if (TextUtils.isEmpty(info)) {
            summeryTV.setVisibility(View.GONE);
        } else {
            summeryTV.setVisibility(View.VISIBLE);
            summeryTV.setText(info);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            remove();
        } else if (id == R.id.play) {
            playVideo(false);
        } else if (id == R.id.play_navigation) {
            playVideo(true);
        } else if (id == R.id.favorite) {
            favor();
        } else if (id == R.id.expand_collapse) {
            expandCollapse();
        } else if (id == R.id.edit) {
            showChangeDataFragment();
        }
    }

    private void showChangeDataFragment() {
        // Opens the change-data screen for the current aggregation through the parent fragment
        // manager.
        PosterTool.enterChangeData(getParentFragmentManager(),mAggregation);
    }

    @Override
    public void onResume() {
        super.onResume();
        // mIsPausing is set in onPause and onDetach and cleared in init(). This refresh therefore
        // runs when the fragment resumes after a pause without onCreateView running in between.
        if (mIsPausing) {
            mIsPausing = false;
            Aggregation selectedObject = getSelectedAggregation();
            if (selectedObject != null) {
                loadVideo(selectedObject);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsPausing = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mIsPausing = true;
        // Unregistering here rather than in onDestroyView keeps detail reloads on events for as
        // long as the fragment stays attached.
        EventBus.getDefault().unregister(this);
    }

    private void playVideo(boolean android) {
        // Runs on the IO scheduler, so the subclass getters are also called off the main thread.
        // An episode position of 0 or more plays that episode through playTV; otherwise play gets
        // the navigation flag. A null aggregation counts as failure.
        addDisposable(Observable.just(android)
                .map((Function<Boolean, Boolean>) android1 -> {
                    int episode = getSelectedPosition();
                    Aggregation aggregation = getSelectedAggregation();
                    if (episode >= 0) {
                        return aggregation != null && new PosterTool(getDevice()).playTV(aggregation, episode);
                    }
                    return aggregation != null && new PosterTool(getDevice()).play(aggregation, android1);

                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> {
                    if (success) {
                        toast(R.string.operate_success);
                    } else {
                        toast(R.string.operate_fail);
                    }
                }));
    }

    /**
     * Toggles between the collapsed limit chosen in setOverview and an unlimited line count.
     */
    private void expandCollapse() {
        TextView summary = binding.overview;
        ImageView expand = binding.expandCollapse;
        if (mIsExpanded) {
            summary.setMaxLines(mMaxLines);
            expand.setImageResource(R.drawable.ic_expand);
        } else {
            summary.setMaxLines(Integer.MAX_VALUE);
            expand.setImageResource(R.drawable.ic_collapse);
        }
        mIsExpanded = !mIsExpanded;
    }

    private void favor() {
        addDisposable(Observable.just(mAggregation)
                .map(new Function<Aggregation, Boolean>() {
                    @Override
                    public Boolean apply(Aggregation aggregation) {
                        // Requests the opposite of the current favorite state; the local flag
                        // changes only when the device accepts, so the button's selected state
                        // then matches the device.
                        boolean favor = !mAggregation.isFavor();
                        if (new PosterTool(getDevice()).favorite(mAggregation, !mAggregation.isFavor())) {
                            mAggregation.setFavor(favor);
                            return true;
                        }
                        return false;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> {
                    if (success) {
                        toast(R.string.operate_success);
                        binding.favorite.setSelected(mAggregation.isFavor());
                    } else {
                        toast(R.string.operate_fail);
                    }
                }));
    }

    /**
     * Used by onResume to refresh video info and by playVideo on the IO thread; may return null.
     */
    protected abstract Aggregation getSelectedAggregation();

    /**
     * A negative value means no episode is selected, so playVideo falls back to play.
     */
    protected abstract int getSelectedPosition();

    /**
     * Called on the main thread after each successful detail load, before the backdrop reloads.
     */
    protected abstract void setupDetail(DetailInfo detailInfo);

    @Override
    public void onGlobalLayout() {
        View layout = binding.overviewLayout;
        TextView description = layout.findViewById(R.id.overview);
        ImageView expand = layout.findViewById(R.id.expand_collapse);
        // A positive ellipsis count on the last visible line means maxLines cut the text, so the
        // arrow is shown; otherwise INVISIBLE keeps its space in the layout.
        if (description.getLayout().getEllipsisCount(description.getLineCount() - 1) > 0) {
            expand.setVisibility(View.VISIBLE);
            expand.setOnClickListener(this);
        } else {
            expand.setVisibility(View.INVISIBLE);
        }
        // Removed so the check runs once per setOverview call rather than on every layout pass.
        description.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    /**
     * Spaces a horizontal list with 20dp at the outer edges and 4dp per side between items, so
     * neighbours sit 8dp apart; at density 3 these are 60px and 12px.
     */
    class ActorItemDecoration extends RecyclerView.ItemDecoration {

        private int space, bord;

        ActorItemDecoration() {
            final float scale = getResources().getDisplayMetrics().density;
            bord = (int) (20 * scale);
            space = (int) (4 * scale);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int pos = parent.getChildAdapterPosition(view);
            // Position 0 is tested first, so a single item gets only the first-item offsets.
            if (pos == 0) {
                outRect.set(bord, 0, space, 0);
            } else if (pos == state.getItemCount() - 1) {
                outRect.set(space, 0, bord, 0);
            } else {
                outRect.set(space, 0, space, 0);
            }
        }
    }

    /**
     * Starts the list 15dp in and ends it 20dp in, with 6dp per side between items, giving 12dp
     * gaps.
     */
    class EpisodeItemDecoration extends RecyclerView.ItemDecoration {

        private int space, bord, pd;

        EpisodeItemDecoration() {
            final float scale = getResources().getDisplayMetrics().density;
            bord = (int) (20 * scale);
            space = (int) (6 * scale);
            pd = (int) (15 * scale);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int pos = parent.getChildAdapterPosition(view);
            if (pos == 0) {
                outRect.set(pd, 0, space, 0);
            } else if (pos == state.getItemCount() - 1) {
                outRect.set(space, 0, bord, 0);
            } else {
                outRect.set(space, 0, space, 0);
            }
        }
    }

    /**
     * Used by the media list: the first item sits flush left, the last ends 12dp in, and items are
     * 8dp apart.
     */
    class MediaItemDecoration extends RecyclerView.ItemDecoration {

        private int space, right;

        MediaItemDecoration() {
            final float scale = getResources().getDisplayMetrics().density;
            right = (int) (12 * scale);
            space = (int) (4 * scale);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int pos = parent.getChildAdapterPosition(view);
            if (pos == 0) {
                outRect.set(0, 0, space, 0);
            } else if (pos == state.getItemCount() - 1) {
                outRect.set(space, 0, right, 0);
            } else {
                outRect.set(space, 0, space, 0);
            }
        }
    }
}
