/*
 * Shows one artist's detail screen: a title bar plus a ViewPager with two child tabs, albums at
 * position 0 and songs at position 1, both built from the ArtistInfo in the fragment's arguments.
 * The title menu opens AlbumMenuDialog, and the menu type the user picks drives queueing,
 * deletion, favouriting, rematching or editing through MusicManager's async calls. When artistType
 * is 1, the composer variants of those calls are used. Between onAttach and onDetach the fragment
 * is registered with MusicManager and EventBus, and any ArtistInfo posted on the bus replaces the
 * held info and the title. What the back and remove actions do depends on whether a LandAlbumDiaog
 * hosts the fragment, on OrientationUtil, and on the type of the activity.
 */
package com.selnolia.control.phone.module.music.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.zalnorel.mylibrary.bean.MenuInfo;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.dialog.ConfirmDialog;
import com.zalnorel.mylibrary.musicbean.ArtistInfo;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.client.main.HomeLandActivity;
import com.selnolia.control.phone.module.music.activity.ArtistActivity;
import com.selnolia.control.phone.module.music.activity.LandAlbumDiaog;
import com.selnolia.control.phone.module.music.activity.MusicActivity;
import com.selnolia.control.phone.module.music.activity.MusicPlayingActivity;
import com.selnolia.control.phone.module.music.adapter.TabAdapter;
import com.selnolia.control.phone.module.music.dialog.AddToSongListDialog;
import com.selnolia.control.phone.module.music.dialog.AlbumMenuDialog;
import com.selnolia.control.phone.module.music.dialog.ArtistRematchDialog;
import com.selnolia.control.phone.module.music.dialog.edit.ArtistEditDialog;
import com.selnolia.control.phone.module.music.dialog.edit.ComposerEditDialog;
import com.selnolia.control.phone.module.music.fragment.sub.ArtistAlbumFragment;
import com.selnolia.control.phone.module.music.fragment.sub.ArtistMusicFragment;
import com.selnolia.control.phone.module.music.view.SortWindow;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.phone.tool.SwitchFragmentHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ArtistDetailFragment extends BaseFragment implements View.OnClickListener, SortWindow.OnSortListener {

    private View mContentView;
    private ArtistInfo mArtistInfo;
    private ViewPager pager;
    private ArtistMusicFragment artistMusicFragment;
    private ArtistAlbumFragment artistAlbumFragment;
    private ImageView title_menu, title_sort;
    /**
     * Read from the "isMin" argument key. When true, the root view gets the menu-button
     * background.
     */
    private boolean isMin;
    private XTabLayout tab;
    /**
     * Index of the last selected page. The sort button uses it to choose which child fragment
     * sorts.
     */
    private int currentPos = 0;
    private ViewGroup titleLayout;
    /**
     * Set through setArtistType, not through arguments, so onSaveInstanceState stores it and
     * onCreate restores it.
     */
    private int artistType;
    /**
     * The two edit dialogs are kept so onActivityResult can hand a picked image url to whichever
     * one is showing.
     */
    private ArtistEditDialog artistEditDialog;
    private ComposerEditDialog composerEditDialog;
    /**
     * Non-null only through the two-argument constructor. It makes the back button dismiss that
     * dialog and tells the album tab it is hosted in a dialog.
     */
    private LandAlbumDiaog landAlbumDiaog;

    public ArtistDetailFragment() {
    }

    public static ArtistDetailFragment newInstance(ArtistInfo artistInfo){
        Bundle bundle = new Bundle();
        bundle.putSerializable("artistInfo", artistInfo);
        ArtistDetailFragment albumDetailFragment = new ArtistDetailFragment();
        albumDetailFragment.setArguments(bundle);
        return albumDetailFragment;
    }

    public ArtistDetailFragment(LandAlbumDiaog landAlbumDiaog) {
        // The dialog lives only in this field, not in the arguments, so an instance the framework
        // recreates through the no-argument constructor has it null.
        this.landAlbumDiaog = landAlbumDiaog;
    }

    public static ArtistDetailFragment newInstance(ArtistInfo artistInfo, LandAlbumDiaog landAlbumDiaog) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("artistInfo", artistInfo);
        ArtistDetailFragment albumDetailFragment = new ArtistDetailFragment(landAlbumDiaog);
        albumDetailFragment.setArguments(bundle);
        return albumDetailFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved value wins. Without saved state, whatever setArtistType stored before creation
        // is kept as the default.
        if(savedInstanceState != null){
            artistType = savedInstanceState.getInt("artistType", artistType);
        }
        Bundle bundle = getArguments();
        if(bundle != null){
            mArtistInfo = (ArtistInfo) bundle.getSerializable("artistInfo");
            isMin = bundle.getBoolean("isMin", false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and reused when the view is recreated. onViewCreated still
        // builds new child fragments and a new adapter each time.
        if(mContentView == null){
            mContentView = inflater.inflate(R.layout.fragment_artist_detail, container, false);
        }
        return mContentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(isMin){
            mContentView.setBackgroundResource(R.drawable.bg_menu_btn);
        }
        tab = mContentView.findViewById(R.id.music_tab);
        pager = mContentView.findViewById(R.id.music_pager);
        titleLayout = mContentView.findViewById(R.id.title_layout);
        if(OrientationUtil.getOrientation()){
            handleTopBar(titleLayout);
        }
        ZcpDevice device = getDevice();
        // The menu button is set up only when the device's app code is above 134. Otherwise
        // title_menu is never looked up and keeps its layout state.
        if(device != null && device.getAppCode() > 134){
            title_menu = mContentView.findViewById(R.id.title_menu);
            title_menu.setImageResource(ThemeManager.getInstance().getResourceId(getContext(), R.attr.play_ic_more2));
            title_menu.setOnClickListener(ArtistDetailFragment.this);
            title_menu.setVisibility(View.VISIBLE);
        }
        List<Fragment> fragments = new ArrayList<>();
        artistMusicFragment = ArtistMusicFragment.newInstance(mArtistInfo, false, false, false);
        // Any artistType other than 1 is passed to the children as 0.
        artistMusicFragment.setArtistType(artistType == 1? 1: 0);
        artistMusicFragment.set_fragmentManager(get_fragmentManager());

        artistAlbumFragment = ArtistAlbumFragment.newInstance(this, mArtistInfo, landAlbumDiaog != null);
        artistAlbumFragment.set_fragmentManager(get_fragmentManager());
        artistAlbumFragment.setArtistType(artistType == 1? 1: 0);
        // The order in which the fragments are added fixes their pages: albums at 0 and songs at
        // 1. The tab-name array, onPageSelected and the sort branch in onClick all rely on this
        // order.
        fragments.add(artistAlbumFragment);
        fragments.add(artistMusicFragment);
        String[] string = getResources().getStringArray(R.array.music_artist_tab_name);
        TabAdapter adapter = new TabAdapter(getChildFragmentManager(), fragments, string);
        pager.setAdapter(adapter);
        pager.setCurrentItem(0);
        tab.setTabGravity(0);
        tab.setupWithViewPager(pager);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int selectPos) {
                currentPos = selectPos;
                // The songs list reloads every time its page is selected, not just the first time.
                if(selectPos == 1){
                    artistMusicFragment.refresh();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        TextView title_text = mContentView.findViewById(R.id.title_text);
        title_text.setText(mArtistInfo.getName());
        mContentView.findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If a dialog hosts the fragment, it is dismissed. Otherwise, when
                // getOrientation() is true the activity's back handling runs, and when it is false
                // remove() runs.
                if (landAlbumDiaog != null) {
                    landAlbumDiaog.dismiss();
                } else if (OrientationUtil.getOrientation()) {
                    requireActivity().onBackPressed();
                } else {
                    remove();
                }
            }
        });
        title_sort = mContentView.findViewById(R.id.title_sort);
        title_sort.setVisibility(View.VISIBLE);
        title_sort.setOnClickListener(ArtistDetailFragment.this);
    }

    /**
     * Replaces the info without touching the arguments and returns this for chaining. It affects
     * the tabs only if called before onViewCreated.
     */
    public ArtistDetailFragment setArtist(ArtistInfo artistInfo){
        mArtistInfo = artistInfo;
        return this;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Paired with the detach and unregister calls in onDetach, so the bus and the manager drop
        // this fragment when it detaches.
        MusicManager.getInstance().attach(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MusicManager.getInstance().detach(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Does nothing before the view exists. Page 1 is the songs tab.
     */
    public void changeToMusic(){
        if(pager != null) {
            pager.setCurrentItem(1);
        }
    }

    @Override
    protected void remove() {
        super.remove();
        if((requireActivity() instanceof MusicPlayingActivity)){
            if(requireActivity().findViewById(R.id.fragment_container_inside) != null) {
                List<Fragment> fragmentList = requireActivity().getSupportFragmentManager().getFragments();
                if (fragmentList.size() > 1) {
                    AtomicInteger count = new AtomicInteger();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        fragmentList.forEach(fragment -> {
                            // Matches by substring of the full class name, so any class whose name
                            // contains "Album" or "Artist" is counted.
                            if (fragment.getClass().getName().contains("Album") || fragment.getClass().getName().contains("Artist")) {
                                count.getAndIncrement();
                            }
                        });
                    }
                    if (count.get() <= 1) {
                        requireActivity().findViewById(R.id.fragment_container_inside).setVisibility(View.GONE);
                    }
                } else {
                    requireActivity().findViewById(R.id.fragment_container_inside).setVisibility(View.GONE);
                }
            }
        }else{
            try {
                requireActivity().getSupportFragmentManager().beginTransaction().show(SwitchFragmentHelper.lastFragment).commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_menu) {
            showMenuDialog();
        }else if(v.getId() == R.id.title_add_queue){
            showAddQueueDialog();
        }else if(v.getId() == R.id.title_sort){
            // Page 0 is the album tab; any other page sorts the songs.
            if(currentPos == 0) {
                artistAlbumFragment.sort(v);
            }else{
                artistMusicFragment.sort(v);
            }
        }
    }

    private void showMenuDialog(){
        AlbumMenuDialog albumMenuDialog = new AlbumMenuDialog(this).setData(artistType, mArtistInfo.getName(), mArtistInfo.isFavor(), mArtistInfo, null, null, -1);
        albumMenuDialog.setOnAlbumMenuListener(new AlbumMenuDialog.OnAlbumMenuListener() {
            @Override
            public void onMenu(MenuInfo menuInfo) {
                switch (menuInfo.getType()){
                    case 28:
                        showAddQueueDialog();
                        break;
                    case 29:
                        // The three queue calls differ only in the sixth argument (3, 1 or 2). The
                        // fifth argument is 4 when artistType is 1 and 2 otherwise, and the
                        // seventh is 1 or -1 by the same rule.
                        MusicManager.getAsync().addLocalSongsToPlayQueue(getContext(), mArtistInfo.getId(), 0, -1, artistType == 1? 4: 2, 3, artistType == 1? 1: -1, -1, -1);
                        break;
                    case 30:
                        MusicManager.getAsync().addLocalSongsToPlayQueue(getContext(), mArtistInfo.getId(), 0, -1, artistType == 1? 4: 2, 1, artistType == 1? 1: -1, -1, -1);
                        break;
                    case 31:
                        MusicManager.getAsync().addLocalSongsToPlayQueue(getContext(), mArtistInfo.getId(), 0, -1, artistType == 1? 4: 2, 2, artistType == 1? 1: -1, -1, -1);
                        break;
                    case 41:
                    // Types 41 and 43 share one confirm flow that calls deleteArtist. Only the
                    // confirmation message differs.
                    case 43:
                        new ConfirmDialog<>(getLifecycleActivity())
                                .setTip(R.string.tip)
                                .setMessage(getString(menuInfo.getType() == 41? R.string.msg_delete_artist: R.string.msg_delete_album_artist))
                                .setOnConfirmListener((view1, value) -> {
                                    MusicManager.getAsync().deleteArtist(mArtistInfo);
                                    // After the delete request, the screen is left in a way that
                                    // depends on the activity. In any other activity the fragment
                                    // stays on screen.
                                    FragmentActivity activity = requireActivity();
                                    if(activity instanceof MusicActivity){
                                        ((MusicActivity) activity).exitSublist();
                                    }else if(activity instanceof ArtistActivity){
                                        activity.onBackPressed();
                                    }else if(activity instanceof HomeLandActivity){
                                        getFragmentManager().beginTransaction().setCustomAnimations(0, R.anim.right_out).remove(ArtistDetailFragment.this)
                                                .commitAllowingStateLoss();
                                    }
                                })
                                .show();
                        break;
                    case 42:
                        new ConfirmDialog<>(getLifecycleActivity())
                                .setTip(R.string.tip)
                                .setMessage(getString(R.string.msg_delete_composer))
                                .setOnConfirmListener((view1, value) -> {
                                    MusicManager.getAsync().deleteComposer(mArtistInfo);
                                    FragmentActivity activity = requireActivity();
                                    if(activity instanceof MusicActivity){
                                        ((MusicActivity) activity).exitSublist();
                                    }else if(activity instanceof ArtistActivity){
                                        activity.onBackPressed();
                                    }else if(activity instanceof HomeLandActivity){
                                        getFragmentManager().beginTransaction().setCustomAnimations(0, R.anim.right_out).remove(ArtistDetailFragment.this)
                                                .commitAllowingStateLoss();
                                    }
                                })
                                .show();
                        break;
                    case 35:
                        // Returns without acting if the fragment is no longer attached.
                        if(getContext() == null){
                            return;
                        }
                        new ArtistRematchDialog(getContext(), mArtistInfo).show();
                        break;
                    case 37:
                        if(getContext() == null){
                            return;
                        }
                        artistEditDialog = new ArtistEditDialog(ArtistDetailFragment.this, mArtistInfo);
                        artistEditDialog.show();
                        break;
                    case 38:
                        if(getContext() == null){
                            return;
                        }
                        composerEditDialog = new ComposerEditDialog(ArtistDetailFragment.this, mArtistInfo);
                        composerEditDialog.show();
                        break;
                    case 27:
                        // The favour flag is flipped locally before the async call, and the toast
                        // does not wait for the result. The posted event also reaches this
                        // fragment's onEvent, which refreshes the title.
                        boolean favor = !mArtistInfo.isFavor();
                        mArtistInfo.setFavor(favor);
                        if(artistType == 1){
                            MusicManager.getAsync().favorComposer(mArtistInfo, favor);
                        }else{
                            MusicManager.getAsync().favorArtist(mArtistInfo, favor);
                        }
                        EventBus.getDefault().post(mArtistInfo);
                        ToastUtil.showToast(getContext(), R.string.operate_success);
                        break;
                }
            }
        }).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void showAddQueueDialog(){
        // artistType is passed as a boolean that is true only when it equals 1.
        AddToSongListDialog addToSongListDialog = new AddToSongListDialog(ArtistDetailFragment.this, mArtistInfo.getId(), mArtistInfo.getArtistId(), artistType == 1, false);
        addToSongListDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked image url goes to every edit dialog that is currently showing. Results that are
        // not OK, or that carry no data, are ignored.
        if(resultCode == Activity.RESULT_OK && data != null){
            String url = data.getStringExtra("url");
            Log.d("23331", "onActivityResult: " + url);
            if(artistEditDialog != null && artistEditDialog.isShowing()){
                artistEditDialog.setIcon(url);
            }
            if(composerEditDialog != null && composerEditDialog.isShowing()){
                composerEditDialog.setIcon(url);
            }
        }
    }

    public ArtistDetailFragment setArtistType(int artistType){
        this.artistType = artistType;
        return this;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved here because artistType is not in the arguments and would otherwise be lost on
        // recreation.
        outState.putInt("artistType", artistType);
    }

    @Subscribe
    public void onEvent(ArtistInfo artistInfo){
        Log.d("23331", "onEvent: ");
        mArtistInfo = artistInfo;
        TextView title_text = mContentView.findViewById(R.id.title_text);
        title_text.setText(mArtistInfo.getName());
    }

    @Override
    public void onSort(int type) {

    }

}
