/*
 * Shows one genre's detail screen as two swipeable tabs, albums then songs, built from the
 * FilterTypeInfo passed in the arguments. onCreate reads the genre id, names, image id and display
 * type from the arguments. onViewCreated then builds both child fragments from that data, binds
 * them to the ViewPager and tab strip, and sends the sort button to whichever tab is selected. The
 * back button first dismisses a held LandAlbumDiaog, and otherwise leaves either through activity
 * back navigation or through remove(), which shows SwitchFragmentHelper.lastFragment again. The
 * fragment stays registered with MusicManager from onAttach until onDetach.
 */
package com.selnolia.control.phone.module.music.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.google.gson.Gson;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.module.music.activity.LandAlbumDiaog;
import com.selnolia.control.phone.module.music.activity.MusicActivity;
import com.selnolia.control.phone.module.music.adapter.TabAdapter;
import com.selnolia.control.phone.module.music.bean.FilterTypeInfo;
import com.selnolia.control.phone.module.music.fragment.sub.GenreAlbumFragment;
import com.selnolia.control.phone.module.music.fragment.sub.GenreMusicFragment;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.phone.tool.SwitchFragmentHelper;

import java.util.ArrayList;
import java.util.List;

public class GenreDetailFragment extends BaseFragment implements View.OnClickListener {

    private FilterTypeInfo info;
    private ImageView title_menu;
    private ViewPager pager;
    private String title;
    private String imgUrl, genreTitle;
    private LandAlbumDiaog landAlbumDiaog;
    private GenreMusicFragment musicFragment;
    private GenreAlbumFragment albumFragment;
    private View mContentView;
    private ViewGroup titleLayout;
    private XTabLayout tab;
    /**
     * Index of the selected pager page, kept by the page listener; 0 is the album tab and 1 the
     * song tab, matching the order the fragments are added in onViewCreated.
     */
    private int currentTab = 0;
    private int genreId;
    private int imgId;
    /**
     * JSON array holding only this genre's id, so an id of 12 becomes "[12]".
     */
    private String genres;

    private boolean isMin;

    /**
     * Display type, 2 unless the arguments carry one; 3 makes the title show the plain name, and
     * the value is forwarded to both child fragments.
     */
    private int type = 2;

    /**
     * Stores no "type", so onCreate falls back to 2 through getInt("type", 2).
     */
    public static GenreDetailFragment newInstance(FilterTypeInfo info,int imgId) {
        Bundle args = new Bundle();
        args.putSerializable("info",info);
        args.putInt("imgId",imgId);
        GenreDetailFragment fragment = new GenreDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the two-argument factory but also stores the type, which picks the title text and is
     * passed on to both tabs.
     */
    public static GenreDetailFragment newInstance(FilterTypeInfo info,int imgId,int type) {
        Bundle args = new Bundle();
        args.putSerializable("info",info);
        args.putInt("imgId",imgId);
        args.putInt("type",type);
        GenreDetailFragment fragment = new GenreDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Whenever arguments exist, "info" must be among them, because it is dereferenced with no
        // null check.
        if (getArguments() != null) {
            info = (FilterTypeInfo) getArguments().getSerializable("info");
            genreId = info.getTypeID();
            title = info.getName();
            imgUrl = info.getGenreImage();
            genreTitle = info.getRealName();
            imgId = getArguments().getInt("imgId");
            List<Integer> list = new ArrayList<>();
            list.add(genreId);
            genres = new Gson().toJson(list);
            type = getArguments().getInt("type",2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // The view is inflated once and cached, so a later onCreateView returns the same view with
        // its state.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_artist_detail, container, false);
        }
        return mContentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isMin) {
            mContentView.setBackgroundResource(R.drawable.bg_menu_btn);
        }
        tab = mContentView.findViewById(R.id.music_tab);
        pager = mContentView.findViewById(R.id.music_pager);
        titleLayout = mContentView.findViewById(R.id.title_layout);
        // Only when OrientationUtil reports true and the host is not MusicActivity does the base
        // class's handleTopBar adjust the title bar.
        if (OrientationUtil.getOrientation()){
            if(!(getLifecycleActivity() instanceof MusicActivity)){
                handleTopBar(titleLayout);
            }
        }
        title_menu = mContentView.findViewById(R.id.title_sort);
        title_menu.setImageResource(ThemeManager.getInstance().getResourceId(getContext(), R.attr.play_ic_sort));
        title_menu.setOnClickListener(this);
        // The order here fixes the page indexes: page 0 is albums and page 1 songs, which onClick
        // and changeToMusic rely on, and the tab titles from the string array follow the same
        // order.
        List<Fragment> list = new ArrayList<>();
        musicFragment = GenreMusicFragment.newInstance(this.info,this.imgId,type);
        albumFragment = GenreAlbumFragment.newInstance(this, info,false,type);
        list.add(albumFragment);
        list.add(musicFragment);

        String[] strings = getResources().getStringArray(R.array.music_artist_tab_name);

        TabAdapter<Fragment> adapter = new TabAdapter<Fragment>(getChildFragmentManager(), list, strings);
        pager.setAdapter(adapter);
        pager.setCurrentItem(0);
        tab.setTabGravity(0);
        tab.setupWithViewPager(pager);
        title_menu.setVisibility(View.VISIBLE);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                currentTab = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // land title
        TextView titleView = mContentView.findViewById(R.id.title_text);
        // Type 3 shows info.getName(); every other type shows info.getRealName().
        titleView.setText(type == 3 ? title : genreTitle);
        View titleBack = mContentView.findViewById(R.id.title_back);
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A held dialog is closed and the screen stays; only without one does back leave
                // this fragment.
                if (landAlbumDiaog != null) {
                    landAlbumDiaog.dismiss();
                } else {
                    // In one orientation the activity handles back; in the other, remove() takes
                    // this fragment away and shows the previous one.
                    if (OrientationUtil.getOrientation()) {
                        requireActivity().onBackPressed();
                    }else {
                        remove();
                    }
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration with MusicManager is paired with the detach in onDetach.
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MusicManager.getInstance().detach(this);
    }

    /**
     * 切换到歌曲
     */
    public void changeToMusic() {
        // pager is null until onViewCreated runs, so a call before then does nothing; index 1 is
        // the song page.
        if (pager != null) {
            pager.setCurrentItem(1);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_sort) {
            // Any tab index other than 1 is treated as the album tab.
            if (currentTab == 1) {
                musicFragment.sort(v);
            } else {
                albumFragment.sort(v);
            }
        } else if (v.getId() == R.id.title_add_queue) {
            showAddQueueDialog();
        }
    }

    private void showMenuDialog() {

    }
    private void showAddQueueDialog() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void remove() {
        super.remove();
        try {
            // commitAllowingStateLoss lets this run after the activity has saved its state; any
            // exception, such as requireActivity failing once detached, is printed and ignored, so
            // the previous fragment may then stay hidden.
            requireActivity().getSupportFragmentManager().beginTransaction().show(SwitchFragmentHelper.lastFragment).commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
