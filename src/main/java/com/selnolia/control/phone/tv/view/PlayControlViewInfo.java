/*
 * Plain holder of view references for one row of playback controls and its seek bar, plus an int
 * type. Callers fill the public fields directly and read them back; nothing here looks views up or
 * checks them.
 */
package com.selnolia.control.phone.tv.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

public class PlayControlViewInfo {
    /**
     * Only stored and returned; no range of values is enforced here.
     */
    private int type;
    //一行的完整布局,包括播放控制布局和seekbar布局
    public View mRootView;
    //播放控制布局
    public View playControlLayout;
    public ImageView favorite ;
    public ImageView last ;
    public ImageView playOrPause ;
    public ImageView next ;
    public ImageView volume ;
    public ImageView queue ;
    public ImageView model ;

    //seekbar布局
    public View seekBarLayout;
    public TextView position ;
    public TextView duration;
    public SeekBar seekBar ;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
