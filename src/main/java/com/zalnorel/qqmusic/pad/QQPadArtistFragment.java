/*
 * Shows an artist page with a blurred cover header, a follow button, an expandable intro, and two
 * paged lists (songs and albums) that share one sort toggle and one outer scroll view. The artist
 * arrives as JSON in the arguments, is parsed in onViewCreated, and then initView wires the tabs,
 * pager, view-model observers and scroll handling. QQArtistViewModel is created in onCreate and
 * delivers the artist detail and follow results, which update the intro text, the follow button
 * and the song-count badge. The selected tab index and the two sort values are shared by the tab
 * listener, the sort button and the load-more trigger.
 */
package com.zalnorel.qqmusic.pad;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.ImageUtils;
import com.zalnorel.mylibrary.utils.JsonUtils;
import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusic.adapter.QQArtistTabViewHolder;
import com.zalnorel.qqmusic.adapter.QQPagerAdapter;
import com.zalnorel.qqmusic.base.QQMusicBaseFragment;
import com.zalnorel.qqmusic.databinding.QqmusicPadFragmentArtistBinding;
import com.zalnorel.qqmusic.dialog.QQDialogClickListener;
import com.zalnorel.qqmusic.dialog.QQMusicAlbumMenuDialog;
import com.zalnorel.qqmusic.dialog.QQSwitchFragmentListener;
import com.zalnorel.qqmusic.fragment.QQMusicListFragment;
import com.zalnorel.qqmusic.util.ColorUtils;
import com.zalnorel.qqmusic.util.QQNormalUtils;
import com.zalnorel.qqmusic.viewmodel.QQArtistViewModel;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.tencent.qqmusic.openapisdk.model.Singer;
import com.tencent.qqmusic.openapisdk.model.SingerDetail;

import java.util.Arrays;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 歌手
 */
public class QQPadArtistFragment extends QQMusicBaseFragment implements View.OnClickListener {

    /**
     * Assigned in onCreateView, so initView only runs once the layout has been inflated.
     */
    private QqmusicPadFragmentArtistBinding binding;

    /**
     * Scoped to this fragment through ViewModelProvider(this), so it lives until the fragment
     * itself is destroyed.
     */
    private QQArtistViewModel viewModel;

    //歌手
    private Singer singer;
    /**
     * Stays null until the detail observer first fires; the intro page and the song count both
     * read it.
     */
    private SingerDetail singerDetail;

    /**
     * Each tab keeps its own value, so toggling sort on one list leaves the other unchanged.
     */
    private int trackSort = 1, albumSort = 1;    // 歌曲,专辑排序  1:最热,0:最新

    /**
     * Updated only by the tab listener; the sort button and the bottom-of-scroll load-more both
     * act on the list it selects.
     */
    private int selectPos = 0;  // 0: track, 1: album

    /**
     * Seeded from the detail's fav state and flipped only when a follow request reports success.
     */
    private boolean isLike = false;
    /**
     * Lets the pager callback ignore its first onPageSelected delivery, which arrives when the
     * adapter is attached rather than from a user switch.
     */
    private boolean isFrist = true;
    /**
     * Read from the arguments; when true, initView routes list navigation through this fragment's
     * switchFragment.
     */
    private boolean isFromSearch = false;

    //歌曲/专辑列表
    private QQMusicListFragment trackFragment;
    /**
     * Created only when the title array has more than one entry; otherwise both list fields stay
     * null and the null checks below skip them.
     */
    private QQMusicListFragment albumFragment;

    /**
     * Bundles can't hold a Singer directly, so it travels as JSON and is parsed back in
     * onViewCreated.
     */
    public static QQPadArtistFragment newInstance(Singer singer) {
        QQPadArtistFragment fragment = new QQPadArtistFragment();
        Bundle bundle = new Bundle();
        bundle.putString("singer", JsonUtils.toJson(singer));
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as the one-argument factory, plus the isFromSearch flag that initView checks.
     */
    public static QQPadArtistFragment newInstance(Singer singer, boolean isSearch) {
        QQPadArtistFragment fragment = new QQPadArtistFragment();
        Bundle bundle = new Bundle();
        bundle.putString("singer", JsonUtils.toJson(singer));
        bundle.putBoolean("isFromSearch",isSearch);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String singerStr = "";
        if (getArguments() != null) {
            singerStr = getArguments().getString("singer");
        }
        // Missing arguments count as not-from-search.
        isFromSearch = getArguments() != null && getArguments().getBoolean("isFromSearch");
        // With no stored JSON, singer stays null.
        if (!TextUtils.isEmpty(singerStr)) {
            this.singer = (Singer) JsonUtils.fromJson(singerStr, Singer.class);
        }
        // Guards against running initView before onCreateView has set the binding.
        if (binding != null) {
            initView();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(QQArtistViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The top padding equals the status bar height, so the content starts below it.
        binding = QqmusicPadFragmentArtistBinding.inflate(getLayoutInflater());
        binding.getRoot().setPadding(0, getStatusBarHeight(getContext()), 0, 0);
        return binding.getRoot();
    }

    public void initView() {
        // Replaces the listener field before it is handed to both list fragments below, so their
        // navigation requests end up in switchFragment here.
        if (isFromSearch){
            this.listener = new QQSwitchFragmentListener() {
                @Override
                public void onSwitchFragment(Fragment fragment) {
                    switchFragment(fragment);
                }
            };
        }
        binding.ivBack.setOnClickListener(this);
        binding.ivMore.setOnClickListener(this);
        binding.infoLayout.setOnClickListener(this);
        binding.llPlay.setOnClickListener(this);
        binding.llCollection.setOnClickListener(this);
        binding.sortLayout.setOnClickListener(this);
        binding.getRoot().setOnClickListener(this);
        //标题
        setArtistDetail(singer);
        List<String> titles = Arrays.asList(getResources().getStringArray(R.array.box_artist_titles));
        // Position 0 is taken as the track list and position 1 as the album list; fewer than two
        // titles leaves the pager unset.
        if (titles.size() > 1) {
            QQPagerAdapter adapter = new QQPagerAdapter(requireActivity());

            // The first constructor argument picks the list kind: 0 for tracks, 1 for albums,
            // matching selectPos.
            trackFragment = new QQMusicListFragment(0, singer.getId(), singer.getMid());
            trackFragment.setFragmentListener(listener);

            adapter.addFragment(trackFragment, titles.get(0));
            trackFragment.setSort(trackSort);

            albumFragment = new QQMusicListFragment(1, singer.getId(), singer.getMid());
            albumFragment.setSort(albumSort);
            // The album list reports its total as a string, which is written into the second tab's
            // count label; a missing tab or holder throws and is only printed.
            albumFragment.setCountListener(new QQDialogClickListener<String>() {
                @Override
                public void onClick(boolean isCancel, String data) {
                    try {
                        QQArtistTabViewHolder tabViewHolder = (QQArtistTabViewHolder) binding.tabLayout.getTabAt(1).getTag();
                        tabViewHolder.num.setText(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            albumFragment.setFragmentListener(listener);
            adapter.addFragment(albumFragment, titles.get(1));

            binding.tabLayout.setTabRippleColor(null);  // 去掉item点击的遮罩效果
            binding.viewPager.setPageTransformer(null);
            binding.viewPager.setUserInputEnabled(false);   // 关闭手指滑动切换效果
            binding.viewPager.setAdapter(adapter);
            // A limit of 2 keeps both pages alive, so switching tabs does not rebuild either list.
            binding.viewPager.setOffscreenPageLimit(2);     // 保存界面，多次生成ListView会消耗更多资源
            // 将TabLayout与ViewPager绑定在一起
            TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(binding.tabLayout, binding.viewPager, false, false, (tab, position) -> {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.qqmusic_item_art_tab, null);
                QQArtistTabViewHolder viewHolder = new QQArtistTabViewHolder(view);
                viewHolder.text.setText(adapter.getPageTitle(position));
                // Initial styling follows selectPos, which is 0 on first build, so the track tab
                // starts highlighted.
                viewHolder.text.setSelected(position == selectPos);
                viewHolder.image.setVisibility(position == selectPos ? View.VISIBLE : View.INVISIBLE);
                tab.setTag(viewHolder);
                tab.setCustomView(view);
            });
            tabLayoutMediator.attach();

            binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    selectPos = tab.getPosition();
                    QQArtistTabViewHolder viewHolder = (QQArtistTabViewHolder) tab.getTag();
                    if (viewHolder != null) {
                        viewHolder.image.setVisibility(View.VISIBLE);
                    }

                    // The shared sort label shows the value stored for the newly selected tab; for
                    // example, after albums were set to 0, switching to the album tab shows the
                    // newest label.
                    int sort = selectPos == 0 ? trackSort : albumSort;
                    binding.tvSort.setText(sort == 1 ? R.string.qq_sort_hot : R.string.qq_sort_new);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    QQArtistTabViewHolder viewHolder = (QQArtistTabViewHolder) tab.getTag();
                    if (viewHolder != null) {
                        viewHolder.image.setVisibility(View.INVISIBLE);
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

                    if (isFrist) {
                        isFrist = false;
                        return;
                    }

                    // 切换页面后按当前列表内容高度调整viewPager高度
                    binding.viewPager.post(new Runnable() {
                        @Override
                        public void run() {
                            Fragment fragment = adapter.getFragment(position);
                            // isVisible excludes fragments that are not yet attached or that are
                            // hidden.
                            if (fragment instanceof QQMusicListFragment && fragment.isVisible()) {
                                int height = ((QQMusicListFragment) fragment).getContentHeight();
                                Log.i("2333", "height: " + height);
                                ViewGroup.LayoutParams layoutParams = binding.viewPager.getLayoutParams();
                                layoutParams.height = height;
                                binding.viewPager.setLayoutParams(layoutParams);
                            }
                        }
                    });
                }
            });
        }

        //获取歌手简介
        viewModel.getArtistDetailResult().observe(getViewLifecycleOwner(), detail -> {
            singerDetail = detail;
            if (singerDetail != null) {
                // The intro is parsed as HTML only on API 24 and above, where the flag-based
                // fromHtml exists; newlines become br tags first so that line breaks survive
                // parsing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (singerDetail.getWikiInfo() != null){
                        String text = singerDetail.getWikiInfo().getDesc();
                        if (!TextUtils.isEmpty(text)){
                            text = text.replace("\n", "<br>");
                            binding.tvInfo.setText(Html.fromHtml(text,Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING|Html.FROM_HTML_MODE_COMPACT));
                        }
                    }
                }
                // The intro row is shown only when the text view holds text, so a missing or empty
                // wiki description hides it.
                binding.infoLayout.setVisibility(TextUtils.isEmpty(binding.tvInfo.getText())? View.GONE : View.VISIBLE);

                // A fav state of exactly 1 counts as followed; any other value counts as not
                // followed.
                isLike = detail.getFavState() == 1;
                setCollectButtonView(isLike);
                //歌曲数量
                try {
                    // Tab 0's holder gets the song total; if the pager was never built, getTabAt
                    // returns null and the exception is only printed.
                    QQArtistTabViewHolder viewHolder = (QQArtistTabViewHolder) binding.tabLayout.getTabAt(0).getTag();
                    viewHolder.num.setText(""+singerDetail.getSongSum());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        viewModel.getCollectState().observe(getViewLifecycleOwner(), aBoolean -> {
            // true means the request sent by setSingerLike succeeded, so the local state flips. On
            // failure the toast is given the state that was requested, which is the opposite of
            // the current one.
            if (aBoolean) {
                isLike = !isLike;
                setCollectButtonView(isLike);
                collectToast(true, isLike);
            } else {
                collectToast(false , !isLike);
            }
        });
        // Starts the detail request after both observers are registered, so the result is not
        // missed.
        viewModel.getArtistDetail(getContext(), singer.getId(), singer.getMid());

        //滚动
        initScroll();
    }

    private void initScroll() {
        // Leaves room at the top of the scrolling content.
        binding.topLayout.setPadding(0, (int) getResources().getDimension(R.dimen.sw_54dp), 0, 0);
        // Runs after layout, so the on-screen Y position of the name view is final; that position
        // is stored in titleLayoutHeight.
        binding.tvName.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                binding.tvName.getLocationOnScreen(location);
                titleLayoutHeight = location[1];
            }
        });

        final ViewTreeObserver.OnScrollChangedListener scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Scroll events can arrive after the fragment detaches; without a context the
                // views are not touched.
                if (getContext() == null ){
                    return;
                }
                int scrollY = binding.scrollView.getScrollY(); // For ScrollView
                // The collapsed title and its background fade together as the page scrolls.
                float alpha = calculateAlpha(scrollY);

                binding.tvTitle2.setAlpha(alpha);
                binding.titleBg.setAlpha(alpha);

            }
        };
        // The scroll listener lives on the window's observer only while this scrollView is attached.
        addScrollChangedListenerWhileAttached(binding.scrollView, scrollChangedListener);

        // View.setOnScrollChangeListener needs API 23, so below that nothing triggers load-more
        // from the outer scroll.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (trackFragment != null) {
                //关闭嵌套滚动
                trackFragment.setNestedScrollingEnabled(false);
            }
            binding.scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // canScrollVertically(1) is false once the outer scroll view reaches its bottom,
                // which is when the active list is asked to load its next page.
                if (!v.canScrollVertically(1)) {
                    if (trackFragment != null && selectPos == 0) {
                        trackFragment.reFreshLayoutLoadMore();
                    }
                    if (albumFragment != null && selectPos == 1) {
                        albumFragment.reFreshLayoutLoadMore();
                    }
                }
            });

        }

    }

    /**
     * The icon, text colour, background and label all switch on the same flag, so the button's
     * look always matches isLike.
     */
    private void setCollectButtonView(boolean isLike) {
        ThemeManager themeManager = ThemeManager.getInstance();
        themeManager.setImageResource(binding.ivCollection, isLike ? R.attr.qq_detail_follow_icon_default : R.attr.qq_detail_follow_icon_select);
        themeManager.setTextColor(binding.tvCollection, isLike ? R.attr.qq_detail_uncollect_text_color : R.attr.qq_detail_collect_text_color);
        binding.llCollection.setBackgroundResource(isLike ? R.drawable.qq_detail_uncollect_bg : R.drawable.qq_detail_shuffle_play_bg);
        binding.tvCollection.setText(isLike ? R.string.qq_followed : R.string.qq_follow);
    }

    /*
     * 设置歌手信息
     * */
    private void setArtistDetail(Singer detail) {
        binding.tvName.setText(detail.getName()); // 设置名称
        binding.tvTitle2.setText(detail.getName());

        // The cover URL is derived from the field singer, which initView also passes in as detail.
        String coverUrl = QQNormalUtils.getSingerPic(singer);
        setImageBg(coverUrl);       // 设置背景封面
    }

    private void setImageBg(String url) {

        // Resolves the theme's placeholder drawable, which is used both as the placeholder and as
        // the error image.
        int defaultDrawable = ThemeManager.getInstance().getResourceId(getContext(), R.attr.qq_placeholder_default);
        //中间封面
        GlideApp.with(this)
                .load(url)
                .placeholder(defaultDrawable)
                .error(defaultDrawable)
                .centerCrop()
                .into(binding.ivCover);

        //背景
        GlideApp.with(this)
                .load(url)
                .transform(new BlurTransformation(15, 50))
                //默认加载
                .error(GlideApp.with(this).load(defaultDrawable).transform(new BlurTransformation(15, 50))
                        .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory())))
                .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                .into(binding.ivBg);

        //提取封面颜色作为背景色
        ColorUtils.getColorByBG(getContext(), url, 0.7f, 0.7f, Color.parseColor("#828489"), new ColorUtils.OnColorLoadedListener() {
            @Override
            public void onColorLoaded(int color) {
                binding.ivColorExtraction.setBackgroundColor(color);  // 设置所需的颜色
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            try {
                // Inside the pad main container, closing goes through its shared instance;
                // otherwise the fragment removes itself. Any failure is only printed.
                if (getParentFragment() instanceof QQPadMainFragment) {
                    QQPadMainFragment.getInstance().removeFragment(this);
                } else {
                    remove();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.iv_more) {
            showArtistMenuDialog();
        } else if (id == R.id.ll_play) {
            // Play-all always uses the track list, whichever tab is showing.
            if (trackFragment != null) {
                trackFragment.playAll();
            }
        }
        else if (id == R.id.ll_collection) {
            setSingerLike();
        } else if (id == R.id.info_layout) {
            showArtistDescDialog();
        } else if (id == R.id.sort_layout) {
            // The sort toggles between 1 (hot) and 0 (new) for the active tab only; for example,
            // trackSort 1 becomes 0, and the list reloads with the new-first label. If the list
            // fragment is null, the value still flips but nothing reloads and the label is left as
            // it was.
            if (selectPos == 0) {
                trackSort = trackSort == 0 ? 1 : 0;
                if (trackFragment != null) {
                    trackFragment.setSortAndReFresh(trackSort);
                    binding.tvSort.setText(trackSort == 1 ? R.string.qq_sort_hot : R.string.qq_sort_new);
                }
            } else if (selectPos == 1) {
                albumSort = albumSort == 0 ? 1 : 0;
                if (albumFragment != null) {
                    albumFragment.setSortAndReFresh(albumSort);
                    binding.tvSort.setText(albumSort == 1 ? R.string.qq_sort_hot : R.string.qq_sort_new);
                }
            }
        }
    }

    private void setSingerLike() {
        // Requests the opposite of the current state; isLike changes only when the collect-state
        // observer reports success.
        viewModel.collectSinger(getContext(), !isLike , singer.getId());
    }

    private void showArtistMenuDialog() {
        QQMusicAlbumMenuDialog dialog = new QQMusicAlbumMenuDialog(getContext());
        // The menu dialog receives the whole singer object.
        dialog.setArtistInfo(singer);
        dialog.show();
    }

    private void showArtistDescDialog() {
        try {
            // Opens the intro page the same way back closes this one: through the main container
            // when that is the parent, otherwise through switchFragment. Until the detail has
            // loaded, singerDetail is null, so the call throws inside the try and nothing opens.
            if (getParentFragment() instanceof QQPadMainFragment) {
                QQPadMainFragment.getInstance().addFragment(QQMusicArtistInfoFragment.newInstance(singer, singerDetail.getWikiInfo()));
            } else {
                switchFragment(QQMusicArtistInfoFragment.newInstance(singer,singerDetail.getWikiInfo()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void beComeMemberReFresh() {
        // After the base refresh, this page closes itself using the same path as the back button.
        super.beComeMemberReFresh();
        try {
            if (getParentFragment() instanceof QQPadMainFragment) {
                QQPadMainFragment.getInstance().removeFragment(this);
            } else {
                remove();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
