/*
 * Shows the details of one Emby movie whose id arrives in the launching intent, and lets the user
 * pick a version, audio track and subtitle, mark it as a favourite or start playback. onCreate
 * fires two independent Retrofit requests, one for the item details and one for similar items. The
 * details response is stored in movieInfo, and updateView then fills every section from it. The
 * version, audio and subtitle selections live in three list and index pairs. getList reads the
 * streams of the media source at videoPos, so changing the version rebuilds the audio and subtitle
 * lists, and playMovie sends the chosen indices to the server.
 */
package com.selnolia.control.phone.online.emby.video;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalnorel.mylibrary.base.BaseActivity;
import com.zalnorel.mylibrary.utils.ImageUtils;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.databinding.ActivityEmbyMovieInfoBinding;
import com.selnolia.control.phone.online.emby.adapter.EmbyActorAdapter;
import com.selnolia.control.phone.online.emby.adapter.EmbyMovieAdapter;
import com.selnolia.control.phone.online.emby.api.EmbyApi;
import com.selnolia.control.phone.online.emby.bean.EmbyBaseBean;
import com.selnolia.control.phone.online.emby.bean.EmbyMovieBean;
import com.selnolia.control.phone.online.emby.bean.EmbyMovieInfo;
import com.selnolia.control.phone.online.emby.bean.EmbyMovieParInfo;
import com.selnolia.control.phone.online.emby.bean.EmbyMusicBean;
import com.selnolia.control.phone.online.emby.bean.EmbyPeople;
import com.selnolia.control.phone.online.emby.dailog.EmbyMovieActorDialog;
import com.selnolia.control.phone.online.emby.dailog.EmbyMovieInfoDialog;
import com.selnolia.control.phone.online.emby.dailog.EmbyMovieMoreDialog;
import com.selnolia.control.phone.online.emby.dailog.EmbyMovieSubDialog;
import com.selnolia.control.phone.online.emby.dailog.OnDialogClickListener;
import com.selnolia.control.phone.online.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * desc   : Emby 电影信息
 */
public class EmbyMovieInfoActivity extends BaseActivity implements View.OnClickListener {
    private ActivityEmbyMovieInfoBinding binding;
    /**
     * Read from the intent extra "movieId" and may be null when the extra is absent; every request
     * first checks it with TextUtils.isEmpty, which treats null and "" alike.
     */
    private String movieId = "";
    /**
     * Stays null until the details request returns a body; the dialogs and the stream helpers all
     * read their data from it.
     */
    private EmbyMovieInfo movieInfo = null;
    /**
     * Local copy of the server's favourite flag, seeded from the user data in updateView and
     * flipped only after a like request is confirmed.
     */
    private boolean isFavorite;
    /**
     * One entry per media source (movie version); its index matches the media source list, so
     * videoPos selects both.
     */
    private List<EmbyMovieParInfo> videoList = new ArrayList<>();
    /**
     * Index into the media sources; getList and getMovieVideo read the streams of this source.
     */
    private int videoPos = 0;
    /**
     * Audio choices with an added "default" entry at index 0, so audioPos 0 means default and the
     * real tracks start at 1.
     */
    private List<EmbyMovieParInfo> audioList = new ArrayList<>();
    private int audioPos = 0;
    /**
     * Subtitle choices with "default" at index 0 and "close" at index 1; the real subtitle streams
     * start at index 2.
     */
    private List<EmbyMovieParInfo> subList = new ArrayList<>();
    private int subPos = 0;
    /**
     * Created lazily on the first tap and reused afterwards, so it keeps the movieInfo it was
     * given at that moment.
     */
    private EmbyMovieInfoDialog infoDialog = null;
    private EmbyMovieActorDialog actorDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEmbyMovieInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A null result is tolerated here because the two requests below skip themselves when the
        // id is empty.
        movieId = getIntent().getStringExtra("movieId");
        // Listeners are attached before any data arrives; the sections stay in their layout
        // default state until updateView fills them.
        initView();
        getMovieInfo();
        getSimilarMovie();
    }

    private void initView() {
        binding.ivBack.setOnClickListener(this);
        binding.ivMore.setOnClickListener(this);
        binding.tvOver.setOnClickListener(this);
        binding.tvVideo.setOnClickListener(this);
        binding.tvAudio.setOnClickListener(this);
        binding.tvSub.setOnClickListener(this);
        binding.ivLike.setOnClickListener(this);
        binding.ivPlay.setOnClickListener(this);
        binding.playLayout.setOnClickListener(this);
        binding.tvActorMore.setOnClickListener(this);
        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The toolbar title is hidden while the large name view is on screen and appears
                // once the name has scrolled out of sight, so the name is never shown twice.
                if (isViewVisible(binding.tvName)) {
                    binding.tvTitle.setVisibility(View.INVISIBLE);
                } else {
                    binding.tvTitle.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void getMovieInfo() {
        if (!TextUtils.isEmpty(movieId)) {
            binding.pbLoad.setVisibility(View.VISIBLE);
            // Retrofit delivers enqueue callbacks on the Android main thread, so the views can be
            // touched directly inside them.
            EmbyApi.getInstance(this).getEmbyMovieInfo(movieId).enqueue(new Callback<EmbyMovieInfo>() {
                @Override
                public void onResponse(Call<EmbyMovieInfo> call, Response<EmbyMovieInfo> response) {
                    // body() is null for a non-2xx response; in that case the screen keeps its
                    // empty layout and only the spinner is hidden.
                    movieInfo = response.body();
                    if (movieInfo != null) {
                        updateView();
                    }
                    // The spinner is hidden on every outcome, both here and in onFailure.
                    binding.pbLoad.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<EmbyMovieInfo> call, Throwable t) {
                    binding.pbLoad.setVisibility(View.GONE);
                }
            });
        }
    }

    private void getSimilarMovie() {
        if (!TextUtils.isEmpty(movieId)) {
            EmbyApi.getInstance(this).getEmbyMovieSimilar(movieId).enqueue(new Callback<EmbyMovieBean>() {
                @Override
                public void onResponse(Call<EmbyMovieBean> call, Response<EmbyMovieBean> response) {
                    EmbyMovieBean movieInfo = response.body();
                    // The similar section stays hidden unless at least one item comes back; a
                    // failed request leaves it hidden as well.
                    if (movieInfo != null && movieInfo.getData() != null && movieInfo.getData().getItems() != null && movieInfo.getData().getItems().size() > 0) {
                        binding.tvSimilar.setVisibility(View.VISIBLE);
                        // A three-column vertical grid; the adapter is created only when there are
                        // items to show.
                        binding.similarRecycler.setLayoutManager(new GridLayoutManager(EmbyMovieInfoActivity.this, 3, RecyclerView.VERTICAL, false));
                        EmbyMovieAdapter adapter = new EmbyMovieAdapter(EmbyMovieInfoActivity.this);
                        adapter.setList(movieInfo.getData().getItems());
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
        // Every population step runs inside one try block, so an exception in an early step skips
        // all the later ones, including the cover image and the actor list.
        try {
            if (movieInfo == null || movieInfo.getData() == null) {
                return;
            }
            EmbyMovieInfo.DataDTO information = movieInfo.getData();
            binding.tvName.setText(information.getName());
            binding.tvTitle.setText(information.getName());
            if (information.getCommunityRating() > 0) {
                binding.communityLayout.setVisibility(View.VISIBLE);
                // Formatting to one decimal uses the default locale, for example 7.46 becomes
                // "7.5", or "7,5" in locales that use a comma separator.
                binding.tvCommunity.setText(String.format("%.1f", information.getCommunityRating()));
            }
            if (information.getCriticRating() > 0) {
                binding.criticLayout.setVisibility(View.VISIBLE);
                binding.tvCritic.setText(information.getCriticRating() + "");
                // Critic ratings below 60 swap to the second icon; ratings of 60 or more keep the
                // icon set in the layout.
                if (information.getCriticRating() < 60) {
                    binding.ivCritic.setImageResource(R.drawable.emby_movie_details_tomatoes2);
                }
            }
            // 更新时长
            if (information.getRunTimeTicks() > 0) {
                binding.tvTime.setVisibility(View.VISIBLE);
                binding.tvTime.setText(TimeUtils.convertTime(information.getRunTimeTicks()));
            }
            // 更新年份
            if (information.getProductionYear() > 0) {
                binding.tvYear.setVisibility(View.VISIBLE);
                binding.tvYear.setText(String.valueOf(information.getProductionYear()));
            }
            if (!TextUtils.isEmpty(information.getOfficialRating())) {
                binding.tvRating.setVisibility(View.VISIBLE);
                binding.tvRating.setText(information.getOfficialRating());
            }
            if (information.getTaglines() != null && information.getTaglines().size() > 0) {
                binding.tvOverTitle.setVisibility(View.VISIBLE);
                binding.tvOverTitle.setText(information.getTaglines().get(0));
            }
            if (!TextUtils.isEmpty(information.getOverview())) {
                binding.overLayout.setVisibility(View.VISIBLE);
                binding.tvOver.setText(information.getOverview());
            }

            if (information.getUserData() != null) {
                // The resume button and its time text appear only when a saved playback position
                // exists.
                if (information.getUserData().getPlaybackPositionTicks() > 0) {
                    binding.ivPlay.setVisibility(View.VISIBLE);
                    binding.tvPlay.setText(getString(R.string.emby_re_play_time, TimeUtils.convertTime2(information.getUserData().getPlaybackPositionTicks())));
                }
                isFavorite = information.getUserData().isIsFavorite();
                binding.ivLike.setSelected(isFavorite);
            }
            // These run in order after movieInfo is set. getMovieVideo can hide the video layout
            // that getMovieVersion just made visible, and the audio and subtitle lists are built
            // from the source at the current videoPos.
            setMovieStyle();
            getMovieVersion();
            getMovieVideo();
            getMovieAudio();
            getMovieCaption();

            String url = EmbyApi.getInstance(this).createMediaImageUrl(information.getId());
            // Returning false from both listener methods lets Glide go on to place the image into
            // ivCover itself; the listener only uses the loaded drawable to tint the background.
            Glide.with(this).load(url).placeholder(R.drawable.movie_empty_h).centerCrop().addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    Bitmap bitmap = ImageUtils.drawableToBitmap(resource);
                    if (bitmap != null) {
                        ImageUtils.getColorFromImage(bitmap, new ImageUtils.ColorExtractionListener() {
                            @Override
                            public void onColorExtracted(int color, int color50) {
                                // The two stops are two shades derived from the extracted colour
                                // and make up the gradient behind the header.
                                int[] colors = new int[]{ImageUtils.get40Color(color), ImageUtils.get20Color(color)};
                                Drawable gradientDrawable = ImageUtils.getGradientDrawable(colors);
                                binding.ivBg.setBackground(gradientDrawable);
                                // ViewPropertyAnimator starts on its own, so the background fades
                                // to full opacity over 1.5 seconds without a start() call.
                                binding.ivBg.animate().alpha(1f).setDuration(1500).setInterpolator(new DecelerateInterpolator());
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
        // A null or empty people list hides the whole actor section, so the "more" link is not
        // reachable in that case.
        if (movieInfo.getData().getPeople() == null || movieInfo.getData().getPeople().size() == 0) {
            binding.actorLayout.setVisibility(View.GONE);
            return;
        }
        binding.actorLayout.setVisibility(View.VISIBLE);
        // Actors scroll horizontally in a single row.
        binding.actorRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        EmbyActorAdapter adapter = new EmbyActorAdapter(this);
        adapter.setList(movieInfo.getData().getPeople());
        binding.actorRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<EmbyPeople>() {
            @Override
            public void onItemClick(View v, List<EmbyPeople> list, int position) {

            }
        });
    }

    /**
     * Builds one line made of the genres, then the director. For example, genres Action and Drama
     * with director Lee give "Action / Drama  ・  <director label>  Lee". The dot separator is
     * added only when both parts are present, and the line is hidden when both are empty.
     */
    public void setMovieStyle() {
        StringBuilder styleBuilder = new StringBuilder();
        String movieType = getMovieType();
        styleBuilder.append(movieType);
        if (!TextUtils.isEmpty(getDirector())) {
            if (!TextUtils.isEmpty(movieType)) {
                styleBuilder.append("  ・  ");
            }
            styleBuilder.append(getString(R.string.emby_director));
            styleBuilder.append("  ");
            styleBuilder.append(getDirector());
        }
        String styleInfo = styleBuilder.toString();
        if (TextUtils.isEmpty(styleInfo)) {
            binding.tvInfo.setVisibility(View.GONE);
        } else {
            binding.tvInfo.setVisibility(View.VISIBLE);
            binding.tvInfo.setText(styleInfo);
        }
    }

    /**
     * Joins the genre names with " / " between items and none after the last, so a single genre
     * yields just its name and an empty list yields "".
     */
    public String getMovieType() {
        StringBuilder stylesBuilder = new StringBuilder();
        if (movieInfo.getData().getGenreItems() == null) {
            return "";
        }
        for (int i = 0; i < movieInfo.getData().getGenreItems().size(); i++) {
            if (i != movieInfo.getData().getGenreItems().size() - 1) {
                stylesBuilder.append(movieInfo.getData().getGenreItems().get(i).getName());
                stylesBuilder.append(" / ");
            } else {
                stylesBuilder.append(movieInfo.getData().getGenreItems().get(i).getName());
            }
        }
        return stylesBuilder.toString();
    }

    /**
     * Returns the name of the first person whose type is exactly "Director"; later directors are
     * ignored, and "" is returned when there is none.
     */
    public String getDirector() {
        if (movieInfo.getData().getPeople() == null) {
            return "";
        }
        for (EmbyPeople people : movieInfo.getData().getPeople()) {
            if ("Director".equals(people.getType())) {
                return people.getName();
            }
        }
        return "";
    }

    /**
     * Collects the streams of the given type ("Audio" or "Subtitle") from the media source at
     * videoPos. It returns null when there are no media sources at all, and an empty list when
     * that source has no streams, so callers must check for both.
     */
    private List<EmbyMovieParInfo> getList(String type) {
        if (movieInfo == null || movieInfo.getData() == null || movieInfo.getData().getMediaSources() == null || movieInfo.getData().getMediaSources().size() == 0) {
            return null;
        }
        List<EmbyMovieParInfo> list = new ArrayList<>();
        List<EmbyMovieInfo.MediaStreamsDTO> streams = movieInfo.getData().getMediaSources().get(videoPos).getMediaStreams();
        if (streams == null) {
            return list;
        }
        for (EmbyMovieInfo.MediaStreamsDTO streamsDTO : streams) {
            if (TextUtils.equals(streamsDTO.getType(), type)) {
                EmbyMovieParInfo itemBean = new EmbyMovieParInfo();
                // Only the titles are copied; the dialog and the labels read displayTitle.
                itemBean.setTitle(streamsDTO.getTitle());
                itemBean.setDisplayTitle(streamsDTO.getDisplayTitle());
                list.add(itemBean);
            }
        }
        return list;
    }

    public void getMovieVersion() {
        videoList.clear();
        // A null media source list throws here, and updateView's catch then stops the remaining
        // steps.
        for (EmbyMovieInfo.DataDTO.MediaSourcesDTO mediaSourcesDTO : movieInfo.getData().getMediaSources()) {
            EmbyMovieParInfo itemBean = new EmbyMovieParInfo();
            itemBean.setDisplayTitle(mediaSourcesDTO.getName());
            videoList.add(itemBean);
        }
        // More than one entry is needed before tapping the version label opens a chooser; see
        // onClick.
        if (videoList.size() > 0) {
            binding.videoLayout.setVisibility(View.VISIBLE);
        } else {
            binding.videoLayout.setVisibility(View.GONE);
        }
    }

    public void getMovieVideo() {
        List<EmbyMovieInfo.MediaStreamsDTO> list = movieInfo.getData().getMediaSources().get(videoPos).getMediaStreams();
        String videoText = "";
        if (list != null && list.size() != 0) {
            // The loop does not break, so when a source has several video streams the last one's
            // display title is shown.
            for (EmbyMovieInfo.MediaStreamsDTO streamsDTO : list) {
                if (TextUtils.equals(streamsDTO.getType(), "Video")) {
                    videoText = streamsDTO.getDisplayTitle();
                }
            }
        }
        if (TextUtils.isEmpty(videoText)) {
            binding.videoLayout.setVisibility(View.GONE);
        } else {
            binding.videoLayout.setVisibility(View.VISIBLE);
            binding.tvVideo.setText(videoText);
        }
    }

    public void getMovieAudio() {
        audioList.clear();
        // The cleared list is replaced by a new one from getList, which may be null when the movie
        // has no media sources.
        audioList = getList("Audio");
        if (audioList != null && audioList.size() > 0) {
            EmbyMovieParInfo itemBean = new EmbyMovieParInfo();
            itemBean.setDisplayTitle(getString(R.string.emby_default_text));
            // The "default" entry goes first. With two real tracks the list becomes [default, A,
            // B], and audioPos 0 selects default.
            audioList.add(0, itemBean);
            binding.audioLayout.setVisibility(View.VISIBLE);
            // audioPos is reset to 0 by showParDialog before a version change rebuilds this list,
            // so the index stays within the new list.
            binding.tvAudio.setText(audioList.get(audioPos).getDisplayTitle());
            // Once tracks exist, the size is always at least 2 after the default entry is added,
            // so the more-arrow is shown whenever the section is.
            if (audioList.size() > 1) {
                binding.ivAudioMore.setVisibility(View.VISIBLE);
            } else {
                binding.ivAudioMore.setVisibility(View.GONE);
            }
        } else {
            binding.audioLayout.setVisibility(View.GONE);
        }
    }

    public void getMovieCaption() {
        subList.clear();
        subList = getList("Subtitle");
        if (subList != null && subList.size() > 0) {
            binding.subLayout.setVisibility(View.VISIBLE);
            binding.ivSubMore.setVisibility(View.VISIBLE);
            EmbyMovieParInfo itemBean = new EmbyMovieParInfo();
            itemBean.setDisplayTitle(getString(R.string.emby_default_text));
            // After the inserts, three subtitle streams give [default, close, s1, s2, s3], five
            // entries. The dialog title subtracts the two added entries and shows (3).
            subList.add(0, itemBean);
            EmbyMovieParInfo bean = new EmbyMovieParInfo();
            bean.setDisplayTitle(getString(R.string.music_close));
            subList.add(1, bean);
            binding.tvSub.setText(subList.get(subPos).getDisplayTitle());
        } else {
            binding.subLayout.setVisibility(View.GONE);
        }
    }

    public boolean isViewVisible(View view) {
        // isShown checks this view and all its ancestors; getGlobalVisibleRect then reports
        // whether any part of it is inside the visible window area.
        if (view != null && view.isShown()) {
            Rect rect = new Rect();
            return view.getGlobalVisibleRect(rect);
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_more) {
            showMoreDialog();
        } else if (id == R.id.tv_over) {
            showOverDialog();
        } else if (id == R.id.tv_video) {
            // Choosers open only when there is more than one option. A single version stays fixed,
            // while audio and subtitle lists always reach this size once they hold a real stream.
            if (videoList.size() > 1) {
                showParDialog(0, videoList, videoPos);
            }
        } else if (id == R.id.tv_audio) {
            if (audioList.size() > 1) {
                showParDialog(1, audioList, audioPos);
            }
        } else if (id == R.id.tv_sub) {
            if (subList.size() > 1) {
                showParDialog(2, subList, subPos);
            }
        } else if (id == R.id.iv_like) {
            setLikeItem();
        } else if (id == R.id.iv_play) {
            // The two play targets differ only in the flag passed to the play request.
            playMovie(false);
        } else if (id == R.id.play_layout) {
            playMovie(true);
        } else if (id == R.id.tv_actor_more) {
            showActorDialog();
        }
    }

    private void setLikeItem() {
        // The request asks for the opposite of the current state, and the local state changes only
        // after the server confirms.
        EmbyApi.getInstance(this).likeEmbyItem(movieId, !isFavorite).enqueue(new Callback<EmbyBaseBean>() {
            @Override
            public void onResponse(Call<EmbyBaseBean> call, Response<EmbyBaseBean> response) {
                EmbyBaseBean bean = response.body();
                if (bean != null && bean.getStatus() == 200) {
                    // The flag and the icon are flipped separately; both were set to the same
                    // value in updateView, so they stay in step.
                    isFavorite = !isFavorite;
                    binding.ivLike.setSelected(!binding.ivLike.isSelected());
                    ToastUtil.showToast(EmbyMovieInfoActivity.this, R.string.operate_success);
                }
            }

            @Override
            public void onFailure(Call<EmbyBaseBean> call, Throwable t) {

            }
        });
    }


    /**
     * 播放视频
     */
    private void playMovie(boolean isCurrent) {
        binding.pbLoad.setVisibility(View.VISIBLE);
        // audioPos and subPos are sent as list indices that count the added entries, so 0 is the
        // default choice for both and subtitle index 1 is the close entry.
        EmbyApi.getInstance(this).playEmbyMovie(movieId, isCurrent, audioPos, subPos).enqueue(new Callback<EmbyBaseBean>() {
            @Override
            public void onResponse(Call<EmbyBaseBean> call, Response<EmbyBaseBean> response) {
                EmbyBaseBean bean = response.body();
                // A body whose status is not 200 counts as failure; a network error shows a
                // separate not-playable message instead.
                if (bean != null && bean.getStatus() == 200) {
                    ToastUtil.showToast(EmbyMovieInfoActivity.this, R.string.operate_success);
                } else {
                    ToastUtil.showToast(EmbyMovieInfoActivity.this, R.string.operate_fail);
                }
                binding.pbLoad.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<EmbyBaseBean> call, Throwable t) {
                binding.pbLoad.setVisibility(View.GONE);
                ToastUtil.showToast(EmbyMovieInfoActivity.this, R.string.emby_movie_not_play);
            }
        });
    }

    /**
     * type selects the list: 0 for versions, 1 for audio and 2 for subtitles. The count in the
     * title leaves out the one or two synthetic entries at the top of the audio and subtitle
     * lists.
     */
    private void showParDialog(int type, List<EmbyMovieParInfo> list, int selectIndex) {
        String title = "";
        if (type == 0) {
            title = getString(R.string.emby_movie_video) + "(" + list.size() + ")";
        } else if (type == 1) {
            title = getString(R.string.emby_movie_audio) + "(" + (list.size() - 1) + ")";
        } else if (type == 2) {
            title = getString(R.string.emby_movie_caption) + "(" + (list.size() - 2) + ")";
        }
        new EmbyMovieSubDialog(this).setData(title, list, selectIndex).setOnDialogListener(new OnDialogClickListener() {
            @Override
            public void onClick(int position) {
                if (type == 0) {
                    // Picking the version already selected does nothing. A new version resets both
                    // track choices to default and rebuilds their lists from the new source's
                    // streams.
                    if (videoPos != position) {
                        videoPos = position;
                        subPos = 0;
                        audioPos = 0;
                        // The video label now shows the version name rather than a video stream
                        // title, because getMovieVideo is not called again.
                        binding.tvVideo.setText(videoList.get(videoPos).getDisplayTitle());
                        getMovieAudio();
                        getMovieCaption();
                    }
                } else if (type == 1) {
                    // Audio and subtitle picks only store the index; nothing is sent to the server
                    // until playback starts.
                    audioPos = position;
                    binding.tvAudio.setText(audioList.get(audioPos).getDisplayTitle());
                } else if (type == 2) {
                    subPos = position;
                    binding.tvSub.setText(subList.get(subPos).getDisplayTitle());
                }
            }
        }).show();
    }

    private void showOverDialog() {
        if (infoDialog == null) {
            infoDialog = new EmbyMovieInfoDialog(this).setData(movieInfo);
        }
        // After the dialog is first created, later taps only show it again when it is not already
        // open.
        if (infoDialog != null && !infoDialog.isShowing()) {
            infoDialog.show();
        }
    }

    private void showActorDialog() {
        if (actorDialog == null) {
            // Built once from the people list; the actor section, and with it this link, is
            // visible only when that list is non-empty.
            actorDialog = new EmbyMovieActorDialog(this).setData(movieInfo.getData().getPeople());
        }
        if (actorDialog != null && !actorDialog.isShowing()) {
            actorDialog.show();
        }
    }

    /**
     * 更多操作
     */
    private void showMoreDialog() {
        try {
            if (movieInfo == null) {
                return;
            }
            // The movie's id and name are wrapped in the music item type that the more-actions
            // dialog takes; only these two fields are set.
            EmbyMusicBean.Data.Item bean = new EmbyMusicBean.Data.Item();
            bean.setId(movieInfo.getData().getId());
            bean.setName(movieInfo.getData().getName());
            new EmbyMovieMoreDialog(this).setMusicItem(bean).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
