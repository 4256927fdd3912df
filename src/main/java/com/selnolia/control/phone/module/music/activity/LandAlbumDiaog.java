/*
 * Dialog half the screen wide that shows either an album's track list or an artist's details,
 * passed in through a constructor. onViewCreated sizes and centers the window, then calls the
 * matching initData overload. That overload resets the MusicManager for the saved device and adds
 * the detail fragment. It goes either into fl_album through the dialog's child manager or into the
 * activity's fragment_container_inside. The no-argument constructor leaves both details null.
 */
package com.selnolia.control.phone.module.music.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.zalnorel.mylibrary.musicbean.AlbumInfo;
import com.zalnorel.mylibrary.musicbean.ArtistInfo;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ScreenUtils;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.music.fragment.ArtistDetailFragment;
import com.selnolia.control.phone.module.music.fragment.sub.AlbumMusicFragment;

/**
 * Shows either album or artist details. When hosted by MusicPlayingActivity, the detail fragment
 * goes into that activity's own container and manager, and the dialog dismisses itself.
 */
public class LandAlbumDiaog extends DialogFragment {

    /**
     * Used only to look up the saved device for MusicManager.reset.
     */
    private Context context;
    /**
     * Each two-argument constructor sets one of albumInfo and artistInfo. onViewCreated checks
     * albumInfo first to pick the initData overload.
     */
    private AlbumInfo albumInfo;
    private ArtistInfo artistInfo;


    public LandAlbumDiaog(Context context, AlbumInfo albumInfo) {
        this.context = context;
        this.albumInfo = albumInfo;
        
    }


    /**
     * The fragment manager uses this public no-argument constructor when it recreates the dialog.
     */
    public LandAlbumDiaog() {
    }


    public LandAlbumDiaog(Context context, ArtistInfo artistInfo) {
        this.context = context;
        this.artistInfo = artistInfo;
    }

   @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature must be requested before the dialog's content is set, which is why this
        // runs while the view is still being inflated.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.activity_album, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Window window = getDialog().getWindow();
        if (window != null) {
            // Clearing the window background removes the default dialog frame, so only the
            // layout's own background shows.
            window.setBackgroundDrawable(null);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            int width = ScreenUtils.getScreenWidth(getContext());
            // A 2400 px wide screen gives a 1200 px wide dialog, and the height follows the
            // content.
            layoutParams.width = width / 2;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
        }
        // A recreated instance no longer holds its details, so it closes.
        if (savedInstanceState != null) {
            this.dismiss();
            return;
        }
        if (albumInfo!=null){
            initData(albumInfo);
        }else {
            // When albumInfo is null the artist overload runs, even if artistInfo is null as well.
            initData(artistInfo);
        }

        // When hosted by MusicPlayingActivity, dismissed right after the transaction is started.
        // Content added there belongs to the activity's manager, not this dialog.
        if (requireActivity() instanceof MusicPlayingActivity) {
            this.dismiss();
        }
    }

    protected void initData(AlbumInfo albumInfo) {
        MusicManager.reset(SPUtil.getDevice(context));
        AlbumMusicFragment fragment = AlbumMusicFragment.newInstance(albumInfo,this);
        if (requireActivity() instanceof MusicPlayingActivity){
            // The playing screen's inside container is shown before the fragment is added to it.
            requireActivity().findViewById(R.id.fragment_container_inside).setVisibility(View.VISIBLE);
            // This path uses commit, which throws if the activity has already saved its state. The
            // artist path uses commitAllowingStateLoss instead.
            requireActivity().getSupportFragmentManager().beginTransaction().add(R.id.fragment_container_inside,fragment).commit();
        }else {
            // Otherwise the fragment goes into the dialog's own fl_album through the child
            // manager, so it lives and closes with the dialog.
            getChildFragmentManager().beginTransaction().add(R.id.fl_album,fragment,"album").commitAllowingStateLoss();
        }


    }

    protected void initData(ArtistInfo artistInfo) {
        MusicManager.reset(SPUtil.getDevice(context));
        ArtistDetailFragment fragment = ArtistDetailFragment.newInstance(artistInfo,this);
        if (requireActivity() instanceof MusicPlayingActivity){
            requireActivity().findViewById(R.id.fragment_container_inside).setVisibility(View.VISIBLE);
            requireActivity().getSupportFragmentManager().beginTransaction().add(R.id.fragment_container_inside,fragment).commitAllowingStateLoss();
        }else {
            // The artist fragment is also tagged "album" here.
            getChildFragmentManager().beginTransaction().add(R.id.fl_album,fragment,"album").commitAllowingStateLoss();
        }

    }
}
