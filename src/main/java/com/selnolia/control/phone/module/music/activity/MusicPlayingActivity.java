/*
 * Shows the now-playing detail screen in a draggable container that opens from a source rectangle
 * passed in the intent and closes by drag or by close animation. onCreate fixes portrait or
 * landscape from OrientationUtil, resets MusicManager for the current device before adding a
 * DetailsFragment, and wires the drag-close listener. onResume and onPause pair MusicManager.reset
 * with MusicManager.stop. Portrait sends back presses into the close animation, while landscape
 * uses the normal back path. Every startActivity becomes a request with code 1000, and a result of
 * 1000 brings this screen forward again through onNewIntent.
 */
package com.selnolia.control.phone.module.music.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.zalnorel.mylibrary.base.BaseActivity;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.view.DragCloseListener;
import com.zalnorel.mylibrary.view.QDragRelativeLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.music.bean.ShowPlayQueueBean;
import com.selnolia.control.phone.module.music.fragment.details.DetailsFragment;
import com.selnolia.control.phone.module.music.utils.MusicUtils;
import com.zalnorel.mylibrary.tool.OrientationUtil;

public class MusicPlayingActivity extends BaseActivity {
    private QDragRelativeLayout contentLayout;
    private DetailsFragment mDetailsFragment;
    /**
     * Position and size of the view the screen opens from, read from the intent extras of the same
     * names; each is 0 when the extra is absent.
     */
    private int fromX, fromY, fromWidth, fromHeight;
    private ImageView background;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getOrientation() true means portrait. The configuration's orientation is written to
        // match the requested one before setContentView, so the layout inflated next resolves its
        // resources for that orientation.
        if (OrientationUtil.getOrientation()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Configuration configuration = getResources().getConfiguration();
            configuration.orientation = OrientationUtil.getOrientation() ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
            getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            Configuration configuration = getResources().getConfiguration();
            configuration.orientation = OrientationUtil.getOrientation() ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
            getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        }
        // The enter animation is set here; finish() sets the matching details_gone exit animation.
        overridePendingTransition(R.anim.details_show, 0);
        setContentView(R.layout.activity_music_playing);
        background = findViewById(R.id.background);
        // The field starts null, so every onCreate runs this. MusicManager is reset to the current
        // device before the fragment that uses it is added. It replaces a details fragment restored
        // from saved state, whose restored pages would no longer get the device's state.
        if (mDetailsFragment == null) {
            MusicManager.reset(getDevice());
            mDetailsFragment = new DetailsFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.music_control_tag, mDetailsFragment, "details").commitAllowingStateLoss();
        }
        contentLayout = findViewById(R.id.drag_layout);
        // setStatusAndNavigationBar lays the window out edge to edge, so the list gets bottom
        // padding equal to the navigation bar height to keep its last rows above the bar; layouts
        // without music_list skip this.
        float navigationBarHeight = ImmersionBar.getNavigationBarHeight(this);
        View view = findViewById(R.id.music_list);
        if (view != null) {
            view.setPadding(0, 0, 0, (int) navigationBarHeight);
        }
        contentLayout.setOnDragCloseListener(new DragCloseListener() {
            @Override
            public void onRollBackToNormalAnimationEnd() {

            }

            @Override
            public boolean contentViewNeedTouchEvent() {
                return false;
            }

            @Override
            public void onCloseAnimationStart() {
                View shadowView = contentLayout.getShadowView();
                if (shadowView != null) {
                    shadowView.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                // When the intent carried no source position (fromX or fromY left at 0), the
                // screen leaves as soon as the close animation starts rather than at its end. In
                // portrait a task-root instance uses moveTaskToBack(true) so it stays alive, since
                // finishing it would end the task.
                if (fromX == 0 || fromY == 0) {
                    if (OrientationUtil.getOrientation()) {
                        if (!isTaskRoot()) {
                            finish();
                        } else {
                            moveTaskToBack(true);
                        }
                    } else {
                        finish();
                    }
                }
            }

            @Override
            public void onCloseAnimationEnd() {
                if (OrientationUtil.getOrientation()) {
                    if (!isTaskRoot()) {
                        finish();
                    } else {
                        moveTaskToBack(true);
                    }
                } else {
                    finish();
                }
            }
        });
        fromX = getIntent().getIntExtra("fromX", 0);
        fromY = getIntent().getIntExtra("fromY", 0);
        fromWidth = getIntent().getIntExtra("fromWidth", 0);
        fromHeight = getIntent().getIntExtra("fromHeight", 0);
        // Posted so it runs after the first layout pass, when the root view has a measured height;
        // that height is the Y argument, and the fragment's host view is the container that moves.
        contentLayout.post(new Runnable() {
            @Override
            public void run() {
                contentLayout.setupFromImageView(fromX, contentLayout.getRootView().getMeasuredHeight(),
                        fromWidth, fromHeight, findViewById(R.id.music_control_tag));
            }
        });
    }

    public void setBackgroundColor(Music music) {

    }

    @Override
    protected void setStatusAndNavigationBar() {
        Window window = getWindow();
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT >= 30) {
            window.setDecorFitsSystemWindows(false);
        }
        if (Build.VERSION.SDK_INT >= 31) {
            window.setNavigationBarContrastEnforced(false);
        }
        View rootView = findViewById(android.R.id.content);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
            Insets statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
            Insets navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
            v.setPadding(0, 0, 0, 0);
            return insets;
        });
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.transparent)
                .navigationBarDarkIcon(false)
                .init();
    }

    @Override
    protected void setThemeStyle() {
        // Picks the saved transparent theme variant; checks run light, dark, black in that order,
        // and anything else, including an unapplied theme, gets the default.
        if (SPUtil.isApplyTheme()) {
            if (SPUtil.isLightTheme(this)) {
                setTheme(R.style.AppTransparentThemeLight);
            } else if (SPUtil.isDarkTheme(this)) {
                setTheme(R.style.AppTransparentThemeDark);
            } else if (SPUtil.isBlackTheme(this)) {
                setTheme(R.style.AppTransparentThemeBlack);
            } else {
                setTheme(R.style.AppTransparentThemeDefault);
            }
        } else {
            setTheme(R.style.AppTransparentThemeDefault);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only intents carrying FLAG_ACTIVITY_SINGLE_TOP, as built in onActivityResult, re-apply
        // the orientation and slide the shared view back up.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
            if (OrientationUtil.getOrientation()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                Configuration configuration = getResources().getConfiguration();
                configuration.orientation = OrientationUtil.getOrientation() ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
                getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                Configuration configuration = getResources().getConfiguration();
                configuration.orientation = OrientationUtil.getOrientation() ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
                getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
            }
            // A translationY of minus the view's top lifts it to its parent's top edge over 500
            // ms; a top of 240 px gives -240.
            if (contentLayout != null && contentLayout.getShareView() != null) {
                contentLayout.getShareView().animate()
                        .translationY(-contentLayout.getShareView().getTop())
                        .setDuration(500)
                        .setListener(null)
                        .start();
            }
        }
    }

    public void onStateChanged(MusicState state) {
        // Only in landscape does the state show or hide the play-queue list;
        // MusicUtils.isShowPlayQueue decides from the device and play info.
        if (!OrientationUtil.getOrientation()) {
            ShowPlayQueueBean showPlayQueue = MusicUtils.isShowPlayQueue(true, getDevice(), state.getZalnoRelPlayInfo(), state);
            findViewById(R.id.music_list).setVisibility(showPlayQueue.isVis() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Compared with 1000, the request code every startActivity here uses. The relaunch targets
        // this class in portrait or MusicPlayingLandActivity in landscape with SHOW_DETAIL set,
        // and itself goes through the override below.
        if (resultCode == 1000) {
            Intent intent = new Intent(this, (OrientationUtil.getOrientation() ? MusicPlayingActivity.class : MusicPlayingLandActivity.class)).putExtra("SHOW_DETAIL", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        // Activity.startActivity(Intent) delegates to this overload, so every plain startActivity
        // from this screen becomes a request with code 1000 that feeds onActivityResult.
        startActivityForResult(intent, 1000, options);
    }

    /**
     * goneDetails and onBackPressed call each other but branch on the same flag: portrait ends in
     * the close animation and landscape in default back handling, as long as getOrientation()
     * returns the same value both times.
     */
    public void goneDetails() {
        if (OrientationUtil.getOrientation()) {
            contentLayout.performCloseAnimation();
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        if (OrientationUtil.getOrientation()) {
            goneDetails();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 返回退出
     */
    protected void moveTaskToBack() {
        // A visible inner container is hidden and the activity stays; otherwise the whole task
        // moves to the back without finishing.
        if (findViewById(R.id.fragment_container_inside) != null && findViewById(R.id.fragment_container_inside).getVisibility() == View.VISIBLE) {
            findViewById(R.id.fragment_container_inside).setVisibility(View.GONE);
        } else {
            moveTaskToBack(true);
        }
    }

    @Override
    protected void onPause() {
        // Paired with onResume, which resets MusicManager for the current device on each return to
        // the foreground.
        MusicManager.stop();
        super.onPause();
    }

    @Override
    protected void onResume() {
        MusicManager.reset(getDevice());
        super.onResume();
    }

    @Override
    public void finish() {
        // Every finish, including those from the drag-close listener, only hides a visible inner
        // container and keeps the activity open; otherwise it finishes, and the exit animation
        // must follow super.finish() to apply.
        if (findViewById(R.id.fragment_container_inside) != null && findViewById(R.id.fragment_container_inside).getVisibility() == View.VISIBLE) {
            findViewById(R.id.fragment_container_inside).setVisibility(View.GONE);
        } else {
            super.finish();
            overridePendingTransition(0, R.anim.details_gone);
        }
    }

    /**
     * Returns the background view found in onCreate; it is null before that.
     */
    public ImageView getBackground() {
        return background;
    }
}
