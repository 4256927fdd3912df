/*
 * Shows the details of one Emby movie, given by the "movieId" intent extra, and lets the user pick
 * a version, audio track and subtitle before asking the server to play it. onCreate wires the
 * click handlers and then sends two asynchronous Retrofit requests, one for the item details and
 * one for similar titles. When the details arrive, updateView fills the header, ratings, overview,
 * favourite state, genre and director line, the three selectors, the cover with a colour-derived
 * backdrop, and the actor row. The selectors share videoList, audioList, subList and their
 * positions. Choosing another version rebuilds the audio and subtitle lists from that media source
 * and resets both positions to 0. Play, like and more actions send movieId, and for play the
 * chosen positions, to the API.
 */
package com.selnolia.embytvmusic.video;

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
import com.selnolia.embytvmusic.R;
import com.selnolia.embytvmusic.adapter.EmbyActorAdapter;
import com.selnolia.embytvmusic.adapter.EmbyMovieAdapter;
import com.selnolia.embytvmusic.api.EmbyApi;
import com.selnolia.embytvmusic.bean.EmbyBaseBean;
import com.selnolia.embytvmusic.bean.EmbyMovieBean;
import com.selnolia.embytvmusic.bean.EmbyMovieInfo;
import com.selnolia.embytvmusic.bean.EmbyMovieParInfo;
import com.selnolia.embytvmusic.bean.EmbyMusicBean;
import com.selnolia.embytvmusic.bean.EmbyPeople;
import com.selnolia.embytvmusic.dailog.EmbyMovieActorDialog;
import com.selnolia.embytvmusic.dailog.EmbyMovieInfoDialog;
import com.selnolia.embytvmusic.dailog.EmbyMovieMoreDialog;
import com.selnolia.embytvmusic.dailog.EmbyMovieSubDialog;
import com.selnolia.embytvmusic.dailog.OnDialogClickListener;
import com.selnolia.embytvmusic.databinding.ActivityEmbyMovieInfoBinding;
import com.selnolia.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmbyMovieInfoActivity extends BaseActivity implements View.OnClickListener {
    private ActivityEmbyMovieInfoBinding binding;
    /**
     * Id of the item shown, read once from the intent. It is null when the extra is missing, and
     * TextUtils.isEmpty treats that the same as empty.
     */
    private String movieId = "";
    /**
     * Last details response body. It stays null until getMovieInfo succeeds, and every later read
     * of the details goes through it.
     */
    private EmbyMovieInfo movieInfo = null;
    /**
     * Local copy of the server's favourite flag. setLikeItem sends its inverse and flips it only
     * after a 200 status.
     */
    private boolean isFavorite;
    /**
     * One entry per media source, so an index here is also an index into getMediaSources();
     * videoPos picks the source whose streams feed the audio and subtitle lists.
     */
    private List<EmbyMovieParInfo> videoList = new ArrayList<>();
    private int videoPos = 0;
    /**
     * Audio streams of the selected source, with a synthetic default entry at index 0. audioPos
     * indexes this list, so 0 means the default entry.
     */
    private List<EmbyMovieParInfo> audioList = new ArrayList<>();
    private int audioPos = 0;
    /**
     * Subtitle streams of the selected source, with synthetic default and close entries at indexes
     * 0 and 1. subPos indexes this list.
     */
    private List<EmbyMovieParInfo> subList = new ArrayList<>();
    private int subPos = 0;
    /**
     * Created lazily on first use and then reused, so later taps show the same dialog instance.
     */
    private EmbyMovieInfoDialog infoDialog = null;
    private EmbyMovieActorDialog actorDialog = null;

    /**
     * Order matters: the binding must be inflated and set as content before initView touches its
     * views, and both requests are sent only after the listeners are in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEmbyMovieInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        movieId = getIntent().getStringExtra("movieId");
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
        // Shows the toolbar title only once the large name view has scrolled off screen, so the
        // name never appears twice at once.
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
     * Nothing is sent when there is no id. The progress bar is hidden on success, on an empty body
     * and on network failure alike.
     */
    private void getMovieInfo() {
        if (!TextUtils.isEmpty(movieId)) {
            binding.pbLoad.setVisibility(View.VISIBLE);
            EmbyApi.getInstance(this).getEmbyMovieInfo(movieId).enqueue(new Callback<EmbyMovieInfo>() {
                @Override
                public void onResponse(Call<EmbyMovieInfo> call, Response<EmbyMovieInfo> response) {
                    // Retrofit gives a null body for non-2xx responses, so only a usable body
                    // reaches updateView.
                    movieInfo = response.body();
                    if (movieInfo != null) {
                        updateView();
                    }
                    binding.pbLoad.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<EmbyMovieInfo> call, Throwable t) {
                    binding.pbLoad.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Fills the similar-titles grid. A failed or empty response leaves the section header hidden,
     * with no error shown.
     */
    private void getSimilarMovie() {
        if (!TextUtils.isEmpty(movieId)) {
            EmbyApi.getInstance(this).getEmbyMovieSimilar(movieId).enqueue(new Callback<EmbyMovieBean>() {
                @Override
                public void onResponse(Call<EmbyMovieBean> call, Response<EmbyMovieBean> response) {
                    EmbyMovieBean bean = response.body();
                    if (bean != null && bean.getData() != null && bean.getData().getItems() != null && bean.getData().getItems().size() > 0) {
                        binding.tvSimilar.setVisibility(View.VISIBLE);
                        // Three columns, scrolling vertically; layout manager and adapter are
                        // created fresh on each successful response.
                        binding.similarRecycler.setLayoutManager(new GridLayoutManager(EmbyMovieInfoActivity.this, 3, RecyclerView.VERTICAL, false));
                        EmbyMovieAdapter adapter = new EmbyMovieAdapter(EmbyMovieInfoActivity.this);
                        adapter.setList(bean.getData().getItems());
                        binding.similarRecycler.setAdapter(adapter);
                    }
                }

                @Override
                public void onFailure(Call<EmbyMovieBean> call, Throwable t) {

                }
            });
        }
    }

    /**
     * Each optional section is only made visible when its value is present; nothing here hides one
     * again. Any exception is printed and the remaining steps, including the cover and actors, are
     * skipped.
     */
    private void updateView() {
        try {
            if (movieInfo == null || movieInfo.getData() == null) return;
            EmbyMovieInfo.DataDTO data = movieInfo.getData();
            binding.tvName.setText(data.getName());
            binding.tvTitle.setText(data.getName());
            if (data.getCommunityRating() > 0) {
                binding.communityLayout.setVisibility(View.VISIBLE);
                // One decimal place, e.g. a rating of 7.46 shows as "7.5".
                binding.tvCommunity.setText(String.format("%.1f", data.getCommunityRating()));
            }
            if (data.getCriticRating() > 0) {
                binding.criticLayout.setVisibility(View.VISIBLE);
                binding.tvCritic.setText(data.getCriticRating() + "");
                // Scores under 60 swap the icon to the second tomato drawable; for example 59 does
                // and 60 keeps the default.
                if (data.getCriticRating() < 60) {
                    binding.ivCritic.setImageResource(R.drawable.emby_movie_details_tomatoes2);
                }
            }
            if (data.getRunTimeTicks() > 0) {
                binding.tvTime.setVisibility(View.VISIBLE);
                binding.tvTime.setText(TimeUtils.convertTime(data.getRunTimeTicks()));
            }
            if (data.getProductionYear() > 0) {
                binding.tvYear.setVisibility(View.VISIBLE);
                binding.tvYear.setText(String.valueOf(data.getProductionYear()));
            }
            if (!TextUtils.isEmpty(data.getOfficialRating())) {
                binding.tvRating.setVisibility(View.VISIBLE);
                binding.tvRating.setText(data.getOfficialRating());
            }
            if (data.getTaglines() != null && data.getTaglines().size() > 0) {
                binding.tvOverTitle.setVisibility(View.VISIBLE);
                binding.tvOverTitle.setText(data.getTaglines().get(0));
            }
            if (!TextUtils.isEmpty(data.getOverview())) {
                binding.overLayout.setVisibility(View.VISIBLE);
                binding.tvOver.setText(data.getOverview());
            }
            if (data.getUserData() != null) {
                // A stored playback position greater than zero means the user has watched part of
                // the movie. Only then is the resume button shown with that position.
                long x = data.getUserData().getPlaybackPositionTicks();
                if (x > 0) {
                    binding.ivPlay.setVisibility(View.VISIBLE);//观看进度
                    binding.tvPlay.setText(getString(R.string.emby_re_play_time, TimeUtils.convertTime2(x)));
                }
                isFavorite = data.getUserData().isIsFavorite();
                binding.ivLike.setSelected(isFavorite);
            }
            // These must run in this order: getMovieVersion fills videoList and the next three
            // read the media source at videoPos, which is 0 on first load.
            setMovieStyle();
            getMovieVersion();
            getMovieVideo();
            getMovieAudio();
            getMovieCaption();
            String url = EmbyApi.getInstance(this).createMediaImageUrl(data.getId());
            Glide.with(this)
                    .load(url)
                    .placeholder(R.drawable.movie_empty_h)
                    .centerCrop()
                    .addListener(new RequestListener<Drawable>() {
                        // Returning false lets Glide continue with its default handling, so the
                        // placeholder stays on failure.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        // Returning false at the end still lets Glide put the drawable into
                        // ivCover; the listener only reads it to extract a colour.
                        @Override
                        public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            Bitmap bitmap = ImageUtils.drawableToBitmap(drawable);
                            if (bitmap != null) {
                                ImageUtils.getColorFromImage(bitmap, new ImageUtils.ColorExtractionListener() {
                                    @Override
                                    public void onColorExtracted(int color, int color50) {
                                        // Two shades derived from the extracted colour form the
                                        // backdrop gradient. ivBg then fades to full opacity over
                                        // 1.5 seconds, starting on the next frame without an
                                        // explicit start call.
                                        int[] colors = new int[]{ImageUtils.get40Color(color), ImageUtils.get20Color(color)};
                                        binding.ivBg.setBackground(ImageUtils.getGradientDrawable(colors));
                                        binding.ivBg.animate()
                                                .alpha(1f)
                                                .setDuration(1500)
                                                .setInterpolator(new DecelerateInterpolator());

                                    }
                                });
                            }
                            return false;
                        }
                    })
                    .into(binding.ivCover);

            setActor();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a horizontal actor list from the details' people. The section is hidden when the list
     * is null or empty.
     */
    private void setActor() {
        if (movieInfo.getData().getPeople() != null && movieInfo.getData().getPeople().size() != 0) {
            binding.actorLayout.setVisibility(View.VISIBLE);
            binding.actorRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            EmbyActorAdapter emybActorAdapter = new EmbyActorAdapter(this);
            emybActorAdapter.setList(movieInfo.getData().getPeople());
            binding.actorRecycler.setAdapter(emybActorAdapter);
            emybActorAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<EmbyPeople>() {
                @Override
                public void onItemClick(View view, List<EmbyPeople> list, int position) {

                }
            });
        } else {
            binding.actorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Joins genres and director into one info line, e.g. "Drama / Crime  ・  <director label>
     * Name". The dot separator is added only when both parts are present, and the line is hidden
     * when both are empty.
     */
    public void setMovieStyle() {
        StringBuilder sb = new StringBuilder();
        String type = getMovieType();
        sb.append(type);
        String direct = getDirector();
        if (!TextUtils.isEmpty(direct)) {
            if (!TextUtils.isEmpty(type)) {
                sb.append("  ・  ");
            }
            sb.append(getString(R.string.emby_director));
            sb.append("  ");
            sb.append(getDirector());
        }
        String styleText = sb.toString();
        if (TextUtils.isEmpty(styleText)) {
            binding.tvInfo.setVisibility(View.GONE);
        } else {
            binding.tvInfo.setVisibility(View.VISIBLE);
            binding.tvInfo.setText(styleText);
        }
    }

    public String getMovieType() {
        StringBuilder sb = new StringBuilder();
        // A null or empty genre list returns "". For example, A, B, C gives "A / B / C", with no
        // trailing separator.
        if (movieInfo.getData().getGenreItems() == null) return sb.toString();
        for (int i = 0; i < movieInfo.getData().getGenreItems().size(); i++) {
            if (i != movieInfo.getData().getGenreItems().size() - 1) {
                sb.append(movieInfo.getData().getGenreItems().get(i).getName());
                sb.append(" / ");
            } else {
                sb.append(movieInfo.getData().getGenreItems().get(i).getName());
            }
        }
        return sb.toString();
    }

    public String getDirector() {
        String direct = "";
        // A null people list returns "". The first person whose type is exactly "Director" wins,
        // and an empty result means there is no director.
        if (movieInfo.getData().getPeople() == null) return direct;
        for (EmbyPeople people : movieInfo.getData().getPeople()) {
            if ("Director".equals(people.getType())) {
                direct = people.getName();
                break;
            }
        }
        return direct;
    }

    /**
     * 获取对应类型的列表
     */
    private List<EmbyMovieParInfo> getList(String type) {
        // Returns null when the details or media sources are missing. Otherwise it copies the
        // title and display title of each stream of the source at videoPos whose type equals the
        // argument exactly.
        if (movieInfo == null || movieInfo.getData() == null || movieInfo.getData().getMediaSources() == null || movieInfo.getData().getMediaSources().size() == 0)
            return null;
        List<EmbyMovieParInfo> list = new ArrayList<>();
        for (EmbyMovieInfo.MediaStreamsDTO dto : movieInfo.getData().getMediaSources().get(videoPos).getMediaStreams()) {
            if (dto.getType().equals(type)) {
                EmbyMovieParInfo par = new EmbyMovieParInfo();
                par.setTitle(dto.getTitle());
                par.setDisplayTitle(dto.getDisplayTitle());
                list.add(par);
            }
        }
        return list;
    }

    /**
     * 获取版本
     */
    public void getMovieVersion() {
        // Rebuilt from scratch on each call, one entry per media source, using the source name as
        // the label shown in the version dialog.
        videoList.clear();
        for (EmbyMovieInfo.DataDTO.MediaSourcesDTO dto : movieInfo.getData().getMediaSources()) {
            EmbyMovieParInfo par = new EmbyMovieParInfo();
            par.setDisplayTitle(dto.getName());
            videoList.add(par);
        }
        if (videoList.size() > 0) {
            binding.videoLayout.setVisibility(View.VISIBLE);
        } else {
            binding.videoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 默认显示的视频
     */
    public void getMovieVideo() {
        // This local list holds the streams of the selected source and shadows the videoList
        // field. The loop keeps the display title of the last "Video" stream, so with two video
        // streams the second one's title is shown.
        List<EmbyMovieInfo.MediaStreamsDTO> videoList = movieInfo.getData().getMediaSources().get(videoPos).getMediaStreams();
        String videoName = "";
        if (videoList != null && videoList.size() != 0) {
            for (EmbyMovieInfo.MediaStreamsDTO dto : videoList) {
                if (TextUtils.equals(dto.getType(), "Video")) {
                    videoName = dto.getDisplayTitle();
                }
            }
        }
        // This runs right after getMovieVersion and decides the final visibility of videoLayout,
        // hiding it when no video stream title exists.
        if (TextUtils.isEmpty(videoName)) {
            binding.videoLayout.setVisibility(View.GONE);
        } else {
            binding.videoLayout.setVisibility(View.VISIBLE);
            binding.tvVideo.setText(videoName);
        }
    }


    public void getMovieAudio() {
        // getList returns a new list (or null), so the field is replaced rather than refilled.
        audioList.clear();
        audioList = getList("Audio");
        if (audioList != null && audioList.size() > 0) {
            EmbyMovieParInfo parInfo = new EmbyMovieParInfo();
            parInfo.setDisplayTitle(getString(R.string.default_text));
            // The default entry goes first, so one real stream gives a two-entry list, and
            // audioPos 0 shows "default".
            audioList.add(0, parInfo);
            binding.audioLayout.setVisibility(View.VISIBLE);
            binding.tvAudio.setText(audioList.get(audioPos).getDisplayTitle());
            if (audioList.size() > 1) {
                binding.ivAudioMore.setVisibility(View.VISIBLE);
            } else {
                binding.ivAudioMore.setVisibility(View.GONE);
            }
        } else {
            binding.audioLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the subtitle list the same way as getMovieAudio, but also adds a close entry at index
     * 1. With two subtitle streams the list has four entries, and subPos 1 selects close.
     */
    public void getMovieCaption() {
        subList.clear();
        subList = getList("Subtitle");
        if (subList != null && subList.size() > 0) {
            binding.subLayout.setVisibility(View.VISIBLE);
            binding.ivSubMore.setVisibility(View.VISIBLE);
            EmbyMovieParInfo defaultPar = new EmbyMovieParInfo();
            defaultPar.setDisplayTitle(getString(R.string.default_text));
            subList.add(0, defaultPar);
            EmbyMovieParInfo closePar = new EmbyMovieParInfo();
            closePar.setDisplayTitle(getString(R.string.music_close));
            subList.add(1, closePar);
            binding.tvSub.setText(subList.get(subPos).getDisplayTitle());
        } else {
            binding.subLayout.setVisibility(View.GONE);
        }
    }


    /**
     * isShown checks the view and all its ancestors are visible. getGlobalVisibleRect then returns
     * true only if some part of the view lies within the screen.
     */
    public boolean isViewVisible(View view) {
        if (view != null && view.isShown()) {
            Rect rect = new Rect();
            return view.getGlobalVisibleRect(rect);
        }
        return false;
    }

    /**
     * The selector dialogs open only when there is a choice. For video that means at least two
     * versions; the audio and subtitle lists include their synthetic entries in the count.
     */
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
            playMovie(false);
        } else if (id == R.id.play_layout) {
            playMovie(true);

        } else if (id == R.id.tv_actor_more) {
            showActorDialog();
        }
    }

    /**
     * Sends the inverse of the current favourite state. Local state and the heart icon flip only
     * after a 200 status; failures leave both unchanged without a message.
     */
    private void setLikeItem() {
        EmbyApi.getInstance(this).likeEmbyItem(movieId, !isFavorite).enqueue(new Callback<EmbyBaseBean>() {
            @Override
            public void onResponse(Call<EmbyBaseBean> call, Response<EmbyBaseBean> response) {
                EmbyBaseBean bean = response.body();
                if (bean != null && bean.getStatus() == 200) {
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
     * true resumes from the saved position (the play layout) and false is sent by the resume
     * button's own handler. audioPos and subPos are indexes into lists that include the synthetic
     * entries.
     */
    private void playMovie(boolean isBreakPoint) {
        binding.pbLoad.setVisibility(View.VISIBLE);
        // A null body or any status other than 200 shows the failure toast, while a network
        // failure shows the not-playable message instead.
        EmbyApi.getInstance(this).playEmbyMovie(movieId, isBreakPoint, audioPos, subPos).enqueue(new Callback<EmbyBaseBean>() {
            @Override
            public void onResponse(Call<EmbyBaseBean> call, Response<EmbyBaseBean> response) {
                EmbyBaseBean bean = response.body();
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
     * type selects video (0), audio (1) or subtitles (2). The count in the title leaves out the
     * synthetic entries: with 3 audio streams the list has 4 entries and the title shows (3), and
     * with 2 subtitles the list has 4 and shows (2).
     */
    private void showParDialog(int type, List<EmbyMovieParInfo> list, int pos) {
        String title;
        if (type == 0) {
            title = getString(R.string.emby_movie_video) + "(" + list.size() + ")";
        } else if (type == 1) {
            title = getString(R.string.emby_movie_audio) + "(" + (list.size() - 1) + ")";
        } else if (type == 2) {
            title = getString(R.string.emby_movie_caption) + "(" + (list.size() - 2) + ")";
        } else {
            title = "";
        }
        new EmbyMovieSubDialog(this)
                .setData(title, list, pos)
                .setOnDialogListener(new OnDialogClickListener() {
                    @Override
                    public void onClick(int position) {
                        // Re-picking the current version does nothing. A new version resets audio
                        // and subtitle to their default entries and rebuilds both lists from the
                        // new source, because their indexes refer to the old source's streams.
                        if (type == 0) {
                            if (videoPos != position) {
                                videoPos = position;
                                subPos = 0;
                                audioPos = 0;
                                binding.tvVideo.setText(videoList.get(videoPos).getDisplayTitle());
                                getMovieAudio();
                                getMovieCaption();
                            }

                        } else if (type == 1) {
                            // Audio and subtitle picks only store the index and update the label;
                            // nothing is sent until play is pressed.
                            audioPos = position;
                            binding.tvAudio.setText(audioList.get(audioPos).getDisplayTitle());
                        } else if (type == 2) {
                            subPos = position;
                            binding.tvSub.setText(subList.get(subPos).getDisplayTitle());
                        }
                    }
                })
                .show();
    }

    /**
     * The dialog is given movieInfo as it is at the first tap and reused afterwards. The isShowing
     * check stops a second tap from showing it twice.
     */
    private void showOverDialog() {
        if (infoDialog == null) {
            infoDialog = new EmbyMovieInfoDialog(this)
                    .setData(movieInfo);
        }
        if (infoDialog == null || infoDialog.isShowing()) {
            return;
        }
        infoDialog.show();
    }

    /**
     * Built once from the details' people list on first tap and reused; like the overview dialog,
     * it is not shown again while already open.
     */
    private void showActorDialog() {
        if (actorDialog == null) {
            actorDialog = new EmbyMovieActorDialog(this)
                    .setData(movieInfo.getData().getPeople());
        }
        if (actorDialog == null || actorDialog.isShowing()) {
            return;
        }
        actorDialog.show();
    }

    /**
     * Does nothing before the details load. It wraps the movie's id and name in a music item so
     * the more-options dialog can take it, and any exception is only printed.
     */
    private void showMoreDialog() {
        try {
            if (movieInfo == null) return;
            EmbyMusicBean.Data.Item item = new EmbyMusicBean.Data.Item();
            item.setId(movieInfo.getData().getId());
            item.setName(movieInfo.getData().getName());
            new EmbyMovieMoreDialog(this)
                    .setMusicItem(item)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
