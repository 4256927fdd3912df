/*
 * Shows an artist page: it reads a Singer from the intent, fills in the name and images, builds a
 * two-tab pager of song and album list fragments, and asks the view model for the singer's detail.
 * LiveData observers fill in the description, follow state and song count as results arrive.
 * Header clicks toggle the follow state or sort order, play all, or open dialogs. The tab index
 * selectPos is shared by the tab listener, the sort button and the scroll-to-bottom load-more, so
 * each one acts on the list that is visible. Scrolling fades in the compact title bar.
 */
package com.zalnorel.qqmusic.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.ImageUtils;
import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusic.adapter.QQArtistTabViewHolder;
import com.zalnorel.qqmusic.adapter.QQPagerAdapter;
import com.zalnorel.qqmusic.base.QQMusicBaseActivity;
import com.zalnorel.qqmusic.databinding.QqmusicActivityArtistBinding;
import com.zalnorel.qqmusic.dialog.QQDialogClickListener;
import com.zalnorel.qqmusic.dialog.QQMusicAlbumMenuDialog;
import com.zalnorel.qqmusic.dialog.QQMusicArtistInfoDialog;
import com.zalnorel.qqmusic.fragment.QQMusicListFragment;
import com.zalnorel.qqmusic.util.ColorUtils;
import com.zalnorel.qqmusic.util.QQNormalUtils;
import com.zalnorel.qqmusic.viewmodel.QQArtistViewModel;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.tencent.qqmusic.openapisdk.model.Singer;
import com.tencent.qqmusic.openapisdk.model.SingerDetail;
import com.tencent.qqmusic.openapisdk.model.SongInfo;

import java.util.Arrays;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * One onClick serves all header controls and dispatches on the clicked view's id.
 */
public class QQMusicArtistActivity extends QQMusicBaseActivity implements View.OnClickListener {

    private QqmusicActivityArtistBinding binding;
    /**
     * Read from the "singer" intent extra; its id, mid and name feed the fragments, the detail
     * request and the header.
     */
    private Singer singer;
    private QQArtistViewModel viewModel;
    /**
     * Stays null until the detail observer fires; the description dialog reads its wiki info from
     * here.
     */
    private SingerDetail singerDetail;

    private QQMusicListFragment trackFragment;
    private QQMusicListFragment albumFragment;
    /**
     * Per-tab sort codes: 1 shows the "hot" label and 0 the "new" label. The sort button toggles
     * only the code of the visible tab.
     */
    private int trackSort = 1;
    private int albumSort = 1;
    /**
     * 0 is the song tab and 1 the album tab; it decides which fragment receives sort changes and
     * load-more calls.
     */
    private int selectPos = 0;
    /**
     * Set from the detail's favState and flipped only after a successful collect request.
     */
    private boolean isLike = false;

    /**
     * Starts from the intent extra and is later overwritten by the track listener; it picks the
     * album tab's label.
     */
    private boolean isLongAudio = false;
    /**
     * Lets the first onPageSelected callback pass without resizing the pager.
     */
    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = QqmusicActivityArtistBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The provider is scoped to this activity, so the view model and its LiveData outlive
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(QQArtistViewModel.class);
        // If reading the extras throws, singer stays null and isLongAudio stays false.
        try {
            singer = getIntent().getParcelableExtra("singer");
            isLongAudio = getIntent().getBooleanExtra("isLongAudio", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initView();
    }

    /**
     * Order matters here: tabs and fragments are created before initScroll, which disables nested
     * scrolling on them, and the observers are registered before the detail request so its result
     * is delivered.
     */
    public void initView() {
        binding.ivBack.setOnClickListener(this);
        binding.ivMore.setOnClickListener(this);
        binding.infoLayout.setOnClickListener(this);
        binding.llPlay.setOnClickListener(this);
        binding.llCollection.setOnClickListener(this);
        binding.sortLayout.setOnClickListener(this);
        setArtistDetail(singer);
        CharSequence[] charSequences = getResources().getStringArray(R.array.box_artist_titles);
        List<CharSequence> titles = Arrays.asList(charSequences);
        // The pager is built only when the title array has at least two entries. Otherwise both
        // fragment fields stay null, and the later null checks skip them.
        if (titles.size() > 1) {
            QQPagerAdapter adapter = new QQPagerAdapter(this);
            // Type 0 builds the song list for this singer; type 1 below builds the album list.
            trackFragment = new QQMusicListFragment(0, singer.getId(), singer.getMid());
            trackFragment.setSort(trackSort);
            // Each reported song says whether it is long audio, and tab 1's label switches between
            // the audio-album and album strings. The try covers the tab or its holder not existing
            // yet.
            trackFragment.setTrackListener(new QQDialogClickListener<SongInfo>() {
                @Override
                public void onClick(boolean isConfirm, SongInfo result) {
                    try {
                        isLongAudio = result.isLongAudioSong();
                        QQArtistTabViewHolder holder = (QQArtistTabViewHolder) binding.tabLayout.getTabAt(1).getTag();
                        holder.text.setText(getString(isLongAudio ? R.string.qq_audio_album : R.string.qq_tab_album));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            adapter.addFragment(trackFragment, getString(R.string.qq_tab_track));

            albumFragment = new QQMusicListFragment(1, singer.getId(), singer.getMid());
            albumFragment.setSort(albumSort);
            // The album fragment reports its count as text, which goes into tab 1's number view.
            albumFragment.setCountListener(new QQDialogClickListener<String>() {
                @Override
                public void onClick(boolean isConfirm, String result) {
                    try {
                        QQArtistTabViewHolder holder1 = (QQArtistTabViewHolder) binding.tabLayout.getTabAt(1).getTag();
                        holder1.num.setText(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            adapter.addFragment(albumFragment, getString(R.string.qq_tab_album));

            // With swiping disabled, pages change only through the tabs. An offscreen limit of 2
            // keeps both fragments alive, so their counts and content heights stay available.
            binding.tabLayout.setTabRippleColor(null);
            binding.viewPager.setPageTransformer(null);
            binding.viewPager.setUserInputEnabled(false);
            binding.viewPager.setAdapter(adapter);
            binding.viewPager.setOffscreenPageLimit(2);
            // autoRefresh and smoothScroll are both false. Each tab gets a custom view, and its
            // holder is stored as the tab tag so other code can reach its text, num and image
            // views.
            new TabLayoutMediator(binding.tabLayout, binding.viewPager, false, false, (tab, position) -> {
                View view = LayoutInflater.from(this).inflate(R.layout.qqmusic_item_art_tab, null);
                QQArtistTabViewHolder holder = new QQArtistTabViewHolder(view);
                holder.text.setText(adapter.getPageTitle(position));
                // selectPos is 0 at attach time, so tab 0 starts with the selected text and a
                // visible indicator image.
                holder.text.setSelected(position == selectPos);
                holder.image.setVisibility(position == selectPos ? View.VISIBLE : View.INVISIBLE);
                tab.setTag(holder);
                tab.setCustomView(view);
            }).attach();

            binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The sort label follows the newly selected tab's own code; for example,
                    // switching to albums with albumSort 0 shows the "new" label.
                    selectPos = tab.getPosition();
                    QQArtistTabViewHolder holder = (QQArtistTabViewHolder) tab.getTag();
                    if (holder != null) {
                        holder.image.setVisibility(View.VISIBLE);
                    }
                    int sort = selectPos == 0 ? trackSort : albumSort;
                    binding.tvSort.setText(sort == 1 ? R.string.qq_sort_hot : R.string.qq_sort_new);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    QQArtistTabViewHolder holder = (QQArtistTabViewHolder) tab.getTag();
                    if (holder != null) {
                        holder.image.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

            binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // The initial selection does not resize the pager
                    if (isFirst) {
                        isFirst = false;
                        return;
                    }

                    // Match the pager height to the selected page's content
                    binding.viewPager.post(new Runnable() {
                        @Override
                        public void run() {
                            // The post defers this until the page change has been processed. The
                            // fragment then reports its content height, and the pager takes that
                            // height.
                            Fragment fragment = adapter.getFragment(position);
                            if (fragment instanceof QQMusicListFragment){
                                int contentHeight = ((QQMusicListFragment) fragment).getContentHeight();
                                ViewGroup.LayoutParams layoutParams = binding.viewPager.getLayoutParams();
                                layoutParams.height = contentHeight;
                                binding.viewPager.setLayoutParams(layoutParams);
                            }
                        }
                    });
                }
            });
        }

        // The description is rendered only on API 24 and later, because the two-argument
        // Html.fromHtml needs it. Newlines become <br> because HTML ignores raw line breaks. The
        // info row is hidden whenever tvInfo ends up empty.
        viewModel.getArtistDetailResult().observe(this, new Observer<SingerDetail>() {
            @Override
            public void onChanged(SingerDetail result) {
                singerDetail = result;
                if (singerDetail != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        if (singerDetail.getWikiInfo() != null) {
                            String desc = singerDetail.getWikiInfo().getDesc();
                            if (!TextUtils.isEmpty(desc)) {
                                desc = desc.replace("\n", "<br>");
                                binding.tvInfo.setText(Html.fromHtml(desc, Html.FROM_HTML_MODE_COMPACT));
                            }
                        }
                    }

                    binding.infoLayout.setVisibility(TextUtils.isEmpty(binding.tvInfo.getText())?View.GONE:View.VISIBLE);
                    // A favState of 1 counts as followed; any other value counts as not followed.
                    isLike = result.getFavState() == 1;
                    setCollectButtonView(isLike);

                    try {
                        // The song total goes into tab 0's number view, concatenated with an empty
                        // string to make it a String.
                        QQArtistTabViewHolder holder = (QQArtistTabViewHolder) binding.tabLayout.getTabAt(0).getTag();
                        holder.num.setText("" + singerDetail.getSongSum());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // On success, the local state flips and the new state is announced. On failure, isLike is
        // unchanged, so !isLike is the state that was requested, and the failure toast reports
        // that.
        viewModel.getCollectState().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSuccess) {
                if (isSuccess) {
                    isLike = !isLike;
                    setCollectButtonView(isLike);
                    collectToast(true, isLike);
                } else {
                    collectToast(false, !isLike);
                }
            }
        });

        // Fired once; its result arrives through the detail observer registered above.
        viewModel.getArtistDetail(this, singer.getId(), singer.getMid());
        initScroll();
    }

    /**
     * Pads the title bar below the status bar and sizes its background to 44dp plus the bar
     * height. The name's on-screen top, minus the bar height, is measured only after layout
     * through post, then stored in titleLayoutHeight.
     */
    private void initScroll() {
        int barHeight = getStatusBarHeight(this);
        binding.titleLayout.setPadding(0, barHeight, 0, 0);
        binding.topLayout.setPadding(0, (int) getResources().getDimension(R.dimen.sw_54dp), 0, 0);

        ViewGroup.LayoutParams params = binding.titleBg.getLayoutParams();
        if (params != null) {
            params.height = (int) getResources().getDimension(R.dimen.sw_44dp) + barHeight;
            binding.titleBg.setLayoutParams(params);
        }
        binding.tvName.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                binding.tvName.getLocationOnScreen(location);
                titleLayoutHeight = location[1] - barHeight;
            }
        });

        // On every scroll change, the compact title and its background take the alpha that
        // calculateAlpha returns for the current scrollY.
        binding.scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int scrollY = binding.scrollView.getScrollY();
                float alpha = calculateAlpha(scrollY);
                binding.tvTitle2.setAlpha(alpha);
                binding.titleBg.setAlpha(alpha);
            }
        });

        // View.setOnScrollChangeListener needs API 23. With nested scrolling off, the lists move
        // with the outer scroll view. When the outer view cannot scroll further down
        // (canScrollVertically(1) is false), the visible tab's fragment is asked to load more.
        // This can repeat on each scroll event at the bottom.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (trackFragment != null) trackFragment.setNestedScrollingEnabled(false);
            if (albumFragment != null) albumFragment.setNestedScrollingEnabled(false);

            binding.scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    boolean canScrollVertically = v.canScrollVertically(1);
                    if (!canScrollVertically) {
                        if (trackFragment != null && selectPos == 0) {
                            trackFragment.reFreshLayoutLoadMore();
                        }
                        if (albumFragment != null && selectPos == 1) {
                            albumFragment.reFreshLayoutLoadMore();
                        }
                    }
                }
            });
        }
    }

    /**
     * When followed, the button takes the uncollect background, the matching text color and the
     * "followed" text. Otherwise it shows the shuffle-play background and the "follow" text.
     */
    private void setCollectButtonView(boolean isLike){
        ThemeManager tm = ThemeManager.getInstance();
        tm.setImageResource(binding.ivCollection, isLike? R.attr.qq_detail_follow_icon_default : R.attr.qq_detail_follow_icon_select);
        tm.setTextColor(binding.tvCollection, isLike? R.attr.qq_detail_uncollect_text_color : R.attr.qq_detail_collect_text_color);
        binding.llCollection.setBackgroundResource(isLike? R.drawable.qq_detail_uncollect_bg : R.drawable.qq_detail_shuffle_play_bg);
        binding.tvCollection.setText(isLike?R.string.qq_followed:R.string.qq_follow);
    }

    /**
     * Name and title come from the Singer argument, while the picture URL comes from the singer
     * field. initView passes that same object.
     */
    private void setArtistDetail(Singer result) {
        binding.tvName.setText(result.getName());
        binding.tvTitle2.setText(result.getName());
        setImageBg(QQNormalUtils.getSingerPic(singer));
    }

    @Override
    public boolean isChildPage() {
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_more) {
            showArtistMenuDialog();
        } else if (id == R.id.ll_play) {
            if (trackFragment != null) trackFragment.playAll();
        } else if (id == R.id.ll_collection) {
            setSingerLike();
        } else if (id == R.id.info_layout) {
            showArtistDescDialog();
        } else if (id == R.id.sort_layout) {
            // Toggles only the visible tab's code between 0 and 1; for example, trackSort 1
            // becomes 0, the song list reloads, and the label reads "new". The label changes only
            // if that fragment exists.
            if (selectPos == 0){
                trackSort = trackSort == 0? 1 : 0;
                if (trackFragment!=null){
                    trackFragment.setSortAndReFresh(trackSort);
                    binding.tvSort.setText(trackSort == 1 ? R.string.qq_sort_hot : R.string.qq_sort_new);
                }
            }else if (selectPos == 1){
                albumSort = albumSort == 0? 1 : 0;
                if (albumFragment!=null){
                    albumFragment.setSortAndReFresh(albumSort);
                    binding.tvSort.setText(albumSort == 1 ? R.string.qq_sort_hot : R.string.qq_sort_new);
                }
            }

         }
    }


    /**
     * The cover loads center-cropped, with the themed placeholder for both loading and error. The
     * background is the same URL blurred with radius 15 and sampling 50, and falls back to a
     * blurred placeholder. Both use the shared cross-fade. A color that ColorUtils derives from
     * the URL, with a fixed grey passed as its default, tints ivColorExtraction.
     */
    private void setImageBg(String url) {
        int placeholderDefault = ThemeManager.getInstance().getResourceId(this, R.attr.qq_placeholder_default);
        GlideApp.with(this).load(url).placeholder(placeholderDefault).error(placeholderDefault).centerCrop().into(binding.ivCover);
        GlideApp.with(this)
                .load(url)
                .transform(new BlurTransformation(15, 50))
                .error(GlideApp.with(this)
                        .load(placeholderDefault)
                        .transform(new BlurTransformation(15, 50))
                        .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory())))
                .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                .into(binding.ivBg);
        ColorUtils.getColorByBG(this, url, 0.7f, 0.7f, Color.parseColor("#828489"), new ColorUtils.OnColorLoadedListener() {
            @Override
            public void onColorLoaded(int color) {
                binding.ivColorExtraction.setBackgroundColor(color);
            }
        });
    }

    /**
     * Requests the opposite of the current state; isLike itself changes only in the collect-state
     * observer.
     */
    private void setSingerLike() {
        viewModel.collectSinger(this, !isLike, singer.getId());
    }

    /**
     * The menu gets the singer and the song tab's current sort code.
     */
    private void showArtistMenuDialog() {
        new QQMusicAlbumMenuDialog(this)
                .setArtistInfo(singer)
                .setSort(trackSort)
                .show();
    }

    /**
     * Passes the wiki info from the last detail result to the description dialog.
     */
    private void showArtistDescDialog() {
        new QQMusicArtistInfoDialog(this)
                .setActivity(this)
                .setArtistInfo(singer, singerDetail.getWikiInfo())
                .show();
    }
}
