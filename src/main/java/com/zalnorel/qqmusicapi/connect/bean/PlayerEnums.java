/*
 * Defines integer code sets for repeat mode, audio quality and sound effect as IntDef annotations.
 * Lint-style tools can then flag an int outside the listed values wherever a parameter or field
 * carries one of these annotations. SOURCE retention drops the annotations after compilation, so
 * they give no runtime check.
 */
package com.zalnorel.qqmusicapi.connect.bean;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PlayerEnums {
    /**
     * Mode values skip 102 and 104, so they are not contiguous and cannot be treated as a range.
     */
    @IntDef({
            Mode.ONE_NOT_REPEAT, Mode.ONE, Mode.LIST, Mode.SHUFFLE
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {
        //不重复单曲
        int ONE_NOT_REPEAT = 100;
        //单曲循环
        int ONE = 101;
        //列表循环
        int LIST = 103;
        //随机播放
        int SHUFFLE = 105;

    }

    /**
     * Quality values are not contiguous: 1 to 3, 7 to 11 and 21 are unused, and the deprecated LQ
     * is 0.
     */
    @IntDef({
            Quality.LQ, Quality.STANDARD, Quality.HQ, Quality.SQ, Quality.DOLBY, Quality.HIRES, Quality.EXCELLENT, Quality.GALAXY, Quality.VOCAL_ACCOMPANY,
            Quality.WANOS, Quality.MASTER_TAPE, Quality.MASTER_SR, Quality.VINYL, Quality.DTSC, Quality.DTSX, Quality.VOYAGE
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Quality {
        @Deprecated int LQ = 0;        // 低品质 新版SDK已废弃
        int STANDARD = 4;   // 标准音质
        int HQ = 5;         // 高品质
        int SQ = 6;         // 超品
        int DOLBY = 12;      // 杜比全景声
        int HIRES = 13;     //Hi-Res
        int EXCELLENT = 14; //臻品音质
        int GALAXY = 15;    //臻品全景声
        int VOCAL_ACCOMPANY = 16;    //人声-伴唱(仅长音频支持)
        int WANOS = 17;    //WA.NOS
        int MASTER_TAPE = 18; //臻品母带
        int MASTER_SR = 19; //臻品2.0
        int VINYL = 20; //黑胶
        int SQ_SR = 22; //SQ Serisou

        int DTSC = 23;     //DTS Core(默认 仅用于电视)
        int DTSX = 24;     //DTS:X(仅用于电视)

        int VOYAGE = 25;    //长音频航海模式
    }

    /**
     * The whole set is deprecated; NONE_TYPE is -1, the effect types run 500 to 502, and the
     * presets run 503 to 506.
     */
    @Deprecated
    @IntDef({EffectType.SURROUND_TYPE, EffectType.BASS_TYPE, EffectType.VOCAL_TYPE, EffectType.WIDE_PRESET, EffectType.RETRO_PRESET
            , EffectType.STUDIO_PRESET, EffectType.WARM_PRESET, EffectType.NONE_TYPE
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface EffectType {
        int NONE_TYPE = -1;
        int SURROUND_TYPE = 500;
        int BASS_TYPE = 501;
        int VOCAL_TYPE = 502;

        int STUDIO_PRESET = 503;
        int WARM_PRESET = 504;
        int RETRO_PRESET = 505;
        int WIDE_PRESET = 506;
    }
}
