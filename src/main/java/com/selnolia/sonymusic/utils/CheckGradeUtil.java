package com.selnolia.sonymusic.utils;

import android.content.Context;
import android.content.Intent;

import com.selnolia.sonymusic.R;
import com.selnolia.sonymusic.activity.SonyMembershipActivity;
import com.selnolia.sonymusic.dialog.OnDialogClickListener;
import com.selnolia.sonymusic.dialog.SonyLoginDialog;
import com.selnolia.sonymusic.dialog.SonyQuestionDialog;
import com.selnolia.sonymusic.pad.OnFragmentClickListener;
import com.selnolia.sonymusic.pad.SonyMembershipFragment;
import com.selnolia.sonymusiclibrary.bean.SonyTrackBean;
import com.selnolia.sonymusiclibrary.utils.SPUtil;
import com.zalnorel.mylibrary.musicbean.Music;

/**
 * The membership check before a track plays: the member must be signed in, and the member's
 * grade (saved from membership/user while the membership is not overdue) must reach the track's
 * grade. checkGrade asks to sign in or to open the membership page when it refuses; checkGrade3
 * refuses silently.
 */
public class CheckGradeUtil {

    /** The grade a track needs: its own, else its album's. */
    private static int trackGrade(SonyTrackBean track) {
        if (track == null) {
            return 0;
        }
        if (track.getGrade() == 0 && track.getAlbum() != null) {
            return track.getAlbum().getGrade();
        }
        return track.getGrade();
    }

    private static boolean allowed(Context context, SonyTrackBean track) {
        return track != null && SPUtil.isLogin(context) && SPUtil.getUserGrade(context) >= trackGrade(track);
    }

    public static boolean checkGrade(Context context, SonyTrackBean track) {
        return checkGrade(context, track, null);
    }

    /** On the tablet screens the membership page opens through the listener. */
    public static boolean checkGrade(Context context, SonyTrackBean track, OnFragmentClickListener listener) {
        if (!isLoginAndDialog(context)) {
            return false;
        }
        if (allowed(context, track)) {
            return true;
        }
        showMembershipDialog(context, listener);
        return false;
    }

    /**
     * The same check for a Sony track of the device's queue (its grade and free flag travel in the
     * Music); the listener hears whether it may play.
     */
    public static void checkGrade2(Context context, Music music, OnDialogClickListener listener) {
        boolean allowed = false;
        if (isLoginAndDialog(context)) {
            allowed = music.isSonyFree() || SPUtil.getUserGrade(context) >= music.getSonyTrackGrade();
            if (!allowed) {
                showMembershipDialog(context, null);
            }
        }
        listener.onClick(allowed);
    }

    public static boolean checkGrade3(Context context, SonyTrackBean track) {
        return allowed(context, track);
    }

    public static boolean isLoginAndDialog(Context context) {
        if (SPUtil.isLogin(context)) {
            return true;
        }
        showLoginDialog(context);
        return false;
    }

    public static void showLoginDialog(Context context) {
        new SonyQuestionDialog(context)
                .setTitleRes(R.string.sony_tip)
                .setContentRes(R.string.sony_current_no_login)
                .setConfirmRes(R.string.sony_to_login)
                .setConfirmGradeBg()
                .setOnDialogClickListener((confirm, values) -> {
                    if (confirm) {
                        new SonyLoginDialog(context).show();
                    }
                }).show();
    }

    private static void showMembershipDialog(Context context, OnFragmentClickListener listener) {
        new SonyQuestionDialog(context)
                .setTitleRes(R.string.sony_tip)
                .setContentRes(R.string.sony_grade_low)
                .setConfirmRes(R.string.sony_to_membership)
                .setConfirmGradeBg()
                .setOnDialogClickListener((confirm, values) -> {
                    if (confirm) {
                        if (listener != null) {
                            listener.onClick(new SonyMembershipFragment(), 0);
                        } else {
                            context.startActivity(new Intent(context, SonyMembershipActivity.class));
                        }
                    }
                }).show();
    }
}
