/*
 * Shows a side panel with one song's details, its lyrics and artist wiki in two WebViews, and a
 * paged, sortable comment list, all built through the nested Builder. The Builder constructor
 * inflates and wires every view. setSongInfo then fetches the song with Retrofit and posts a click
 * on the "good" sort control, which starts the first comment page; comment pages are fetched on a
 * plain thread and applied on the main looper. A shared isMove flag keeps the tab bar and scroll
 * position in sync without each one triggering the other. The expected call order is the
 * constructor, setSongInfo, optionally scrollComment, then create and show.
 */
package com.selnolia.radioparadise.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zalnorel.mylibrary.utils.DensityUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.radioparadise.R;
import com.selnolia.radioparadise.adapter.CommentAdapter;
import com.selnolia.radioparadise.api.RPClient;
import com.selnolia.radioparadise.bean.CommentResult;
import com.selnolia.radioparadise.bean.SongInfo;
import com.selnolia.radioparadise.utils.BitmapUtil;
import com.selnolia.radioparadise.utils.ViewCheckUtils;
import com.selnolia.radioparadise.view.CustomWebViewClient;
import com.selnolia.radioparadise.view.VerticalProgressBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no state of its own; all content and behaviour come from Builder, which creates it with
 * the base_dialog theme.
 */
public class MusicInfoDialog extends Dialog {

    public MusicInfoDialog(Context context) {
        super(context);
    }

    public MusicInfoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected MusicInfoDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    //设置info评分监听
    public interface SetInfoScoreListener {
        /**
         * 用户对歌曲打分后的回调
         */
        void setScore(int score);
    }

    /**
     * Also serves as the single click listener for the four sort controls, the rating icon and the
     * song header.
     */
    public static class Builder implements View.OnClickListener {
        private ProgressBar pbMore;
        private VerticalProgressBar vPBRating;
        private RelativeLayout songLayout;
        private TabLayout tabLayout;
        private NestedScrollView scrollView;
        private RoundedImageView ivSong;
        private TextView tvGrade;
        private TextView tvCount;
        private TextView tvSongName;
        private TextView tvAlbumName;
        private TextView tvArtistName;
        private TextView tvDate;
        private TextView tvLength;
        private WebView wvLyric;
        private WebView wvArtist;
        private RelativeLayout commentLayout;
        private TextView tvCommentCount;
        private TextView tvNewest;
        private TextView tvOldest;
        private ImageView ivGood;
        private ImageView ivBad;
        private ImageView ivLike;
        private ProgressBar pbLoad;
        private RelativeLayout loadLayout;
        private RecyclerView recyclerComment;
        private CommentAdapter commentAdapter;
        /**
         * Null until a sort control is clicked; setSongInfo posts a click on ivGood, so it becomes
         * "most_popular" before the first refresh request.
         */
        private String order;
        /**
         * Set once the server's next offset passes the comment total; it stops further paging and
         * lets the touch listener block dragging past the bottom.
         */
        private boolean isAll = false;
        /**
         * Read once at the start of each request thread: true makes that response replace the list
         * instead of appending, and the flag is cleared after it is applied.
         */
        private boolean isReFresh = false;
        /**
         * Paging offset; each scroll to the bottom advances it by limit, so requests go 0, 20, 40
         * and so on.
         */
        private int start = 0;
        private int limit = 20;
        /**
         * Bound to the main looper so the parsed comment results touch views on the UI thread.
         */
        final Handler dialogHandler = new Handler(Looper.getMainLooper());
        /**
         * -1 means no pending jump to the comments; scrollComment stores a tab index, and the
         * artist page's onPageFinished consumes it.
         */
        private int scrollPosition = -1;
        private LinearLayout sortLayout, releaseLayout;

        /**
         * Index order must match the numbers onClick passes to setSortSelected: 0 newest, 1
         * oldest, 2 good, 3 bad.
         */
        private List<View> sortViews = new ArrayList<>();
        private String uid;
        private String songId;
        private Context mContext;
        private MusicInfoDialog mDialog;
        private View mLayout;
        /**
         * False marks the next tab selection as programmatic, so setMove skips scrolling once and
         * sets it back to true.
         */
        private boolean isMove = true;
        public int score = 0; //用户评分
        public SongInfo mSongInfo; //歌曲详情
        private SetInfoScoreListener mListener; //info评分监听

        public Builder(Context context) {
            this.mContext = context;
            // The dialog exists from construction, so create only attaches the layout and sizes
            // the window.
            mDialog = new MusicInfoDialog(context, R.style.base_dialog);
            @SuppressLint("InflateParams") View layout = LayoutInflater.from(context).inflate(R.layout.dialog_music_info, null);
            mLayout = layout;
            initView(layout);
        }

        /**
         * Resets paging and clears the adapter before fetching, so showing another song never
         * mixes in comments from the previous one.
         */
        public Builder setSongInfo(String uid, String songId) {
            this.uid = uid;
            this.songId = songId;
            commentAdapter.setUserId(uid);
            commentAdapter.setSongId(songId);
            start = 0;
            commentAdapter.clear();
            RPClient.getInstance().getSongInfo(uid, songId).enqueue(new Callback<SongInfo>() {
                @Override
                public void onResponse(Call<SongInfo> call, Response<SongInfo> response) {
                    // A null body skips pullData and leaves the views unbound.
                    mSongInfo = response.body();
                    if (mSongInfo != null) pullData(mSongInfo);
                }

                @Override
                public void onFailure(Call<SongInfo> call, Throwable t) {
                    t.printStackTrace();
                    ToastUtil.showToast(mContext, R.string.connect_error);
                    // On a network failure the loading overlay is hidden and the header shown, so
                    // the panel displays whatever is already bound.
                    loadLayout.setVisibility(View.GONE);
                    songLayout.setVisibility(View.VISIBLE);
                }
            });
            // Posting the click lets it run after the current message; onClick on iv_good selects
            // sort index 2, sets order to "most_popular" and calls reFresh, so comments load in
            // parallel with the song info.
            ivGood.post(new Runnable() {
                @Override
                public void run() {
                    ivGood.performClick();
                }
            });

            return this;
        }

        /**
         * Fetches a page at the current start with the given order but leaves the order field and
         * the refresh flag unchanged, so the result is appended.
         */
        public Builder setComment(String uid, String songId, String order) {
            requestComment(uid, songId, order);
            return this;
        }

        public Builder scrollComment(int position) {
            this.scrollPosition = position;
            // The tab is selected with isMove false, so no scroll happens now; onTabSelected or
            // onTabReselected calls setMove, which only clears the flag, and the real jump waits
            // for the artist page to finish.
            if (position != -1 && position < tabLayout.getTabCount()) {
                TabLayout.Tab tab = tabLayout.getTabAt(scrollPosition);
                if (tab != null) {
                    isMove = false;
                    tab.select();
                }
            }
            return this;
        }

        public Builder setInfoScoreListener(SetInfoScoreListener listener) {
            this.mListener = listener;
            return this;
        }

        /**
         * The blocking call getCommentList2 returns raw JSON on a new thread; parsing and all view
         * updates run later on the main handler.
         */
        private void requestComment(String uid, String songId, String order) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Captured before the network call, so a refresh started later does not change
                    // how this response is applied.
                    final boolean refresh = isReFresh;
                    String response = RPClient.getInstance().getCommentList2(uid, songId, order, start, limit);
                    dialogHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                CommentResult result = new Gson().fromJson(response, CommentResult.class);
                                if (result != null) {
                                    // The total arrives as a string; a non-numeric value throws
                                    // and lands in the catch below. Example: total 45 with next
                                    // offset 60 sets isAll, while an offset of 40 keeps paging.
                                    int total_comment = Integer.parseInt(result.getTotalComments());
                                    if (result.getMoreOffset().intValue() > total_comment) {
                                        isAll = true;
                                    }
                                    tvCommentCount.setText(mContext.getString(R.string.comment_count_d, result.getTotalComments()));
                                    //刷新列表
                                    if (!refresh) {
                                        commentAdapter.addAll(result.getComments());
                                    } else {
                                        commentAdapter.setList(result.getComments());
                                        isReFresh = false;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                pbMore.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }).start();
        }

        /**
         * Anchors the window to the top-end edge, 510 dp wide and full height, with a transparent
         * background so only the layout's own drawing is visible.
         */
        public MusicInfoDialog create() {
            mDialog.setContentView(mLayout);
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(true);

            Window window = mDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.END | Gravity.TOP;
                lp.width = DensityUtil.dp2px(mContext, 510);
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
            return mDialog;
        }

        /**
         * Public entry for the score chosen in MusicScoreDialog; when BitmapUtil returns 0 it
         * falls back to the default rating drawable.
         */
        public void setScore(int score) {
            this.score = score;
            int resource = BitmapUtil.getDrawable(score);
            if (resource != 0) {
                ivLike.setImageResource(resource);
            } else {
                ivLike.setImageResource(R.drawable.rp_nowplay_xq_rating);
            }
        }

        /**
         * 加载歌曲数据
         */
        private void pullData(SongInfo info) {
            // Any exception while binding stops the remaining steps and is only logged, so views
            // after the failing step keep their earlier content.
            try {
                Glide.with(mContext).load(info.getCover()).placeholder(R.drawable.rp_placeholder).error(R.drawable.rp_placeholder).into(ivSong);
                tvSongName.setText(info.getTitle());
                tvAlbumName.setText(info.getAlbum());
                tvArtistName.setText(info.getArtist());
                tvDate.setText(info.getReleaseDate());
                tvLength.setText(info.getLength());
                tvGrade.setText(info.getAvgRating() + "");
                tvCount.setText("(" + info.getRatingsNum() + ")");
                // Unlike setScore, a resource of 0 leaves the current icon unchanged here.
                score = BitmapUtil.getInt2(info.getRating());
                int resource = BitmapUtil.getDrawable(score);
                if (resource != 0) {
                    ivLike.setImageResource(resource);
                }
                //添加网页界面
                String lyrics = "<html>" + "<head><style>body { border-radius: 20px; background-color: #30302F; color: #B2B2B2;margin-top:20px;margin-bottom:20px;padding-left:8px;padding-right:8px;line-height:24px;}</style></head>" + "<body>" + info.getLyrics() + "</body>" + "</html>";
                wvLyric.loadDataWithBaseURL(null, lyrics, "text/html", "UTF-8", null);
                String wikiHtml = "<html>" + "<head><style>.wiki_artist_title {text-align: center;margin-top:20px;margin-bottom:20px;}" + "a { color: #F0B23E; }a:visited { color: #808080; }" + "img  {display: block; margin: 0 auto;}" + "body { border-radius: 20px; background-color: #30302F; color: #B2B2B2;padding-left:8px;padding-right:8px;line-height:24px;}</style></head>" + "<body>" + info.getWikiHtml() + "</body>" + "</html>";
                wvArtist.loadDataWithBaseURL(null, wikiHtml, "text/html", "UTF-8", null);
                // Only the artist WebView's finish event hides the loading overlay and runs the
                // pending comment jump.
                wvArtist.setWebViewClient(new CustomWebViewClient(mContext) {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        loadLayout.setVisibility(View.GONE);
                        // After 150 ms a pending jump uses the instant scrollTo2, then clears
                        // scrollPosition and reveals the header that pullData held back.
                        tvCommentCount.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //需要定位到评论
                                if (scrollPosition != -1) {
                                    scrollTo2(commentLayout, 10);
                                    scrollPosition = -1;
                                    songLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        }, 150);
                    }
                });

                // Scales the rating distribution to percentages of its largest bucket; for example
                // [5, 10, 20] has max 20 and becomes [25, 50, 100].
                int max = getMaxForList(info.getRatingsDist());
                List<Integer> rateList = getRateList(info.getRatingsDist(), max);
                vPBRating.setBackgroundColor(mContext.getColor(R.color.white6));
                vPBRating.setMarginEnd(3);
                vPBRating.setRatingRateList(rateList);
                // The header appears here only when no comment jump is pending; otherwise
                // onPageFinished shows it after the jump.
                if (scrollPosition == -1) {
                    songLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void initView(View mLayout) {
            pbMore = (ProgressBar) mLayout.findViewById(R.id.pb_more);
            vPBRating = (VerticalProgressBar) mLayout.findViewById(R.id.vpb_rating);
            songLayout = (RelativeLayout) mLayout.findViewById(R.id.song_layout);
            tabLayout = (TabLayout) mLayout.findViewById(R.id.tab_layout);
            scrollView = (NestedScrollView) mLayout.findViewById(R.id.scroll_view);
            ivSong = (RoundedImageView) mLayout.findViewById(R.id.iv_song);
            tvGrade = (TextView) mLayout.findViewById(R.id.tv_grade);
            tvCount = (TextView) mLayout.findViewById(R.id.tv_count);
            tvSongName = (TextView) mLayout.findViewById(R.id.tv_song_name);
            tvAlbumName = (TextView) mLayout.findViewById(R.id.tv_album_name);
            tvArtistName = (TextView) mLayout.findViewById(R.id.tv_artist_name);
            releaseLayout = (LinearLayout) mLayout.findViewById(R.id.release_layout);
            tvDate = (TextView) mLayout.findViewById(R.id.tv_date);
            tvLength = (TextView) mLayout.findViewById(R.id.tv_length);
            wvLyric = (WebView) mLayout.findViewById(R.id.wv_lyric);
            wvArtist = (WebView) mLayout.findViewById(R.id.wv_artist);
            commentLayout = (RelativeLayout) mLayout.findViewById(R.id.comment_layout);
            tvCommentCount = (TextView) mLayout.findViewById(R.id.tv_comment_count);
            sortLayout = (LinearLayout) mLayout.findViewById(R.id.sort_layout);
            tvNewest = (TextView) mLayout.findViewById(R.id.tv_newest);
            tvOldest = (TextView) mLayout.findViewById(R.id.tv_oldest);
            ivGood = (ImageView) mLayout.findViewById(R.id.iv_good);
            ivBad = (ImageView) mLayout.findViewById(R.id.iv_bad);
            ivLike = (ImageView) mLayout.findViewById(R.id.iv_like);
            pbLoad = (ProgressBar) mLayout.findViewById(R.id.pb_load);
            loadLayout = (RelativeLayout) mLayout.findViewById(R.id.load_layout);
            recyclerComment = (RecyclerView) mLayout.findViewById(R.id.recycler_comment);

            // The overlay stays up until the artist page finishes loading or the song info request
            // fails.
            loadLayout.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            recyclerComment.setLayoutManager(layoutManager);
            commentAdapter = new CommentAdapter(mContext);
            // uid is still null at this point; setSongInfo passes the real value to the adapter
            // later.
            commentAdapter.setUserId(uid);
            recyclerComment.setAdapter(commentAdapter);
            // Hiding pbMore here reopens the gate the scroll listener checks before it requests
            // another page.
            commentAdapter.setOnAllItemLoadListener(new CommentAdapter.OnAllItemLoadListener() {
                @Override
                public void allLoadFinish() {
                    pbMore.setVisibility(View.GONE);
                }
            });

            sortViews.add(tvNewest);
            sortViews.add(tvOldest);
            sortViews.add(ivGood);
            sortViews.add(ivBad);
            //设置滚动条目
            List<String> titles = Arrays.asList(mContext.getResources().getStringArray(R.array.list_comment_title));
            for (String title : titles) {
                tabLayout.addTab(tabLayout.newTab().setText(title));
            }
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    setMove(tab);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    setMove(tab);
                }
            });
            //设置背景透明
            wvLyric.setBackgroundColor(0);
            wvArtist.setBackgroundColor(0);

            //解决歌词，艺人，评论滚动和scrollView滚动冲突
            wvLyric.setNestedScrollingEnabled(false);
            wvArtist.setNestedScrollingEnabled(false);
            recyclerComment.setNestedScrollingEnabled(false);

            tvNewest.setOnClickListener(this);
            tvOldest.setOnClickListener(this);
            ivGood.setOnClickListener(this);
            ivBad.setOnClickListener(this);
            ivLike.setOnClickListener(this);
            songLayout.setOnClickListener(this);
            loadLayout.setOnClickListener(this);


            // Dims the icon on press and restores it on every other action; returning false lets
            // the click still reach onClick.
            ivLike.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        ivLike.setAlpha(0.5f);
                        return false;
                    } else {
                        ivLike.setAlpha(1.0f);
                        return false;
                    }
                }
            });

            songLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        v.setBackgroundResource(R.drawable.audio_list_item_bg_focused);
                    } else {
                        v.setBackgroundResource(0);
                    }
                }
            });

            mLayout.findViewById(R.id.cv_lyric).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        v.setBackgroundResource(R.drawable.audio_list_item_bg_focused);
                    } else {
                        v.setBackgroundResource(0);
                    }
                }
            });

            mLayout.findViewById(R.id.cv_artist).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        v.setBackgroundResource(R.drawable.audio_list_item_bg_focused);
                    } else {
                        v.setBackgroundResource(0);
                    }
                }
            });

            // Initial focus goes to the header, so key navigation starts there with its focused
            // background.
            songLayout.requestFocus();

            // Consumes a move when the finger has dragged down from its initial DOWN position
            // while already at the top, or when all comments are loaded and no content remains
            // below, so the NestedScrollView ignores that drag.
            scrollView.setOnTouchListener(new View.OnTouchListener() {
                private float oldY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            oldY = event.getY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            if (event.getY() > oldY && scrollView.getScrollY() == 0)
                                return true;
                            if (isAll && !canScrollVertically(v, 1)) {
                                return true;
                            }
                            break;
                    }
                    return false;
                }
            });

            scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The bottom is detected by exact equality, and a new page is requested only
                    // when more comments exist and no load is showing.
                    if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                        if (!isAll) {
                            if (pbMore.getVisibility() == View.GONE) {
                                pbMore.setVisibility(View.VISIBLE);
                                start += limit;
                                requestComment(uid, songId, order);
                            }
                        }
                    }
                    // Every scroll change selects a tab with isMove false, so the tab follows the
                    // content without starting another scroll.
                    boolean isLyricVisible = ViewCheckUtils.checkIsVisible(mContext, wvLyric);
                    boolean isArtistVisible = ViewCheckUtils.checkIsVisible(mContext, wvArtist);
                    boolean isCommentVisible = ViewCheckUtils.checkIsVisible(mContext, commentLayout);
                    // The artist tab is chosen when the artist view is visible but the lyrics are
                    // not, the comments tab when comments are visible without the artist view, and
                    // the song tab otherwise.
                    if (isArtistVisible && !isLyricVisible) {
                        TabLayout.Tab tab = tabLayout.getTabAt(1);
                        if (tab != null) {
                            isMove = false;
                            tab.select();
                        }
                    } else if (!isArtistVisible && isCommentVisible) {
                        TabLayout.Tab tab = tabLayout.getTabAt(2);
                        if (tab != null) {
                            isMove = false;
                            tab.select();
                        }
                    } else {
                        TabLayout.Tab tab = tabLayout.getTabAt(0);
                        if (tab != null) {
                            isMove = false;
                            tab.select();
                        }
                    }
                }
            });
        }

        /**
         * Maps tab 0 to the cover, tab 1 to the artist WebView and tab 2 to the comment section,
         * each with its own top margin.
         */
        private void setMove(TabLayout.Tab tab) {
            if (isMove) {
                if (tab.getPosition() == 0) {
                    scrollTo(ivSong, 35);
                } else if (tab.getPosition() == 1) {
                    scrollTo(wvArtist, 10);
                } else if (tab.getPosition() == 2) {
                    scrollTo(commentLayout, 10);
                }
            } else {
                isMove = true;
            }
        }

        /**
         * Posted so the view's window position is read after layout. The distance is the view's
         * window Y minus 140 minus marginTop; a view at y=900 with margin 10 scrolls by 750,
         * smoothly.
         */
        public void scrollTo(View view, int marginTop) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    int[] viewLocation = new int[2];
                    view.getLocationInWindow(viewLocation);
                    scrollView.smoothScrollBy(0, viewLocation[1] - 140 - marginTop);
                }
            });
        }

        /**
         * Same distance as scrollTo but applied at once with scrollBy, with no animation.
         */
        public void scrollTo2(View view, int marginTop) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    int[] viewLocation = new int[2];
                    view.getLocationInWindow(viewLocation);
                    scrollView.scrollBy(0, viewLocation[1] - 140 - marginTop);
                }
            });
        }

        /**
         * 设置选中效果
         */
        private void setSortSelected(int pos) {
            // Out-of-range positions are ignored; otherwise exactly one sort view ends up
            // selected.
            if (pos < 0 || pos >= sortViews.size()) return;
            for (int i = 0; i < sortViews.size(); i++) {
                View view = sortViews.get(i);
                if (i == pos) {
                    view.setSelected(true);
                } else {
                    view.setSelected(false);
                }
            }
        }

        /**
         * 刷新列表
         */
        private void reFresh() {
            // Resets paging, shows pbMore so the scroll listener won't start a parallel page,
            // clears the list, and marks the response to replace the list.
            start = 0;
            limit = 20;
            isAll = false;
            pbMore.setVisibility(View.VISIBLE);
            commentAdapter.clear();
            isReFresh = true;
            requestComment(uid, songId, order);
        }

        /**
         * Returns 0 for an empty list or one with no positive values.
         */
        private int getMaxForList(List<Integer> list) {
            int max = 0;
            for (Integer integer : list) {
                if (integer > max) max = integer;
            }
            return max;
        }

        /**
         * Each value is divided by max in double precision and truncated to an int, so 7 of 20
         * gives 35 and 1 of 3 gives 33.
         */
        private List<Integer> getRateList(List<Integer> list, int max) {
            List<Integer> rateList = new ArrayList<>();
            for (Integer integer : list) {
                rateList.add((int) (((double) integer / max) * 100));
            }
            return rateList;
        }

        /**
         * Reads mSongInfo, so it needs the song info request to have succeeded first.
         */
        private void setMusicScoreDialog() {
            new MusicScoreDialog.Builder(mContext)
                    .setTitle(mSongInfo.getTitle())
                    .setSongId(mSongInfo.getSongId() + "")
                    .setScore(score)
                    .setMusicScoreListener(new MusicScoreDialog.MusicScoreListener() {

                        @Override
                        public void scoreClick(int score) {
                            // Notifies the external listener first, then updates this panel's own
                            // score and icon.
                            if (mListener != null) mListener.setScore(score);
                            setScore(score);
                        }
                    })
                    .create().show();
        }

        // 判断View是否还可以继续向下滚动
        public boolean canScrollVertically(View view, int direction) {
            // For ScrollView and NestedScrollView direction is ignored and only downward room is
            // checked; height 800, child 2000 and scrollY 1200 gives 2000, not below 2000, so
            // false. RecyclerView delegates to its own check, and any other view returns false.
            if (view instanceof ScrollView) {
                ScrollView scrollLayout = (ScrollView) view;
                int childHeight = scrollLayout.getChildAt(0).getHeight();
                return scrollLayout.getHeight() < childHeight && scrollLayout.getScrollY() + scrollLayout.getHeight() < childHeight;
            } else if (view instanceof NestedScrollView) {
                NestedScrollView scrollLayout = (NestedScrollView) view;
                int childHeight = scrollLayout.getChildAt(0).getHeight();
                return scrollLayout.getHeight() < childHeight && scrollLayout.getScrollY() + scrollLayout.getHeight() < childHeight;
            } else if (view instanceof RecyclerView) {
                RecyclerView scrollLayout = (RecyclerView) view;
                return scrollLayout.canScrollVertically(direction);
            }
            return false;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // The four sort controls each set the selection and order and then fall through to
            // reFresh.
            if (id == R.id.tv_newest) {
                setSortSelected(0);
                order = "newest";
            } else if (id == R.id.tv_oldest) {
                setSortSelected(1);
                order = "oldest";
            } else if (id == R.id.iv_good) {
                setSortSelected(2);
                order = "most_popular";
            } else if (id == R.id.iv_bad) {
                setSortSelected(3);
                order = "least_popular";
            } else if (id == R.id.iv_like) {
                setMusicScoreDialog();
                return;
            } else if (id == R.id.song_layout) {
                setMusicScoreDialog();
                return;
            } else {
                return;
            }
            //刷新列表
            reFresh();
        }
    }
}
