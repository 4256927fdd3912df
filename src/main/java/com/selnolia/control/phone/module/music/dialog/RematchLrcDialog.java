/*
 * Shows a dialog that searches lyrics for one track on a device and lets the user page through the
 * results and apply one. The track and device come in through the constructor. onViewCreated
 * registers the dialog with the shared MusicManager, sends an asynchronous search by track id,
 * title and artist, and backs a ViewPager with LrcPagerAdapter. onSearchLrc fills the adapter and
 * resets the page counter. Pressing search, or confirming new terms in EditInputDialog, clears the
 * pages and searches again, and applying a page from the adapter saves its index through the
 * manager.
 */
package com.selnolia.control.phone.module.music.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicbean.SearchLrcBean;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.neteasecloud.util.Utils;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.music.adapter.LrcPagerAdapter;
import com.selnolia.control.phone.module.music.fragment.details.LyricsFragment;
import com.selnolia.control.phone.module.music.view.ZoomOutPageTransformer;
import com.zalnorel.mylibrary.tool.OrientationUtil;

import java.util.ArrayList;
import java.util.List;

public class RematchLrcDialog extends DialogFragment implements View.OnClickListener, EditInputDialog.OnConfirmClickListener, LrcPagerAdapter.OnLrcApplyListener, ViewPager.OnPageChangeListener {
    private ContentLoadingProgressBar progressBar;
    private View view;
    private MusicManager manager;
    private RecyclerView rlLrc;
    private Music mMusic;
    private TextView tvMusicName;
    private MusicState mMusicState;
    private int mState = STATE_NO_MUSIC;
    private static final int STATE_LOAD_SUCCESS = 3;
    private static final int STATE_LOADING_LYRICS = 2;
    private static final int STATE_LOAD_FAIL = -1;
    private static final int STATE_NO_MUSIC = 0;
    private LyricsFragment mLyricsFragment;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private int mPosition = -1;
    private TextView mTv_complete;
    private TextView mTv_no_data;
    private TextView mTv_lyrics_tips;
    private boolean mIsPlaying = false;
    private ZcpDevice mDevice;
    private int selectPosition = 0;
    /**
     * Page that the arrow buttons step from. onPageSelected sets it to each newly selected page,
     * so it follows swipes as well as arrow taps.
     */
    private int mSelectedPosition = 0;

    private TextView mCurrentIndex;
    private TextView mCount;

    private LrcPagerAdapter mAdapter;

    private ViewPager mViewPager;
    private TextView mMsg_search_fail;
    private String mMusicArtist;
    private String mMusicName;

    public RematchLrcDialog() {
    }

    /**
     * The context argument is not stored. The default constructor leaves mMusic and mDevice null,
     * so onViewCreated depends on this constructor whenever there is no saved state.
     */
    public RematchLrcDialog(Context context, Music music, ZcpDevice device) {
        mMusic = music;
        mDevice = device;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        mLyricsFragment = new LyricsFragment();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // When OrientationUtil.getOrientation() is true, the window spans the full width with no
        // decor padding and sits at the bottom. Otherwise it is 600 dp wide and centred. The
        // height always wraps the content.
        if (OrientationUtil.getOrientation()) {
            window.getDecorView().setPadding(0, 0, 0, 0);
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        params.width = OrientationUtil.getOrientation() ? WindowManager.LayoutParams.MATCH_PARENT : Utils.getDpSize(requireActivity(), 600);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = OrientationUtil.getOrientation() ? Gravity.BOTTOM : Gravity.CENTER;
        window.setAttributes(params);
        return view = inflater.inflate(R.layout.dialog_rematch_lrc_layout, container);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before the dialog is created, for R.style.DefaultDialog to
        // take effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DefaultDialog);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A recreated dialog no longer holds its track and device, so it closes.
        if (savedInstanceState != null) {
            this.dismiss();
            return;
        }
        progressBar = view.findViewById(R.id.progress);
        // Attached before the first search below is sent; onResume attaches again on every resume.
        manager = MusicManager.getInstance();
        manager.attach(this);
        view.findViewById(R.id.content_save).setOnClickListener(this);
        view.findViewById(R.id.cancel_layout).setOnClickListener(this);
        view.findViewById(R.id.music_name).setOnClickListener(this);
        view.findViewById(R.id.edit).setOnClickListener(this);
        view.findViewById(R.id.search).setOnClickListener(this);
        view.findViewById(R.id.close).setOnClickListener(this);
        view.findViewById(R.id.iv_left).setOnClickListener(this);
        view.findViewById(R.id.iv_right).setOnClickListener(this);

        mTv_complete = view.findViewById(R.id.tv_complete);
        mTv_no_data = view.findViewById(R.id.tv_no_data);
        mTv_lyrics_tips = view.findViewById(R.id.tv_lyrics_tips);
        tvMusicName = view.findViewById(R.id.music_name);

        mViewPager = view.findViewById(R.id.lyricsPager);
        mCurrentIndex = view.findViewById(R.id.currentIndex);
        mCount = view.findViewById(R.id.count);
        mMsg_search_fail = view.findViewById(R.id.msg_search_fail);

        // The artist part and its " - " separator appear only when the artist is non-empty. The
        // hint shows a localized "song name - artist" placeholder only while the text is empty.
        if (!TextUtils.isEmpty(mMusic.getArtist())) {
            tvMusicName.setText(mMusic.getTitle() + " - " + mMusic.getArtist());
        } else {
            tvMusicName.setText(mMusic.getTitle());
        }

        // These two fields hold the search terms and onConfirm replaces them, while mMusic keeps
        // supplying the id for every search and save.
        mMusicName = mMusic.getTitle();
        mMusicArtist = mMusic.getArtist();
        tvMusicName.setHint(getString(R.string.song_name) + " - " + getString(R.string.artist));
        // No search is sent for an empty title, so the pager stays empty until the user enters new
        // terms.
        if (!TextUtils.isEmpty(mMusicName)) {
            progressBar.show();
            progressBar.setVisibility(View.VISIBLE);
            manager.async().searchSongLyrics(mMusic.getId(), mMusicName, mMusicArtist);
        }

        mViewPager.addOnPageChangeListener(RematchLrcDialog.this);
        mAdapter = new LrcPagerAdapter(requireActivity(), mDevice);
        mAdapter.setOnLrcApplyListener(RematchLrcDialog.this);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
    }

    /**
     * Clears the pages before a new search. Selection -1 never equals a real page, so saveLyrics
     * will not skip any page afterwards. Setting the adapter again makes the ViewPager rebuild its
     * pages, and the counter shows 0/0.
     */
    private void resetLyrics() {
        mAdapter.setSelectedPosition(-1);
        mAdapter.setResults(new ArrayList<>());
        mViewPager.setAdapter(mAdapter);
        mCurrentIndex.setText("0");
        mCount.setText("/" + 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaching in onPause and re-attaching in onResume keeps the registration limited to the
        // time the dialog is resumed.
        MusicManager.getInstance().detach(this);
    }

    @MusicView
    public void saveSongLyrics() {
        mLyricsFragment.loadLyric(mMusicState);
    }

    @MusicView
    public void onSearchLrc(SearchLrcBean bean) {
        // A null or empty list turns the confirm label into "cancel" and shows the failure
        // message; otherwise the label reads "complete". The index carried in the bean is set
        // before the list. onPageSelected(0) is called directly because setCurrentItem(0) may not
        // fire the listener when the pager is already on page 0. With five results, the counter
        // then reads 1/5.
        progressBar.hide();
        progressBar.setVisibility(View.GONE);
        List<SearchLrcBean.LyricsResultBean> _Beans = bean.getLyricsResult();
        mTv_complete.setText(getString(_Beans == null || _Beans.size() == 0 ? R.string.cancel : R.string.complete));

        mAdapter.setSelectedPosition(bean.getSelectIndex());
        mAdapter.setResults(_Beans);
        mViewPager.setCurrentItem(0);
        onPageSelected(0);
        if (_Beans == null || _Beans.size() == 0) {
            mMsg_search_fail.setVisibility(View.VISIBLE);
        } else {
            mMsg_search_fail.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // close and content_save both just dismiss, because a choice is saved as soon as a page is
        // applied.
        int id = v.getId();
        if (id == R.id.search) {
            if (!TextUtils.isEmpty(mMusicName)) {
                resetLyrics();
                progressBar.setVisibility(View.VISIBLE);
                manager.async().searchSongLyrics(mMusic.getId(), mMusicName, mMusicArtist);
            }
        } else if (id == R.id.close || id == R.id.content_save) {
            dismiss();
        } else if (id == R.id.music_name || id == R.id.edit) {
            // The edit dialog starts from the current terms and reports the edited ones through
            // onConfirm.
            EditInputDialog dialog = new EditInputDialog(requireActivity(), mMusicName, mMusicArtist, this);
            dialog.show();
        } else if (id == R.id.iv_left) {
            // The arrows move one page and clamp at 0 and count-1. With 3 pages and page 2 shown,
            // the right arrow leaves the position at 2. With no pages, 0 < -1 is false, so the
            // position stays 0.
            if (mSelectedPosition > 0)
                mSelectedPosition--;
            mViewPager.setCurrentItem(mSelectedPosition, true);
        } else if (id == R.id.iv_right) {
            if (mSelectedPosition < mAdapter.getCount() - 1)
                mSelectedPosition++;
            mViewPager.setCurrentItem(mSelectedPosition, true);
        }
    }

    @Override
    public void onConfirm(String musicName, String musicArtist) {
        // The terms and the label change even when the new title is empty; only the search is
        // skipped in that case.
        mMusicArtist = musicArtist;
        mMusicName = musicName;
        if (!TextUtils.isEmpty(mMusicArtist)) {
            tvMusicName.setText(mMusicName + " - " + mMusicArtist);
        } else {
            tvMusicName.setText(mMusicName);
        }
        if (!TextUtils.isEmpty(mMusicName)) {
            resetLyrics();
            progressBar.setVisibility(View.VISIBLE);
            manager.async().searchSongLyrics(mMusic.getId(), mMusicName, mMusicArtist);
        }
    }

    @Override
    public void onLyricsChoose() {
        // Uses the page currently shown rather than mSelectedPosition; the two agree once
        // onPageSelected has run.
        saveLyrics(mViewPager.getCurrentItem());
    }

    private void saveLyrics(int position) {
        // Negative positions and an empty adapter are ignored. Applying the page that is already
        // selected sends nothing, so repeated taps produce one request. setSelect marks the page
        // in the adapter before the asynchronous save goes out.
        if (position < 0 || mAdapter.getCount() == 0 || position > mAdapter.getCount())
            return;
        if (mAdapter.getSelectedPosition() == position) {
            return;
        }
        mAdapter.setSelect(position);
        manager.async().saveSongLyrics(mMusic.getId(), position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The counter is one-based, so page 0 of 4 reads 1/4, and an empty adapter reads 0/0.
        mSelectedPosition = position;
        if (mAdapter.getCount() == 0) {
            mCurrentIndex.setText("0");
            mCount.setText("/" + 0);
        } else {
            mCurrentIndex.setText(position + 1 + "");
            mCount.setText("/" + mAdapter.getCount());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
