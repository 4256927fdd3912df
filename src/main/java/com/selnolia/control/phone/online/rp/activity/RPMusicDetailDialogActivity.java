/*
 * Shows one song's details as four tabbed pages (info, lyrics, artist, comments) in a pager, using
 * the song id, name and user level taken from the launching intent. initView reads songId,
 * songName and level, so initData must have run before it. Other code pushes lyrics, artist text
 * and the comment total in through the public setters. Login events received by the subscriber
 * refresh the stored level and uid.
 */
package com.selnolia.control.phone.online.rp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.zalnorel.mylibrary.base.RPBaseActivity;
import com.zalnorel.mylibrary.base.RPBaseFragment;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.adapter.OnlineTabAdapter;
import com.zalnorel.mylibrary.bean.RPLoginBean;
import com.selnolia.control.phone.online.rp.fragment.RPMusicArtistFragment;
import com.selnolia.control.phone.online.rp.fragment.RPMusicCommentsFragment;
import com.selnolia.control.phone.online.rp.fragment.RPMusicInfoFragment;
import com.selnolia.control.phone.online.rp.fragment.RPMusicLyricstFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class RPMusicDetailDialogActivity extends RPBaseActivity {

    private ViewPager mViewPager;
    private OnlineTabAdapter<RPBaseFragment> mTabAdapter;
    public int level;
    private XTabLayout mXTTab;
    private List<String> tabName;
    private String songId;
    private String songName;
    private RPMusicLyricstFragment rpMusicLyricstFragment;
    private RPMusicArtistFragment rpMusicArtistFragment;
    private String mUid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The bottom-dialog theme is set ahead of super.onCreate because Android expects a theme
        // to be applied before any view is created; when getOrientation returns true, no theme is
        // set here.
        if (!OrientationUtil.getOrientation()) {
            setTheme(R.style.OnlineBottomDialog);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {
        // Missing extras give level 0 and a null songId and songName; a null name leaves the title
        // text empty.
        level = getIntent().getIntExtra("level", 0);
        songId = getIntent().getStringExtra("songId");
        songName = getIntent().getStringExtra("songName");
    }

    @Override
    protected void setThemeStyle() {
        // The checks run in order and the first true one wins, so light beats dark and dark beats
        // black if several flags hold; when no flag holds, the default theme is used.
        if (SPUtil.isLightTheme(this)) {
            setTheme(R.style.OnlineThemeLight);
        } else if (SPUtil.isDarkTheme(this)) {
            setTheme(R.style.OnlineThemeDark);
        } else if (SPUtil.isBlackTheme(this)) {
            setTheme(R.style.OnlineThemeBlack);
        } else {
            setTheme(R.style.OnlineThemeDefault);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rpmusic_detail_dialog;
    }

    @Override
    public void initView() {
        overridePendingTransition(R.anim.details_show, 0);
        mViewPager = findViewById(R.id.online_music_pager);
        mXTTab = findViewById(R.id.online_music_tab);
        TextView titleText = findViewById(R.id.title_text);
        titleText.setText(songName);
        findViewById(R.id.title_back).setOnClickListener(v -> onBackPressed());
        // fragments and tabName are filled in step so each title shares its page's index; Comments
        // ends up at index 3, which setCommentsCount relies on.
        List<RPBaseFragment> fragments = new ArrayList<>();
        tabName = new ArrayList<>();
        tabName.add("Info");
        fragments.add(RPMusicInfoFragment.newInstance(songId, level));
        tabName.add("Lyrics");
        rpMusicLyricstFragment = RPMusicLyricstFragment.newInstance();
        fragments.add(rpMusicLyricstFragment);
        tabName.add("Artist");
        rpMusicArtistFragment = RPMusicArtistFragment.newInstance();
        fragments.add(rpMusicArtistFragment);
        tabName.add("Comments");
        fragments.add(RPMusicCommentsFragment.newInstance(songId, level));
        mTabAdapter = new OnlineTabAdapter<>(getSupportFragmentManager(), fragments, tabName);
        mViewPager.setAdapter(mTabAdapter);
        // With four pages, a limit of 3 keeps every page in memory at once, so text pushed into
        // the lyrics or artist fragment survives swiping away.
        mViewPager.setOffscreenPageLimit(3);
        mXTTab.setTabGravity(1);
        mXTTab.setupWithViewPager(mViewPager);
    }

    @Override
    public void showErrorTip(String msg) {

    }

    /**
     * The null check drops calls that arrive before initView has created the fragment.
     */
    public void setArtist(String html_artist) {
        if (rpMusicArtistFragment != null) {
            rpMusicArtistFragment.setArtist(html_artist);
        }
    }

    public void setLyrics(String html_lyrics) {
        if (rpMusicLyricstFragment != null) {
            rpMusicLyricstFragment.setLyrics(html_lyrics);
        }
    }

    /**
     * Only a non-null data block updates level and uid; fragments already built keep the level
     * they were given in initView.
     */
    @Subscribe
    public void onEvent(RPLoginBean bean) {
        RPLoginBean.DataBean data = bean.getData();
        if (data != null) {
            level = data.getLevel();
            mUid = data.getUid();
        }
    }

    /**
     * A null or empty total leaves the title unchanged, while "12" renames tab 3 to "Comments(12)"
     * and notifyDataSetChanged makes the adapter's titles be read again. tabName and mTabAdapter
     * are created in initView, so this must run after it.
     */
    public void setCommentsCount(String total_comments) {
        if (!TextUtils.isEmpty(total_comments)) {
            tabName.set(3, "Comments(" + total_comments + ")");
            mTabAdapter.notifyDataSetChanged();
        }
    }
}
