/*
 * Edits and saves details of one poster entry, shown either as a movie or, when its config has
 * episodes, as a TV show with a strip of episode tabs. initView picks the mode and fills the rows,
 * and onClick opens dialogs whose results go back into the TextViews and into movieConfig or
 * episodeConfig. The isTv and isEpisode flags pick which config the save and most dialogs work on.
 * An episode's config is fetched on an IO thread and kept in episodeConfig. Saving copies the
 * views and the config into updateDetail, hands it as JSON to PosterTool, shows a toast, posts a
 * sticky PosterEvent on success and closes the screen.
 */
package com.selnolia.control.phone.module.poster.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.posterbean.ActorInfo;
import com.zalnorel.mylibrary.posterbean.DirectorInfo;
import com.zalnorel.mylibrary.posterbean.EpisodeInfo;
import com.zalnorel.mylibrary.posterbean.GenreInfo;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.JsonUtils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.lautfm.view.CenterLinearLayoutManager;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import com.selnolia.control.phone.databinding.FragmentMovieNormalInfoBinding;
import com.selnolia.control.phone.module.poster.adapter.MovieConfigMenuAdapter;
import com.selnolia.control.phone.module.poster.bean.MovieConfig;
import com.selnolia.control.phone.module.poster.bean.MovieUpdateDetail;
import com.selnolia.control.phone.module.poster.bean.PosterEvent;
import com.selnolia.control.phone.module.poster.dialog.MovieAllEpisodeDialog;
import com.selnolia.control.phone.module.poster.dialog.MovieConfigMenuDialog;
import com.selnolia.control.phone.module.poster.dialog.MovieEditDialog;
import com.selnolia.control.phone.module.poster.dialog.MovieInfoChangeDialog;
import com.selnolia.control.phone.module.poster.pad.MovieChangeDataFragment;
import com.selnolia.control.phone.module.poster.tool.PosterTool;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：电影类型详情
 */
public class MovieNormalInfoFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set in onCreateView, and every view access in this class goes through it, so no
     * view-touching method may run before onCreateView.
     */
    private FragmentMovieNormalInfoBinding binding;
    /**
     * Created only in TV mode inside initView. showAllEpisodesDialog uses it, and that method
     * returns early when titleAdapter is null, which is also only set in TV mode.
     */
    private CenterLinearLayoutManager centerLinearLayoutManager;
    /**
     * The entry being edited, as passed to the constructor. Edits mutate this same object, so the
     * caller's instance changes too. When it is null, initView only registers the click listeners
     * and fills nothing.
     */
    private MovieConfig movieConfig = null;
    /**
     * One instance, filled by updateDetail just before the upload. Fields that the current branch
     * does not set keep whatever an earlier call left in them.
     */
    private MovieUpdateDetail updateDetail = new MovieUpdateDetail(); //编辑电影的对象
    /**
     * Episode tab adapter, created only when the config has episodes. It stays null for movies,
     * and both onClick and showAllEpisodesDialog check for that.
     */
    private MovieConfigMenuAdapter<EpisodeInfo> titleAdapter; //剧集信息

    /**
     * Only stores the reference. The views are filled later, in initView, once onCreateView runs.
     */
    public MovieNormalInfoFragment(MovieConfig info) {
        movieConfig = info;
    }

    /**
     * Delegates straight to the constructor and sets no arguments Bundle, so the config exists
     * only in the field.
     */
    public static MovieNormalInfoFragment newInstance(MovieConfig info) {
        return new MovieNormalInfoFragment(info);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflates with the fragment's own inflater rather than the one passed in, without
        // attaching to the container, then wires and fills the views before returning the root.
        binding = FragmentMovieNormalInfoBinding.inflate(getLayoutInflater());
        initView();
        return binding.getRoot();
    }

    /**
     * 是否电影 -> 展示标签布局  是否剧集 -> 隐藏
     */
    private void initView() {
        // Any exception in this block, such as a null aggregation or an out-of-range episode
        // number, is printed and skips every remaining step, leaving the views partly filled.
        try {
            // Every clickable row and toggle shares onClick, which dispatches on the view id.
            binding.save.setOnClickListener(this);
            binding.tvBlueray.setOnClickListener(this);
            binding.ivBlueray.setOnClickListener(this);
            binding.tv4k.setOnClickListener(this);
            binding.iv4k.setOnClickListener(this);
            binding.tv3d.setOnClickListener(this);
            binding.iv3d.setOnClickListener(this);
            binding.nameLayout.setOnClickListener(this);
            binding.timeLayout.setOnClickListener(this);
            binding.countryLayout.setOnClickListener(this);
            binding.levelLayout.setOnClickListener(this);
            binding.dateLayout.setOnClickListener(this);
            binding.categoryLayout.setOnClickListener(this);
            binding.directorLayout.setOnClickListener(this);
            binding.actorLayout.setOnClickListener(this);
            binding.infoLayout.setOnClickListener(this);
            binding.tvMain.setOnClickListener(this);
            binding.countLayout.setOnClickListener(this);
            if (movieConfig != null) {
                MovieConfig.Aggregation aggregation = movieConfig.getAggregation();
                // TV mode is chosen exactly when the episode list is non-empty. A null or empty
                // list means a movie.
                if (movieConfig.getEpisodes() != null && movieConfig.getEpisodes().size() > 0) { //剧集
                    isTv = true;
                    binding.episodeLayout.setVisibility(View.VISIBLE);
                    // The header counts the episodes actually present in the list, not the
                    // aggregation's episodeCount.
                    binding.tvCount.setText(requireContext().getString(R.string.episode_s, movieConfig.getEpisodes().size()));

                    // A horizontal tab strip. The custom layout manager is kept in a field so
                    // showAllEpisodesDialog can scroll it.
                    centerLinearLayoutManager = new CenterLinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
                    binding.recyclerTitle.setLayoutManager(centerLinearLayoutManager);
                    titleAdapter = new MovieConfigMenuAdapter<EpisodeInfo>();
                    titleAdapter.setLayoutId(R.layout.item_poster_movie_menu_tab);
                    binding.recyclerTitle.setAdapter(titleAdapter);

                    // Builds episodeCount slots, all holding one shared placeholder EpisodeInfo.
                    // Each episode with an aggregation then goes into slot episodeNumber - 1, so
                    // the result is ordered by episode number. Example: with a count of 5 and
                    // episodes numbered 3 then 1, slots 2 and 0 are filled. A number outside
                    // 1..episodeCount throws and ends initView through the outer catch. When two
                    // episodes share a number, the later one wins.
                    List<EpisodeInfo> newAllList = new ArrayList<>(
                            Collections.nCopies(movieConfig.getAggregation().getEpisodeCount(),
                                    new EpisodeInfo()));
                    for (EpisodeInfo info : movieConfig.getEpisodes()) {
                        if (info.getAggregation() != null) {
                            newAllList.set(info.getAggregation().getEpisodeNumber() - 1, info);
                        }
                    }

                    List<EpisodeInfo> list = new ArrayList<>();

                    // Keeps only entries whose aggregation is non-null, compacting the slots into
                    // the tab list. In the example above, the tabs are episode 1 and then episode
                    // 3.
                    for (EpisodeInfo info : newAllList) {
                        if (info.getAggregation() != null) {
                            list.add(info);
                        }
                    }
                    titleAdapter.setList(list);
                    // Picking a tab highlights it by its episode number text, enters episode mode
                    // and deselects the show-level tab. The episode's config arrives
                    // asynchronously, and until it does, episodeConfig holds whatever was loaded
                    // before.
                    titleAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<EpisodeInfo>() {
                        @Override
                        public void onItemClick(View v, List<EpisodeInfo> list, int position) {
                            EpisodeInfo.Aggregation season = list.get(position).getAggregation();
                            // Tabs without an aggregation are ignored.
                            if (season != null) {
                                String selectText = String.valueOf(season.getEpisodeNumber());
                                titleAdapter.setSelectTitle(selectText);
                                isEpisode = true;
                                //根据信息查出详情
                                getMovieConfig(Math.toIntExact(list.get(position).getId()));
                                binding.tvMain.setSelected(false);
                            }
                        }
                    });

                    // Starts on the show-level tab. With isEpisode false, saves and most dialogs
                    // target movieConfig.
                    binding.tvMain.setSelected(true);
                    isEpisode = false;
                    setTvInfo();
                } else { //电影
                    isTv = false;
                    // Movie mode shows the Blu-ray/3D/4K label row and fills every row from the
                    // aggregation. The genre, director and actor fields there are space-separated
                    // id strings, which getSelectIds parses.
                    binding.labelLayout.setVisibility(View.VISIBLE);
                    binding.tvName.setText(aggregation.getTitle());
                    binding.tvDate.setText(aggregation.getReleaseDate());
                    binding.tvCountry.setText(aggregation.getProductionCountries());
                    binding.tvLevel.setText(aggregation.getCertification());
                    // The runtime is formatted through the runtime string resource.
                    // showReNameDialog and updateDetail later cut this text at the first space to
                    // recover the number.
                    binding.tvTime.setText(getString(R.string.runtime, aggregation.getRuntime()));
                    // The icon and the label of each toggle mirror the same flag. getVideos later
                    // encodes the icons' selected state.
                    binding.ivBlueray.setSelected(movieConfig.isIsBluRay());
                    binding.tvBlueray.setSelected(movieConfig.isIsBluRay());
                    binding.iv3d.setSelected(movieConfig.isIs3d());
                    binding.tv3d.setSelected(movieConfig.isIs3d());
                    binding.iv4k.setSelected(movieConfig.isIs4k());
                    binding.tv4k.setSelected(movieConfig.isIs4k());
                    // Genre names are resolved against the full genre catalogue from getConfig(),
                    // while director and actor names are resolved against the entry's own lists.
                    binding.tvCategory.setText(getGenres2(getSelectIds(aggregation.getGenres())));
                    binding.tvDirector.setText(getDirectors2(movieConfig.getDirectors(), getSelectIds(aggregation.getDirectors())));
                    binding.tvActor.setText(getActors2(movieConfig.getActors(), getSelectIds(aggregation.getActors())));
                    binding.tvInfo.setText(aggregation.getOverview());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs from initView and when the show-level tab is clicked. It restores the rows that
     * setTvEpisodeInfo hides and formats genres, directors and actors from movieConfig's object
     * lists rather than from id strings.
     */
    private void setTvInfo() {
        /*
         * 标签布局：隐藏
         * 电影内布局：展示
         * 展示的剧集的信息
         */
        binding.labelLayout.setVisibility(View.GONE);
        binding.countryLayout.setVisibility(View.VISIBLE);
        binding.lineCountry.setVisibility(View.VISIBLE);
        binding.levelLayout.setVisibility(View.VISIBLE);
        binding.lineLevel.setVisibility(View.VISIBLE);
        binding.timeLayout.setVisibility(View.VISIBLE);
        binding.lineTime.setVisibility(View.VISIBLE);

        MovieConfig.Aggregation aggregation = movieConfig.getAggregation();
        binding.tvName.setText(aggregation.getTvName());
        binding.tvDate.setText(aggregation.getAirDate());
        binding.tvCountry.setText(movieConfig.getProductionCountries());
        binding.tvLevel.setText(movieConfig.getCertification().getName());
        // In TV mode the time row holds the episode count, so its title changes. The time-row
        // editor then offers a numeric input for it.
        binding.tvTimeTitle.setText(R.string.poster_episode_count);
        binding.tvTime.setText(String.valueOf(aggregation.getEpisodeCount()));
        binding.labelLayout.setVisibility(View.GONE);
        binding.tvCategory.setText(getGenres3(movieConfig.getGenres()));
        binding.tvDirector.setText(getDirectors3(movieConfig.getDirectors()));
        binding.tvActor.setText(getActors3(movieConfig.getActors()));
        binding.tvInfo.setText(aggregation.getOverview());
    }

    /**
     * Stores the fetched config as episodeConfig before drawing, so later dialogs and saves in
     * episode mode work on it. It is called only from getMovieConfig's success path, on the main
     * thread.
     */
    private void setTvEpisodeInfo(MovieConfig config) {
        episodeConfig = config;
        /*
         * 标签布局：展示
         * 电影内布局：隐藏
         * 展示的剧集的信息
         */
        binding.labelLayout.setVisibility(View.VISIBLE);
        binding.countryLayout.setVisibility(View.GONE);
        binding.lineCountry.setVisibility(View.GONE);
        binding.levelLayout.setVisibility(View.GONE);
        binding.lineLevel.setVisibility(View.GONE);
        binding.timeLayout.setVisibility(View.GONE);
        binding.lineTime.setVisibility(View.GONE);

        // The toggles show the episode's own flags, replacing whatever the show or the previous
        // episode displayed.
        binding.tvBlueray.setSelected(config.isIsBluRay());
        binding.ivBlueray.setSelected(config.isIsBluRay());
        binding.tv3d.setSelected(config.isIs3d());
        binding.iv3d.setSelected(config.isIs3d());
        binding.tv4k.setSelected(config.isIs4k());
        binding.iv4k.setSelected(config.isIs4k());

        // Episode rows use the aggregation's name and air date. Genres, directors and actors are
        // joined from the config's object lists.
        MovieConfig.Aggregation season = config.getAggregation();
        binding.tvName.setText(season.getName());
        binding.tvDate.setText(season.getAirDate());
        binding.tvInfo.setText(season.getOverview());
        binding.tvCategory.setText(getGenres3(config.getGenres()));
        binding.tvDirector.setText(getDirectors3(config.getDirectors()));
        binding.tvActor.setText(getActors3(config.getActors()));
    }

    @Override
    public void onClick(View v) {
        // Most branches only open a dialog. The dialog's listener later updates the view and, for
        // some rows, the config.
        int id = v.getId();
        if (id == R.id.save) {
            // The save reads the TextViews as well as the configs, so for name, date, level,
            // overview and time a dialog's result counts only once it is written to the view.
            updateDetail();
        } else if (id == R.id.cancel) {
            // When OrientationUtil.getOrientation() returns true, the host activity is finished.
            // Otherwise removeThis() is called on the MovieChangeDataFragment instance, if one
            // exists.
            if (OrientationUtil.getOrientation()) {
                requireActivity().finish();
            } else {
                if (MovieChangeDataFragment.getInstance() != null) {
                    MovieChangeDataFragment.getInstance().removeThis();
                }
            }
        } else if (id == R.id.iv_blueray || id == R.id.tv_blueray) {//蓝光
            // Sets both views to the negated movieConfig flag and then flips the flag. The icon
            // state set here is what getVideos encodes on save.
            binding.ivBlueray.setSelected(!movieConfig.isIsBluRay());
            binding.tvBlueray.setSelected(!movieConfig.isIsBluRay());
            movieConfig.setIsBluRay(!movieConfig.isIsBluRay());
        } else if (id == R.id.iv_4k || id == R.id.tv_4k) {//4k
            binding.iv4k.setSelected(!movieConfig.isIs4k());
            binding.tv4k.setSelected(!movieConfig.isIs4k());
            movieConfig.setIs4k(!movieConfig.isIs4k());
        } else if (id == R.id.iv_3d || id == R.id.tv_3d) {//3D
            binding.iv3d.setSelected(!movieConfig.isIs3d());
            binding.tv3d.setSelected(!movieConfig.isIs3d());
            movieConfig.setIs3d(!movieConfig.isIs3d());
        } else if (id == R.id.level_layout) { //观影等级
            showLevelDialog();
        } else if (id == R.id.category_layout) { //类型
            showCategoryDialog(); //可以设置多个
        } else if (id == R.id.director_layout) { //导演
            showDirectorDialog();
        } else if (id == R.id.actor_layout) { //演员
            showActorDialog();
        } else if (id == R.id.name_layout) {
            showReNameDialog(binding.tvName, getString(R.string.poster_name), true);
        } else if (id == R.id.date_layout) {
            showDateDialog(binding.tvDate);
        } else if (id == R.id.country_layout) {
            showReNameDialog(binding.tvCountry, getString(R.string.poster_country), true);
        } else if (id == R.id.time_layout) {
            // The time row uses a numeric input. Its dialog title names the episode count in TV
            // mode and the running time for movies.
            showReNameDialog(binding.tvTime, isTv ? getString(R.string.poster_episode_count) : getString(R.string.poster_time),
                    false);
        } else if (id == R.id.info_layout) {
            showChangeInfoDialog();
        } else if (id == R.id.tv_main) {   //主界面
            // Returning to the show level clears the tab highlight text, leaves episode mode and
            // redraws from movieConfig. episodeConfig is kept but unused until another episode is
            // picked.
            binding.tvMain.setSelected(true);
            if (titleAdapter != null) {
                titleAdapter.setSelectTitle("");
            }
            isEpisode = false;
            setTvInfo();
        } else if (id == R.id.count_layout) { //选集
            // Only does something in TV mode, because showAllEpisodesDialog returns at once when
            // there is no tab adapter.
            showAllEpisodesDialog();
        }
    }

    /**
     * A missing view or empty text opens no dialog.
     */
    private void showDateDialog(TextView view) {
        if (view == null) {
            return;
        }
        String date = view.getText().toString();
        if (TextUtils.isEmpty(date)) {
            return;
        }
        // Expects "year-month-day" text such as "2021-03-07", which gives year 2021, month index 2
        // and day 7. Every part must parse as an integer. Missing parts stay 0, so "2021" alone
        // seeds month index 0 and day 0.
        String[] d = date.split("-");
        int year = 0, month = 0, day = 0;
        if (d.length > 0) {
            year = Integer.parseInt(d[0]);
        }
        if (d.length > 1) {
            // DatePicker months are zero-based, hence the minus one here and the plus one when
            // writing back.
            month = Integer.parseInt(d[1]) - 1;
        }
        if (d.length > 2) {
            day = Integer.parseInt(d[2]);
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(requireActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int selectedYear, int monthOfYear, int dayOfMonth) {
                // Writes back without zero padding, so picking 7 March 2021 gives "2021-3-7",
                // which the parsing above can read again.
                String date = selectedYear + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                view.setText(date);
            }
        }, year, month, day);
        datePickerDialog.show();
    }

    /**
     * 选择观影等级
     */
    private void showLevelDialog() {
        // Options are the full certification catalogue. The preselected title is the certification
        // name of the current episode or show in TV mode, or the aggregation's certification
        // string for a movie.
        new MovieConfigMenuDialog<MovieConfig.Certification>(requireContext())
                .setData(requireContext().getString(R.string.poster_level),
                        movieConfig.getConfig().getCertifications(),
                        isTv ? ((isEpisode ? episodeConfig : movieConfig)
                                .getCertification()
                                .getName()) :
                                movieConfig.getAggregation().getCertification())
                .setOnSelectCompleteListener(new MovieConfigMenuDialog.OnSelectCompleteListener<MovieConfig.Certification>() {
                    @Override
                    public void onSelectComplete(List<MovieConfig.Certification> allList,
                                                 String selectTitle) {
                        MovieConfigMenuDialog.OnSelectCompleteListener.super.onSelectComplete(allList, selectTitle);
                        // The chosen title goes to the view, which the save reads, and to
                        // movieConfig: into its Certification name in TV mode, or into the
                        // aggregation string for a movie.
                        if (isTv) {
                            binding.tvLevel.setText(selectTitle);
                            movieConfig.getCertification().setName(selectTitle);
                        } else {
                            binding.tvLevel.setText(selectTitle);
                            movieConfig.getAggregation().setCertification(selectTitle);
                        }
                    }
                }).show();
    }

    /**
     * 选择电影类型
     */
    private void showCategoryDialog() {
        // Offers every genre in the catalogue. The preselected ids come from the current config's
        // GenreInfo list in TV mode, or from the movie aggregation's space-separated id string.
        new MovieConfigMenuDialog<GenreInfo>(requireContext())
                .setData(requireContext().getString(R.string.poster_category),
                        movieConfig.getConfig().getGenres(),
                        isTv ? (getSelectIdsByGenre((isEpisode ? episodeConfig : movieConfig).getGenres())) :
                                getSelectIds(movieConfig.getAggregation().getGenres()))
                .setOnSelectCompleteListener(new MovieConfigMenuDialog.OnSelectCompleteListener<GenreInfo>() {
                    @Override
                    public void onSelectListComplete(List<GenreInfo> allList,
                                                     List<Integer> selectIds) {
                        MovieConfigMenuDialog.OnSelectCompleteListener.super.onSelectListComplete(allList, selectIds);
                        // An empty option list or a null selection leaves everything unchanged.
                        if (allList.size() == 0 || selectIds == null) return;
                        // TV mode stores GenreInfo objects, looked up in the catalogue, into the
                        // episode or show config. A movie stores the ids joined by spaces, so [3,
                        // 12] becomes "3 12".
                        if (isTv) {
                            binding.tvCategory.setText(getGenres2(selectIds));
                            if (isEpisode) {
                                episodeConfig.setGenres(getGenres(selectIds));
                            } else {
                                movieConfig.setGenres(getGenres(selectIds));
                            }
                        } else {
                            binding.tvCategory.setText(getGenres2(selectIds));
                            movieConfig.getAggregation().setGenres(getStringSelectIds(selectIds));
                        }
                    }
                }).show();
    }

    /**
     * 选择导演
     */
    private void showDirectorDialog() {
        // Options are the current config's own director list, not a catalogue, so directors added
        // through addDirectors appear the next time. In TV mode every director in that list is
        // preselected. For a movie, the ids in the aggregation string are preselected.
        new MovieConfigMenuDialog<DirectorInfo>(requireContext())
                .setData(requireContext().getString(R.string.poster_director),
                        (isEpisode ? episodeConfig : movieConfig).getDirectors(),
                        isTv ? (getSelectIdsByDirector((isEpisode ? episodeConfig : movieConfig).getDirectors())) :
                                getSelectIds(movieConfig.getAggregation().getDirectors()))
                .setIsDirector(true)
                .setOnSelectCompleteListener(new MovieConfigMenuDialog.OnSelectCompleteListener<DirectorInfo>() {
                    @Override
                    public void onSelectListComplete(List<DirectorInfo> allList, List<Integer> selectIds) {
                        MovieConfigMenuDialog.OnSelectCompleteListener.super.onSelectListComplete(allList, selectIds);
                        if (allList.size() == 0 || selectIds == null) return;
                        // In TV mode the selection is saved as an id string in the aggregation of
                        // the episode or show config, and the names shown are resolved against
                        // that same config's list.
                        if (isTv) {
                            if (isEpisode) {
                                binding.tvDirector.setText(getDirectors2(episodeConfig.getDirectors(), selectIds));
                                episodeConfig.getAggregation().setDirectors(getStringSelectIds(selectIds));
                            } else {
                                binding.tvDirector.setText(getDirectors2(movieConfig.getDirectors(), selectIds));
                                movieConfig.getAggregation().setDirectors(getStringSelectIds(selectIds));
                            }
                        } else {
                            binding.tvDirector.setText(getDirectors2(movieConfig.getDirectors(), selectIds));
                            movieConfig.getAggregation().setDirectors(getStringSelectIds(selectIds));
                        }
                    }

                    @Override
                    public void addDirectors(List<DirectorInfo> directors) {
                        MovieConfigMenuDialog.OnSelectCompleteListener.super.addDirectors(directors);
                        // New directors are appended to both the id string and the object list of
                        // the config currently being edited, through newDirectorAdd.
                        if (isTv) {
                            if (isEpisode) {
                                newDirectorAdd(episodeConfig, directors);
                            } else {
                                newDirectorAdd(movieConfig, directors);
                            }
                        } else {
                            newDirectorAdd(movieConfig, directors);
                        }
                    }
                }).show();
    }

    /**
     * 选择演员
     */
    private void showActorDialog() {
        // Mirrors showDirectorDialog, using the actor lists, getActors2 and newActorAdd, and
        // passing false to setIsDirector.
        new MovieConfigMenuDialog<ActorInfo>(requireContext())
                .setData(requireContext().getString(R.string.poster_actor),
                        (isEpisode ? episodeConfig : movieConfig).getActors(),
                        isTv ? (getSelectIdsByActor((isEpisode ? episodeConfig : movieConfig).getActors())) :
                                getSelectIds(movieConfig.getAggregation().getActors()))
                .setIsDirector(false)
                .setOnSelectCompleteListener(new MovieConfigMenuDialog.OnSelectCompleteListener<ActorInfo>() {
                    @Override
                    public void onSelectListComplete(List<ActorInfo> allList, List<Integer> selectIds) {
                        MovieConfigMenuDialog.OnSelectCompleteListener.super.onSelectListComplete(allList, selectIds);
                        if (allList.size() == 0 || selectIds == null) return;
                        if (isTv) {
                            if (isEpisode) {
                                binding.tvActor.setText(getActors2(episodeConfig.getActors(), selectIds));
                                episodeConfig.getAggregation().setActors(getStringSelectIds(selectIds));
                            } else {
                                binding.tvActor.setText(getActors2(movieConfig.getActors(), selectIds));
                                movieConfig.getAggregation().setActors(getStringSelectIds(selectIds));
                            }
                        } else {
                            binding.tvActor.setText(getActors2(movieConfig.getActors(), selectIds));
                            movieConfig.getAggregation().setActors(getStringSelectIds(selectIds));
                        }
                    }

                    @Override
                    public void addActors(List<ActorInfo> actors) {
                        MovieConfigMenuDialog.OnSelectCompleteListener.super.addActors(actors);
                        if (isTv) {
                            if (isEpisode) {
                                newActorAdd(episodeConfig, actors);
                            } else {
                                newActorAdd(movieConfig, actors);
                            }
                        } else {
                            newActorAdd(movieConfig, actors);
                        }
                    }
                }).show();
    }

    public List<Integer> getSelectIds(String content) {
        // Parses a space-separated id string: "3 8 15" gives [3, 8, 15] and "7" gives [7]. Parsing
        // stops at the first bad token but keeps the ids already read, so "3  8" (two spaces)
        // yields [3]. Null or empty input yields an empty list.
        List<Integer> ids = new ArrayList<>();
        try {
            if (content.contains(" ")) {
                String[] list = content.split(" ");
                for (String item : list) {
                    ids.add(Integer.parseInt(item));
                }
            } else {
                ids.add(Integer.parseInt(content));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ids;
    }

    public List<Integer> getSelectIdsByGenre(List<GenreInfo> genreInfoList) {
        // Extracts ids in list order, and a null list gives an empty list. The director and actor
        // variants below work the same way.
        List<Integer> ids = new ArrayList<>();
        if (genreInfoList == null) return ids;
        for (GenreInfo info : genreInfoList) {
            ids.add(info.getId());
        }
        return ids;
    }

    public List<Integer> getSelectIdsByDirector(List<DirectorInfo> directorInfoList) {
        List<Integer> ids = new ArrayList<>();
        if (directorInfoList == null) return ids;
        for (DirectorInfo info : directorInfoList) {
            ids.add(info.getId());
        }
        return ids;
    }

    public List<Integer> getSelectIdsByActor(List<ActorInfo> actorInfoList) {
        List<Integer> ids = new ArrayList<>();
        if (actorInfoList == null) return ids;
        for (ActorInfo info : actorInfoList) {
            ids.add(info.getId());
        }
        return ids;
    }

    public String getStringSelectIds(List<Integer> selectIds) {
        // The inverse of getSelectIds: [4, 9] becomes "4 9", with single spaces and no trailing
        // space. An empty list, or null after the caught exception, gives "".
        StringBuilder content = new StringBuilder();
        try {
            for (int i = 0; i < selectIds.size(); i++) {
                if (i != 0) {
                    content.append(" ");
                }
                content.append(selectIds.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content.toString();
    }

    /**
     * 获取所有流派类型-被选中的
     */
    public List<GenreInfo> getGenres(List<Integer> selectIds) {
        // The result follows catalogue order, not selection order, and drops selected ids that are
        // missing from the catalogue. A null catalogue or a null selection gives an empty list.
        List<GenreInfo> list = new ArrayList<>();
        try {
            for (GenreInfo genreInfo : movieConfig.getConfig().getGenres()) {
                for (Integer id : selectIds) {
                    if (genreInfo.getId() == id) {
                        list.add(genreInfo);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 获取所有流派类型-被选中的 字符串
     */
    public String getGenres2(List<Integer> selectIds) {
        // Joins the names of matching catalogue genres with commas and strips the trailing comma.
        // With catalogue ids 1, 2, 3 and selection [3, 1], it returns the name for 1, a comma,
        // then the name for 3. Failing input gives whatever was joined before the error.
        StringBuilder content = new StringBuilder();
        try {
            for (GenreInfo genreInfo : movieConfig.getConfig().getGenres()) {
                for (Integer id : selectIds) {
                    if (genreInfo.getId() == id) {
                        content.append(genreInfo.getName()).append(",");
                        break;
                    }
                }
            }
            if (content.length() > 0) {
                content.deleteCharAt(content.length() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content.toString();
    }

    /**
     * 获取选中的流派类型
     *
     * @param genreList 已选流派类型
     * @return 字符串
     */
    public String getGenres3(List<GenreInfo> genreList) {
        StringBuilder content = new StringBuilder();
        try {
            // Joins every name in list order. A null list is caught and gives "".
            for (GenreInfo genreInfo : genreList) {
                content.append(genreInfo.getName()).append(",");
            }
            if (content.length() > 0) {
                content.deleteCharAt(content.length() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content.toString();
    }

    /**
     * 获取所有导演
     */
    public List<DirectorInfo> getDirectors(List<DirectorInfo> directorList, List<Integer> selectIds) {
        // Filters directorList to the selected ids in list order. The getDirectorAdd entry is
        // added after the try, so it ends the list even when filtering failed.
        List<DirectorInfo> list = new ArrayList<>();
        try {
            for (DirectorInfo directorInfo : directorList) {
                for (Integer id : selectIds) {
                    if (directorInfo.getId() == id) {
                        list.add(directorInfo);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //最后一项标记为添加
        list.add(getDirectorAdd());
        return list;
    }

    /**
     * @param directorList 所有导演
     */
    public String getDirectors2(List<DirectorInfo> directorList, List<Integer> selectIds) {
        // Filters like getDirectors but returns comma-joined names and adds no extra entry. Ids
        // absent from directorList are dropped, and a null list or selection gives "".
        StringBuilder content = new StringBuilder();
        try {
            for (DirectorInfo directorInfo : directorList) {
                for (Integer id : selectIds) {
                    if (directorInfo.getId() == id) {
                        content.append(directorInfo.getName()).append(",");
                        break;
                    }
                }
            }
            if (content.length() > 0) {
                content.deleteCharAt(content.length() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content.toString();
    }

    /**
     * 获取选中的导演
     */
    public String getDirectors3(List<DirectorInfo> directorList) {
        StringBuilder content = new StringBuilder();
        try {
            // Joins all names in list order without any selection. A null list is caught and gives
            // "".
            for (DirectorInfo directorInfo : directorList) {
                content.append(directorInfo.getName()).append(",");
            }
            if (content.length() > 0) {
                content.deleteCharAt(content.length() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content.toString();
    }

    /**
     * 所有演员中被选中的，最后一项标记为添加
     *
     * @param actorList 所有演员信息
     * @param selectIds 选中详情演员信息
     */
    public List<ActorInfo> getActors(List<ActorInfo> actorList, List<Integer> selectIds) {
        List<ActorInfo> list = new ArrayList<>();
        try {
            // The actor counterpart of getDirectors: the filtered actors in list order, followed
            // by the getActorAdd entry.
            for (ActorInfo actorInfo : actorList) {
                for (Integer id : selectIds) {
                    if (actorInfo.getId() == id) {
                        list.add(actorInfo);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        list.add(getActorAdd());
        return list;
    }

    /**
     * 获取字符串类型的选中演员信息
     */
    public String getActors2(List<ActorInfo> actorList, List<Integer> selectIds) {
        StringBuilder content = new StringBuilder();
        try {
            // Names follow actorList order, and an id that matches no actor is skipped without
            // notice.
            for (ActorInfo actorInfo : actorList) {
                for (Integer id : selectIds) {
                    if (actorInfo.getId() == id) {
                        content.append(actorInfo.getName()).append(",");
                        break;
                    }
                }
            }
            if (content.length() > 0) {
                content.deleteCharAt(content.length() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content.toString();
    }

    /**
     * 所有演员名称，逗号分隔
     */
    public String getActors3(List<ActorInfo> actorList) {
        StringBuilder content = new StringBuilder();
        try {
            for (ActorInfo actorInfo : actorList) {
                content.append(actorInfo.getName()).append(",");
            }
            if (content.length() > 0) {
                content.deleteCharAt(content.length() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content.toString();
    }

    /**
     * Config of the most recently fetched episode, set only by setTvEpisodeInfo. It is null until
     * the first fetch succeeds and is kept after leaving episode mode.
     */
    private MovieConfig episodeConfig = null; //剧集

    /**
     * 保存编辑后的详情
     */
    private void updateDetail() {
        // These shared fields are read from the TextViews, so edits reach the upload only through
        // the text that the dialogs put there.
        updateDetail.setTitle(binding.tvName.getText().toString());
        updateDetail.setReleaseDate(binding.tvDate.getText().toString());
        String level = binding.tvLevel.getText().toString();
        // The order comes from getLevelOrder, which matches the shown text against the catalogue.
        updateDetail.setCertification(new MovieUpdateDetail.Certification(level, getLevelOrder(level)));
        updateDetail.setOverview(binding.tvInfo.getText().toString()); //共有的信息

        // Episode saves send the episode config's genres, directors, actors and videos. Show-level
        // saves send the show's lists plus the time-row text and countries. Movie saves turn the
        // aggregation's id strings into records through the catalogue and the entry's own lists.
        if (isTv) {
            if (isEpisode) {
                updateDetail.setGenres(getDetailGenres2(episodeConfig.getGenres()));
                updateDetail.setDirectors(getDetailDirectors2(episodeConfig.getDirectors()));
                updateDetail.setActors(getDetailActors2(episodeConfig.getActors()));
                updateDetail.setVideos(getVideos(episodeConfig.getVideos()));
            } else {
                updateDetail.setGenres(getDetailGenres2(movieConfig.getGenres()));
                updateDetail.setDirectors(getDetailDirectors2(movieConfig.getDirectors()));
                updateDetail.setActors(getDetailActors2(movieConfig.getActors()));
                String time = binding.tvTime.getText().toString();
                if (time.contains(" ")) {
                    time = time.substring(0, time.indexOf(" "));
                }
                // Sends the time-row text exactly as shown, which in TV mode is the episode count.
                updateDetail.setEpisodeRunTimes(binding.tvTime.getText().toString());
                updateDetail.setOriginCountries(binding.tvCountry.getText().toString());
            }
        } else {
            // Keeps only the text before the first space, so a runtime shown as "120 min" is sent
            // as "120". Text without a space is sent unchanged.
            String time = binding.tvTime.getText().toString();
            if (time.contains(" ")) {  //时间、集数
                time = time.substring(0, time.indexOf(" "));
            }
            updateDetail.setRunTime(time);
            updateDetail.setProductionCountries(binding.tvCountry.getText().toString());
            updateDetail.setGenres(getDetailGenres(getSelectIds(movieConfig.getAggregation().getGenres())));//类型
            updateDetail.setVideos(getVideos(movieConfig.getVideos()));//蓝光等图标
            updateDetail.setDirectors(getDetailDirectors(getSelectIds(movieConfig.getAggregation().getDirectors())));//导演
            updateDetail.setActors(getDetailActors(getSelectIds(movieConfig.getAggregation().getActors())));//演员
        }

        // The id is taken when the chain is built. PosterTool.updateDetail runs on an IO thread
        // with the JSON of updateDetail, and its Boolean result is handled on the main thread.
        Observable.just((isEpisode ? episodeConfig : movieConfig).getId())
                .map(new Function<Integer, Boolean>() {
                    @Override
                    public Boolean apply(Integer id) {
                        return new PosterTool(
                                SPUtil.getDevice(requireContext())).updateDetail(id, JsonUtils.toJson(updateDetail));
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) {
                        // Both outcomes show a toast and then close the screen, the same way the
                        // cancel branch in onClick does. Only success posts the event.
                        ToastUtil.showToast(requireContext(), success ? R.string.operate_success : R.string.operate_fail);
                        if (success) {
                            // A sticky post retains this PosterEvent, with the saved id and title,
                            // for EventBus subscribers that register later.
                            EventBus.getDefault().postSticky(new PosterEvent((isEpisode ? episodeConfig : movieConfig).getId(), updateDetail.getTitle()));
                        }
                        if (OrientationUtil.getOrientation()) {
                            requireActivity().finish();
                        } else {
                            if (MovieChangeDataFragment.getInstance() != null) {
                                MovieChangeDataFragment.getInstance().removeThis();
                            }
                        }
                    }
                });
    }

    private List<MovieUpdateDetail.Video> getVideos(List<MovieConfig.Video> videos) {
        // Every video in the list gets the same type mask, built from the current icon states,
        // plus its own id and aggregation id. An empty list gives an empty result.
        List<MovieUpdateDetail.Video> list = new ArrayList<>();
        for (MovieConfig.Video v : videos) {
            MovieUpdateDetail.Video video = new MovieUpdateDetail.Video();
            video.setTypes(getVideoType(binding.ivBlueray.isSelected(),
                    binding.iv3d.isSelected(), binding.iv4k.isSelected()));
            video.setId(v.getId());
            video.setAggregationId(v.getAggregationId());
            list.add(video);
        }
        return list;
    }

    /**
     * 获取观影等级
     */
    private int getLevelOrder(String level) {
        // Returns the order of the first catalogue entry whose getCertification() equals level.
        // TextUtils.equals treats two nulls as equal. With no match it returns 0.
        for (MovieConfig.Certification certification : movieConfig.getConfig().getCertifications()) {
            if (TextUtils.equals(level, certification.getCertification())) {
                return certification.getOrder();
            }
        }
        return 0;
    }

    public List<MovieUpdateDetail.Director> getDetailDirectors(List<Integer> selectIds) {
        // Builds upload records for the entry's directors whose ids are selected, in the entry's
        // list order, with query null and tag 0. Only the movie branch of updateDetail calls it.
        List<MovieUpdateDetail.Director> list = new ArrayList<>();
        for (DirectorInfo directorInfo : movieConfig.getDirectors()) {
            for (Integer id : selectIds) {
                if (directorInfo.getId() == id) {
                    MovieUpdateDetail.Director director = new MovieUpdateDetail.Director();
                    director.setName(directorInfo.getName());
                    director.setId(directorInfo.getId());
                    director.setProfilePath(directorInfo.getProfilePath());
                    director.setQuery(null);
                    director.setTag(0);
                    list.add(director);
                    break;
                }
            }
        }
        return list;
    }

    public List<MovieUpdateDetail.Director> getDetailDirectors2(List<DirectorInfo> directors) {
        // Converts every director in the given list the same way, with no filtering. Used for TV
        // saves, and the list must be non-null.
        List<MovieUpdateDetail.Director> list = new ArrayList<>();
        for (DirectorInfo directorInfo : directors) {
            MovieUpdateDetail.Director director = new MovieUpdateDetail.Director();
            director.setName(directorInfo.getName());
            director.setId(directorInfo.getId());
            director.setProfilePath(directorInfo.getProfilePath());
            director.setQuery(null);
            director.setTag(0);
            list.add(director);
        }
        return list;
    }

    public List<MovieUpdateDetail.Actor> getDetailActors(List<Integer> selectIds) {
        // The actor counterpart of getDetailDirectors: the selected actors from the entry's list,
        // with query null and tag 0.
        List<MovieUpdateDetail.Actor> list = new ArrayList<>();
        for (ActorInfo actorInfo : movieConfig.getActors()) {
            for (Integer id : selectIds) {
                if (actorInfo.getId() == id) {
                    MovieUpdateDetail.Actor actor = new MovieUpdateDetail.Actor();
                    actor.setId(actorInfo.getId());
                    actor.setName(actorInfo.getName());
                    actor.setProfilePath(actorInfo.getProfilePath());
                    actor.setQuery(null);
                    actor.setTag(0);
                    list.add(actor);
                    break;
                }
            }
        }
        return list;
    }

    public List<MovieUpdateDetail.Actor> getDetailActors2(List<ActorInfo> actors) {
        // Converts every given actor without filtering. The list must be non-null.
        List<MovieUpdateDetail.Actor> list = new ArrayList<>();
        for (ActorInfo actorInfo : actors) {
            MovieUpdateDetail.Actor actor = new MovieUpdateDetail.Actor();
            actor.setId(actorInfo.getId());
            actor.setName(actorInfo.getName());
            actor.setProfilePath(actorInfo.getProfilePath());
            actor.setQuery(null);
            actor.setTag(0);
            list.add(actor);
        }
        return list;
    }

    public List<String> getDetailGenres(List<Integer> selectIds) {
        // Names of the catalogue genres whose ids are selected, in catalogue order.
        List<String> list = new ArrayList<>();
        for (GenreInfo genreInfo : movieConfig.getConfig().getGenres()) {
            for (Integer id : selectIds) {
                if (genreInfo.getId() == id) {
                    list.add(genreInfo.getName());
                    break;
                }
            }
        }
        return list;
    }

    public List<String> getDetailGenres2(List<GenreInfo> genres) {
        // Names of the given genres in list order. The list must be non-null.
        List<String> list = new ArrayList<>();
        for (GenreInfo genreInfo : genres) {
            list.add(genreInfo.getName());
        }
        return list;
    }

    private void getMovieConfig(int episodeId) {
        // Fetches the episode's config on an IO thread. requireNonNull turns a null result into an
        // error, which the second consumer prints, so the success path only ever receives a
        // config.
        Observable.just(episodeId)
                .map(new Function<Integer, MovieConfig>() {
                    @Override
                    public MovieConfig apply(Integer id) throws Exception {
                        return Objects.requireNonNull(new PosterTool(SPUtil.getDevice(requireContext())).getMovieConfig(episodeId),
                                "result is null");
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MovieConfig>() {
                    @Override
                    public void accept(MovieConfig result) {
                        if (result != null) {
                            try {
                                // Drawing errors are printed, leaving on screen whatever was set
                                // before the failure.
                                setTvEpisodeInfo(result);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 获取添加导演的样式
     */
    public DirectorInfo getDirectorAdd() {
        // Builds a new entry with an empty name and id -100 on every call. getDirectors places it
        // at the end of its result.
        DirectorInfo info = new DirectorInfo();
        info.setName("");
        info.setId(-100);
        return info;
    }

    /**
     * 获取添加演员的样式
     */
    public ActorInfo getActorAdd() {
        // The actor twin of getDirectorAdd, which getActors appends at the end of its result.
        ActorInfo actor = new ActorInfo();
        actor.setName("");
        actor.setId(-100);
        return actor;
    }

    /**
     * Appends the new ids, the stored string without a trailing space. An existing "4 9" plus new
     * id 12 gives "4 9 12", which getSelectIds reads as [4, 9, 12]. Duplicates are not checked, so
     * re-adding an existing director lists that name twice.
     */
    public void newDirectorAdd(MovieConfig config, List<DirectorInfo> directors) {
        StringBuilder content = new StringBuilder();
        if (!TextUtils.isEmpty(config.getAggregation().getDirectors())) {
            content.append(config.getAggregation().getDirectors()).append(" ");
        }
        for (DirectorInfo info : directors) {
            content.append(info.getId()).append(" ");
        }
        config.getAggregation().setDirectors(content.toString().trim());
        // The new objects are also appended to the config's list so getDirectors2 can resolve
        // their names, and a null list starts out empty. The names shown follow that list's order,
        // not the id string's order.
        List<DirectorInfo> newList = new ArrayList<>();
        if (config.getDirectors() != null) {
            newList.addAll(config.getDirectors());
        }
        newList.addAll(directors);
        config.setDirectors(newList);
        binding.tvDirector.setText(getDirectors2(config.getDirectors(), getSelectIds(content.toString())));
    }

    /**
     * Same rules as newDirectorAdd: an existing "3" plus new ids 8 and 15 gives "3 8 15", which
     * getSelectIds reads as [3, 8, 15].
     */
    public void newActorAdd(MovieConfig config, List<ActorInfo> actors) {
        StringBuilder content = new StringBuilder();
        if (!TextUtils.isEmpty(config.getAggregation().getActors())) {
            content.append(config.getAggregation().getActors()).append(" ");
        }
        for (ActorInfo info : actors) {
            content.append(info.getId()).append(" ");
        }
        config.getAggregation().setActors(content.toString().trim());
        // Actors are merged into the config's list the same way, so getActors2 can name the new
        // ids.
        List<ActorInfo> newList = new ArrayList<>();
        if (config.getActors() != null) {
            newList.addAll(config.getActors());
        }
        newList.addAll(actors);
        config.setActors(newList);
        binding.tvActor.setText(getActors2(config.getActors(), getSelectIds(content.toString())));
    }

    private void showReNameDialog(TextView view, String title, boolean isText) {
        // Only the TextView changes here, and updateDetail reads the value from it.
        if (view == null) {
            return;
        }
        String info = view.getText().toString();
        // Numeric rows (isText false) offer only the text before the first space, so "120 min" is
        // edited as "120".
        if (info.contains(" ") && !isText) {
            info = info.substring(0, info.indexOf(" "));
        }
        new MovieEditDialog(requireContext())
                .setTitle(getString(R.string.poster_change_some, title))
                .setInputType(isText ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_NUMBER)
                .setInfo(info)
                .setOnChangeListener(new MovieEditDialog.OnChangeListener() {
                    @Override
                    public void onChange(String newContent) {
                        try {
                            // Text rows and episode mode take the input as it is. Otherwise the
                            // input must parse as an int and is reformatted through the runtime
                            // string, and a non-number is printed and leaves both the view and the
                            // toast untouched.
                            if (isText || isEpisode) {
                                view.setText(newContent);
                            } else {
                                int runtime = Integer.parseInt(newContent);
                                view.setText(getString(R.string.runtime, runtime));
                            }
                            ToastUtil.showToast(requireContext(), R.string.operate_success);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).show();
    }

    /**
     * 展示修改详情弹窗
     */
    private void showChangeInfoDialog() {
        // Edits the overview. Only the TextView is updated, and updateDetail reads the overview
        // from there.
        new MovieInfoChangeDialog(requireContext())
                .setContent(binding.tvInfo.getText().toString())
                .setContentListener(new MovieInfoChangeDialog.OnSaveClickListener() {
                    @Override
                    public void onSaveClick(String content) {
                        binding.tvInfo.setText(content);
                        ToastUtil.showToast(requireContext(), R.string.operate_success);
                    }
                })
                .show();
    }

    /**
     * 显示所有剧集的弹窗
     */
    private void showAllEpisodesDialog() {
        // Returns at once in movie mode, where no tab adapter exists.
        if (titleAdapter == null) return;
        new MovieAllEpisodeDialog(requireContext())
                .setInfo(titleAdapter.getList(), titleAdapter.getSelectTitle())
                .setOnAdapterChooseListener(new MovieAllEpisodeDialog.OnAdapterChooseListener() {
                    @Override
                    public void onAdapterChoose(EpisodeInfo episodeInfo, int position) {
                        try {
                            //滚动到指定位置
                            int selectPosition = titleAdapter.getSelectPosition();  //原始-选中的信息
                            EpisodeInfo info = episodeInfo;    //现在-选中的信息
                            EpisodeInfo.Aggregation season = info.getAggregation();
                            if (season != null) {
                                String selectText = String.valueOf(season.getEpisodeNumber());
                                titleAdapter.setSelectTitle(selectText);
                                isEpisode = true;
                                //根据信息查出详情
                                getMovieConfig(Math.toIntExact(episodeInfo.getId()));
                                binding.tvMain.setSelected(false);
                            }
                            //滚动到相应位置
                            if (position > 4) {
                                position += 3;
                            }
                            if (position > titleAdapter.getItemCount() - 1) {
                                position = titleAdapter.getItemCount() - 1;
                            }
                            binding.recyclerTitle.smoothScrollToPosition(position);
                            // Compares the adjusted target, not the chosen index, with the earlier
                            // selection.
                            if (position != selectPosition) { //不等于原始值滚动
                                centerLinearLayoutManager.smoothScrollToPosition(binding.recyclerTitle, new RecyclerView.State(), selectPosition, position);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).show();
    }

    /**
     * Bit flags combined in getVideoType. Each feature has its own bit, so any combination fits in
     * one int.
     */
    private final int TYPE_BLUE_RAY = 1;
    private final int TYPE_3D = 2;
    private final int TYPE_4K = 4;

    /**
     * 上传数据-获取视频特点类型
     */
    public int getVideoType(boolean is_blueray, boolean is_3d, boolean is_4k) {
        // ORs the flags together: Blu-ray plus 4K gives 1 | 4 = 5, all three give 7, and none
        // gives 0.
        int type = 0;
        if (is_blueray) {
            type |= TYPE_BLUE_RAY;
        }
        if (is_3d) {
            type |= TYPE_3D;
        }
        if (is_4k) {
            type |= TYPE_4K;
        }
        return type;
    }

    /**
     * 是否为电影的剧集内容
     */
    private boolean isTv = false; //是剧集
    /**
     * Turns true when an episode is chosen from a tab or from the episode dialog, and false on the
     * show-level tab. Together with isTv, which initView fixes, it picks episodeConfig or
     * movieConfig for most dialogs and for the save.
     */
    private boolean isEpisode = false; //是剧集中的电影
}
