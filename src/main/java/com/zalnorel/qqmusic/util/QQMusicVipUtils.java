/*
 * Picks a membership badge drawable from a VipInfo, checking tiers in a fixed order: yearly huge
 * VIP flag, super VIP, yearly green flag, super-green or green flag, then long-audio. Within the
 * first four tiers, levels 1 to 10 choose a numbered badge. The class also reacts to unplayable
 * songs: showMsg opens a membership dialog for codes 2 and 110, and shows a toast with the song's
 * message for any other nonzero code.
 */
package com.zalnorel.qqmusic.util;

import android.content.Context;
import android.text.TextUtils;

import com.zalnorel.mylibrary.activity.AuthActivity;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusic.dialog.QQDialogClickListener;
import com.zalnorel.qqmusic.dialog.QQQuestionDialog;
import com.tencent.qqmusic.openapisdk.model.SongInfo;
import com.tencent.qqmusic.openapisdk.model.VipInfo;

public class QQMusicVipUtils {

    public static int getQQMusicVipIcon(VipInfo vipInfo) {
        // -1 is the "no badge" result, so callers must check for it before using the value as a
        // resource ID.
        if (vipInfo == null) return -1;

        int level = vipInfo.getVipLevel();

        // Once a tier matches, a level outside 1 to 10 falls through to -1 without trying lower
        // tiers. For example, the yearly huge flag with level 0 returns -1 even if the green flag
        // is set.
        if (vipInfo.getYearHugeVipFlag() == 1) {
            switch (level) {
                case 1: return R.drawable.qqmusic_my_tag_svip1_year;
                case 2: return R.drawable.qqmusic_my_tag_svip2_year;
                case 3: return R.drawable.qqmusic_my_tag_svip3_year;
                case 4: return R.drawable.qqmusic_my_tag_svip4_year;
                case 5: return R.drawable.qqmusic_my_tag_svip5_year;
                case 6: return R.drawable.qqmusic_my_tag_svip6_year;
                case 7: return R.drawable.qqmusic_my_tag_svip7_year;
                case 8: return R.drawable.qqmusic_my_tag_svip8_year;
                case 9: return R.drawable.qqmusic_my_tag_svip9_year;
                case 10: return R.drawable.qqmusic_my_tag_svip10_year;
            }
        }

        else if (vipInfo.isSuperVip()) {
            switch (level) {
                case 1: return R.drawable.qqmusic_my_tag_svip1;
                case 2: return R.drawable.qqmusic_my_tag_svip2;
                case 3: return R.drawable.qqmusic_my_tag_svip3;
                case 4: return R.drawable.qqmusic_my_tag_svip4;
                case 5: return R.drawable.qqmusic_my_tag_svip5;
                case 6: return R.drawable.qqmusic_my_tag_svip6;
                case 7: return R.drawable.qqmusic_my_tag_svip7;
                case 8: return R.drawable.qqmusic_my_tag_svip8;
                case 9: return R.drawable.qqmusic_my_tag_svip9;
                case 10: return R.drawable.qqmusic_my_tag_svip10;
            }
        }

        else if (vipInfo.getYearGreenVipFlag() == 1) {
            switch (level) {
                case 1: return R.drawable.qqmusic_my_tag_vip1_year;
                case 2: return R.drawable.qqmusic_my_tag_vip2_year;
                case 3: return R.drawable.qqmusic_my_tag_vip3_year;
                case 4: return R.drawable.qqmusic_my_tag_vip4_year;
                case 5: return R.drawable.qqmusic_my_tag_vip5_year;
                case 6: return R.drawable.qqmusic_my_tag_vip6_year;
                case 7: return R.drawable.qqmusic_my_tag_vip7_year;
                case 8: return R.drawable.qqmusic_my_tag_vip8_year;
                case 9: return R.drawable.qqmusic_my_tag_vip9_year;
                case 10: return R.drawable.qqmusic_my_tag_vip10_year;
            }
        }

        else if (vipInfo.getSuperGreenVipFlag() == 1
                || vipInfo.getGreenVipFlag() == 1) {
            switch (level) {
                case 1: return R.drawable.qqmusic_my_tag_vip1;
                case 2: return R.drawable.qqmusic_my_tag_vip2;
                case 3: return R.drawable.qqmusic_my_tag_vip3;
                case 4: return R.drawable.qqmusic_my_tag_vip4;
                case 5: return R.drawable.qqmusic_my_tag_vip5;
                case 6: return R.drawable.qqmusic_my_tag_vip6;
                case 7: return R.drawable.qqmusic_my_tag_vip7;
                case 8: return R.drawable.qqmusic_my_tag_vip8;
                case 9: return R.drawable.qqmusic_my_tag_vip9;
                case 10: return R.drawable.qqmusic_my_tag_vip10;
            }
        }

        else if (vipInfo.getLongAudioVip() == 1) {
            return R.drawable.qqmusic_my_tag_vip_book;
        }

        return -1;
    }

    /**
     * Returns true when the song's unplayable code is nonzero. showMemberDialog runs first for
     * every song but acts only on codes 2 and 110.
     */
    public static boolean showMsg(Context mContext, SongInfo data) {
        String msg;
        int unPlayableCode = data.getUnPlayableCode();
        showMemberDialog(mContext, unPlayableCode);
        boolean isError = false;
        if (0 != unPlayableCode) {
            isError = true;
            msg = data.getUnplayableMsg();
            // Codes 2 and 110 skip the toast because the dialog covers them, and an empty message
            // shows nothing.
            if (!TextUtils.isEmpty(msg) && 2 != unPlayableCode && 110 != unPlayableCode) {
                ToastUtil.showToast(mContext, msg);
            }
        }
        return isError;
    }

    /**
     * Opens QQQuestionDialog for codes 2 and 110 only; any other code does nothing.
     */
    public static void   showMemberDialog(Context context, final int unPlayableCode) {
        if (2 == unPlayableCode || 110 == unPlayableCode) {
            (new QQQuestionDialog(context)).setMemberInfo(unPlayableCode).setOnDialogClickListener(new QQDialogClickListener<String>() {
                @Override
                public void onClick(boolean isConfirm, String params) {
                    // Confirming opens AuthActivity only when params is non-empty and custom tabs
                    // are supported; otherwise confirm just closes the dialog with no further
                    // action.
                    if (isConfirm && !TextUtils.isEmpty(params)) {
                        if (AuthActivity.isSupportCustomTab(context)) {
                            AuthActivity.startActivity(context, params);
                        }
                    }

                }
            }).show();
        }

    }


}
