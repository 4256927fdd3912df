/*
 * Shows a detail page for one TV series from an Emby media server, chosen by the "id" argument.
 * When the view is created, four separate asynchronous requests start: the episode to resume, the
 * series details, the season list and similar titles. Each callback fills and reveals its own part
 * of the layout, so they may finish in any order. The resume request and season taps both go
 * through getSeasonAllEpisodes, which refills one shared episode adapter. The loaded series info,
 * the resume episode and the favourite flag are kept in fields for the dialogs, the play row and
 * the like button.
 */
package com.selnolia.control.phone.online.emby.video;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.ImageUtils;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.neteasecloud.fragment.home.BaseFragment;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.databinding.FragmentEmbyTelevisionBinding;
import com.selnolia.control.phone.online.emby.adapter.EmbyActorAdapter;
import com.selnolia.control.phone.online.emby.adapter.EmbyEpisodeAdapter;
import com.selnolia.control.phone.online.emby.adapter.EmbyMovieAdapter;
import com.selnolia.control.phone.online.emby.adapter.EmbyMusicAdapter;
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
import com.selnolia.control.phone.online.emby.dailog.OnDialogClickListener;
import com.selnolia.control.phone.online.utils.TimeUtils;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the click listener for its own header and action views and dispatches on the view id
 * in onClick.
 */
public class EmbyTelevisionFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Created in onCreateView before any request is sent; every request callback writes its
     * results into these views.
     */
    private FragmentEmbyTelevisionBinding binding;
    /**
     * Starts as "" so that each request method, which checks TextUtils.isEmpty, sends nothing when
     * no id was supplied; isEmpty also treats a null from a missing bundle key as empty.
     */
    private String tvId = "";
    /**
     * Stays null until the details response arrives. setActor, getMovieType and getDirector
     * dereference it without a check and are reached only from updateView after its null check.
     */
    private EmbyTelevisionInfo televisionInfo = null;
    /**
     * One adapter serves every season; each load replaces its list instead of building a new
     * adapter.
     */
    private EmbyEpisodeAdapter episodeAdapter;
    /**
     * The first item of the current-episode response, or null when that request failed or returned
     * nothing.
     */
    private EmbyEpisodeResult.Item currentEpisodeItem;
    /**
     * Built on the first tap and then reused, so it keeps the series info that was loaded when it
     * was first opened.
     */
    private EmbyMovieInfoDialog infoDialog = null;
    /**
     * Built lazily like infoDialog and bound to the cast list that was loaded at that moment.
     */
    private EmbyMovieActorDialog actorDialog = null;
    /**
     * Mirrors the server's favourite state. It is read from the item's user data and flipped only
     * after a like request succeeds.
     */
    private boolean isFavorite;

    /**
     * Stores the id under "id", the same key onCreateView reads back.
     */
    public static EmbyTelevisionFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        EmbyTelevisionFragment fragment = new EmbyTelevisionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The caller's bundle is used as is; it needs an "id" string for any request to be sent.
     */
    public static EmbyTelevisionFragment newInstance(Bundle bundle) {
        EmbyTelevisionFragment fragment = new EmbyTelevisionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reads the id, inflates the layout and wires the listeners before starting the requests,
     * because their callbacks use binding and episodeAdapter.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            tvId = bundle.getString("id");
        }
        // Inflates without a parent, so the root is not attached here; the fragment framework
        // attaches the returned view.
        binding = FragmentEmbyTelevisionBinding.inflate(getLayoutInflater());
        initView();
        // The order of these calls fixes only the order the requests are sent, not the order their
        // responses arrive.
        getNewestPlayEpisode();
        getTelevisionInfo();
        getTelevisionSeasons();
        getSimilarMovie();
        return binding.getRoot();
    }

    private void initView() {
        binding.ivBack.setOnClickListener(this);
        binding.ivMore.setOnClickListener(this);
        binding.tvOver.setOnClickListener(this);
        binding.ivLike.setOnClickListener(this);
        binding.ivPlay.setOnClickListener(this);
        binding.playLayout.setOnClickListener(this);
        binding.tvActorMore.setOnClickListener(this);
        binding.episodeRecycler.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        episodeAdapter = new EmbyEpisodeAdapter(requireContext());
        binding.episodeRecycler.setAdapter(episodeAdapter);
        // A tapped episode is played with hasData false, while the resume row passes true.
        episodeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<EmbyEpisodeResult.Item>() {
            @Override
            public void onItemClick(View view, List<EmbyEpisodeResult.Item> list, int position) {
                playMovie(false, list.get(position));
            }
        });
        // Shows the toolbar title only once the in-page name has scrolled fully out of view, so
        // the name is on screen in just one place. For example, once tvName's visible rect becomes
        // empty, isViewVisible returns false and tvTitle is shown.
        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (isViewVisible(binding.tvName)) {
                    binding.tvTitle.setVisibility(View.INVISIBLE);
                } else {
                    binding.tvTitle.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Treats the first returned item as the episode to resume, labels the play row with it, then
     * loads that episode's whole season into the episode list.
     */
    private void getNewestPlayEpisode() {
        if (!TextUtils.isEmpty(tvId)) {
            //新播放
            EmbyApi.getInstance(requireContext()).getEmbyTelevisionCurrentEpisode(tvId).enqueue(new Callback<EmbyEpisodeResult>() {
                @Override
                public void onResponse(@NonNull Call<EmbyEpisodeResult> call, @NonNull Response<EmbyEpisodeResult> response) {
                    // After the fragment is detached, getResources and requireContext would throw,
                    // so late responses are dropped here.
                    if (!isAdded()) return;
                    EmbyEpisodeResult result = response.body();
                    if (result != null && result.getData() != null && result.getData().getItems() != null && result.getData().getItems().size() != 0) {
                        EmbyEpisodeResult.Item item = result.getData().getItems().get(0);
                        currentEpisodeItem = item;
                        // A value of -1 marks a missing season or episode index. With season 2 and
                        // episode 5 the label argument is "S2:E5"; if either index is missing, the
                        // episode name is used.
                        if (item.getParentIndexNumber() != -1 && item.getIndexNumber() != -1) {
                            binding.tvPlay.setText(getResources().getString(R.string.emby_re_play_time, "S" + item.getParentIndexNumber() + ":E" + item.getIndexNumber()));
                        } else {
                            binding.tvPlay.setText(getResources().getString(R.string.emby_re_play_time, item.getName()));
                        }
                        // The season name becomes the episode section heading.
                        getSeasonAllEpisodes(item.getSeasonName(), item.getSeriesId(), item.getSeasonId());
                    }
                }

                @Override
                public void onFailure(@NonNull Call<EmbyEpisodeResult> call, @NonNull Throwable t) {
                    // Only logged. currentEpisodeItem stays null, so tapping the play row then
                    // does nothing.
                    Log.i("2333", "EmbyTelevisionActivity getNewestPlayEpisode Throwable: " + t.getMessage());
                }
            });
        }
    }

    /**
     * Shows the episodes of one season. With the name "Season 1" and 10 items, the heading reads
     * "Season 1(10)". An empty result or a failed request hides both the heading and the list.
     */
    private void getSeasonAllEpisodes(String name, String seriesId, String seasonId) {
        EmbyApi.getInstance(requireContext()).getEmbyTelevisionEpisodes(seriesId, seasonId).enqueue(new Callback<EmbyEpisodeResult>() {
            @Override
            public void onResponse(@NonNull Call<EmbyEpisodeResult> call, @NonNull Response<EmbyEpisodeResult> response) {
                EmbyEpisodeResult result = response.body();
                if (result != null && result.getData() != null && result.getData().getItems() != null && result.getData().getItems().size() != 0) {
                    binding.episodeRecycler.setVisibility(View.VISIBLE);
                    binding.tvEpisode.setVisibility(View.VISIBLE);
                    binding.tvEpisode.setText(name + "(" + result.getData().getItems().size() + ")");
                    // Replaces whatever season was shown before, since the adapter is shared.
                    episodeAdapter.setList(result.getData().getItems());
                } else {
                    binding.episodeRecycler.setVisibility(View.GONE);
                    binding.tvEpisode.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<EmbyEpisodeResult> call, @NonNull Throwable t) {
                binding.episodeRecycler.setVisibility(View.GONE);
                binding.tvEpisode.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Only a non-null body reaches showSeasons; on failure the season section stays as the layout
     * defines it.
     */
    private void getTelevisionSeasons() {
        if (!TextUtils.isEmpty(tvId)) {
            EmbyApi.getInstance(requireContext()).getEmbyTelevisionSeasons(tvId).enqueue(new Callback<EmbySeasonResult>() {
                @Override
                public void onResponse(@NonNull Call<EmbySeasonResult> call, @NonNull Response<EmbySeasonResult> response) {
                    if (!isAdded()) return;
                    EmbySeasonResult result = response.body();
                    if (result != null) {
                        showSeasons(result);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<EmbySeasonResult> call, @NonNull Throwable t) {

                }
            });
        }
    }

    /**
     * The section is shown only when totalRecordCount is non-zero, and that count, not the list
     * size, goes into the heading. Each call builds a new adapter and layout manager.
     */
    private void showSeasons(EmbySeasonResult result) {
        if (result.getData() != null && result.getData().getItems() != null && result.getData().getTotalRecordCount() != 0) {
            binding.seasonRecycler.setVisibility(View.VISIBLE);
            binding.tvSeason.setVisibility(View.VISIBLE);
            binding.tvSeason.setText(getString(R.string.emby_s_count, result.getData().getTotalRecordCount()));
            binding.seasonRecycler.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
            EmbySeasonAdapter adapter = new EmbySeasonAdapter(requireContext());
            adapter.setList(result.getData().getItems());
            binding.seasonRecycler.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<EmbySeasonResult.Item>() {
                @Override
                public void onItemClick(View view, List<EmbySeasonResult.Item> list, int position) {
                    EmbySeasonResult.Item item = list.get(position);
                    // The season's own id is passed as the season id, so the episode list switches
                    // to the tapped season.
                    getSeasonAllEpisodes(item.getName(), item.getSeriesId(), item.getId());
                }
            });
        } else {
            binding.seasonRecycler.setVisibility(View.GONE);
            binding.tvSeason.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the progress bar visible during the request and hides it on both success and failure.
     * The body is stored in the field before updateView reads it.
     */
    private void getTelevisionInfo() {
        if (!TextUtils.isEmpty(tvId)) {
            binding.pbLoad.setVisibility(View.VISIBLE);
            EmbyApi.getInstance(requireContext()).getEmbyTelevisionInfo(tvId).enqueue(new Callback<EmbyTelevisionInfo>() {
                @Override
                public void onResponse(@NonNull Call<EmbyTelevisionInfo> call, @NonNull Response<EmbyTelevisionInfo> response) {
                    televisionInfo = response.body();
                    if (televisionInfo != null) {
                        updateView();
                    }
                    binding.pbLoad.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(@NonNull Call<EmbyTelevisionInfo> call, @NonNull Throwable t) {
                    binding.pbLoad.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Fills a vertical grid of similar titles, with 6 columns when getPhoneSize returns more than
     * 9 and 5 otherwise. The heading is shown only when at least one item came back.
     */
    private void getSimilarMovie() {
        if (!TextUtils.isEmpty(tvId)) {
            EmbyApi.getInstance(requireContext()).getEmbyMovieSimilar(tvId).enqueue(new Callback<EmbyMovieBean>() {
                @Override
                public void onResponse(@NonNull Call<EmbyMovieBean> call, @NonNull Response<EmbyMovieBean> response) {
                    if (!isAdded()) return;
                    EmbyMovieBean bean = response.body();
                    if (bean != null && bean.getData() != null && bean.getData().getItems() != null && bean.getData().getItems().size() > 0) {
                        binding.tvSimilar.setVisibility(View.VISIBLE);
                        binding.similarRecycler.setLayoutManager(new GridLayoutManager(requireContext(), OrientationUtil.getPhoneSize(requireActivity()) > 9 ? 6 : 5, RecyclerView.VERTICAL, false));
                        EmbyMovieAdapter adapter = new EmbyMovieAdapter(requireContext());
                        adapter.setList(bean.getData().getItems());
                        binding.similarRecycler.setAdapter(adapter);
                        adapter.setPadClickListener(new EmbyMusicAdapter.OnPadClickListener() {
                            @Override
                            public void toFragment(Fragment fragment) {
                                // Only BaseFragment targets receive this fragment's manager. Any
                                // other fragment is passed to switchFragment unchanged.
                                if (fragment instanceof BaseFragment) {
                                    BaseFragment childFragment = (BaseFragment) fragment;
                                    childFragment.setFragmentManager(getMFragmentManager());
                                }
                                switchFragment(fragment);
                            }
                        });
                    }
                }

                @Override
                public void onFailure(@NonNull Call<EmbyMovieBean> call, @NonNull Throwable t) {

                }
            });
        }
    }

    /**
     * Each optional field (rating, year, age rating, overview, resume time) is shown only when it
     * holds a value; otherwise its view keeps the layout's visibility. Any exception inside is
     * caught and printed, which leaves the remaining views unfilled.
     */
    private void updateView() {
        try {
            Log.i("2333", "updateView televisionInfo: " + televisionInfo);
            if (televisionInfo != null && televisionInfo.getData() != null) {
                EmbyTelevisionInfo.Data data = televisionInfo.getData();
                binding.tvName.setText(data.getName());
                binding.tvTitle.setText(data.getName());
                if (data.getCommunityRating() > 0) {
                    binding.communityLayout.setVisibility(View.VISIBLE);
                    // Formats with one decimal in the default locale, so 8.26 becomes "8.3"; some
                    // locales use a comma as the separator.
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
                    // A positive playback position replaces the play label with a converted time.
                    // The resume request also sets this label, so whichever of the two responses
                    // arrives last decides the text.
                    long ticks = data.getUserData().getPlaybackPositionTicks();
                    if (ticks > 0) {
                        binding.ivPlay.setVisibility(View.VISIBLE);
                        binding.tvPlay.setText(getString(R.string.emby_re_play_time, TimeUtils.convertTime2(ticks)));
                    }
                    // This value decides which state the next like request asks for.
                    isFavorite = data.getUserData().isIsFavorite();
                    binding.ivLike.setSelected(isFavorite);
                }
                setMovieStyle();
                String url = EmbyApi.getInstance(requireContext()).createMediaImageUrl(data.getId());
                // The cover URL is built from the item id. Glide ties the request to this
                // fragment's lifecycle.
                Glide.with(this)
                        .load(url)
                        .placeholder(R.drawable.movie_empty_h)
                        .centerCrop()
                        .addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                                // Converts the cover to a bitmap and extracts colours from it.
                                // color5 gives the two stops of a gradient for ivBg, which then
                                // fades to full opacity over 1500 ms with deceleration.
                                Bitmap bitmap = ImageUtils.drawableToBitmap(resource);
                                if (bitmap != null) {
                                    ImageUtils.getColorFromImage(bitmap, new ImageUtils.ColorExtractionListener() {
                                        @Override
                                        public void onColorExtracted(int color5, int color4) {
                                            int[] colors = new int[]{ImageUtils.get40Color(color5), ImageUtils.get20Color(color5)};
                                            binding.ivBg.setBackground(ImageUtils.getGradientDrawable(colors));
                                            binding.ivBg.animate().alpha(1.0f)
                                                    .setDuration(1500)
                                                    .setInterpolator(new DecelerateInterpolator());
                                        }
                                    });
                                }
                                return false;
                            }
                        })
                        .into(binding.ivCover);
                // Runs inside the same try block, so it is skipped if anything above throws.
                setActor();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the cast row only when the people list is non-empty. A tapped cast entry opens its
     * fragment the same way similar titles do.
     */
    private void setActor() {
        if (televisionInfo.getData().getPeople() != null && televisionInfo.getData().getPeople().size() != 0) {
            binding.actorLayout.setVisibility(View.VISIBLE);
            binding.actorRecycler.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
            EmbyActorAdapter adapter = new EmbyActorAdapter(requireContext());
            adapter.setList(televisionInfo.getData().getPeople());
            binding.actorRecycler.setAdapter(adapter);
            adapter.setPadClickListener(new EmbyMusicAdapter.OnPadClickListener() {
                @Override
                public void toFragment(Fragment fragment) {
                    if (fragment instanceof BaseFragment) {
                        BaseFragment childFragment = (BaseFragment) fragment;
                        childFragment.setFragmentManager(getMFragmentManager());
                    }
                    switchFragment(fragment);
                }
            });
        } else {
            binding.actorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the info line as genres, a separator, then the director label and name, for example
     * "Drama / Crime  ・  <director label>  D". The separator is left out when there are no genres,
     * and the line is hidden when both parts are empty.
     */
    public void setMovieStyle() {
        StringBuilder builder = new StringBuilder();
        String type = getMovieType();
        builder.append(type);
        // getDirector is evaluated twice here, and each call scans the people list again.
        if (!TextUtils.isEmpty(getDirector())) {
            if (!TextUtils.isEmpty(type)) {
                builder.append("  ・  ");
            }
            builder.append(getString(R.string.emby_director));
            builder.append("  ");
            builder.append(getDirector());
        }
        String info = builder.toString();
        if (TextUtils.isEmpty(info)) {
            binding.tvInfo.setVisibility(View.GONE);
        } else {
            binding.tvInfo.setVisibility(View.VISIBLE);
            binding.tvInfo.setText(info);
        }
    }

    /**
     * For the genres Drama and Crime this returns "Drama / Crime". It needs televisionInfo and its
     * data to be non-null.
     */
    public String getMovieType() {
        StringBuilder builder = new StringBuilder();
        // Joins genre names with " / " and no trailing separator. An empty or null list gives "".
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
     * Returns the name of the first person whose type is exactly "Director" (the match is
     * case-sensitive), or "" when there is none.
     */
    public String getDirector() {
        if (televisionInfo.getData().getPeople() == null) {
            return "";
        }
        for (EmbyPeople item : televisionInfo.getData().getPeople()) {
            if ("Director".equals(item.getType())) {
                return item.getName();
            }
        }
        return "";
    }

    /**
     * isShown needs the view and all its ancestors to be visible and attached.
     * getGlobalVisibleRect returns false once no part of the view is on screen, so a view that is
     * only partly visible still counts as visible.
     */
    public boolean isViewVisible(View view) {
        if (view == null || !view.isShown()) {
            return false;
        }
        Rect rect = new Rect();
        return view.getGlobalVisibleRect(rect);
    }

    @Override
    public void onClick(View v) {
        // iv_more and iv_play have empty branches, so taps on them do nothing.
        int id = v.getId();
        if (id == R.id.iv_back) {
            remove();
        } else if (id == R.id.iv_more) {

        } else if (id == R.id.tv_over) {
            showOverDialog();
        } else if (id == R.id.iv_like) {
            setLikeItem();
        } else if (id == R.id.iv_play) {

        } else if (id == R.id.play_layout) {
            // the episode to resume is only known once the current-episode request has answered
            if (currentEpisodeItem != null) {
                playMovie(true, currentEpisodeItem);
            }
        } else if (id == R.id.tv_actor_more) {
            showActorDialog();
        }
    }

    /**
     * Asks the server for the opposite of the current favourite state. For example, when
     * isFavorite is false it sends true, and on status 200 the flag becomes true and the icon is
     * selected. Any other outcome leaves both unchanged.
     */
    private void setLikeItem() {
        EmbyApi.getInstance(requireContext()).likeEmbyItem(tvId, !isFavorite).enqueue(new Callback<EmbyBaseBean>() {
            @Override
            public void onResponse(@NonNull Call<EmbyBaseBean> call, @NonNull Response<EmbyBaseBean> response) {
                if (!isAdded()) return;
                EmbyBaseBean bean = response.body();
                if (bean != null && bean.getStatus() == 200) {
                    isFavorite = !isFavorite;
                    // The icon is toggled from its own selected state, which updateView set to
                    // match isFavorite, so the two stay in step.
                    binding.ivLike.setSelected(!binding.ivLike.isSelected());
                    ToastUtil.showToast(requireContext(), R.string.operate_success);
                }
            }

            @Override
            public void onFailure(@NonNull Call<EmbyBaseBean> call, @NonNull Throwable t) {
            }
        });
    }

    /**
     * Sends a play request made of the episode's series, season and episode ids plus hasData (true
     * from the resume row, false from an episode tap). A toast reports success only on status 200,
     * and the progress bar is hidden on both outcomes.
     */
    private void playMovie(boolean hasData, EmbyEpisodeResult.Item item) {
        binding.pbLoad.setVisibility(View.VISIBLE);
        EmbyApi.getInstance(requireContext()).playEmbyTelevision(item.getSeriesId(), item.getSeasonId(), item.getId(), hasData).enqueue(new Callback<EmbyBaseBean>() {
            @Override
            public void onResponse(@NonNull Call<EmbyBaseBean> call, @NonNull Response<EmbyBaseBean> response) {
                if (!isAdded()) return;
                EmbyBaseBean bean = response.body();
                if (bean != null && bean.getStatus() == 200) {
                    ToastUtil.showToast(requireContext(), R.string.operate_success);
                } else {
                    ToastUtil.showToast(requireContext(), R.string.operate_fail);
                }
                binding.pbLoad.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(@NonNull Call<EmbyBaseBean> call, @NonNull Throwable t) {
                binding.pbLoad.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The dialog is created on the first tap with whatever series info exists at that moment;
     * later taps reuse it and do not reopen it while it is already showing.
     */
    private void showOverDialog() {
        if (infoDialog == null) {
            infoDialog = new EmbyMovieInfoDialog(requireContext())
                    .setData(televisionInfo);
        }
        if (infoDialog != null && !infoDialog.isShowing()) {
            infoDialog.show();
        }
    }

    /**
     * Built once with the cast list and reused on later taps. Its navigation callback attaches
     * this fragment's manager to BaseFragment targets before switching to them.
     */
    private void showActorDialog() {
        if (actorDialog == null) {
            actorDialog = new EmbyMovieActorDialog(requireContext())
                    .setData(televisionInfo.getData().getPeople());
            actorDialog.setOnDialogListener(new OnDialogClickListener() {
                @Override
                public void toFragment(Fragment fragment) {
                    // Runs the interface's default handling first, then performs this fragment's
                    // own navigation.
                    OnDialogClickListener.super.toFragment(fragment);
                    if (fragment instanceof BaseFragment) {
                        BaseFragment childFragment = (BaseFragment) fragment;
                        childFragment.setFragmentManager(getMFragmentManager());
                    }
                    switchFragment(fragment);
                }

                @Override
                public void onClick(int type) {
                }
            });
        }
        if (actorDialog != null && !actorDialog.isShowing()) {
            actorDialog.show();
        }
    }
}
