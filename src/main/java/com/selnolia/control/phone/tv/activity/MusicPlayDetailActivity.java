/*
 * Playback detail screen for the current device that shows one of two fragments in fl_content,
 * picked from the MusicState passed to onStateChanged: the input fragment in VU mode, otherwise
 * the detail fragment. MusicManager is reset for the device in onCreate and onResume and stopped
 * in onStop. This activity is attached to it in onCreate and detached in onDestroy. Remote keys go
 * to the visible fragment or to MusicManager's async controls.
 */
package com.selnolia.control.phone.tv.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.tv.detail.DetailInputTvFragment;
import com.selnolia.control.phone.tv.detail.DetailModeTvFragment;
import com.selnolia.streamer.player.activity.AudioBaseActivity;
import com.selnolia.util.AppConstant;
import com.selnolia.util.SelnoliaMusic;

public class MusicPlayDetailActivity extends AudioBaseActivity {

    private View mLastFocusView = null;
    private int focusViewIndex = -1;
    public boolean isVuMode = false;
    public boolean isDetailMode = false;
    private DetailInputTvFragment inputFragment;
    private DetailModeTvFragment detailMainFragment;
    private int playDetailMode = 0;
    private View rootView;
    private ImageView changeTheme;
    /**
     * Read by the key handling so that volume, transport and D-pad keys pass unhandled while the
     * play control layout is showing; it changes only through setShowPlayControl.
     */
    private boolean isShowPlayControl = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The manager is reset for this device before the layout exists, and the activity is
        // attached before the current state is applied, so the first fragment is chosen from that
        // state.
        MusicManager.reset(getDevice());
        getTheme().applyStyle(R.style.ActivityTransparentTheme, true);
        setContentView(R.layout.activity_play_detail);

        MusicManager.getInstance().attach(this);
        rootView = findViewById(R.id.root_view);
        onStateChanged(MusicManager.getInstance().getMusicState());
        initView();
    }

    private void initView() {
        changeTheme = findViewById(R.id.changeTheme);
    }

    public ImageView getChangeThemeView() {
        return this.changeTheme;
    }

    // 连接播放器
    @Override
    protected void onResume() {
        super.onResume();
        MusicManager.reset(getDevice());
    }

    @Override
    protected void onStop() {
        super.onStop();
        MusicManager.stop();
    }

    @MusicView
    public void onStateChanged(MusicState data) {
        // Stores the incoming state on the manager first, so that changeDetailMode can later
        // replay it through getMusicState.
        MusicManager.getInstance().setMusicState(data);
        // 根据当前 action 刷新不同 UI
        MusicState.ZalnoRelPlayInfoBean zalnoRelPlayInfo = data.getZalnoRelPlayInfo();

        if (zalnoRelPlayInfo != null) {
            openDetailFragmentPage(zalnoRelPlayInfo.isIsVuMode());
        } else {
            openDetailFragmentPage(false);
        }
    }

    public void changeDetailMode() {
        MusicState musicState = MusicManager.getInstance().getMusicState();
        if (musicState != null) {
            // Clearing isDetailMode makes openDetailFragmentPage rebuild the detail fragment,
            // which rereads the play detail mode setting; if the stored state is in VU mode
            // nothing is reopened.
            isDetailMode = false;
            onStateChanged(musicState);
        }
    }

    private void openDetailFragmentPage(boolean isVuModeTmp) {
        // Replaces the fragment only on a mode change: a VU state while isVuMode is true and
        // isDetailMode is false, or a non-VU state while isDetailMode is true and isVuMode is
        // false, does nothing.
        if (isVuModeTmp) {
            if (!isVuMode || isDetailMode) {
                isVuMode = true;
                isDetailMode = false;
                openInput();
            }
        } else {
            if (!isDetailMode || isVuMode) {
                isVuMode = false;
                // isDetailMode is set inside openDetail only once a device exists, so with no
                // device a later non-VU state tries again; the VU branch sets its flags before
                // openInput checks the device.
                openDetail();
            }
        }
    }

    public void openDetail() {
        if (getDevice() == null) {
            return;
        }
        isDetailMode = true;
        playDetailMode = SelnoliaMusic.getPlayDetailMode(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, detailMainFragment = DetailModeTvFragment.newInstance(playDetailMode)).commit();
    }

    public void openInput() {
        if (getDevice() == null) {
            return;
        }
        // replace leaves a single fragment in fl_content, but the other field still refers to the
        // fragment it replaced, so the key handling checks isVisible() rather than null.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, inputFragment = DetailInputTvFragment.newInstance()).commit();

    }

    @Override
    protected void onDestroy() {
        // Hides the play control layout while the fragment is still visible, before
        // super.onDestroy tears it down.
        if (detailMainFragment != null && detailMainFragment.isVisible()) {
            detailMainFragment.hidePlayControlLayout();
        }
        super.onDestroy();
        Log.v("bob", "DetailActivity --------- onDestroy");
        AppConstant.isOpenDetail = false;
        MusicManager.getInstance().detach(this);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
    }

    public void setLastFocusView(View view) {
        mLastFocusView = view;
    }

    public View getLastFocusView() {
        return mLastFocusView;
    }

    public void setFocusViewIndex(int index) {
        focusViewIndex = index;
    }

    public int getFocusViewIndex() {
        return focusViewIndex;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // Menu goes to whichever fragment is visible; with neither visible it falls through to
            // super.
            if (inputFragment != null && inputFragment.isVisible()) {
                inputFragment.onMenuKeyPressed();
                return true;
            } else if (detailMainFragment != null && detailMainFragment.isVisible()) {
                detailMainFragment.onMenuKeyPressed();
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (detailMainFragment != null && detailMainFragment.isVisible()) {
                // With the detail fragment visible, Back is always consumed: it first hides the
                // play control layout, and only when that is hidden does it leave through
                // onBackPressed. With the input fragment showing, Back reaches super.
                if (isShowPlayControl) {
                    detailMainFragment.hidePlayControlLayout();
                    return true;
                } else onBackPressed();
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            // Returning false while the play control layout is showing skips both the volume
            // action and super.onKeyDown.
            if (isShowPlayControl()) return false;
            MusicManager.getAsync().volUp();
            return true;

        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (isShowPlayControl()) return false;
            MusicManager.getAsync().volDown();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            if (isShowPlayControl()) return false;
            MusicManager.getAsync().playOrPause();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (isShowPlayControl()) return false;
            MusicManager.getAsync().next();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (isShowPlayControl()) return false;
            MusicManager.getAsync().last();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            if (isShowPlayControl()) return false;
            if (detailMainFragment != null && detailMainFragment.isVisible()) {
                detailMainFragment.showPlayControlLayout(true);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public boolean isShowPlayControl() {
        return isShowPlayControl;
    }

    public void setShowPlayControl(boolean isShowPlayControl) {
        this.isShowPlayControl = isShowPlayControl;
    }
}
