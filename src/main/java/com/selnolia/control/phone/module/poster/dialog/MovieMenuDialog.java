/*
 * Shows a bottom-sheet or centered action menu for one poster Aggregation and runs the chosen
 * action against the device through PosterTool. The caller builds the dialog, chains setMovieInfo
 * (and optionally setOnChangeDataFragmentListener), then shows it; setMovieInfo picks the menu
 * items from the aggregation type and, for series-like types, starts getTvDetail in the
 * background. getTvDetail fills the shared fields selectedEpisode, selectedEpisodePosition, year
 * and genres, which the play action and the poster chooser read later. Each action does its
 * PosterTool call on an RxJava io thread, then toasts the result and dismisses the dialog on the
 * main thread.
 */
package com.selnolia.control.phone.module.poster.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.posterbean.Aggregation;
import com.zalnorel.mylibrary.posterbean.DetailInfo;
import com.zalnorel.mylibrary.posterbean.EpisodeInfo;
import com.zalnorel.mylibrary.posterbean.GenreInfo;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.Optional;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.control.phone.R;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import com.selnolia.control.phone.databinding.DialogPosterMovieMenuBinding;
import com.selnolia.control.phone.module.poster.adapter.MovieMenuAdapter;
import com.selnolia.control.phone.module.poster.bean.MovieMenuInfo;
import com.selnolia.control.phone.module.poster.bean.PosterEvent;
import com.selnolia.control.phone.module.poster.main.MovieChangeDataActivity;
import com.selnolia.control.phone.module.poster.tool.PosterTool;
import com.selnolia.control.phone.module.video.activity.Video2Activity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MovieMenuDialog extends Dialog implements View.OnClickListener {
    /**
     * Inflated in the constructor rather than onCreate, so setMovieInfo can fill the title and
     * list before show() is called.
     */
    private DialogPosterMovieMenuBinding binding;
    private Context mContext;
    /**
     * Optional; only used by the change-data item when OrientationUtil.getOrientation() is false,
     * and a null listener makes that item just dismiss.
     */
    private OnChangeDataFragmentListener fragmentListener;
    /**
     * Stays null until getTvDetail finds a positive year; passed as-is to the poster chooser, so
     * it may be null if that dialog opens first.
     */
    private String year;
    /**
     * Genre names joined with " / " by getTvDetail, e.g. Drama and Crime give "Drama / Crime";
     * null until that request succeeds.
     */
    private String genres;
    /**
     * The playable child chosen by getTvDetail; the play item does nothing while this is null, so
     * it only works after that request has completed and found a match.
     */
    private Aggregation selectedEpisode = null;
    /**
     * Episode number the detail reports as currently being watched; handed with selectedEpisode to
     * PosterTool.playTV.
     */
    private int selectedEpisodePosition = 0;
    public static final boolean isShow = false;

    public MovieMenuDialog(@NonNull Context context) {
        this(context, R.style.BottomDialog);
    }

    /**
     * Both the close button and the r_layout view dismiss the dialog, so tapping the outer layout
     * closes the menu as well.
     */
    public MovieMenuDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        binding = DialogPosterMovieMenuBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.close.setOnClickListener(this);
        binding.rLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.close)
            dismiss();
        else if (view.getId() == R.id.r_layout)
            dismiss();
    }

    public MovieMenuDialog setOnChangeDataFragmentListener(OnChangeDataFragmentListener listener) {
        this.fragmentListener = listener;
        return this;
    }

    /**
     * Builds the item list from info.getType(): 0 gets play, watched toggle, favorite toggle and
     * rematch; 1 and 4 add poster, data update and remove-match items and load details; 2 and 6
     * get only poster and remove-collection items. Any other type leaves the list empty. The
     * watched and favorite entries show the opposite of the current flag, e.g. a favored item
     * offers the remove entry. Returns this so the call can be chained before show().
     */
    public MovieMenuDialog setMovieInfo(Aggregation info) {
        binding.title.setText(info.getName());
        List<MovieMenuInfo> list = new ArrayList<>();
        switch (info.getType()) {
            case 0:
                list.add(MovieMenuInfo.moviePlay());
                list.add(info.isWatched() ? MovieMenuInfo.movieUnwatch() : MovieMenuInfo.movieWatched());
                list.add(info.isFavor() ? MovieMenuInfo.movieRemoveCollect() : MovieMenuInfo.movieCollect());
                list.add(MovieMenuInfo.movieRematch());
                break;
            case 3:
                // A type-3 entry whose parent id is -1 is treated like types 2 and 6; any other
                // type-3 entry falls through to the type-1/4 branch.
                if (info.getParentId() == -1) {
                    list.add(MovieMenuInfo.movieUpdatePoster());
                    list.add(MovieMenuInfo.movieRemoveCollection());
                    break;
                }
                // entries with a parent get the same menu as types 1 and 4
            case 1:
            case 4:
                // Only type 1 is loaded as a movie; type 3 and type 4 pass false and are searched
                // episode by episode. The items below are added right away, without waiting for
                // this request.
                getTvDetail(info, info.getType() == 1);
                list.add(MovieMenuInfo.moviePlay());
                list.add(info.isWatched() ? MovieMenuInfo.movieUnwatch() : MovieMenuInfo.movieWatched());
                list.add(info.isFavor() ? MovieMenuInfo.movieRemoveCollect() : MovieMenuInfo.movieCollect());
                list.add(MovieMenuInfo.movieUpdatePoster());
                list.add(MovieMenuInfo.movieUpdateData());
                list.add(MovieMenuInfo.movieRematch());
                list.add(MovieMenuInfo.movieRemoveMatch());
                break;
            case 2:
            case 6:
                list.add(MovieMenuInfo.movieUpdatePoster());
                list.add(MovieMenuInfo.movieRemoveCollection());
                break;
        }
        binding.menuList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        MovieMenuAdapter adapter = new MovieMenuAdapter();
        adapter.setList(list);
        binding.menuList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<MovieMenuInfo>() {
            @Override
            public void onItemClick(View v, List<MovieMenuInfo> data, int position) {
                // Dispatches on the menu item's own type code, not the aggregation's. Every branch
                // except 7 either hands the dismiss to the action's own callback or opens a
                // follow-up dialog.
                switch (data.get(position).getType()) {
                    case 1:
                        if (selectedEpisode != null)
                            playVideo(selectedEpisode);
                        break;
                    case 2:
                        markAsWatched(info);
                        break;
                    case 4:
                    case 5:
                        favor(info);
                        break;
                    case 6:
                        showMovieImageDialog(info);
                        break;
                    case 7:
                        // When getOrientation() is true, a full MovieChangeDataActivity is opened
                        // with the aggregation id as the "id" extra. Otherwise the host is asked
                        // to swap in a fragment. The dialog is dismissed either way.
                        if (OrientationUtil.getOrientation())
                            mContext.startActivity(new Intent(mContext, MovieChangeDataActivity.class).putExtra("id", info.getId()));
                        else
                            if (fragmentListener != null)
                                fragmentListener.onChangeFragment(info);
                        dismiss();
                        break;
                    case 10:
                        showDisbandCollectionDialog(info);
                        break;
                    case 8:
                        showRematchDialog(info);
                        break;
                    case 9:
                        showRemoveMatchDialog(info);
                        break;
                }
            }
        });
        return this;
    }

    /**
     * The menu is dismissed whether or not the user confirms. deleteCollection then still toasts
     * its result after the dialog is gone.
     */
    private void showDisbandCollectionDialog(Aggregation info) {
        new MovieConfirmDialog(mContext)
                .setTitleRes(R.string.tip)
                .setContentRes(R.string.poster_delete_collection_tip)
                .setOnClickListener(new MovieConfirmDialog.OnClickListener() {
                    @Override
                    public void onConfirm(boolean confirm) {
                        if (confirm)
                            deleteCollection(info);
                        dismiss();
                    }
                })
                .show();
    }


    /**
     * Opens the rematch dialog before dismissing this one, so the follow-up dialog is already
     * showing when the menu closes.
     */
    private void showRematchDialog(Aggregation info) {
        new MovieRematchDialog(mContext).setMovieInfo(info).show();
        dismiss();
    }

    /**
     * On confirm, a PosterEvent(true) is posted after the delete call returns, whatever its
     * result, so listeners refresh even after a failure. On cancel the menu simply closes.
     */
    private void showRemoveMatchDialog(Aggregation info) {
        new MovieConfirmDialog(mContext)
                .setTitleRes(R.string.tip)
                .setContentRes(R.string.poster_delete_match_data_tip)
                .setOnClickListener(new MovieConfirmDialog.OnClickListener() {
                    @Override
                    public void onConfirm(boolean confirm) {
                        if (confirm)
                            deleteMatchData(info, new OnRequestCompleteListener() {
                                @Override
                                public void onRequestComplete(boolean result) {
                                    EventBus.getDefault().post(new PosterEvent(true));
                                    dismiss();
                                }
                            });
                        else
                            dismiss();
                    }
                })
                .show();
    }

    /**
     * Passes the year and genres cached by getTvDetail, so the chooser gets nulls if the detail
     * request has not finished yet.
     */
    private void showMovieImageDialog(Aggregation info) {
        new MovieChoosePosterDialog(mContext).setMovieInfo(info, year, genres).show();
        dismiss();
    }

    /**
     * Fetches the full detail on an io thread and, on the main thread, picks the episode to play
     * and fills the year/genre line. The result is wrapped in Optional because RxJava 2 rejects
     * null emissions, so a null detail reaches the consumer as an empty Optional instead of an
     * error.
     */
    private void getTvDetail(Aggregation aggregation, boolean isMovie) {
        Observable.just(aggregation.getId()).flatMap(new Function<Integer, ObservableSource<Optional<DetailInfo>>>() {
            @Override
            public ObservableSource<Optional<DetailInfo>> apply(Integer integer) {
                PosterTool tool = new PosterTool(SPUtil.getDevice(mContext));
                DetailInfo result = tool.getDetail(integer);
                return Observable.just(new Optional<>(result));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Optional<DetailInfo>>() {
            @Override
            public void accept(Optional<DetailInfo> detailInfoOptional) {
                // Any exception here is only printed; for example, an empty child list at get(0)
                // or a child whose aggregation is not an EpisodeInfo. Because it stops before
                // setVisibility, the info line then stays in its layout state.
                try {
                    if (!detailInfoOptional.isEmpty()) {
                        DetailInfo detailInfo = detailInfoOptional.get();
                        selectedEpisodePosition = detailInfo.getCurrentWatchEpisodeNumber();
                        // For a movie, the first child aggregation is the playable item. For a
                        // series, each episode is compared with the current watch number, and a
                        // matching episode's first child is kept. If several episodes carry that
                        // number, the last one wins.
                        if (isMovie) {
                            selectedEpisode = detailInfo.getAggregation().getAggregations().get(0);
                        } else {
                            for (Aggregation episode : detailInfo.getAggregation().getAggregations()) {
                                EpisodeInfo episodeInfo = (EpisodeInfo) episode.getAggregation();
                                if (episodeInfo != null && episodeInfo.getEpisodeNumber() == selectedEpisodePosition) {
                                    selectedEpisode = episode.getAggregations().get(0);
                                }
                            }
                        }
                        // 类型
                        StringBuilder genresBuilder = new StringBuilder();
                        // Adds the separator between names only, never after the last one; an
                        // empty genre list yields an empty string.
                        for (int i = 0; i < detailInfo.getGenres().size(); i++) {
                            GenreInfo genre = detailInfo.getGenres().get(i);
                            genresBuilder.append(genre.getName());
                            if (i != detailInfo.getGenres().size() - 1)
                                genresBuilder.append(" / ");
                        }
                        genres = genresBuilder.toString();

                        int yearInt = detailInfo.getAggregation().getYear();
                        // 上映年份
                        if (yearInt > 0) {
                            year = String.valueOf(yearInt);
                        }

                        // Combines both parts as "year · genres", e.g. 2010 and "Drama / Crime"
                        // give "2010 · Drama / Crime". Either part alone is used when the other is
                        // empty. The line is made visible even when both are empty.
                        StringBuilder stringBuilder = new StringBuilder();
                        if (!TextUtils.isEmpty(year)) {
                            stringBuilder.append(year);
                            if (!TextUtils.isEmpty(genres)) {
                                stringBuilder.append(" · ").append(genres);
                            }
                        } else {
                            if (!TextUtils.isEmpty(genres)) {
                                stringBuilder.append(genres);
                            }
                        }
                        binding.info.setText(stringBuilder.toString());
                        binding.info.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Chooses the play call from the argument's type: 4 or 5 use playTV with the cached
     * selectedEpisode and selectedEpisodePosition fields, not the argument, while 0 or 1 use play
     * on the argument itself. Any other type, or an exception from PosterTool, yields false.
     */
    public void playVideo(Aggregation videoAggregation) {
        Observable.just(videoAggregation.isIsBluRay())
                .map(aBoolean -> {
                    try {
                        if (videoAggregation.getType() == 4 || videoAggregation.getType() == 5) {
                            PosterTool tool = new PosterTool(SPUtil.getDevice(mContext));
                            return tool.playTV(selectedEpisode, selectedEpisodePosition);
                        } else if (videoAggregation.getType() == 1 || videoAggregation.getType() == 0) {
                            PosterTool tool = new PosterTool(SPUtil.getDevice(mContext));
                            return tool.play(videoAggregation, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) {
                        // The video screen opens only on success, but the toast and dismiss happen
                        // for both outcomes.
                        ToastUtil.showToast(mContext, result ? R.string.operate_success : R.string.operate_fail);
                        if (result)
                            mContext.startActivity(new Intent(mContext, Video2Activity.class));
                        dismiss();
                    }
                });
    }

    /**
     * Sends the inverted favorite flag to the device and flips the local model only when the call
     * returns true, so a failed call leaves info.isFavor() unchanged. The local flip runs on the
     * io thread, before the main-thread toast.
     */
    public void favor(Aggregation videoAggregation) {
        Observable.just(videoAggregation)
                .map(aggregation -> {
                    boolean isFavor = !videoAggregation.isFavor();
                    PosterTool tool = new PosterTool(SPUtil.getDevice(mContext));
                    if (tool.favorite(videoAggregation, !videoAggregation.isFavor())) {
                        videoAggregation.setFavor(isFavor);
                        return true;
                    }
                    return false;
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) {
                        ToastUtil.showToast(mContext, result ? R.string.operate_success : R.string.operate_fail);
                        dismiss();
                    }
                });
    }


    /**
     * Same toggle pattern as favor, using the aggregation id and the inverted watched flag; the
     * local watched flag is updated only when PosterTool reports success.
     */
    public void markAsWatched(Aggregation videoAggregation) {
        Observable.just(videoAggregation)
                .map(aggregation -> {
                    boolean isWatched = !videoAggregation.isWatched();
                    PosterTool tool = new PosterTool(SPUtil.getDevice(mContext));
                    if (tool.markAsWatched(videoAggregation.getId(), !videoAggregation.isWatched())) {
                        videoAggregation.setWatched(isWatched);
                        return true;
                    }
                    return false;
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) {
                        ToastUtil.showToast(mContext, result ? R.string.operate_success : R.string.operate_fail);
                        dismiss();
                    }
                });
    }

    /**
     * Reports the boolean result to the listener after toasting and before dismissing. The
     * listener therefore runs on the main thread and can post events or dismiss again itself.
     */
    public void deleteMatchData(Aggregation videoAggregation, OnRequestCompleteListener listener) {
        Observable.just(videoAggregation)
                .map(aggregation -> {
                    PosterTool tool = new PosterTool(SPUtil.getDevice(mContext));
                    return tool.deleteMatchData(videoAggregation.getId());
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) {
                        ToastUtil.showToast(mContext, result ? R.string.operate_success : R.string.operate_fail);
                        listener.onRequestComplete(result);
                        dismiss();
                    }
                });
    }

    /**
     * Asks the device to disband the collection by id. Only a toast reports the result; nothing is
     * posted to other screens here.
     */
    public void deleteCollection(Aggregation videoAggregation) {
        Observable.just(videoAggregation)
                .map(aggregation -> {
                    PosterTool tool = new PosterTool(SPUtil.getDevice(mContext));
                    return tool.disbandCollection(videoAggregation.getId());
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) {
                        ToastUtil.showToast(mContext, result ? R.string.operate_success : R.string.operate_fail);
                        dismiss();
                    }
                });
    }

    /**
     * Layout params are set here, after the window exists. When getOrientation() is true the
     * dialog spans the full width and sits at the bottom; otherwise it wraps its content and is
     * centered.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            if (OrientationUtil.getOrientation()) {
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            } else {
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.CENTER;
            }
            window.setAttributes(lp);
        }
    }
}
