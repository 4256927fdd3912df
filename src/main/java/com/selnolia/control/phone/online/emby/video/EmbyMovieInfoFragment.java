/*
 * Shows the detail page for one media item from an Emby server and lets the user pick a version,
 * audio track and subtitle before asking the server to play it. onCreateView reads the item id,
 * then starts two independent requests: one for the item's details and one for similar items. When
 * the details arrive, updateView fills the header, tags, ratings, poster, cast and the three
 * selection rows. The selection rows share state: videoPos chooses which media source getList
 * reads, and audioPos and subPos index lists that begin with added "default" (and for subtitles
 * "close") entries. playMovie, the favourite toggle and the dialogs all read this shared state
 * later, so they assume updateView has already run.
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
import com.selnolia.control.phone.online.databinding.FragmentEmbyMovieInfoBinding;
import com.selnolia.control.phone.online.emby.adapter.EmbyActorAdapter;
import com.selnolia.control.phone.online.emby.adapter.EmbyMovieAdapter;
import com.selnolia.control.phone.online.emby.adapter.EmbyMusicAdapter;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmbyMovieInfoFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Inflated in onCreateView before any request starts, so the network callbacks can always
     * reach the views.
     */
    private FragmentEmbyMovieInfoBinding binding;
    /**
     * Starts empty and is replaced by the "movieId" argument; while it is empty or null,
     * getMovieInfo and getSimilarMovie send no request.
     */
    private String movieId = "";
    /**
     * Null until the details request returns a body; getMovieInfo is the only place that sets it.
     */
    private EmbyMovieInfo movieInfo = null;
    /**
     * 视频
     */
    private List<EmbyMovieParInfo> videoList = new ArrayList<>();
    /**
     * Index into both videoList and the server's media sources list; getList, getMovieVideo and
     * playback all read the source at this index.
     */
    private int videoPos = 0;
    /**
     * 音频
     */
    private List<EmbyMovieParInfo> audioList = new ArrayList<>();
    /**
     * Index into audioList, where 0 is the added "default" entry and real streams start at 1; this
     * value is passed unchanged to playEmbyMovie.
     */
    private int audioPos = 0;
    /**
     * 字幕
     */
    private List<EmbyMovieParInfo> subList = new ArrayList<>();
    /**
     * Index into subList: 0 is "default", 1 is "close", and real subtitle streams start at 2; this
     * value is passed unchanged to playEmbyMovie.
     */
    private int subPos = 0;
    // 是否收藏
    private boolean isFavorite = false;
    /**
     * Created on the first tap of the overview text and then reused, so it keeps the movieInfo it
     * was given at that moment.
     */
    private EmbyMovieInfoDialog infoDialog = null;
    /**
     * Built lazily like infoDialog, holding the cast list from the first time it opens.
     */
    private EmbyMovieActorDialog actorDialog = null;
    /**
     * Puts the id under "movieId", the same key onCreateView reads.
     */
    public static EmbyMovieInfoFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("movieId", id);
        EmbyMovieInfoFragment fragment = new EmbyMovieInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Takes a ready-made Bundle; it must contain a "movieId" string, or the page never loads any
     * details.
     */
    public static EmbyMovieInfoFragment newInstance(Bundle data) {
        EmbyMovieInfoFragment fragment = new EmbyMovieInfoFragment();
        fragment.setArguments(data);
        return fragment;
    }

    /**
     * Reads the id, inflates the binding and wires the listeners before starting both requests,
     * because their callbacks write to the views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // getString can return null when the key is absent; the later TextUtils.isEmpty checks
            // treat null the same as empty.
            movieId = args.getString("movieId");
        }
        binding = FragmentEmbyMovieInfoBinding.inflate(getLayoutInflater());
        initView();
        getMovieInfo();
        getSimilarMovie();
        return binding.getRoot();
    }

    /**
     * Sends every clickable view to onClick, and keeps the toolbar title opposite to the large
     * name: the title shows only after tvName has scrolled out of view.
     */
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
                // isViewVisible becomes false once no part of tvName is on screen, so tvTitle
                // appears only after the name has fully scrolled away.
                if (isViewVisible(binding.tvName)) {
                    binding.tvTitle.setVisibility(View.INVISIBLE);
                } else {
                    binding.tvTitle.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 获取详情
     */
    private void getMovieInfo() {
        // Shows the progress bar while the request runs and hides it on either outcome; an empty
        // body leaves the page as the layout defines it.
        if (!TextUtils.isEmpty(movieId)) {
            binding.pbLoad.setVisibility(View.VISIBLE);
            EmbyApi.getInstance(requireContext()).getEmbyMovieInfo(movieId).enqueue(new Callback<EmbyMovieInfo>() {
                @Override
                public void onResponse(Call<EmbyMovieInfo> call, Response<EmbyMovieInfo> response) {
                    // The body is stored even when it is null, so movieInfo then stays null and
                    // the click handlers that check it do nothing.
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
     * 获取相似影片
     */
    private void getSimilarMovie() {
        // The similar-items section stays hidden unless the server returns a non-empty item list.
        if (!TextUtils.isEmpty(movieId)) {
            EmbyApi.getInstance(requireContext()).getEmbyMovieSimilar(movieId).enqueue(new Callback<EmbyMovieBean>() {
                @Override
                public void onResponse(Call<EmbyMovieBean> call, Response<EmbyMovieBean> response) {
                    // Returns without touching the views if the fragment has been detached before
                    // the response arrives.
                    if (!isAdded()) return;
                    EmbyMovieBean bean = response.body();
                    if (bean == null || bean.getData() == null || bean.getData().getItems() == null || bean.getData().getItems().size() <= 0) {
                        return;
                    }
                    binding.tvSimilar.setVisibility(View.VISIBLE);
                    // Uses 6 columns when OrientationUtil.getPhoneSize reports more than 9, and 5
                    // columns otherwise.
                    binding.similarRecycler.setLayoutManager(new GridLayoutManager(requireContext(), OrientationUtil.getPhoneSize(requireActivity()) > 9 ? 6 : 5, RecyclerView.VERTICAL, false));
                    EmbyMovieAdapter adapter = new EmbyMovieAdapter(requireContext());
                    adapter.setList(bean.getData().getItems());
                    binding.similarRecycler.setAdapter(adapter);
                    // Tapping an item hands over a fragment; if it is a BaseFragment it first
                    // receives this page's fragment manager so it can navigate the same way.
                    adapter.setPadClickListener(new EmbyMusicAdapter.OnPadClickListener() {
                        @Override
                        public void toFragment(Fragment fragment) {
                            if (fragment instanceof BaseFragment) {
                                ((BaseFragment) fragment).setFragmentManager(getMFragmentManager());
                            }
                            switchFragment(fragment);
                        }
                    });
                }

                @Override
                public void onFailure(Call<EmbyMovieBean> call, Throwable t) {

                }
            });
        }
    }

    /**
     * 更新界面
     */
    private void updateView() {
        // Any exception while filling the views is logged, and every step after the failing one is
        // skipped.
        try {
            if (movieInfo == null || movieInfo.getData() == null) {
                return;
            }
            EmbyMovieInfo.DataDTO dataDTO = movieInfo.getData();
            // 更新名字
            binding.tvName.setText(dataDTO.getName());
            binding.tvTitle.setText(dataDTO.getName());
            // 更新用户评分
            if (dataDTO.getCommunityRating() > 0) {
                binding.communityLayout.setVisibility(View.VISIBLE);
                binding.tvCommunity.setText(String.format("%.1f", dataDTO.getCommunityRating()));
            }
            // 更新影评人评分
            if (dataDTO.getCriticRating() > 0) {
                binding.criticLayout.setVisibility(View.VISIBLE);
                binding.tvCritic.setText(dataDTO.getCriticRating() + "");
                // Ratings from 1 to 59 switch to the second tomato icon; 60 and above keep the
                // layout's default icon.
                if (dataDTO.getCriticRating() < 60) {
                    binding.ivCritic.setImageResource(R.drawable.emby_movie_details_tomatoes2);
                }
            }
            // 更新时间
            if (dataDTO.getRunTimeTicks() > 0) {
                binding.tvTime.setVisibility(View.VISIBLE);
                // Tick values are passed to TimeUtils.convertTime as they are; the conversion
                // happens there.
                binding.tvTime.setText(TimeUtils.convertTime(dataDTO.getRunTimeTicks()));
            }
            // 更新年份
            if (dataDTO.getProductionYear() > 0) {
                binding.tvYear.setVisibility(View.VISIBLE);
                binding.tvYear.setText(String.valueOf(dataDTO.getProductionYear()));
            }
            // 更新分级
            if (!TextUtils.isEmpty(dataDTO.getOfficialRating())) {
                binding.tvRating.setVisibility(View.VISIBLE);
                binding.tvRating.setText(dataDTO.getOfficialRating());
            }
            // 更新展示标题
            if (dataDTO.getTaglines() != null && dataDTO.getTaglines().size() > 0) {
                binding.tvOverTitle.setVisibility(View.VISIBLE);
                // Only the first tagline is shown, even when the server sends several.
                binding.tvOverTitle.setText(dataDTO.getTaglines().get(0));
            }
            // 更新简介
            if (!TextUtils.isEmpty(dataDTO.getOverview())) {
                binding.overLayout.setVisibility(View.VISIBLE);
                binding.tvOver.setText(dataDTO.getOverview());
            }
            // 播放时间
            if (dataDTO.getUserData() != null) {
                // A stored position above zero reveals the resume button and labels it with the
                // formatted position; the favourite flag is read here as well, so setLikeItem
                // starts from the server's state.
                long secondTime = dataDTO.getUserData().getPlaybackPositionTicks();
                if (secondTime > 0) {
                    binding.ivPlay.setVisibility(View.VISIBLE);
                    binding.tvPlay.setText(getString(R.string.emby_re_play_time, TimeUtils.convertTime2(secondTime)));
                }
                isFavorite = dataDTO.getUserData().isIsFavorite();
                binding.ivLike.setSelected(isFavorite);
            }
            binding.btnLayout.setVisibility(View.VISIBLE);
            binding.playAllLayout.setVisibility(View.VISIBLE);
            // 更新标签
            setMovieStyle();
            // 更新相关选项
            getMovieVersion();
            getMovieVideo();
            getMovieAudio();
            getMovieCaption();
            // 加载图片
            String coverUrl = EmbyApi.getInstance(requireContext()).createMediaImageUrl(dataDTO.getId());
            // Returning false from both listener methods lets Glide still put the image into
            // ivCover; the listener only adds a background taken from the image.
            Glide.with(this).load(coverUrl)
                    .placeholder(R.drawable.movie_empty_h)
                    .centerCrop()
                    .addListener(new RequestListener<Drawable>() {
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
                                    public void onColorExtracted(int mostCommonColor, int middleOpaqueColor) {
                                        // Two shades of the most common poster colour form a
                                        // gradient behind the page, which then fades to full
                                        // opacity over 1500 ms.
                                        int[] colors = {ImageUtils.get40Color(mostCommonColor), ImageUtils.get20Color(mostCommonColor)};
                                        binding.ivBg.setBackground(ImageUtils.getGradientDrawable(colors));
                                        binding.ivBg.animate()
                                                .alpha(1F)
                                                .setDuration(1500)
                                                .setInterpolator(new DecelerateInterpolator());
                                    }
                                });
                            }
                            return false;
                        }
                    })
                    .into(binding.ivCover);
            // 更新演员
            setActor();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置演员
     */
    private void setActor() {
        // A null or empty cast list hides the whole actor section; otherwise it is shown as one
        // horizontal row.
        if (movieInfo.getData().getPeople() != null && movieInfo.getData().getPeople().size() != 0) {
            binding.actorLayout.setVisibility(View.VISIBLE);
            binding.actorRecycler.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
            EmbyActorAdapter adapter = new EmbyActorAdapter(requireContext());
            adapter.setList(movieInfo.getData().getPeople());
            binding.actorRecycler.setAdapter(adapter);
            // Same navigation as the similar-items grid: the target fragment gets this page's
            // fragment manager before switchFragment shows it.
            adapter.setPadClickListener(new EmbyMusicAdapter.OnPadClickListener() {
                @Override
                public void toFragment(Fragment fragment) {
                    if (fragment instanceof BaseFragment) {
                        ((BaseFragment) fragment).setFragmentManager(getMFragmentManager());
                    }
                    switchFragment(fragment);
                }
            });
        } else {
            binding.actorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Joins the genre text and the director into one line, for example "Action / Drama  ・  " +
     * director label + "  " + name; the separator is added only when genres are present, and the
     * line is hidden if both parts are empty.
     */
    public void setMovieStyle() {
        StringBuilder styleStr = new StringBuilder();
        styleStr.append(getMovieType());
        // getDirector runs twice here, once to check and once to append, and both calls give the
        // same name.
        if (!TextUtils.isEmpty(getDirector())) {
            if (!TextUtils.isEmpty(styleStr.toString())) {
                styleStr.append("  ・  ");
            }
            styleStr.append(getString(R.string.emby_director));
            styleStr.append("  ");
            styleStr.append(getDirector());
        }
        String style = styleStr.toString();
        if (TextUtils.isEmpty(style)) {
            binding.tvInfo.setVisibility(View.GONE);
        } else {
            binding.tvInfo.setVisibility(View.VISIBLE);
            binding.tvInfo.setText(style);
        }
    }

    //方法：获取电影类型
    public String getMovieType() {
        // Puts " / " between genre names but not after the last one: ["Action", "Drama"] gives
        // "Action / Drama", and an empty list gives "".
        StringBuilder styleStr = new StringBuilder();
        if (movieInfo.getData().getGenreItems() == null) {
            return "";
        }
        for (int i = 0; i < movieInfo.getData().getGenreItems().size(); i++) {
            if (i != movieInfo.getData().getGenreItems().size() - 1) {
                styleStr.append(movieInfo.getData().getGenreItems().get(i).getName()).append(" / ");
            } else {
                styleStr.append(movieInfo.getData().getGenreItems().get(i).getName());
            }
        }
        return styleStr.toString();
    }

    //方法：获取电影导演
    public String getDirector() {
        // Returns the name of the first person whose type is exactly "Director", or "" when there
        // is no such person.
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
     * Builds the options for one stream type ("Audio" or "Subtitle") from the media source at
     * videoPos. It returns null when there are no details or no media sources, and an empty list
     * when that source has no streams.
     */
    private List<EmbyMovieParInfo> getList(String type) {
        if (movieInfo == null) {
            return null;
        }
        if (movieInfo.getData() == null) {
            return null;
        }
        if (movieInfo.getData().getMediaSources() == null || movieInfo.getData().getMediaSources().size() == 0) {
            return null;
        }
        List<EmbyMovieParInfo> list = new ArrayList<>();
        List<EmbyMovieInfo.MediaStreamsDTO> streams = movieInfo.getData().getMediaSources().get(videoPos).getMediaStreams();
        if (streams == null) {
            return list;
        }
        for (EmbyMovieInfo.MediaStreamsDTO mediaStreamsDTO : streams) {
            // Streams are kept in server order, so a list index matches the position among streams
            // of that type in the selected source.
            if (!TextUtils.equals(mediaStreamsDTO.getType(), type)) {
                continue;
            }
            EmbyMovieParInfo info = new EmbyMovieParInfo();
            info.setTitle(mediaStreamsDTO.getTitle());
            info.setDisplayTitle(mediaStreamsDTO.getDisplayTitle());
            list.add(info);
        }
        return list;
    }

    /**
     * 版本
     */
    public void getMovieVersion() {
        // Lists every media source by name, one entry per version, in server order, so a position
        // in videoList is also a position in the sources list.
        videoList.clear();
        for (EmbyMovieInfo.DataDTO.MediaSourcesDTO mediaSourcesDTO : movieInfo.getData().getMediaSources()) {
            EmbyMovieParInfo info = new EmbyMovieParInfo();
            info.setDisplayTitle(mediaSourcesDTO.getName());
            videoList.add(info);
        }
        if (videoList.size() > 0) {
            binding.videoLayout.setVisibility(View.VISIBLE);
        } else {
            binding.videoLayout.setVisibility(View.GONE);
        }

    }

    /**
     * 视频
     */
    public void getMovieVideo() {
        // When a source has several "Video" streams, the loop keeps going and the last one's
        // display title is shown; with none, the video row is hidden.
        List<EmbyMovieInfo.MediaStreamsDTO> mediaStreamsDTOS = movieInfo.getData().getMediaSources().get(videoPos).getMediaStreams();
        String name = "";
        if (mediaStreamsDTOS != null && mediaStreamsDTOS.size() != 0) {
            for (EmbyMovieInfo.MediaStreamsDTO mediaStreamsDTO : mediaStreamsDTOS) {
                if (TextUtils.equals(mediaStreamsDTO.getType(), "Video")) {
                    name = mediaStreamsDTO.getDisplayTitle();
                }
            }
        }
        if (TextUtils.isEmpty(name)) {
            binding.videoLayout.setVisibility(View.GONE);
        } else {
            binding.videoLayout.setVisibility(View.VISIBLE);
            binding.tvVideo.setText(name);
        }
    }

    /**
     * 音频
     */
    public void getMovieAudio() {
        audioList.clear();
        // The list object is replaced by getList's result, which may be null; the check below
        // covers that and hides the audio row.
        audioList = getList("Audio");
        if (audioList == null || audioList.size() <= 0) {
            binding.audioLayout.setVisibility(View.GONE);
            return;
        }
        // The added "default" entry sits at index 0, so one real stream gives a list of size 2;
        // the more arrow and the selector dialog then both become available.
        EmbyMovieParInfo info = new EmbyMovieParInfo();
        info.setDisplayTitle(getString(R.string.emby_default_text));
        audioList.add(0, info);
        binding.audioLayout.setVisibility(View.VISIBLE);
        // audioPos is still valid here because a version change resets it to 0 before this method
        // runs again.
        binding.tvAudio.setText(audioList.get(audioPos).getDisplayTitle());
        if (audioList.size() > 1) {
            binding.ivAudioMore.setVisibility(View.VISIBLE);
        } else {
            binding.ivAudioMore.setVisibility(View.GONE);
        }
    }

    /**
     * 字幕
     */
    public void getMovieCaption() {
        subList.clear();
        subList = getList("Subtitle");
        if (subList == null || subList.size() <= 0) {
            binding.subLayout.setVisibility(View.GONE);
            return;
        }
        binding.subLayout.setVisibility(View.VISIBLE);
        binding.ivSubMore.setVisibility(View.VISIBLE);
        // Two added entries come first, "default" then "close", so with one real subtitle the list
        // is ["default", "close", track] and subPos 2 selects the track.
        EmbyMovieParInfo info1 = new EmbyMovieParInfo();
        info1.setDisplayTitle(getString(R.string.emby_default_text));
        subList.add(0, info1);
        EmbyMovieParInfo info2 = new EmbyMovieParInfo();
        info2.setDisplayTitle(getString(R.string.music_close));
        subList.add(1, info2);
        binding.tvSub.setText(subList.get(subPos).getDisplayTitle());
    }


    /**
     * 判断指定view是否在屏幕上可见
     *
     * @param view 当前view
     * @return true or false
     */
    public boolean isViewVisible(View view) {
        // A view counts as visible only when it and all its parents are shown and some part of it
        // lies inside the window's visible area.
        if (view == null) {
            return false;
        }
        if (!view.isShown()) {
            return false;
        }
        Rect actualPosition = new Rect();
        return view.getGlobalVisibleRect(actualPosition);
    }


    @Override
    public void onClick(View v) {
        // The three selector rows open a dialog only when there is a real choice: for audio and
        // subtitles, the added entries already make the size larger than 1 whenever at least one
        // real stream exists.
        int id = v.getId();
        if (id == R.id.iv_back) {
            remove();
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
            // The resume button sends false and the main play area sends true; the flag goes to
            // playEmbyMovie as it is.
            playMovie(false);
        } else if (id == R.id.play_layout) {
            playMovie(true);
        } else if (id == R.id.tv_actor_more) {
            showActorDialog();
        }
    }

    /**
     * 收藏
     */
    private void setLikeItem() {
        // Asks for the opposite of the current flag, and changes the flag and icon only after the
        // server answers with status 200, so a failed request leaves both as they were.
        EmbyApi.getInstance(requireContext()).likeEmbyItem(movieId, !isFavorite).enqueue(new Callback<EmbyBaseBean>() {
            @Override
            public void onResponse(Call<EmbyBaseBean> call, Response<EmbyBaseBean> response) {
                if (!isAdded()) return;
                EmbyBaseBean bean = response.body();
                if (bean != null && bean.getStatus() == 200) {
                    isFavorite = !isFavorite;
                    // The icon is flipped from its own current state rather than set from
                    // isFavorite; the two stay equal because both are set together in updateView
                    // and flip together here.
                    binding.ivLike.setSelected(!binding.ivLike.isSelected());
                    ToastUtil.showToast(requireContext(), R.string.operate_success);
                }
            }

            @Override
            public void onFailure(Call<EmbyBaseBean> call, Throwable t) {

            }
        });
    }

    /**
     * 播放电影
     */
    private void playMovie(boolean reTime) {
        // Sends the selected audio and subtitle indices, including the added entries at the front
        // of each list; any status other than 200 shows the fail toast.
        binding.pbLoad.setVisibility(View.VISIBLE);
        EmbyApi.getInstance(requireContext()).playEmbyMovie(movieId, reTime, audioPos, subPos).enqueue(new Callback<EmbyBaseBean>() {
            @Override
            public void onResponse(Call<EmbyBaseBean> call, Response<EmbyBaseBean> response) {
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
            public void onFailure(Call<EmbyBaseBean> call, Throwable t) {
                if (!isAdded()) return;
                binding.pbLoad.setVisibility(View.GONE);
                ToastUtil.showToast(requireContext(), R.string.emby_movie_not_play);
            }
        });
    }

    /**
     * 展示视频、音频、字幕选择弹窗
     */
    private void showParDialog(int type, List<EmbyMovieParInfo> list, int pos) {
        // The counts in the title leave out the added entries: for example, an audio list of size
        // 3 is titled "(2)", and a subtitle list of size 4 is also titled "(2)".
        String title = "";
        if (type == 0) {
            title = getString(R.string.emby_movie_video) + "(" + list.size() + ")";
        } else if (type == 1) {
            title = getString(R.string.emby_movie_audio) + "(" + (list.size() - 1) + ")";
        } else if (type == 2) {
            title = getString(R.string.emby_movie_caption) + "(" + (list.size() - 2) + ")";
        }
        EmbyMovieSubDialog subDialog = new EmbyMovieSubDialog(requireContext());
        subDialog.setData(title, list, pos).setOnDialogListener(new OnDialogClickListener() {
            @Override
            public void onClick(int position) {
                Log.i("2333", "showParDialog type: " + type + "position: " + position);
                // A version change resets both track choices to 0 and rebuilds both lists;
                // videoPos is set first because getList reads the source at that index. Picking
                // the same version again changes nothing.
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
                    // Audio and subtitle picks only store the index and update the label; nothing
                    // is sent until playback is requested.
                    audioPos = position;
                    binding.tvAudio.setText(audioList.get(audioPos).getDisplayTitle());
                } else if (type == 2) {
                    subPos = position;
                    binding.tvSub.setText(subList.get(subPos).getDisplayTitle());
                }
            }
        }).show();
    }

    /**
     * 展示简介详情
     */
    private void showOverDialog() {
        // Built from movieInfo on first use and reused after that; isShowing stops a second show
        // call while the dialog is already open.
        if (infoDialog == null) {
            infoDialog = new EmbyMovieInfoDialog(requireContext()).setData(movieInfo);
        }
        if (infoDialog != null && !infoDialog.isShowing()) {
            infoDialog.show();
        }
    }

    /**
     * 展示演员
     */
    private void showActorDialog() {
        if (actorDialog == null) {
            // If the details have not loaded, movieInfo is null here and the exception stops the
            // dialog from being created.
            actorDialog = new EmbyMovieActorDialog(requireContext())
                    .setData(movieInfo.getData().getPeople());
            actorDialog.setOnDialogListener(new OnDialogClickListener() {
                @Override
                public void toFragment(Fragment fragment) {
                    // Runs the interface's default toFragment first, then passes this page's
                    // fragment manager to the target fragment and switches to it.
                    OnDialogClickListener.super.toFragment(fragment);
                    if (fragment instanceof BaseFragment) {
                        ((BaseFragment) fragment).setFragmentManager(getMFragmentManager());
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

    private void showMoreDialog() {
        try {
            if (movieInfo == null) {
                return;
            }
            // Wraps the item's id and name in a music item, because EmbyMovieMoreDialog takes its
            // input through setMusicItem; any exception, such as missing details, is logged and no
            // dialog is shown.
            EmbyMusicBean.Data.Item item = new EmbyMusicBean.Data.Item();
            item.setId(movieInfo.getData().getId());
            item.setName(movieInfo.getData().getName());
            new EmbyMovieMoreDialog(requireContext()).setMusicItem(item).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
