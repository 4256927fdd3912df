/*
 * Shows the detail screen for one TV series, identified by the "id" intent extra, and lets the
 * user start an episode or toggle the series' favorite flag on the server. onCreate starts four
 * independent Retrofit requests (current episode, series info, seasons, similar items); each
 * callback fills its own part of the layout, so they may finish in any order. The current-episode
 * response and season taps both feed getSeasonAllEpisodes, which refills the one shared episode
 * adapter. The series-info response is kept in televisionInfo and drives updateView, the genre and
 * director helpers and both dialogs. Play and favorite actions go to the server and report the
 * result with a toast.
 */
package com.selnolia.control.phone.online.emby.video;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalnorel.mylibrary.base.BaseActivity;
import com.zalnorel.mylibrary.utils.ImageUtils;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.databinding.ActivityEmbyTelevisionBinding;
import com.selnolia.control.phone.online.emby.adapter.EmbyActorAdapter;
import com.selnolia.control.phone.online.emby.adapter.EmbyEpisodeAdapter;
import com.selnolia.control.phone.online.emby.adapter.EmbyMovieAdapter;
import com.selnolia.control.phone.online.emby.adapter.EmbySeasonAdapter;
import com.selnolia.control.phone.online.emby.api.EmbyApi;
import com.selnolia.control.phone.online.emby.bean.EmbyBaseBean;
import com.selnolia.control.phone.online.emby.bean.EmbyEpisodeResult;
import com.selnolia.control.phone.online.emby.bean.EmbyMovieBean;
import com.selnolia.control.phone.online.emby.bean.EmbyPeople;
import com.selnolia.control.phone.online.emby.bean.EmbySeasonResult;
import com.selnolia.control.phone.online.emby.bean.EmbyTelevisionInfo;
import com.selnolia.control.phone.online.emby.dailog.EmbyMovieActorDialog;
import com.selnolia.control.phone.online.emby.dailog.EmbyMovieInfoDialog;
import com.selnolia.control.phone.online.utils.TimeUtils;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmbyTelevisionActivity extends BaseActivity implements View.OnClickListener {

    private ActivityEmbyTelevisionBinding binding;
    /**
     * Series id used by every request; getStringExtra can replace it with null, and the
     * TextUtils.isEmpty checks skip the loading requests for both null and "".
     */
    private String tvId = "";
    /**
     * Mirrors the server's favorite flag: read from user data in updateView and flipped only after
     * a successful like response, so its negation is what setLikeItem asks the server to store.
     */
    private boolean isFavorite;
    /**
     * Body of the series-info request, null until it arrives or when the body was empty; the genre
     * and director helpers and setActor dereference it without checks, so they must only run after
     * updateView's null check.
     */
    private EmbyTelevisionInfo televisionInfo = null;
    /**
     * Both dialogs are built on first open and then reused, so they keep the data they were given
     * at that moment.
     */
    private EmbyMovieInfoDialog infoDialog = null;
    private EmbyMovieActorDialog actorDialog = null;
    /**
     * One adapter serves every season: each getSeasonAllEpisodes response replaces its list, so it
     * always shows the season loaded last.
     */
    private EmbyEpisodeAdapter episodeAdapter;
    /**
     * First item of the current-episode response; play_layout replays it, and until that response
     * arrives it is null and the tap does nothing.
     */
    private EmbyEpisodeResult.Item currentEpisodeItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEmbyTelevisionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // getStringExtra returns null when the extra is absent, which the later isEmpty guards
        // treat like an empty id.
        tvId = getIntent().getStringExtra("id");
        // Views and the episode adapter must exist before any request starts, because the
        // callbacks write into binding and episodeAdapter.
        initView();
        // These requests run in parallel with no ordering; getNewestPlayEpisode and updateView
        // both set tvPlay's text, so whichever response arrives last decides it.
        getNewestPlayEpisode();
        getTelevisionInfo();
        getTelevisionSeasons();
        getSimilarMovie();
    }

    private void initView() {
        binding.ivBack.setOnClickListener(this);
        binding.ivMore.setOnClickListener(this);
        binding.tvOver.setOnClickListener(this);
        binding.ivLike.setOnClickListener(this);
        binding.ivPlay.setOnClickListener(this);
        binding.playLayout.setOnClickListener(this);
        binding.tvActorMore.setOnClickListener(this);
        // Only the episode list is wired here; the season, actor and similar lists get their
        // layout manager and adapter when their data arrives.
        binding.episodeRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        episodeAdapter = new EmbyEpisodeAdapter(this);
        binding.episodeRecycler.setAdapter(episodeAdapter);
        episodeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<EmbyEpisodeResult.Item>() {
            @Override
            public void onItemClick(View view, List<EmbyEpisodeResult.Item> datas, int position) {
                // A tapped episode is sent with isReplay false, unlike the play_layout path, which
                // passes true.
                playMovie(false, datas.get(position));
            }
        });
        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Show the title bar text once the name has scrolled out of view
                if (isViewVisible(binding.tvName)) {
                    binding.tvTitle.setVisibility(View.INVISIBLE);
                } else {
                    binding.tvTitle.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void getNewestPlayEpisode() {
        if (!TextUtils.isEmpty(tvId)) {
            EmbyApi.getInstance(this).getEmbyTelevisionCurrentEpisode(tvId).enqueue(new Callback<EmbyEpisodeResult>() {
                @Override
                public void onResponse(Call<EmbyEpisodeResult> call, Response<EmbyEpisodeResult> response) {
                    EmbyEpisodeResult result = response.body();
                    // Null body, data or items, and an empty list, all leave tvPlay and the
                    // episode list untouched; only the first item is used.
                    if (result != null && result.getData() != null && result.getData().getItems() != null && result.getData().getItems().size() != 0) {
                        EmbyEpisodeResult.Item item = result.getData().getItems().get(0);
                        currentEpisodeItem = item;
                        // -1 marks a missing season or episode number; season 2, episode 5 gives
                        // "S2:E5" inside the emby_re_play_time text, otherwise the episode name is
                        // used.
                        if (item.getParentIndexNumber() != -1 && item.getIndexNumber() != -1) {
                            binding.tvPlay.setText(getResources().getString(R.string.emby_re_play_time, "S" + item.getParentIndexNumber() + ":E" + item.getIndexNumber()));
                        } else {
                            binding.tvPlay.setText(getResources().getString(R.string.emby_re_play_time, item.getName()));
                        }
                        // Loads the whole season that holds this episode, using its season name as
                        // the list header.
                        getSeasonAllEpisodes(item.getSeasonName(), item.getSeriesId(), item.getSeasonId());
                    }
                }

                @Override
                public void onFailure(Call<EmbyEpisodeResult> call, Throwable t) {
                    Log.i("2333", "EmbyTelevisionActivity getNewestPlayEpisode Throwable: " + t.getMessage());
                }
            });
        }
    }

    private void getSeasonAllEpisodes(String seasonName, String seriesId, String seasonId) {
        // seasonName only labels the header; the request is keyed by series and season id.
        EmbyApi.getInstance(this).getEmbyTelevisionEpisodes(seriesId, seasonId).enqueue(new Callback<EmbyEpisodeResult>() {
            @Override
            public void onResponse(Call<EmbyEpisodeResult> call, Response<EmbyEpisodeResult> response) {
                EmbyEpisodeResult result = response.body();
                if (result != null && result.getData() != null && result.getData().getItems() != null && result.getData().getItems().size() != 0) {
                    binding.episodeRecycler.setVisibility(View.VISIBLE);
                    binding.tvEpisode.setVisibility(View.VISIBLE);
                    // A season "Season 1" with 10 items gives the header "Season 1(10)".
                    binding.tvEpisode.setText(seasonName + "(" + result.getData().getItems().size() + ")");
                    episodeAdapter.setList(result.getData().getItems());
                } else {
                    // An empty or unusable result hides the episode section, and a failed request
                    // does the same, so a failed season tap clears the previous season's list from
                    // view.
                    binding.episodeRecycler.setVisibility(View.GONE);
                    binding.tvEpisode.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<EmbyEpisodeResult> call, Throwable t) {
                binding.episodeRecycler.setVisibility(View.GONE);
                binding.tvEpisode.setVisibility(View.GONE);
            }
        });
    }

    private void getTelevisionSeasons() {
        if (!TextUtils.isEmpty(tvId)) {
            EmbyApi.getInstance(this).getEmbyTelevisionSeasons(tvId).enqueue(new Callback<EmbySeasonResult>() {
                @Override
                public void onResponse(Call<EmbySeasonResult> call, Response<EmbySeasonResult> response) {
                    EmbySeasonResult result = response.body();
                    // A null body, as Retrofit gives for an unsuccessful HTTP status, is ignored
                    // and the season views keep their layout state.
                    if (result != null) {
                        showSeasons(result);
                    }
                }

                @Override
                public void onFailure(Call<EmbySeasonResult> call, Throwable t) {

                }
            });
        }
    }

    private void showSeasons(EmbySeasonResult result) {
        // The check and the label use the server's total record count, not the size of the
        // returned list.
        if (result.getData() != null && result.getData().getItems() != null && result.getData().getTotalRecordCount() != 0) {
            binding.seasonRecycler.setVisibility(View.VISIBLE);
            binding.tvSeason.setVisibility(View.VISIBLE);
            binding.tvSeason.setText(getString(R.string.emby_s_count, result.getData().getTotalRecordCount()));
            // A fresh layout manager and adapter are built on each call; this runs once per
            // seasons response.
            binding.seasonRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            EmbySeasonAdapter adapter = new EmbySeasonAdapter(this);
            adapter.setList(result.getData().getItems());
            binding.seasonRecycler.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<EmbySeasonResult.Item>() {
                @Override
                public void onItemClick(View view, List<EmbySeasonResult.Item> datas, int position) {
                    EmbySeasonResult.Item item = datas.get(position);
                    // A season's own id is its season id, and its name becomes the episode header.
                    getSeasonAllEpisodes(item.getName(), item.getSeriesId(), item.getId());
                }
            });
        } else {
            binding.seasonRecycler.setVisibility(View.GONE);
            binding.tvSeason.setVisibility(View.GONE);
        }
    }

    private void getTelevisionInfo() {
        if (!TextUtils.isEmpty(tvId)) {
            // The progress bar is hidden in both callbacks, so it never stays up after this
            // request ends.
            binding.pbLoad.setVisibility(View.VISIBLE);
            EmbyApi.getInstance(this).getEmbyTelevisionInfo(tvId).enqueue(new Callback<EmbyTelevisionInfo>() {
                @Override
                public void onResponse(Call<EmbyTelevisionInfo> call, Response<EmbyTelevisionInfo> response) {
                    // Stored even when null; then updateView is skipped and the field stays null
                    // for the dialogs.
                    televisionInfo = response.body();
                    if (televisionInfo != null) {
                        updateView();
                    }
                    binding.pbLoad.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<EmbyTelevisionInfo> call, Throwable t) {
                    binding.pbLoad.setVisibility(View.GONE);
                }
            });
        }
    }

    private void getSimilarMovie() {
        if (!TextUtils.isEmpty(tvId)) {
            // Similar items are fetched with the series id; nothing is shown when the result is
            // missing or empty.
            EmbyApi.getInstance(this).getEmbyMovieSimilar(tvId).enqueue(new Callback<EmbyMovieBean>() {
                @Override
                public void onResponse(Call<EmbyMovieBean> call, Response<EmbyMovieBean> response) {
                    EmbyMovieBean result = response.body();
                    if (result != null && result.getData() != null && result.getData().getItems() != null && result.getData().getItems().size() > 0) {
                        binding.tvSimilar.setVisibility(View.VISIBLE);
                        // Three columns laid out vertically (orientation 1 is
                        // GridLayoutManager.VERTICAL), not reversed.
                        binding.similarRecycler.setLayoutManager(new GridLayoutManager(EmbyTelevisionActivity.this, 3, 1, false));
                        EmbyMovieAdapter adapter = new EmbyMovieAdapter(EmbyTelevisionActivity.this);
                        adapter.setList(result.getData().getItems());
                        binding.similarRecycler.setAdapter(adapter);
                    }
                }

                @Override
                public void onFailure(Call<EmbyMovieBean> call, Throwable t) {

                }
            });
        }
    }

    private void updateView() {
        // Any exception is printed and the remaining steps are skipped, so a failure before
        // setActor leaves the actor list unset.
        try {
            Log.i("2333", "updateView televisionInfo: " + televisionInfo);
            if (televisionInfo == null || televisionInfo.getData() == null) return;
            EmbyTelevisionInfo.Data data = televisionInfo.getData();
            binding.tvName.setText(data.getName());
            binding.tvTitle.setText(data.getName());
            // Each optional field only makes its view visible here and never hides it, so a
            // missing value keeps the view's layout visibility.
            if (data.getCommunityRating() > 0) {
                binding.communityLayout.setVisibility(View.VISIBLE);
                // Formats with one decimal in the default locale, so a rating of 7.84 shows as
                // "7.8".
                binding.tvCommunity.setText(String.format("%.1f", data.getCommunityRating()));
            }
            if (data.getProductionYear() > 0) {
                binding.tvYear.setVisibility(View.VISIBLE);
                binding.tvYear.setText(String.valueOf(data.getProductionYear()));
            }
            if (!TextUtils.isEmpty(data.getOfficialRating())) {
                binding.tvRating.setVisibility(View.VISIBLE);
                binding.tvRating.setText(data.getOfficialRating());
            }
            if (!TextUtils.isEmpty(data.getOverview())) {
                binding.overLayout.setVisibility(View.VISIBLE);
                binding.tvOver.setText(data.getOverview());
            }
            if (data.getUserData() != null) {
                // A positive saved position shows the play icon and overwrites tvPlay's text with
                // the time from TimeUtils.convertTime2.
                long playTime = data.getUserData().getPlaybackPositionTicks();
                if (playTime > 0) {
                    binding.ivPlay.setVisibility(View.VISIBLE);
                    binding.tvPlay.setText(getString(R.string.emby_re_play_time, TimeUtils.convertTime2(playTime)));
                }
                isFavorite = data.getUserData().isIsFavorite();
                // The like icon's selected state starts equal to isFavorite; setLikeItem later
                // flips both together.
                binding.ivLike.setSelected(isFavorite);
            }
            // Safe to run here because televisionInfo and its data were checked above.
            setMovieStyle();
            String mediaImageUrl = EmbyApi.getInstance(this).createMediaImageUrl(data.getId());
            // The listener returns false in both cases, so Glide still puts the placeholder or
            // loaded image into ivCover itself.
            Glide.with(this).load(mediaImageUrl).placeholder(R.drawable.movie_empty_h).centerCrop().addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // The cover's extracted color is turned into a two-stop gradient for the
                    // background, which then animates to full opacity over 1500 ms.
                    Bitmap bitmap = ImageUtils.drawableToBitmap(resource);
                    if (bitmap != null) {
                        ImageUtils.getColorFromImage(bitmap, new ImageUtils.ColorExtractionListener() {
                            @Override
                            public void onColorExtracted(int color, int color50) {
                                int[] gradientColors = {ImageUtils.get40Color(color), ImageUtils.get20Color(color)};
                                binding.ivBg.setBackground(ImageUtils.getGradientDrawable(gradientColors));
                                binding.ivBg.animate().alpha(1).setDuration(1500).setInterpolator(new DecelerateInterpolator());
                            }
                        });
                    }
                    return false;
                }
            }).into(binding.ivCover);
            setActor();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setActor() {
        // An empty or null people list hides the whole actor section.
        if (televisionInfo.getData().getPeople() == null || televisionInfo.getData().getPeople().size() == 0) {
            binding.actorLayout.setVisibility(View.GONE);
        } else {
            binding.actorLayout.setVisibility(View.VISIBLE);
            binding.actorRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            EmbyActorAdapter adapter = new EmbyActorAdapter(this);
            adapter.setList(televisionInfo.getData().getPeople());
            binding.actorRecycler.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<EmbyPeople>() {
                @Override
                public void onItemClick(View view, List<EmbyPeople> datas, int position) {

                }
            });
        }
    }

    /**
     * Builds "genres  ・  director-label  name"; with genres "Drama / Comedy" and a director it
     * gives "Drama / Comedy  ・  " plus the director label and name, and with neither the line is
     * hidden.
     */
    public void setMovieStyle() {
        StringBuilder builder = new StringBuilder();
        String genre = getMovieType();
        builder.append(genre);
        // getDirector scans the people list again on each call, here and below.
        if (!TextUtils.isEmpty(getDirector())) {
            if (!TextUtils.isEmpty(genre)) {
                builder.append("  ・  ");
            }
            builder.append(getString(R.string.emby_director));
            builder.append("  ");
            builder.append(getDirector());
        }
        String genreStr = builder.toString();
        if (TextUtils.isEmpty(genreStr)) {
            binding.tvInfo.setVisibility(View.GONE);
        } else {
            binding.tvInfo.setVisibility(View.VISIBLE);
            binding.tvInfo.setText(genreStr);
        }
    }

    /**
     * Joins genre names with " / " and adds no trailing separator. For example, "Drama / Comedy";
     * an empty or null list gives "".
     */
    public String getMovieType() {
        StringBuilder builder = new StringBuilder();
        if (televisionInfo.getData().getGenreItems() == null) {
            return "";
        }
        for (int i = 0; i < televisionInfo.getData().getGenreItems().size(); i++) {
            if (i != televisionInfo.getData().getGenreItems().size() - 1) {
                builder.append(televisionInfo.getData().getGenreItems().get(i).getName());
                builder.append(" / ");
            } else {
                builder.append(televisionInfo.getData().getGenreItems().get(i).getName());
            }
        }
        return builder.toString();
    }

    /**
     * Returns the name of the first person whose type is exactly "Director" (case-sensitive), or
     * "" when the list is null or has no such person.
     */
    public String getDirector() {
        if (televisionInfo.getData().getPeople() == null) {
            return "";
        }
        for (EmbyPeople people : televisionInfo.getData().getPeople()) {
            if ("Director".equals(people.getType())) {
                return people.getName();
            }
        }
        return "";
    }

    public boolean isViewVisible(View secondActivityView) {
        // isShown is false when the view or any ancestor is not visible, so such a view counts as
        // off-screen.
        if (secondActivityView == null || !secondActivityView.isShown()) {
            return false;
        }
        Rect screenRect = new Rect();
        // getGlobalVisibleRect is true when any part of the view lies on screen, false when it is
        // fully clipped.
        return secondActivityView.getGlobalVisibleRect(screenRect);
    }

    @Override
    public void onClick(View v) {
        // Clicks are dispatched by view id; only the views registered in initView reach here.
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_more) {

        } else if (id == R.id.tv_over) {
            showOverDialog();
        } else if (id == R.id.iv_like) {
            setLikeItem();
        } else if (id == R.id.iv_play) {

        } else if (id == R.id.play_layout) {
            // Nothing happens until the current-episode response has set currentEpisodeItem.
            if (currentEpisodeItem != null) {
                playMovie(true, currentEpisodeItem);
            }
        } else if (id == R.id.tv_actor_more) {
            showActorDialog();
        }
    }

    private void setLikeItem() {
        // Sends the opposite of the current flag; the local state changes only after the server
        // confirms.
        EmbyApi.getInstance(this).likeEmbyItem(tvId, !isFavorite).enqueue(new Callback<EmbyBaseBean>() {
            @Override
            public void onResponse(Call<EmbyBaseBean> call, Response<EmbyBaseBean> response) {
                EmbyBaseBean result = response.body();
                // Success is judged by the status field inside the body, not by the HTTP code; any
                // other status or a failure changes nothing and shows no toast.
                if (result != null && result.getStatus() == 200) {
                    isFavorite = !isFavorite;
                    // Toggles the icon from its own selected state rather than from isFavorite;
                    // both start equal in updateView and flip together here.
                    binding.ivLike.setSelected(!binding.ivLike.isSelected());
                    ToastUtil.showToast(EmbyTelevisionActivity.this, R.string.operate_success);
                }
            }

            @Override
            public void onFailure(Call<EmbyBaseBean> call, Throwable t) {

            }
        });
    }

    /**
     * isReplay is true from play_layout and false from episode taps; the server receives the
     * series, season and episode ids of the item.
     */
    private void playMovie(boolean isReplay, EmbyEpisodeResult.Item item) {
        binding.pbLoad.setVisibility(View.VISIBLE);
        EmbyApi.getInstance(this).playEmbyTelevision(item.getSeriesId(), item.getSeasonId(), item.getId(), isReplay).enqueue(new Callback<EmbyBaseBean>() {
            @Override
            public void onResponse(Call<EmbyBaseBean> call, Response<EmbyBaseBean> response) {
                EmbyBaseBean result = response.body();
                if (result != null && result.getStatus() == 200) {
                    ToastUtil.showToast(EmbyTelevisionActivity.this, R.string.operate_success);
                } else {
                    ToastUtil.showToast(EmbyTelevisionActivity.this, R.string.operate_fail);
                }
                // The progress bar is hidden after either toast, and on failure it is hidden with
                // no toast.
                binding.pbLoad.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<EmbyBaseBean> call, Throwable t) {
                binding.pbLoad.setVisibility(View.GONE);
            }
        });
    }

    private void showOverDialog() {
        if (infoDialog == null) {
            // Built with whatever televisionInfo holds at the first tap and reused afterwards, so
            // later info responses do not reach it.
            infoDialog = new EmbyMovieInfoDialog(this).setData(televisionInfo);
        }
        if (infoDialog != null && !infoDialog.isShowing()) infoDialog.show();
    }

    private void showActorDialog() {
        if (actorDialog == null) {
            // Built once from the people list of the info loaded at the first tap, then reused on
            // later taps.
            actorDialog = new EmbyMovieActorDialog(this).setData(televisionInfo.getData().getPeople());
        }
        if (actorDialog != null && !actorDialog.isShowing()) actorDialog.show();
    }
}
