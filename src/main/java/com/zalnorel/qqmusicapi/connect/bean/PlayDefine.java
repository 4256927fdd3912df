/*
 * Groups fixed playback constants into nested interfaces: radio type ids as strings, player state
 * codes, playback error codes, audio focus codes and two open/close switches. No state or behavior
 * lives here. Interface fields are implicitly public static final, so every member is a
 * compile-time constant. Callers compare these constants against the values they receive or send.
 */
package com.zalnorel.qqmusicapi.connect.bean;

/**
 * 存放所有播放状态
 */
public class PlayDefine {

    /**
     * Radio type ids are Strings, so compare them with equals; "1.1" is a separate value from "1",
     * not a numeric sub-range of it.
     */
    public interface RadioType {

        /**
         * 电台
         */
        public static final String RADIO_TYPE_RECOMMEND_DJ_ITEM_ID = "1";

        /**
         * vip电台
         */
        public static final String RADIO_TYPE_RECOMMEND_DJ_FORCE_ITEM_ID = "1.1";

        /**
         * 免费电台
         */
        public static final String RADIO_TYPE_RECOMMEND_DJ_FREE_ITEM_ID = "2";

    }

    /**
     * States 0 to 9 form one sequence. Buffering, seek and buffer-failed use the detached values
     * 101, 61 and 701, so a range check such as state <= 9 excludes them.
     */
    public interface PlayState {

        /**
         * 闲置状态
         */
        public static final int MEDIAPLAYER_STATE_IDLE = 0;

        /**
         * 初始化状态
         */
        public static final int MEDIAPLAYER_STATE_INITIALIZED = 1;

        /**
         * 准备状态
         */
        public static final int MEDIAPLAYER_STATE_PREPARED = 2;

        /**
         * 正在准备状态
         */
        public static final int MEDIAPLAYER_STATE_PREPARING = 3;

        /**
         * 开始状态
         */
        public static final int MEDIAPLAYER_STATE_STARTED = 4;

        /**
         * 暂停状态
         */
        public static final int MEDIAPLAYER_STATE_PAUSED = 5;

        /**
         * 停止状态
         */
        public static final int MEDIAPLAYER_STATE_STOPPED = 6;

        /**
         * 播放完毕
         */
        public static final int MEDIAPLAYER_STATE_PLAYBACKCOMPLETED = 7;

        /**
         * 结束状态
         */
        public static final int MEDIAPLAYER_STATE_END = 8;

        /**
         * 错误状态
         */
        public static final int MEDIAPLAYER_STATE_ERROR = 9;

        /**
         * 正在读缓冲
         */
        public static final int MEDIAPLAYER_STATE_BUFFERING = 101;

        /**
         * 正在拖动
         */
        public static final int MEDIAPLAYER_STATE_SEEK = 61;

        /**
         * 缓冲失败
         */
        public static final int MEDIAPLAYER_STATE_BUFFER_FAILED = 701;
    }

    /**
     * Codes are grouped by value: the first block runs 0 to 35 for local player control, the 200
     * range covers song access and playback, 300 is a service restart, and the 400 range covers
     * quality limits.
     */
    public interface PlayError {
        public static final int PLAY_ERR_NONE = 0; // 无错误
        public static final int PLAY_ERR_SYSEXP = 1; // 播放控制中出现了系统异常
        public static final int PLAY_ERR_FULLSTORAGE = 2; // 空闲内存已满
        public static final int PLAY_ERR_NOFILE = 3; // 找不到本地缓存文件
        public static final int PLAY_ERR_UNSUPPORT = 4; // 不支持的格式类型
        public static final int PLAY_ERR_NONETWORK = 5; // 网络请求不可用
        public static final int PLAY_ERR_NOSONGINFO = 6; // 没有取到歌曲信息
        public static final int PLAY_ERR_NULLLIST = 7; // 播放列表为空
        public static final int PLAY_ERR_NONE_AND_NOPLAY = 9; // 随机播放列表为空并且不能播放
        @Deprecated
        public static final int PLAY_ERR_CANNT_PLAY_OTHER = 10; // 不让播放（其他原因）
        /**
         * Carries the same value 10 as the deprecated constant above, so both names match the same
         * code; this name is the one not marked deprecated.
         */
        public static final int PLAY_ERR_CANNT_PLAY_TOO_OFTEN = 10; // 播放失败次数过多，暂时不能播放
        public static final int PLAY_ERR_PLAYPOS_ERR = 11; // seek参数为负数等
        public static final int PLAY_ERR_CANNOT_RESUME_OR_PAUSE = 21; // 无法恢复或暂停
        public static final int PLAY_ERR_CANNOT_STOP = 22; // 该状态下无法停止
        public static final int PLAY_ERR_FILE_SYSEXP = 32; // 无法打开缓存文件
        public static final int PLAY_ERR_SETDATA_EXP = 33; // 无法设置播放数据源
        public static final int PLAY_ERR_SERVICE_NOT_OPENED = 35; // 播放服务尚未开启，或者被其他进程强制停止

        /**
         * The 200-range values are not sorted in the source; 202 and 201 follow 200 here, and 224
         * to 237 are scattered further down. Search the whole interface for a value before adding
         * a code.
         */
        public static final int PLAY_ERR_NEED_VIP = 200; // 此歌曲不允许免费下载
        public static final int PLAY_ERR_CANNOT_PLAY_WHOLE = 224; // 此歌曲暂时不允许整首播放
        public static final int PLAY_ERR_NO_STORAGE = 202; // 无可用存储空间
        public static final int PLAY_ERR_CANNOT_PLAY = 201; // 此歌曲不允许播放
        public static final int PLAY_ERR_UNKNOWN = 203; // 未知错误
        public static final int PLAY_ERR_PLAYER_ERROR = 204; // 播放器错误
        public static final int PLAY_ERR_NO_QUALITY = 205; // 没有对应音质
        public static final int PLAY_ERR_SECOND_BUFFER = 206; // 拖动太快，在第二级别缓冲中
        public static final int PLAY_ERR_DEVICE_NO_SUPPORT = 207; // 设备不支持该歌曲音质
        public static final int PLAY_ERR_NEED_SUPER_VIP = 208; // 非超级VIP不允许播放
        public static final int PLAY_ERR_RESOURCE_NOT_READY = 209; // 音频资源未准备好
        public static final int PLAY_ERR_NEED_LOGIN = 210; // 需要登录才能播放
        public static final int PLAY_ERR_CAN_NOT_TRY = 211; // 不允许试听
        public static final int PLAY_ERR_CHECK_LOCK_FAIL = 212; // 加密失败或者URLsign检测失败
        public static final int PLAY_ERR_URL_IS_NULL_NO_NETWORK = 213; // URL获取失败请检查网络
        public static final int PLAY_ERR_PLAY_URL_IS_NULL = 214; // URL获取失败
        public static final int PLAY_ERR_FREE_TOKEN_EXPIRED = 215; // 免费token已失效
        public static final int PLAY_ERR_NEED_PAY_TRACK = 216; // 歌曲需购买, 是否前往购买
        public static final int PLAY_ERR_NEED_PAY_ALBUM = 217; // 歌曲需购买专辑, 是否前往购买
        public static final int PLAY_ERR_NEED_VIP_LONG_AUDIO = 218; // 免费用户不支持付费用户播放的歌曲类型(有声书等)

        /**
         * Codes 220 to 223 belong to the vocal-accompaniment mode, and 236 sits with them even
         * though numerically it follows the 227 to 235 block below.
         */
        public static final int PLAY_ERR_PLAY_LIST_ALL_CANT_PLAY = 219;//播放列表中的歌曲都无法播放
        public static final int PLAY_ERR_VOCAL_ACCOMPANY_MODE_CAN_NOT_SWITCH_CURRENT_SONG_QUALITY = 220;//人声-伴唱 模式不能在用户设置音质之外切换音质
        public static final int PLAY_ERR_VOCAL_ACCOMPANY_MODE_IS_CLOSE = 221;//长音频伴唱模式被关闭
        public static final int PLAY_ERR_VOCAL_ACCOMPANY_MODE_IS_NOT_READY = 222;//伴唱资源未准备好，需要重新尝试调用
        public static final int PLAY_ERR_VOCAL_ACCOMPANY_TRY_REFRESH_SONGINFO = 223;//伴唱资源未准备好，尝试刷新歌曲信息
        public static final int PLAY_ERR_VOCAL_ACCOMPANY_SONG_NOT_SUPPORT_CUR_PERCENT = 236; //尝试切换人声-伴唱 模式时 不支持切换到该歌曲当前播放进度

        // 增加新的平台播放 返回的错误码
        public static final int PLAY_ERR_SERVICE_RESTART = 300; //服务重启
        /**
         * 65 falls outside both the first block and the 200 range, so it cannot be matched by a
         * check on either range.
         */
        public static final int PLAY_ERR_REQUEST_FOCUS_FAILED = 65; //请求音频焦点失败

        /**
         * Codes 401 to 405 each name one quality that cannot be played, and 411 is reported when
         * setting a quality fails.
         */
        public static final int PLAY_ERR_UNSUPPORT_DOLBY = 401; // 无法播放杜比音效
        public static final int PLAY_ERR_UNSUPPORT_EXCELLENT = 402; // 无法播放臻品音质
        public static final int PLAY_ERR_UNSUPPORT_GALAXY = 403; // 无法播放臻品全景声
        public static final int PLAY_ERR_UNSUPPORT_MASTER_TAPE = 404; // 无法播放臻品母带音质
        public static final int PLAY_ERR_UNSUPPORT_WANOS = 405; // 无法播放WA.NOS
        public static final int PLAY_ERR_CAN_NOT_SET_CURRENT_QUALITY = 411; // 无法设置音质

        /**
         * Codes 227 to 233 cover calls routed to a separately installed app, from the app being
         * missing through bind and IPC failures to a VIP requirement. 234 and 235 cover local file
         * and data-source failures.
         */
        public static final int PLAY_ERR_QQ_MUSIC_NOT_INSTALLED = 227; // QQ音乐APK未安装
        public static final int PLAY_ERR_QQ_MUSIC_BIND_FAILED = 228; // QQ音乐绑定失败
        public static final int PLAY_ERR_QQ_MUSIC_IPC_CALL_ERROR = 229; // QQ音乐IPC调用错误
        public static final int PLAY_ERR_QQ_MUSIC_IPC_CALL_UN_SUPPORT = 230; // QQ音乐IPC调用不支持(UnSupport)(APK版本低)
        public static final int PLAY_ERR_QQ_MUSIC_IPC_CALL_APK_UN_SUPPORT = 231; // QQ音乐IPC调用APK不支持, 如APK连接提权微信账号
        public static final int PLAY_ERR_QQ_MUSIC_IPC_PLAY_ERROR = 232; // QQ音乐APK播放错误
        public static final int PLAY_ERR_NEED_IOT_VIP = 233; // QQ音乐APK需IOT VIP
        public static final int PLAY_ERR_CREATE_FILE = 234; // 创建文件失败
        public static final int PLAY_ERR_DATA_SOURCE = 235; // 设置数据源失败

        public static final int PLAY_ERR_VOYAGE_MODE_CAN_NOT_INVOKE_THIS = 237; // 当前为航海模式, 不能调用该接口
        /**
         * 225 and 226 fill the gap before 227. The constant below is a negative long, -600L, so it
         * cannot be a case label in a switch on an int code the way the others can.
         */
        public static final int PLAY_ERR_BUSINESS_BLOCKED = 225; //业务被屏蔽

        /**
         * 电台无法设置上一首
         */
        public static final int PLAY_ERR_RADIO_NO_PREV = 226;

        /**
         * 拖动位置超出范围
         */
        public static final long PLAY_ERR_SEEK_OUT_OF_RANGE = -600L;

    }

    /**
     * Loss codes are negative (-1 to -3) and gain codes are positive (1 to 3), so the sign alone
     * separates a loss from a gain; 601 marks a successful focus request rather than a focus
     * change.
     */
    public interface FocusChange {
        // 失去音频焦点
        public int AUDIOFOCUS_LOSS = -1;
        // 暂时失去音频焦点
        public int AUDIOFOCUS_LOSS_TRANSIENT = -2;
        // 暂时失去焦点，但是可以降低声音继续播放
        public int AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK = -3;

        // 获取到音频焦点
        public int AUDIOFOCUS_GAIN = 1;
        // 临时获取音频焦点
        public int AUDIOFOCUS_GAIN_TRANSIENT = 2;
        // 获取音频焦点，短暂持续
        public int AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK = 3;

        // 请求音频焦点成功
        public int AUDIOFOCUS_REQUEST_SUC = 601;

    }

    /**
     * 0 means open and 1 means close, so a zero value turns the feature on.
     */
    public interface AutoOpenPlayer {
        /**
         * 自动开启播放器
         */
        int OPEN          = 0;

        /**
         * 不自动开启播放器
         */
        int CLOSE         = 1;
    }

    /**
     * Uses the same mapping as AutoOpenPlayer, 0 for open and 1 for close, here for the
     * vocal-accompaniment switch.
     */
    public interface OpenTranslation {
        /**
         * 自动打开人声-伴唱
         */
        int OPEN          = 0;

        /**
         * 不自动打开人声-伴唱
         */
        int CLOSE         = 1;
    }
}
