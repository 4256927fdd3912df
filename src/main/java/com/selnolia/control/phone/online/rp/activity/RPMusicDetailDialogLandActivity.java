package com.selnolia.control.phone.online.rp.activity;

/**
 * The song detail screen as the now-playing pages open it in landscape (LyricsFragment,
 * RotateFragment pick it when OrientationUtil.getOrientation() is false): the same four tabs,
 * which RPMusicDetailDialogActivity already shows as a bottom dialog in that orientation.
 */
public class RPMusicDetailDialogLandActivity extends RPMusicDetailDialogActivity {
}
