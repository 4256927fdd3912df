/*
 * Defines the device's music-control HTTP endpoints as string constants, each joining the shared
 * BASE_URL prefix with a path and, for most, a query template. Templates mark each value with a
 * format placeholder (%s, or %d in a few), so a caller fills them in order with String.format and
 * prepends the scheme and host, which none of these strings carry. No state or call order is kept
 * here; the constants are only read. Keys that appear across related templates, such as id,
 * start/count paging, sort and isNewRecentPlay, must be filled in the order each template lists
 * them.
 */
package com.zalnorel.mylibrary.musicmvp;

/**
 * Every field is implicitly public, static and final, so any class can read these values directly
 * and none can reassign them.
 */
public interface MusicApiUrl {
    /**
     * Because this value and each BASE_URL + "..." join are compile-time constants, Java inlines
     * the final strings into the classes that read them, so changing this prefix only takes effect
     * in callers that are recompiled. For example, BASE_URL + "/getState" becomes
     * "/ZidooMusicControl/v2/getState".
     */
    String BASE_URL = "/ZidooMusicControl/v2";
    //通用播放控制接口====start=====
    //获取音乐APP当前状态信息
    String URL_GET_STATE = BASE_URL + "/getState";
    //播放或暂停
    String URL_PLAY_OR_PAUSE = BASE_URL + "/playOrPause";
    //播放上一首
    String URL_LAST = BASE_URL + "/playLast";
    //播放下一首
    String URL_NEXT = BASE_URL + "/playNext";
    //拖动进度条
    String URL_SEEK = BASE_URL + "/seekTo?time=%s";
    //设置播放模式
    String URL_SET_LOOP_MODE = BASE_URL + "/setLoopMode?loop=%s";
    //设置下一首播放
    String URL_NEXT_PLAY = BASE_URL + "/nextPlay?id=%s";
    //播放或添加音乐到播放列表
    String URL_PLAY_MUSIC = BASE_URL + "/playMusic?type=%s&id=%s&musicId=%s&queueId=%s&musicType=%s&trackIndex=%s&sort=%s&playMode=%s&genres=%s&categories=%s&artistId=%s&isSkipPlay=%s&albumType=%s&albumTypeId=%s";
    //播放或添加音乐到播放列表(支持播放最近播放列表里的音乐)
    String URL_PLAY_RECENT_MUSIC = BASE_URL + "/playMusic?type=%s&id=%s&musicId=%s&musicType=%s&trackIndex=%s&sort=%s&playMode=%s&genres=%s&categories=%s&artistId=%s&isSkipPlay=%s&albumType=%s&albumTypeId=%s&isNewRecentPlay=%s";
    //添加音乐到队列并播放
    String URL_ADD_AND_PLAY = BASE_URL + "/addAndPlay?id=%s&seekTime=%s&dsfIndex=%s";
    //直接添加一些音乐到队列并播放
    String URL_ADD_LOCAL_SONGS_TO_PLAY_QUEUE = BASE_URL + "/addLocalSongsToPlayQueue?id=%s&sort=%s&artistId=%s&type=%s&playType=%s&albumType=%s&albumTypeId=%s&playlistId=%s";
    //直接添加一些音乐到队列并播放(支持添加最近播放音乐)
    String URL_ADD_LOCAL_SONGS_TO_DEVICE_PLAY_QUEUE = BASE_URL + "/addLocalSongsToPlayQueue?id=%s&sort=%s&artistId=%s&type=%s&playType=%s&albumType=%s&albumTypeId=%s&playlistId=%s&isNewRecentPlay=%s";
    //播放目录中的音乐
    String URL_PLAY_MUSICS = BASE_URL + "/playMusic?id=%s&musicId=%s&uri=%s&isSkipPlay=true&type=9&playMode=%s&sort=%s";
    //播放网络音乐
    String URL_PLAY_WEB_MUSICS = BASE_URL + "/playWebMusic?url=%s";
    //通用播放控制接口====end=====

    //播放音乐相关接口=====start=====
    //播放队列里的音乐
    String URL_PLAY_MUSIC_QUEUE = BASE_URL + "/playQueueMusic?trackIndex=%s&musicType=%s&musicId=%s&fileName=%s";
    //显示隐藏VU表
    String URL_CHANG_VU_DISPLAY = BASE_URL + "/changVUDisplay?openType=%s";//VU表显示隐藏
    //获取系统音量
    String URL_GET_SOUND_VOLUME = BASE_URL + "/getSoundVolume";//获取系统音量
    //设置系统音量
    String URL_SET_SOUND_VOLUME = BASE_URL + "/setSoundVolume?index=%s";//设置系统音量
    //获取Dspx音效
    String URL_GET_EFFECTS = BASE_URL + "/getEffects";//获取Dspx音效
    //设置Dspx音效
    String URL_SET_EFFECT = BASE_URL + "/setEffect?effect=%s";//设置Dspx音效
    //获取播放列表
    String URL_GET_PLAY_QUEUE = BASE_URL + "/getPlayQueue?start=%s&count=%s";//获取当前播放队列
    //获取最近播放的音乐列表
    String URL_GET_DEVICE_PLAYER_MUSIC_List = BASE_URL + "/getRecentlyPlayedMusicList?start=%d&count=%d";
    //移除音乐
    String URL_REMOVE_PLAY_QUEUE = BASE_URL + "/removePlayQueue?id=%s";//移除播放队列音乐
    //清空播放列表
    String URL_REMOVE_ALL_PLAY_QUEUE = BASE_URL + "/removeAllPlayQueue";
    //拖动排序
    String URL_PLAY_QUEUE_DRAG_SORT = BASE_URL + "/playQueueDragSort?fromIndex=%s&toIndex=%s&deviceType=1";//播放列表拖动排序
    //获取定时关机列表
    String URL_GET_TIME_POWER_OFF = BASE_URL + "/getTimePowerOff?mode=0";//获取定时关机列表
    //设置或取消定时关机
    String URL_SET_TIME_POWER_OFF = BASE_URL + "/setTimePowerOff?index=%s&time=%s&isCustom=%s";//设置或取消定时关机
    //获取电源选项
    String URL_GET_POWER_OPTION = BASE_URL + "/getPowerOption";//获取电源选项
    //根据 tag 设置电源选项
    String URL_SET_POWER_OPTION = BASE_URL + "/setPowerOption?tag=%s";//设置电源选项
    //获取播放队列选项卡
    String URL_GET_QUEUE_TAB = BASE_URL + "/getPlayQueueTab";
    //获取历史队列曲目
    String URL_GET_HISTORY_QUEUE = BASE_URL + "/getPlayQueueHistory?fileName=%s&start=%s&count=%s";
    //获取侧滑标签上数字统计label数目
    String URL_GET_TAB_COUNT_LABEL = BASE_URL + "/getTabCountLabel";
    //播放音乐播放控制接口
    //保存本地歌词文件
    String URL_SAVE_SONG_LYRICS = BASE_URL + "/saveSongLyrics?selectIndex=%s&audioId=%s";
    //搜索歌曲歌词
    String URL_SEARCH_SONG_LYRICS = BASE_URL + "/searchSongLyrics?audioId=%s&audioTitle=%s&audioArtist=%s";

    //导出播放列表
    String URL_EXPORT_PLAYLIST = BASE_URL + "/exportPlaylist?filePath=%s&id=%s&singleExport=%s&isExportM3u=%s";
    //播放列表上下拖动排序
    String URL_PLAY_LIST_DRAG_SORT = BASE_URL + "/playListDragSort?fromIndex=%s&toIndex=%s&songListId=%s&audioListIds=%s";
    //导入M3U文件到歌单
    String URL_M3U_TO_SONG = BASE_URL + "/importM3uFileToPlaylist?filePath=%s";
    //移除一首歌曲
    String URL_REMOVE_SINGLE_SONG = BASE_URL + "/removeSingleSong?audioId=%s";
    //设置SACD优先区域
    String URL_SET_SACD_PREFERRED = BASE_URL + "/setSacdPreferred?area=%s";
    //新建歌单
    String URL_ADD_SONG_LIST = BASE_URL + "/addSongList?name=%s";
    //重命名歌单
    String URL_RENAME_SONG_LIST = BASE_URL + "/renameSongList?id=%s&name=%s";
    //添加音乐到歌单
    String URL_ADD_TO_SONG_LIST = BASE_URL + "/addAudioToSongList?id=%s&songListId=%s";
    //添加音乐到歌单(支持最近播放中的音乐)
    String URL_ADD_TO_DEVICE_SONG_LIST = BASE_URL + "/addAudioToSongList?id=%s&songListId=%s&isNewRecentPlay=%s";
    //删除歌单
    String URL_DELETE_SONG_LIST = BASE_URL + "/deleteSongList?id=%s";

    //删除歌单中的一首歌曲
    String URL_REMOVE_SONG_FROM_SONG_LIST = BASE_URL + "/removeSongFromSongList?sheetId=%s&audioId=%s";
    //删除歌单中的一首歌曲(支持最近播放中的音乐)
    String URL_REMOVE_SONG_FROM_DEVICE_SONG_LIST = BASE_URL + "/removeSongFromSongList?sheetId=%s&audioId=%s&isNewRecentPlay=%s";
    //从最近播放中删除一首歌曲
    String URL_REMOVE_SINGLE_SONG_FROM_RECENT = BASE_URL + "/removeSongFromRecentlyPlayMusics?id=%s&isNewRecentPlay=%s";

    //播放音乐播放控制接口=====ened=====

    //播放音乐信息接口=====start=====
    //获取单曲的ID3 Tag信息
    String URL_GET_ID3_INFO = BASE_URL + "/getId3Info?id=%s";
    //获取历史音乐是否为MQA
    String URL_GET_HISTORY_MUSIC_INFO = BASE_URL + "/getHistoryMusicIsMQA?id=%s";
    //完善ID3 Tag信息
    String URL_EDIT_ID3_INFO = BASE_URL + "/editId3Info?id=%s&title=%s&artist=%s&album=%s&date=%s&track=%s&genre=%s&albumArtist=%s&composer=%s";
    //歌手信息
    String URL_SEE_ARTIST_INFO = BASE_URL + "/seeArtistInfo?id=%s";
    //重新匹配艺术家
    String URL_REMATCH_ARTIST = BASE_URL + "/reMatchArtist?oldId=%s&newId=%s&flags=%s";
    //根据索引获取搜索到的歌词
    String URL_GET_SEARCH_LYRIC = BASE_URL + "/getSearchLyricByIndex?index=%s";
    //替换封面
    String URL_EDIT_ARTIST = BASE_URL + "/editArtist?id=%s&name=%s&coverUrl=%s&isReset=%s";
    //还原封面
    String URL_RESET_ARTIST = BASE_URL + "/resetArtist?id=%s&name=%s";
    //删除艺术家
    String URL_DELETE_ARTIST = BASE_URL + "/deleteArtist?id=%s";
    //作曲家信息
    String URL_SEE_COMPOSER_INFO = BASE_URL + "/seeComposerInfo";

    //专辑信息
    String URL_SEE_ALBUM_INFO = BASE_URL + "/seeAlbumInfo?id=%s";
    //替换封面
    String URL_EDIT_ALBUM = BASE_URL + "/editAlbum?id=%s&name=%s&coverUrl=%s&isReset=%s";
    //还原封面
    String URL_RESET_ALBUM = BASE_URL + "/resetAlbum?id=%s&name=%s";
    //删除专辑
    String URL_DELETE_ALBUM = BASE_URL + "/deleteAlbum?id=%s";
    //还原封面
    String URL_RESET_COMPOSER = BASE_URL + "/resetComposer?id=%s&name=%s";
    //替换封面
    String URL_EDIT_COMPOSER = BASE_URL + "/editComposer?id=%s&name=%s&coverUrl=%s&isReset=%s";
    //删除作曲家
    String URL_DELETE_COMPOSER = BASE_URL + "/deleteComposer?id=%s";
    //播放音乐信息接口=====ened=====

    //获取未知智能分类的参数=====start======
    //获取搜索标签
    String URL_GET_MATCH_TAGS = BASE_URL + "/getSearchTags?type=%s";
    //获取详情
    String URL_GET_DETAIL = BASE_URL + "/getDetail?type=%s&id=%s";
    //获取可重新匹配的艺术家
    String URL_GET_REMATCH_ARTIST = BASE_URL + "/getRematchArtists?artistName=%s&api=%s&count=%s";
    //获取艺术家图片
    String URL_GET_ARTIST_IMAGES = BASE_URL + "/getArtistImages?artistName=%s&api=%s";
    //获取图片
    String URL_GET_IMAGE = BASE_URL + "/getImage?id=%s&musicType=%s&type=%s&target=%s";
    //根据路径获取图片
    String URL_GET_IMAGE_BY_PATH = BASE_URL + "/getImageForPath?path=%s";
    //获取刮削信息
    String URL_GET_SCRAP_INFO = BASE_URL + "/getScrapInfo";
    //检查是否为列表
    String URL_IS_LIST = BASE_URL + "/isList?id=%s";
    //取消扫描
    String URL_CANCEL_SCAN = BASE_URL + "/cancelScan?id=%s";
    //=======获取未知智能分类的参数=====End======

    //获取签名
    String URL_GET_SIGNATURE = BASE_URL + "/getSignature";
    //设置设备音量
    String URL_SET_DEVICES_VOLUME = BASE_URL + "/setDevicesVolume?volume=";
    //======最近播放目录页===Start======

    /**
     * 获取最近播放音乐列表
     */
    String URL_GET_RECENTLY_PLAY_MUSICS = BASE_URL + "/getRecentlyPlayMusics?start=%s&count=%s";
    /**
     * 根据索引获取播放目录信息
     */
    String URL_GET_DIRECTORY_MUSICS = BASE_URL + "/getDirectoryMusics?id=%s&uri=%s&start=%s&count=%s&sort=%s";
    /**
     * 获取艺术家的音乐
     */
    String URL_GET_ARTIST_MUSICS = BASE_URL + "/getArtistMusics?id=%s&start=%s&count=%s&sort=%s";
    /**
     * 获取艺术家的专辑
     */
    String URL_GET_ARTIST_ALBUM_MUSICS = BASE_URL + "/getArtistAlbums?id=%s&start=%s&count=%s&sortNew=%s";
    /**
     * 获取专辑的音乐
     */
    String URL_GET_ALBUM_MUSICS = BASE_URL + "/getAlbumMusics?id=%s&start=%s&count=%s&artistId=%s&albumType=%s&albumTypeId=%s";
    /**
     * 获取文件夹的音乐
     */
    String URL_GET_FOLDER_MUSICS = BASE_URL + "/getFolderMusics?id=%s&start=%s&count=%s&sort=%s";
    /**
     * 获取歌单的音乐
     */
    String URL_GET_SONG_LIST_MUSICS = BASE_URL + "/getSongListMusics?id=%s&start=%s&count=%s&sort=%s";
    /**
     * 获取流派专辑列表
     */
    String URL_GENRE_ALBUM = "/SelnoliaMusicControl/v2/getGenreAlbumList?id=%s&start=%s&count=%s&sort=%s";


    //======最近播放目录页======End

    //======歌词页======start

    /**
     * 获取歌词
     */
    String URL_GET_LYRIC = BASE_URL + "/getLyric?id=%s&type=%s&duration=%s&number=%s";
    //======歌词页======end

    /**
     * 是否支持手机本地音乐
     */
    String URL_IS_SUPPORT_PHONE_LOCAL_MUSIC = BASE_URL + "/isSupportPhoneLocalMusic";
    //======开关AMAZON ON DEVICE播放======start=====
    String URL_RESUME_PLAY_AMAZON_MUSIC_ON_DEVICE = BASE_URL + "/resumePlayAmazonMusicOnDevice?resumePlay=%s";

    //======开关AMAZON ON DEVICE播放======end=====
    //======NeteaseCloud Music======start=====
    /**
     * 获取网易云音乐登录信息
     */
    String URL_GET_NETEASECLOUD_LOGININFO = BASE_URL + "/getNeteaseCloudLoginInfo";
    /**
     * 登录成功后保存登陆信息
     */
    String URL_SAVE_NETEASECLOUD_LOGININFO = BASE_URL + "/saveNeteaseCloudLoginInfo?accessToken=%s&refreshToken=%s";
    /**
     * 用户登出
     */
    String URL_SIGNOUT_NETEASECLOUD = BASE_URL + "/signOutNeteaseCloud";
    /**
     * 播放网易云音乐列表
     */
    String URL_PLAY_NETEASECLOUD_MUSICLIST = BASE_URL + "/playNeteaseCloudMusicList";
    /**
     * 将网易云音乐列表添加到播放列表
     */
    String URL_ADD_NETEASECLOUD_MUSICLIST_TO_QUEUE = BASE_URL + "/addNeteaseCloudMusicListToPlayQueue";
    /**
     * 根据歌曲 id 收藏 or 取消收藏对应的网易云音乐
     */
    String URL_FAVOR_NETEASECLOUD_SONG = BASE_URL + "/favorNeteaseCloudSong?neteaseSongId=%s&favor=%s";
    /**
     * 根据歌曲 id 添加歌曲到对应的播放列表
     */
    String URL_ADD_NETEASECLOUD_SONG_TO_MYPLAYLIST = BASE_URL + "/addNeteaseCloudSongToMyPlaylist?playlistId=%s&neteaseSongId=%s";
    /**
     * Mirrors the add-to-playlist template above it, with the same key order: playlist id first,
     * then song id. Swapping the two arguments still formats without error but sends each value
     * under the wrong key.
     */
    String URL_REMOVE_NETEASECLOUD_SONG_FROM_MYPLAYLIST = BASE_URL + "/removeNeteaseCloudSongFromMyPlaylist?playlistId=%s&neteaseSongId=%s";
    //======NeteaseCloud Music======end=====
    //======AirAble======start=====
    String URL_UPDATE_AIRABLE_LOGIN_STATE = BASE_URL + "/updateAirAbleLoginState?sourceFrom=%s&isLogin=%s";
    /**
     * Takes three values in order: source, start index, music list. String.format inserts them
     * verbatim, so a list value that contains & or = changes the query unless it is URL-encoded
     * before formatting.
     */
    String URL_PLAY_AIRABLE_MUSICS = BASE_URL + "/playAirAbleServerMusic?sourceFrom=%s&playIndex=%s&musicList=%s";
    /**
     * Takes two values: the music JSON, then the track URL. Both are inserted unescaped, and JSON
     * braces and quotes or a URL's own ? and & need encoding to reach the server as a single query
     * value.
     */
    String URL_PLAY_AIRABLE_MIX_MUSIC = BASE_URL + "/playAirAbleServerMixMusic?musicJson=%s&trackUrl=%s";
    /**
     * Needs eight arguments. The first seven use %s and accept any object, but playlistId uses %d,
     * so String.format throws IllegalFormatConversionException unless the eighth argument is an
     * Integer, Long or other integral type. Passing only seven arguments throws
     * MissingFormatArgumentException, while extra arguments are ignored.
     */
    String URL_PLAY_AIRABLE_MUSICLIST = BASE_URL + "/playAirAbleServerMusicList?page=%s&playlistUrl=%s&musicJson=%s&trackUrl=%s&isShuffle=%s&type=%s&playMode=%s&playlistId=%d";
    /**
     * Sets the quality for one stream id. For example, formatting with id 3 and quality 2 yields
     * "/ZidooMusicControl/v2/setAirAbleStreamQuality?id=3&quality=2". Its read counterpart below
     * uses the same id key without a quality.
     */
    String URL_AIRABLE_STREAM_QUALITY = BASE_URL + "/setAirAbleStreamQuality?id=%s&quality=%s";

    /**
     * Takes a single id, in the same form as the id passed to the setter above.
     */
    String URL_GET_AIRABLE_STREAM_QUALITY = BASE_URL + "/getAirAbleStreamQuality?id=%s";
    //======AirAble======end=====
    //======MusicService======start=====
    String URL_GET_MUSICSERVICE_LOGININFO = BASE_URL + "/getMusicServicePlatformLoginInfo?tag=%s";
    /**
     * The tag comes first and selects the platform, the same key used by the login-info read above
     * and by sign-out below. The login JSON comes second and is inserted without encoding.
     */
    String URL_LOGIN_MUSICSERVICE_PLATFORM = BASE_URL + "/loginMusicServicePlatform?tag=%s&loginJson=%s";
    /**
     * Takes only the tag, so the same tag value used to log in identifies which platform session
     * ends.
     */
    String URL_SIGNOUT_MUSICSERVICE_PLATFORM = BASE_URL + "/signOutMusicServicePlatform?tag=%s";
    /**
     * Takes three values in order: guide id, the custom-URL flag, then the play JSON. The flag is
     * inserted as text, so a Boolean argument is formatted as true or false.
     */
    String URL_PLAY_TUNEIN_RADIO_MUSIC = BASE_URL + "/playTuneinRadioMusic?guideId=%s&isCustomUrl=%s&playJson=%s";
    /**
     * Points to the generic favorMusicServiceMusic endpoint rather than a radio-specific path, so
     * the tag argument picks the service. The song id and follow URL follow the tag, in that
     * order.
     */
    String URL_FAVOR_PLAYING_TUNEIN_RADIO_MUSIC = BASE_URL + "/favorMusicServiceMusic?tag=%s&songId=%s&followUrl=%s";
    //======MusicService======end=====
    String URL_GET_MUSIC_PLAYER_MY_PAGE_INFO = BASE_URL + "/getMusicPlayerMyPageInfo";
    /**
     * 获取艺术家A-Z标签
     */
    String URL_GET_ARTIST_AZ = BASE_URL + "/getArtistsAZ?sort=%s&artistType=%s";
    /**
     * 获取专辑A-Z标签
     */
    String URL_GET_ALBUM_AZ = BASE_URL + "/getAlbumsAZ?sort=%s";
    /**
     * 获取作曲家A-Z标签
     */
    String URL_GET_COMPOSER_AZ = BASE_URL + "/getComposerAZ";
    /**
     * 添加音乐到新歌单
     */
    String URL_ADD_TO_NEW_SONG_LIST = BASE_URL + "/addToNewSongList?musicId=%s&name=%s";
    /**
     * 获取单曲列表
     */
    String URL_GET_SINGLE_MUSICS = BASE_URL + "/getSingleMusics?start=%s&count=%s&sort=%s&genres=%s&categories=%s";
    /**
     * 将M3U歌单中的歌曲添加到歌单
     */
    String URL_ADD_M3U_TO_PLAYLIST = BASE_URL + "/addM3uPlaylistSongToPlaylist?currentPlaylistId=%s&targetPlaylistId=%s&musicId=%s";
    /**
     * 将播放列表添加到歌单中
     */
    String URL_ADD_PLAY_QUEUE_TO_SONG_LIST = BASE_URL + "/addPlayQueueToSongList?songListId=%s";
    /**
     * 将专辑添加到歌单中
     */
    String URL_ADD_ALBUM_TO_SONG_LIST = BASE_URL + "/addAlbumToSongList?id=%s&artistId=%s&songListId=%s";
    /**
     * 将艺术家添加到歌单中
     */
    String URL_ADD_ARTIST_TO_SONG_LIST = BASE_URL + "/addArtistToSongList?id=%s&songListId=%s";
    /**
     * 将作曲家添加到歌单中
     */
    String URL_ADD_COMPOSER_TO_SONG_LIST = BASE_URL + "/addComposerToSongList?id=%s&songListId=%s";
    /**
     * Uses the same sort, genres and categories filters as the single-music list template but has
     * no start or count. Passing the same three filter values to both keeps the A–Z labels in step
     * with the list they index.
     */
    String URL_GET_SINGLE_MUSICS_AZ = BASE_URL + "/getSingleMusicsAZ?sort=%s&genres=%s&categories=%s";
    /**
     * Registers a folder by its url. The url is inserted raw, so characters such as & or spaces in
     * it must be encoded before formatting.
     */
    String URL_ADD_FOLDER = BASE_URL + "/addFolder?url=%s";
    /**
     * Deletes a folder by its id, which is a different key from the url used when the folder was
     * added.
     */
    String URL_DELETE_FOLDER = BASE_URL + "/deleteFolder?id=%s";
    /**
     * Triggers a scan of one folder, keyed by the same id as delete.
     */
    String URL_SCAN_FOLDER = BASE_URL + "/scanFolder?id=%s";
    /**
     * Has no placeholders, so callers can use it as is. Passing it through String.format with no
     * arguments returns it unchanged.
     */
    String URL_GET_FOLDERS = BASE_URL + "/getFolders";
    /**
     * 获取歌单列表
     */
    String URL_GET_SONG_LISTS = BASE_URL + "/getSongListsV2?start=%s&count=%s&sort=%s";
    /**
     * 列出所有艺术家
     */
    String URL_GET_ARTISTS = BASE_URL + "/getArtists?start=%s&count=%s&sort=%s&artistType=%s";
    /**
     * 列出全部专辑
     */
    String URL_GET_ALBUMS = BASE_URL + "/getAlbums?start=%s&count=%s&sort=%s";
    /**
     * Targets the same getAlbums path as the template above it but sends the third value under
     * sortNew instead of sort. The caller chooses which sort key the server receives by picking
     * this constant or the other one.
     */
    String URL_GET_ALBUMS_NEW = BASE_URL + "/getAlbums?start=%s&count=%s&sortNew=%s";
    /**
     * 列出所有收藏的艺人
     */
    String URL_GET_FAVORITES_ARTIST = BASE_URL + "/getFavoriteArtists?start=%s&count=%s&sort=%s&artistType=%s";
    /**
     * 列出所有收藏的专辑
     */
    String URL_GET_FAVORITES_ALBUM = BASE_URL + "/getFavoriteAlbums?start=%s&count=%s&sort=%s";
    /**
     * 获取年份列表
     */
    String URL_GENRE_YEAR = BASE_URL + "/getYearsList";
    /**
     * 搜索音乐
     */
    String URL_SEARCH_MUSIC = BASE_URL + "/searchMusicV2?key=%s&start=%s&count=%s";
    /**
     * 搜索专辑
     */
    String URL_SEARCH_ALBUM = BASE_URL + "/searchAlbumV2?key=%s&start=%s&count=%s";
    /**
     * 搜索艺术家
     */
    String URL_SEARCH_ARTIST = BASE_URL + "/searchArtistV2?key=%s&start=%s&count=%s&artistType=%s";
    /**
     * 搜索作曲家
     */
    String URL_SEARCH_COMPOSER = BASE_URL + "/searchComposerV2?key=%s&start=%s&count=%s";
    /**
     * 获取歌曲
     */
    String URL_GET_SONGS = BASE_URL + "/getSongs?type=%s&id=%s";
    /**
     * 通过文件名搜索音乐
     */
    String URL_SEARCH_MUSIC_FILENAME = BASE_URL + "/searchMusicByFilenameV2?key=%s&start=%s&count=%s";

    /**
     * 获取作曲家列表
     */
    String URL_GET_COMPOSER = BASE_URL + "/getComposerList?start=%s&count=%s&sort=%s";
    /**
     * 获取流派专辑的音乐
     */
    String URL_GENRE_ALBUM_MUSIC = BASE_URL + "/getAlbumMusics?id=%s&genreId=%s&start=%s&count=%s";
    /**
     * 按年份获取专辑
     */
    String URL_YEAR_ALBUM = BASE_URL + "/getYearAlbumList?id=%s&start=%s&count=%s&sort=%s";
    /**
     * Uses the same four parameters, in the same order, as the year-album template above it (id,
     * start, count, sort), so one argument set can page either albums or tracks for a year.
     */
    String URL_YEAR_TRACK = BASE_URL + "/getYearAudioList?id=%s&start=%s&count=%s&sort=%s";
    /**
     * 获取作曲家的专辑
     */
    String URL_GET_COMPOSER_ALBUM = BASE_URL + "/getComposerAlbumList?id=%s&start=%s&count=%s&sort=%s";
    /**
     * 获取作曲家的曲目
     */
    String URL_GET_COMPOSER_TRACK = BASE_URL + "/getComposerAudioList?id=%s&start=%s&count=%s&sort=%s";
    /**
     * 切换"喜欢"或"不喜欢"音乐
     */
    String URL_FAVOR = BASE_URL + "/favor?id=%s&favor=%s";
    /**
     * 切换"喜欢"或"不喜欢"音乐(按专辑)
     */
    String URL_FAVOR_ALBUM = BASE_URL + "/favorAlbum?id=%s&favor=%s";
    /**
     * 切换"喜爱"或"不喜爱"艺人(按艺人)
     */
    String URL_FAVOR_ARTIST = BASE_URL + "/favorArtist?id=%s&favor=%s";
    /**
     * 切换"喜爱"或"不喜爱"作曲家(按作曲家)
     */
    String URL_FAVOR_COMPOSER = BASE_URL + "/favorComposer?id=%s&favor=%s";
    /**
     * 获取所有"喜爱"的作曲家
     */
    String URL_GET_FAVORITES_COMPOSER = BASE_URL + "/getFavoriteComposers?start=%s&count=%s&sort=%s";
    /**
     * 获取所有"喜爱"的曲目
     */
    String URL_GET_FAVORITES = BASE_URL + "/getFavorites?start=%s&count=%s&sort=%s";

    /**
     * Has no query and no placeholders, so it is the whole path and any values must be sent some
     * other way than this template.
     */
    String URL_FAVOR_QQ_MUSIC = BASE_URL + "/favorQQMusic";

}
