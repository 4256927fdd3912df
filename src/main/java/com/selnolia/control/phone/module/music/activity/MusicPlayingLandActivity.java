package com.selnolia.control.phone.module.music.activity;

/**
 * The now-playing screen opened in landscape (tablets, the land home): the same details as
 * MusicPlayingActivity, which already turns to landscape when OrientationUtil says so.
 */
public class MusicPlayingLandActivity extends MusicPlayingActivity {
}
