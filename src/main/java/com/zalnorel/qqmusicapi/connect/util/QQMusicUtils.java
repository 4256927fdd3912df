/*
 * Static helpers turn music SDK song and VIP objects into values for the UI. They test and size a
 * song's audio quality by an integer quality code, show a toast when a song can't play, build VIP
 * label and start/end time strings, and map player result codes to Chinese messages. The methods
 * share no state and need no call order. getChangeQualityMsg falls back to coverErrorCode for
 * codes it doesn't list and uses qualityToString to name the target quality. getVipTimeStartText
 * and getVipTimeEndText return raw time strings that formatVipTime can cut down to a date.
 */
package com.zalnorel.qqmusicapi.connect.util;

import android.content.Context;
import android.text.TextUtils;

import com.zalnorel.mylibrary.utils.ToastUtil;
import com.tencent.qqmusic.openapisdk.model.SongInfo;
import com.tencent.qqmusic.openapisdk.model.VipInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class QQMusicUtils {

    /**
     * Maps a quality code to the matching SongInfo flag; for example, 5 calls hasQualityHQ and 16
     * calls hasVocalAccompany. Each listed case returns directly, so case order has no effect.
     */
    public static boolean getSongHasQuality(SongInfo item, int quality) {
        switch (quality) {
            case 4: {
                return item.hasQualityStandard();
            }
            case 5: {
                return item.hasQualityHQ();
            }
            case 6: {
                return item.hasQualitySQ();
            }
            case 14: {
                return item.hasQualityExcellent();
            }
            case 13: {
                return item.hasQualityHiRes();
            }
            case 12: {
                return item.hasQualityDolby();
            }
            case 15: {
                return item.hasQualityGalaxy();
            }
            case 0: {
                return item.hasQualityLQ();
            }
            case 16: {
                return item.hasVocalAccompany();
            }
            default: {
                // Any other code is looked up through getSongQuality, where a null entry or a size
                // of zero both count as not available, so an unknown code yields false rather than
                // throwing.
                var songQuality = item.getSongQuality(quality);
                return null != songQuality && songQuality.getSize() > 0;
            }
        }
    }


    /**
     * Uses the same code-to-quality mapping as getSongHasQuality but returns the matching size
     * getter; for example, 6 returns getSizeSQ and 0 returns getSizeLQ.
     */
    public static long getSongQualitySize(SongInfo item, int quality) {
        switch (quality) {
            case 4: {
                return item.getSizeStandard();
            }
            case 5: {
                return item.getSizeHQ();
            }
            case 6: {
                return item.getSizeSQ();
            }
            case 14: {
                return item.getSizeExcellent();
            }
            case 13: {
                return item.getSizeHiRes();
            }
            case 12: {
                return item.getSizeDolby();
            }
            case 15: {
                return item.getSizeGalaxy();
            }
            case 0: {
                return item.getSizeLQ();
            }
            case 16: {
                return item.getSizeVocalAccompany();
            }
            default: {
                var songQuality = item.getSongQuality(quality);
                if (null != songQuality) {
                    return songQuality.getSize();
                }
            }
        }
        // Reached only from the default branch when getSongQuality gives null, since every listed
        // case returns before this point.
        return 0;
    }

    /**
     * Returns true when the song carries a nonzero unplayable code, so a caller can stop before
     * playing. The toast appears only if the SDK supplied a non-empty message, yet true is
     * returned either way, and a code of 0 returns false with no toast.
     */
    public static boolean showMsg(Context context, SongInfo songInfo) {
        int code = songInfo.getUnPlayableCode();
        if (code != 0) {
            String msg = songInfo.getUnplayableMsg();
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.showToast(context, msg);
            }
            return true;
        }
        return false;
    }


    /**
     * Builds a list with a membership label first, a paid-package label second and an optional
     * audiobook label third. Empty strings fill the first two slots when no label applies, so
     * those positions stay fixed for callers.
     */
    public static List<String> getVipText(VipInfo vipInfo) {
        List<String> list = new ArrayList<>();
        // A null vipInfo also enters this branch, and because every inner check needs non-null,
        // null ends up as two empty strings in a two-item list.
        if (vipInfo == null || vipInfo.isVip() || vipInfo.isLongAudioVip()) {
            // Checks run from the highest tier down, so a super VIP who also has green flags gets
            // only the super VIP label.
            if (vipInfo != null && vipInfo.isSuperVip()) {
                list.add("超级会员");
            } else if (vipInfo != null && vipInfo.getSuperGreenVipFlag() == 1) {
                list.add("豪华绿钻");
            } else if (vipInfo != null && vipInfo.getGreenVipFlag() == 1) {
                list.add("绿钻");
            } else if (vipInfo != null && vipInfo.getPartnerVipFlag() == 1) {
                list.add("三方独立会员");
            } else {
                list.add("");
            }
        } else {
            list.add("非vip用户");
        }

        // Flags are compared against 1, and when both package flags are set the twelve package
        // wins.
        if (vipInfo != null && vipInfo.getTwelveFlag() == 1) {
            list.add("12元付费包用户");
        } else if (vipInfo != null && vipInfo.getEightFlag() == 1) {
            list.add("8元付费包用户");
        } else {
            list.add("");
        }

        if (vipInfo != null && vipInfo.getLongAudioVip() == 1) {
            list.add("听书会员用户");
        }
        if (list.isEmpty()) {
            list.add("信息获取不明");
        }

        return list;
    }

    /**
     * Picks the start time of the first flag set to 1, in a fixed order: green, super green, huge,
     * twelve, eight, audiobook, then partner. This order differs from getVipText, where super VIP
     * is checked first, so a label and its date can come from different memberships.
     */
    public static String getVipTimeStartText(VipInfo vipInfo) {
        String startTime;
        if (vipInfo == null || vipInfo.isVip() || vipInfo.isLongAudioVip()) {
            if (vipInfo != null && vipInfo.getGreenVipFlag() == 1) {
                startTime = vipInfo.getGreenVipStartTime();
            } else if (vipInfo != null && vipInfo.getSuperGreenVipFlag() == 1) {
                startTime = vipInfo.getSuperGreenVipStartTime();
            } else if (vipInfo != null && vipInfo.getHugeVipFlag() == 1) {
                startTime = vipInfo.getHugeVipStartTime();
            } else if (vipInfo != null && vipInfo.getTwelveFlag() == 1) {
                startTime = vipInfo.getTwelveStartTime();
            } else if (vipInfo != null && vipInfo.getEightFlag() == 1) {
                startTime = vipInfo.getEightStartTime();
            } else if (vipInfo != null && vipInfo.getLongAudioVip() == 1) {
                startTime = vipInfo.getLongAudioVipStartTime();
            } else if (vipInfo != null && vipInfo.getPartnerVipFlag() == 1) {
                startTime = vipInfo.getPartnerVipStartTime();
            } else {
                // Reached for null input as well as for a VIP or audiobook member whose flags are
                // all unset, so both get the unknown-info text.
                startTime = "信息获取不明";
            }
        } else {
            // Only a non-null account that is neither VIP nor audiobook VIP gets an empty string,
            // which lets callers tell non-members apart from unknown data.
            startTime = "";
        }
        return startTime;
    }


    /**
     * Walks the same flag order as getVipTimeStartText, so a start and end pair taken from these
     * two methods always belongs to the same membership.
     */
    public static String getVipTimeEndText(VipInfo vipInfo) {
        String endTime = null;
        if (vipInfo == null || vipInfo.isVip() || vipInfo.isLongAudioVip()) {
            if (vipInfo != null && vipInfo.getGreenVipFlag() == 1) {
                endTime = vipInfo.getGreenVipEndTime();
            } else if (vipInfo != null && vipInfo.getSuperGreenVipFlag() == 1) {
                endTime = vipInfo.getSuperGreenVipEndTime();
            } else if (vipInfo != null && vipInfo.getHugeVipFlag() == 1) {
                endTime = vipInfo.getHugeVipEndTime();
            } else if (vipInfo != null && vipInfo.getTwelveFlag() == 1) {
                endTime = vipInfo.getTwelveEndTime();
            } else if (vipInfo != null && vipInfo.getEightFlag() == 1) {
                endTime = vipInfo.getEightEndTime();
            } else if (vipInfo != null && vipInfo.getLongAudioVip() == 1) {
                endTime = vipInfo.getLongAudioVipEndTime();
            } else if (vipInfo != null && vipInfo.getPartnerVipFlag() == 1) {
                endTime = vipInfo.getPartnerVipEndTime();
            } else {
                endTime = "信息获取不明";
            }
        } else {
            endTime = "";
        }

        return endTime;
    }


    /**
     * Reduces a year-month-day hour:minute:second timestamp to its year-month-day part. Null or
     * blank input gives an empty string.
     */
    public static String formatVipTime(String vipTime) {
        if (vipTime == null || vipTime.trim().isEmpty()) {
            return "";
        }
        try {
            // Both formatters are created per call, so no SimpleDateFormat instance, which is not
            // thread-safe, is shared between callers of this static method.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            // parse reads from the start of the string and may ignore trailing text, so a longer
            // string that begins with a valid timestamp still formats.
            Date date = sdf.parse(vipTime);
            if (date != null) {
                SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                return outputFormat.format(date);
            }
        } catch (Exception e) {
        }

        // Text that fails to parse falls through here unchanged, because the exception is
        // swallowed, so callers always receive something displayable.
        return vipTime;
    }


    /**
     * Gives short messages for the common quality-switch outcomes and sends every other code to
     * coverErrorCode. Codes 4 and 411 share one message.
     */
    public static String getChangeQualityMsg(int code, int nextQuality) {
        String msg = "";
        switch (code) {
            case 0:
                msg = "音质切换成功";
                break;
            case 5:
                msg = "无网络";
                break;
            case 204:
                msg = "播放器异常";
                break;
            case 4:
            case 411:
                msg = "不支持切换此音质";
                break;
            case 205:
                msg = "没有对应音质";
                break;
            case 207:
                msg = "设备不支持";
                // Only code 207 uses nextQuality. For example, 207 with 13 gives the
                // device-unsupported text followed by HIRES and the quality suffix.
                msg = msg + qualityToString(nextQuality) + " 音质";
                break;
            case 200:
                msg = "需要VIP";
                break;
            case 208:
                msg = "需要超级会员";
                break;
            case 216:
                msg = "需要单曲付费";
                break;
            case 217:
                msg = "需要专辑付费";
                break;
            case 218:
                msg = "需要听书会员";
                break;
            case 201:
                msg = "歌曲不能播放";
                break;
            default:
                msg = coverErrorCode(code);

        }
        return msg;
    }


    /**
     * Maps a player result code to a longer Chinese message with advice. Any unlisted code,
     * including negatives, falls to the generic unknown-error message. Cases are not in numeric
     * order, so search by value before adding one, since a duplicate case label will not compile.
     */
    public static String coverErrorCode(int code) {

        switch (code) {


            case 0:
                return "操作正常。";

            case 1:
                return "SDK内部遇到异常，请联系开发人员。";

            case 2:
                return "存储空间不足，请清理存储。";

            case 3:
                return "待播放的文件不存在，请检查文件路径。";

            case 4:
                return "操作不支持，请检查当前状态。";

            case 5:
                return "无网络连接，请检查网络状态。";

            case 6:
                return "没有可播放的歌曲，请选择歌曲。";

            case 7:
                return "播放列表为空，请添加歌曲。";

            case 9:
                return "播放没有错误，但本次操作无影响。";

            case 10:
                return "播放操作太频繁，请稍后再试。";

            case 11:
                return "当前播放时传入的索引非法，请检查。";

            case 204:
                return "播放器异常，请查看日志。";

            case 205:
                return "该歌曲没有对应的音质，请选择其他品质。";

            case 206:
                return "二次缓冲失败，请检查网络连接。";

            case 207:
                return "设备不支持该操作，请检查设备设置。";

            case 208:
                return "操作需要超级会员权限，请升级您的账户等级。";

            case 209:
                return "播放所需的资源没有加载完成，请稍后再试。";

            case 203:
                return "未知异常，请检查播放器状态。";

            case 215:
                return "免登录歌曲权限token过期，请重新获取。";

            case 211:
                return "无法试听，请检查歌曲权限。";

            case 212:
                return "触发播放库的同步限制，请重试。";

            case 213:
                return "播放链接为空且网络不可用，请检查网络。";

            case 214:
                return "播放链接为空，请检查链接。";

            case 200:
                return "操作需要VIP权限，请升级您的账户等级。";

            case 201:
                return "该歌曲目前无权限播放，请检查用户 是否登陆、VIP等级，如仍旧失败，请提交日志。";

            case 202:
                return "没有SD卡或本地存储空间已满，请检查存储。";

            case 218:
                return "操作需要听书会员，请升级您的账户。";

            case 216:
                return "操作需要单曲购买，请购买后重试。";

            case 217:
                return "操作需要数字专辑购买，请购买后重试。";

            case 219:
                return "播放列表中的所有歌曲都无法播放，请检查。";

            case 224:
                return "该歌曲不能完整播放，请选择其他歌曲。";

            case 220:
                return "伴唱模式下不支持切换音质。";

            case 221:
                return "伴唱模式当前处于未开启状态，请开启后重试。";

            case 226:
                return "电台播放没有上一首，请选择其他电台。";

            case 225:
                return "操作需要强登录，请登录后重试。";

            case 210:
                return "需要登录才能执行该操作，请登录。";

            case 222:
                return "伴唱模式暂未准备好，请稍后重试。";

            case 223:
                return "伴唱试听刷新歌曲信息失败，请重试。";

            case 300:
                return "播放服务已重启，请重新尝试。";

            case 35:
                return "播放服务未启动或已被系统杀死，请重启服务。";

            case 411:
                return "该歌曲下该音质不支持设置，请选择其他音质。";

            case 63:
                return "安全锚点检查失败，命令未执行。";

            case 33:
                return "设置数据源时发生异常，请检查数据源。";

            case 32:
                return "播放器准备时发生异常，请检查文件。";

            case 65:
                return "获取音频焦点失败，请重试。";

            case 19:
                return "添加的歌曲与正在播放的歌曲为同一首，无法添加。";

            case 21:
                return "当前正在恢复或暂停播放，无法重复操作。";

            case 22:
                return "当前正在停止播放，无法重复操作。";

            case 401:
                return "杜比全景声播放时不支持设置音效。";

            case 402:
                return "臻品音质2.0播放时不支持设置音效。";

            case 403:
                return "臻品全景声播放时不支持设置音效。";

            case 404:
                return "臻品母带播放时不支持设置音效。";

            case 405:
                return "Wanos播放时不支持设置音效。";

            default:
                return "未知错误，请检查播放器状态或日志分析。";
        }

    }


    /**
     * Names a quality code for display. It covers codes the size and availability helpers leave to
     * their default branch, such as 17, 18 and 22. Every unknown code, including 0 and 16, reads
     * as LQ, so the name alone cannot show whether a code was recognised.
     */
    public static String qualityToString(int quality) {
        switch (quality) {
            case 4:
                return "STANDARD";
            case 5:
                return "HQ";
            case 6:
                return "SQ";
            case 14:
                return "EXCELLENT";
            case 13:
                return "HIRES";
            case 12:
                return "DOLBY";
            case 15:
                return "GALAXY";
            case 18:
                return "MASTER_TAPE";
            case 19:
                return "MASTER_SR";
            case 23:
                return "DTSC";
            case 24:
                return "DTSX";
            case 22:
                return "SQ_SR";
            case 17:
                return "WANOS";
            default:
                return "LQ";
        }

    }
}
