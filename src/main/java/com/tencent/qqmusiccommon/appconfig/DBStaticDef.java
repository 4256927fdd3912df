/*
 * Constants describing the local database: its file name, table names, the column names for song,
 * download, album and user-folder rows, padded SQL keyword fragments and integer sort codes. As
 * interface fields they are implicitly public static final, and an implementing class can use them
 * unqualified. Many logical keys map onto generic reused column names such as songstring10,
 * longadd2 or exten0, so the key, not the column text, says what a column holds. Some pairs of
 * keys resolve to the same column string.
 */
package com.tencent.qqmusiccommon.appconfig;

/**
 * Defines the structures of database
 */
public interface DBStaticDef {
	/**
	 * Database filename
	 */
	public static final String DATABASE_FILE = "QQMusic";
	
	/**
	 * Table names; schema and query code address tables through these strings, so changing one
	 * points every caller at a different table.
	 */
	public static final String DATABASE_DOWNLOADS = "downloads";
	
	public static final String DATABASE_FOLDER_TABLE = "User_Folder_table";
	public static final String DATABASE_FOLDER_SONG_TABLE = "User_Folder_Song_table";

	public static final String SONG_TABLE = "Song_table";
	
	/**
	 * The conventional Android row-id column name, which cursor adapters expect to find in a
	 * result set.
	 */
	public static final String GOOGLE_SONG_ID = "_id";
	
	/**
	 * Each fragment carries a space on both sides so clauses join by plain concatenation: "id=1" +
	 * AND + "type=2" gives "id=1 and type=2".
	 */
	public static final String   AND    = " and ";
	public static final String   OR     = " or ";
	public static final String   NOT    = " not ";

	
	/**
	 * Physical column names often differ from the key: the song mid is stored in liveurl and the
	 * mv id in wapdownloadurl, so queries must be built from the constant rather than from the
	 * field's apparent meaning.
	 */
	public static final String KEY_SONG_ID = "id"; 
	public static final String KEY_SONG_MID = "liveurl";
	public static final String KEY_SONG_NAME = "name";
	public static final String KEY_SONG_TYPE = "type";
	public static final String KEY_SONG_SEARCH_ID = "searchid";
	public static final String KEY_SONG_ERR = "err";
	public static final String KEY_SONG_WIFI_URL = "downloadurl";
	public static final String KEY_SONG_VID = "wapdownloadurl";     //mv id
	/**
	 * Numbered generic columns (songstring*, stringadd*, longadd*) get their meaning only through
	 * these keys; binding two song keys to one column would make their values overwrite each
	 * other.
	 */
	public static final String KEY_SONG_ALBUM_MID = "songstring10";
	public static final String KEY_ALBUM_DESCRIPTION_INFO = "songstring12";
	public static final String KEY_SONG_TEXT_ADD2 = "songstring13";
	public static final String KEY_SONG_SIZE_FLAC = "wapliveurl";
	public static final String KEY_SONG_F_ID = "fid";
	public static final String KEY_SONG_DIR = "stringadd3";
	public static final String KEY_SONG_KSONG_ID = "ksongid";
	public static final String KEY_SONG_KSONG_MID = "ksongmid";
	
	public static final String KEY_SONG_FILE_PATH = "file";
	public static final String KEY_SONG_SIZE128 = "longadd2";
	public static final String KEY_SONG_SIZE48 = "size48";
	public static final String KEY_SONG_CD_INDEX = "cdindex";
	public static final String KEY_SONG_BELONG_CD = "belongcd";
	public static final String KEY_SONG_ACTION = "songint1";
	public static final String KEY_SONG_MSG_ID = "songstring9";
	
	public static final String KEY_SONG_LRC_OFFSET_TIME = "songint2";
	
	//预付费项目(新高品)字段
	public static final String KEY_SONG_INTEGER_PAYPLAY	  = "pay_play";
	public static final String KEY_SONG_INTEGER_PAYDOWNLOAD	   = "pay_download";
	public static final String KEY_SONG_INTEGER_PAY_MONTH     = "pay_month";
	public static final String KEY_SONG_INTEGER_PAY_PRICE     = "pay_price";
	public static final String KEY_SONG_INTEGER_PAY_STATUS   = "pay_status";
	public static final String KEY_SONG_INTEGER_PAY_ALBUM     = "pay_album";
	public static final String KEY_SONG_INTEGER_PAY_ALBUM_PRICE = "pay_album_price";
	/**
	 * The switch column shares the pay and try block with the other integer song fields listed
	 * here.
	 */
	public static final String KEY_SONG_INTEGER_SWITCH = "switch";
	public static final String KEY_SONG_INTEGER_TRY_BEGIN = "try_begin";
	public static final String KEY_SONG_INTEGER_TRY_END = "try_end";
	public static final String KEY_SONG_INTEGER_TRY_SIZE = "try_size";
	public static final String KEY_SONG_INTEGER_QUALITY = "quality";
	
	//底层返回的强提醒
	public static final String KEY_SONG_INTEGER_ALERT = "alert";
	
	/**
	 * These three share their column strings with KEY_SONG_INTEGER_PAYPLAY,
	 * KEY_SONG_INTEGER_PAYDOWNLOAD and KEY_SONG_INTEGER_PAY_STATUS, so song and download rows name
	 * these values identically.
	 */
	public static final String KEY_DOWNLOAD_INTEGER_PAY_PLAY = "pay_play";
	public static final String KEY_DOWNLOAD_INTEGER_PAY_DOWNLOAD = "pay_download";
	public static final String KEY_DOWNLOAD_INTEGER_PAY_STATUS = "pay_status";
	
	/**
	 * The file bit type sits in a column called interval and the singer id in longadd1; the column
	 * names do not describe their contents.
	 */
	public static final String KEY_SONG_FILE_BIT_TYPE = "interval";
	public static final String KEY_SONG_HQSIZE = "longadd4";
	public static final String KEY_SONG_EQ = "longadd3";
	public static final String KEY_SONG_PROTECTTIME = "songstring8";
	public static final String KEY_SONG_SINGER_ID = "longadd1";
	public static final String KEY_SONG_SINGER_MID = "songstring11";
	public static final String KEY_SONG_ALBUM_ID = "longadd5";
	
	public static final String KEY_ALBUM_NAME = "albumname";
	public static final String KEY_SINGER_NAME = "singername";
	
	//本地显示的专辑名
	public static final String KEY_ORDER_ALBUM_NAME = "stringadd1";
	public static final String KEY_ORDER_NAME = "ordername";
	//本地显示的歌手名
	public static final String KEY_ORDER_SINGER_NAME = "stringadd2";
	//专辑转码
	public static final String KEY_ALBUM_TRAN = "album_tran";
	//歌手转码
	public static final String KEY_SINGER_TRAN = "singer_tran";
	//歌曲转码
	public static final String KEY_SONG_TRAN = "song_tran";
	public static final String KEY_SONG_GUESS_YOUR_LIKE_PINGPONG = "gyl_pingpong";
	//你可能喜爱的原因
	public static final String KEY_SONG_GUESS_YOUR_LIKE_REASON = "gyl_reason";
	//你可能喜爱的原因id
	public static final String KEY_SONG_GUESS_YOUR_LIKE_REASON_ID = "gyl_reason_id";
	
	public static final String KEY_SONG_FAKE_SONG_ID = "fakesongid";
	
	public static final String KEY_SONG_FAKE_SONG_TYPE = "faketype";
	
	//独家首发歌曲标识，字符串格式
	public static final String KEY_SONG_SHOUFA_STATE = "shoufa";
	//歌曲过期标识，字符串格式
	public static final String KEY_EXPIRED_STATE = "stringadd4";
	
	//歌曲时长
	public static final String KEY_STRING_SONG_DURATION = "stringadd5";
	
	//文件云
	public static final String KEY_SINGLE_UIN = "albumUrl";
	public static final String KEY_SONG_PARENT_PATH = "parentPath";
	

	//专辑信息
	public final static String KEY_FOLDER_ALBUM_TRAN = "album_tran";                //专辑名转码
	/**
	 * KEY_FOLDER_ALBUM_TRAN uses the same album_tran string as KEY_ALBUM_TRAN, so both keys name
	 * one column.
	 */
	public final static String KEY_FOLDER_PRICE = "price";                          //专辑价格
	public final static String KEY_FOLDER_BUY_URL = "buy_url";                      //购买URL
	public final static String KEY_FOLDER_SINGER_ID = "singerid";                   //歌手ID
	public final static String KEY_FOLDER_SINGER_VIP = "singervip";                 //是否VIP歌手
	public final static String KEY_FOLDER_CD_COUNT = "cdcount";                     //专辑CD数
	public final static String KEY_FOLDER_PUBLISH_TIME = "publishtime";             //专辑发行时间
	/**
	 * Album and singer MIDs reuse the generic foldertext3 and foldertext4 columns, next to
	 * foldertext1 and foldertext2, which the user-folder keys below use.
	 */
	public final static String KEY_FOLDER_ALBUM_MID = "foldertext3";                //专辑MID（唯一标识）
	public final static String KEY_FOLDER_SINGER_MID = "foldertext4";               //演唱者MID（唯一标识）
     public final static String KEY_FOLDER_HAS_PAID = "has_paid";                      //专辑是否购买

	
	//收藏夹表字段
	public static final String KEY_USER_FOLDER_ID = "folderid";
	
	/**
	 * Folder fields spread over the generic exten0 to exten4 columns (dir type, disstid, user QQ,
	 * nickname, picture URL); check this set before giving an exten column another meaning.
	 */
	public static final String KEY_USER_FOLDER_NAME = "foldername";
	public static final String KEY_RC_REASON = "rc_reason";
	public static final String KEY_USER_UIN = "uin";
	public static final String KEY_USER_FLODER_SONG_STATE = "folderstate";
	public static final String KEY_USER_FOLDER_NICKNAME = "exten3";
	public static final String KEY_USER_FOLDER_TIMETAG = "foldertimetag";

	public static final String KEY_USER_FOLDER_DIRTYPE = "exten0";
	public static final String KEY_USER_FOLDER_DISSTID = "exten1";
	public static final String KEY_USER_FOLDER_USERQQ = "exten2";
	public static final String KEY_USER_FOLDER_PICURL = "exten4";
	public static final String KEY_USER_FOLDER_FOLDER_TEXT1 = "foldertext1";
	
	//大专辑图片
	public static final String KEY_USER_FOLDER_FOLDER_BIG_PICTURE = "foldertext2";
	public static final String KEY_USER_FOLDER_FOLDER_LONG1 = "folderlong1";
	
	/**
	 * Auto-download state and offline order are ints in folderint1 and folderint2, and the offline
	 * count uses the separate userint1 column.
	 */
	public static final String KEY_USER_FOLDER_FOLDER_AUTODOWN_STATE = "folderint1";
	public static final String KEY_USER_FOLDER_FOLDER_LONG2 = "folderlong2";

	public static final String KEY_USER_FOLDER_OFFLINE_ORDER = "folderint2";
	public static final String KEY_USER_FOLDER_OFFLINE_STATE = "folderupdate";
	public static final String KEY_USER_FOLDER_CRTV = "crtv";
	public static final String KEY_USER_FOLDER_OFFLINE_NUM = "userint1";
	public static final String KEY_USER_FOLDER_COUNT = "count";
	public static final String KEY_USER_FOLDER_POSITION = "position";
	
	public static final String KEY_USER_FOLDER_ISSHOW = "isshow";
	
	public static final String KEY_USER_FOLDER_TYPE = "foldertype";
	
	public static final String KEY_USER_FOLDER_ADD_FOLDER_FLAG = "addfolderflag";
	public static final String KEY_USER_FOLDER_ADD_SONG_FLAG = "addsongflag";
	
	/**
	 * Ten distinct consecutive ints from 1000 to 1009; the last two, ORDER_POSITIVE_ORDER and
	 * ORDER_NEGATIVE_ORDER, sit in the same range as the sort keys, so a switch over these values
	 * must list them as separate cases.
	 */
	public static final int ORDER_BY_TIME = 1000;
	public static final int ORDER_BY_NAME = 1001;
	public static final int ORDER_BY_SINGER = 1002;
	public static final int ORDER_BY_PLAY_COUNT = 1003;
	public static final int ORDER_BY_ALBUM = 1004;
	public static final int ORDER_BY_PATH = 1005;
	public static final int ORDER_BY_DEFAULT = 1006;
	public static final int ORDER_BY_ITEM_COUNT = 1007;
	public static final int ORDER_POSITIVE_ORDER = 1008;
	public static final int ORDER_NEGATIVE_ORDER = 1009;
}
