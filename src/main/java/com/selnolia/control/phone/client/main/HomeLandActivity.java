/*
 * Extends HomeActivity: after the parent's onCreate it layers a fixed series of default styles
 * onto the current theme. It also receives music state updates through the @MusicView method.
 * Every update is forwarded to MusicManager. Only on a non-phone device in landscape does the
 * update drive the playing indicator, switching between an animated drawable and a static image,
 * with lastPlayState ensuring the image is swapped only when the state changes.
 */
package com.selnolia.control.phone.client.main;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.selnolia.control.phone.R;
import com.zalnorel.mylibrary.tool.OrientationUtil;

public class HomeLandActivity extends HomeActivity {

    /**
     * -1 means no state has been drawn yet; it is reset to -1 when the stream flag turns off, so
     * the next state always redraws.
     */
    private int lastPlayState = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With force set to true, each later style overrides attributes it shares with earlier
        // ones, so the order of these calls decides the final values.
        getTheme().applyStyle(R.style.app_ThemeDefault, true);
        getTheme().applyStyle(R.style.FileThemeDefault, true);
        getTheme().applyStyle(R.style.Netease_ThemeDefault, true);
        getTheme().applyStyle(R.style.CalmRadioThemeDefault, true);
        getTheme().applyStyle(R.style.FavoriteThemeDefault, true);
        getTheme().applyStyle(R.style.SoundThemeDefault, true);
        getTheme().applyStyle(R.style.LautThemeDefault, true);
        getTheme().applyStyle(R.style.PodcastThemeDefault, true);
        getTheme().applyStyle(R.style.TuneinDefaultTheme, true);
        getTheme().applyStyle(R.style.BaseThemeDefaultDialog, true);
        getTheme().applyStyle(R.style.SpreakerDefaultTheme, true);
        getTheme().applyStyle(R.style.SpreakerDefaultTheme_BaseDialog, true);
        getTheme().applyStyle(R.style.AppleMusicDefaultTheme, true);
        getTheme().applyStyle(R.style.AppleMusicDefaultTheme_BaseDialog, true);
        getTheme().applyStyle(R.style.PrestoThemeDefault, true);
        getTheme().applyStyle(R.style.SonyThemeDefault, true);
        getTheme().applyStyle(R.style.Box_ThemeDefault, true);
        getTheme().applyStyle(R.style.PlexThemeDefault, true);
        getTheme().applyStyle(R.style.OnlineThemeDefault, true);
        getTheme().applyStyle(R.style.ARMThemeDefault, true);
        getTheme().applyStyle(R.style.QQMusicThemeDefault, true);

    }

    @MusicView
    public void onStateChanged(MusicState status) {
        // Forwarded on every call, whatever the orientation or device type.
        MusicManager.getInstance().setMusicState(status);
        if (!OrientationUtil.getOrientation() && !OrientationUtil.isPhone(this)){
            /* **************** 播放动画 **************** */
            int state = status.getState();
            if (status.isStreamHeartListen()){
                // Redraws only on a change: repeated state 2 is skipped, while 2 followed by 4
                // redraws.
                if (lastPlayState == -1 || lastPlayState != state) {
                    lastPlayState = state;
                    playing.setVisibility(View.VISIBLE);
                    // States 1, 2 and 3 show the animation; any other state stops it and shows the
                    // static image.
                    if (state == 1
                            || state == 2
                            || state == 3) {
                        playing.setImageResource(R.drawable.st_playing_music);
                        // The cast relies on st_playing_music being an AnimationDrawable; the null
                        // check covers the case where no drawable is set.
                        AnimationDrawable drawable = (AnimationDrawable) playing.getDrawable();
                        if (drawable != null) {
                            drawable.start();
                        }
                    } else {

                        Drawable drawable = playing.getDrawable();
                        // The current drawable may be the static image, so it is stopped only when
                        // it really is an animation.
                        if (drawable instanceof AnimationDrawable) {
                            ((AnimationDrawable) drawable).stop();
                        }

                        playing.setImageResource(R.drawable.wyy_play1);
                    }
            }}
            else {
                // Leaving stream mode hides the indicator and forgets the last state.
                lastPlayState = -1;
                playing.setVisibility(View.INVISIBLE);
            }
           
        }

    }

}
