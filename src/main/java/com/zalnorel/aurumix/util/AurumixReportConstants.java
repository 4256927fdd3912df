/*
 * String constants for reporting. The top-level PAGE_ values name pages. The nested classes are
 * named after those pages and group further names under them. Many values repeat across classes,
 * for example "NowPlay", "Fav" and "UnFav" in several menus, and "Playlist" as both
 * PAGE_PLAYLIST_TAB and SearchResult.PLAYLIST, so a value on its own does not show which class it
 * came from.
 */
package com.zalnorel.aurumix.util;

public class AurumixReportConstants {
    //PageView 所有Page常量

    public static final String PAGE_PLAYLIST_TAB = "Playlist";
    /**
     * The value equals the name of the nested CategoryTab class below.
     */
    public static final String PAGE_CATEGORY_TAB = "CategoryTab";
    public static final String PAGE_CURATED_TAB = "CuratedTab";
    public static final String PAGE_RECOM_TAB = "RecomTab";
    /**
     * "Search" is also the value of RecomTab.SEARCH.
     */
    public static final String PAGE_SEARCH = "Search";
    public static final String PAGE_SEARCH_RESULT = "SearchResult";
    public static final String PAGE_USER_CENTER = "UserCenter";
    /**
     * The only page here with no nested class of names.
     */
    public static final String PAGE_VIP_SUB = "VipSubscription";
    /**
     * "Setting" is also the value of UserCenter.SETTING.
     */
    public static final String PAGE_SETTING = "Setting";
    public static final String PAGE_ALBUM_MENU = "AlbumMenu";
    public static final String PAGE_PLAYLIST_MENU = "PlaylistMenu";
    public static final String PAGE_SONG_MENU = "SongMenu";
    public static final String PAGE_ALBUM_DETAIL = "AlbumDetail";
    public static final String PAGE_PLAYLIST_DETAIL = "PlaylistDetail";
    public static final String PAGE_ARTIST_DETAIL = "ArtistDetail";
    /**
     * Its nested class holds lowercase quality codes rather than PascalCase names.
     */
    public static final String PAGE_SOUND_QUALITY = "SoundQuality";
    public static final String PAGE_MUSIC_PLAYING = "MusicPlaying";
    public static final String PAGE_CURRENT_PLAY = "CurrentPlay";

    //我的收藏
    public static final String PAGE_FAVORITE_ALBUM = "FavoriteAlbum";
    //喜欢的歌手
    public static final String PAGE_FAVORITE_SINGER = "FavoriteSinger";
    //歌手专辑
    public static final String PAGE_SINGER_ALBUM = "SingerAlbum";

    /**
     * Only static members exist, so the holder is never instantiated; the nested classes are
     * reached statically.
     */
    private AurumixReportConstants() {}

    /**
     * Names under the recommendation tab page. EDITOR_PICK is shortened to "EditorP", so a search
     * for the full word will not find the value.
     */
    public static final class RecomTab {
        //搜索
        public static final String SEARCH = "Search";
        //banner位
        public static final String BANNER = "Banner";
        //编辑推荐
        public static final String EDITOR_PICK = "EditorP";
        //当前专辑
        public static final String CUR_ALBUM = "CurAlbum";
        //推荐歌单
        public static final String RECOM_PLAYLIST = "RecomPlaylist";
        //热门专辑
        public static final String HOT_ALBUM = "HotAlbum";
    }

    /**
     * SUGGESTION is shortened to "Sug". HISTORY and DELETE_HISTORY keep full words.
     */
    public static final class Search {
        public static final String SEARCH_HISTORY = "SearchHistory";
        public static final String DELETE_HISTORY = "DeleteHistory";
        public static final String SUGGESTION = "Sug";
    }

    /**
     * Singular entries such as ALBUM sit beside list entries such as ALBUM_LIST. Their values
     * differ only by the "List" suffix.
     */
    public static final class SearchResult {
        //综合
        public static final String COMPREHENSIVE = "Comprehensive";
        //单曲
        public static final String SONG = "Song";
        //专辑
        public static final String ALBUM = "Album";
        //歌手
        public static final String SINGER = "Singer";
        //歌单
        public static final String PLAYLIST = "Playlist";
        //专辑列表
        public static final String ALBUM_LIST = "AlbumList";
        //歌手列表
        public static final String SINGER_LIST = "SingerList";
        //歌单列表
        public static final String  PLAYLIST_LIST= "PlaylistList";
    }

    /**
     * CATEGORY_ID is the one snake_case value, "category_id". Per its comment, it carries the
     * current category's ID rather than naming an element.
     */
    public static final class CategoryTab{
        //分类专辑
        public static final String CATEGORY_ALBUM = "CategoryAlbum";
        //* ID 当前分类ID
        public static final String CATEGORY_ID = "category_id";
    }

    /**
     * RESET and CONFIRM embed ALBUM_FILTER's value as the prefix "AlbumFilter_", so they must
     * change with it. CUR_ALBUM equals RecomTab.CUR_ALBUM.
     */
    public static final class CuratedTab{
        //当前专辑
        public static final String CUR_ALBUM = "CurAlbum";
        //唯一专辑标识
        public static final String ALBUM_LIST = "AlbumList";
        //专辑过滤
        public static final String ALBUM_FILTER = "AlbumFilter";
        //'重置'按钮
        public static final String RESET = "AlbumFilter_Reset";
        //'确定'按钮
        public static final String CONFIRM = "AlbumFilter_Confirm";
    }

    /**
     * FAVORITE, PLAYLIST, FAVORITE_ALBUM and FAVORITE_SINGER carry a "User" prefix. That keeps
     * them distinct from the PAGE_FAVORITE_ values, while SETTING equals PAGE_SETTING.
     */
    public static final class UserCenter{
        //我的播放记录
        public static final String PLAY_RECORD = "PlayRecord";
        //我的收藏
        public static final String FAVORITE = "UserFavorite";
        //我的会员
        public static final String VIP = "Vip";
        //我的歌单列表
        public static final String PLAYLIST = "UserPlaylist";
        //我喜欢的专辑
        public static final String FAVORITE_ALBUM = "UserFavoriteAlbum";
        //我喜欢的歌手
        public static final String FAVORITE_SINGER = "UserFavoriteSinger";
        //常规设置
        public static final String SETTING = "Setting";
        //退出登录
        public static final String LOGOUT = "Logout";
        //唯一歌单标识
        public static final String PLAYLIST_LIST = "PlaylistList";
    }

    /**
     * The only value, "FavoriteAlbum", is identical to PAGE_FAVORITE_ALBUM.
     */
    public static final class FavoriteAlbum {
        //唯一专辑标识
        public static final String FAVORITE_ALBUM = "FavoriteAlbum";
    }

    /**
     * The only value, "FavoriteSinger", is identical to PAGE_FAVORITE_SINGER.
     */
    public static final class FavoriteSinger {
        //唯一歌手标识
        public static final String FAVORITE_SINGER = "FavoriteSinger";
    }

    /**
     * DEFAULT_QUALITY sits beside two profile actions, editing the nickname and uploading an
     * avatar.
     */
    public static final class Setting {
        public static final String DEFAULT_QUALITY = "DefaultQuality";
        //修改用户昵称
        public static final String MODIFY_NICKNAME = "ModifyNickname";
        //上传头像
        public static final String UPLOAD_AVATAR = "UploadAvatar";
    }

    /**
     * Every code except FLAC ("flac") is a case in AurumixUtils.getAurumixQualityLabel, which
     * gives -1 for "flac". That method's "super" case has no constant here.
     */
    public static final class SoundQuality {
        //*播放音质
        //无损
        public static final String FLAC = "flac";
        //高清
        public static final String HIRES2 = "hires2";
        //母带 96kHz
        public static final String TAPE_96 = "tape_96khz";
        //母带 192kHz
        public static final String TAPE_192 = "tape_192khz";
        //全景声
        public static final String VIPER = "viper_atmos";
        //杜比
        public static final String DOLBY = "dolby";
    }

    /**
     * Same six names and values as PlaylistMenu.
     */
    public static final class AlbumMenu {
        //立即播放
        public static final String NOW_PLAY = "NowPlay";
        //下一首播放
        public static final String NEXT_PLAY = "NextPlay";
        //添加到列表尾
        public static final String ADD_TO_LIST_END = "AddToListEnd";
        //添加到本地歌单
        public static final String ADD_TO_LOCAL_LIST = "AddToLocalList";
        //收藏
        public static final String FAV = "Fav";
        //*专辑取消收藏
        public static final String UNFAV = "UnFav";
    }

    /**
     * Same six names and values as AlbumMenu.
     */
    public static final class PlaylistMenu {
        //立即播放
        public static final String NOW_PLAY = "NowPlay";
        //下一首播放
        public static final String NEXT_PLAY = "NextPlay";
        //添加到列表尾
        public static final String ADD_TO_LIST_END = "AddToListEnd";
        //添加到本地歌单
        public static final String ADD_TO_LOCAL_LIST = "AddToLocalList";
        //收藏
        public static final String FAV = "Fav";
        //*歌单取消收藏
        public static final String UNFAV = "UnFav";
    }

    /**
     * Reuses the AlbumMenu values for play, queue, local list and favorite. It adds entries for
     * adding to or removing from playlists, removing from the play queue and viewing the album or
     * artist.
     */
    public static final class SongMenu {
        //*立即播放
        public static final String NOW_PLAY = "NowPlay";
        //下一首播放
        public static final String NEXT_PLAY = "NextPlay";
        //添加到歌单
        public static final String ADD_PLAYLIST = "AddPlaylist";
        //添加到本地歌单
        public static final String ADD_TO_LOCAL_LIST = "AddToLocalList";
        //*从本地歌单中移除
        public static final String REMOVE_PLAYLIST = "RemovePlaylist";
        //*从当前播放队列中移除
        public static final String REMOVE_CURRENT_PLAY = "RemoveCurrentPlay";
        //添加到列表尾
        public static final String ADD_TO_LIST_END = "AddToListEnd";
        //*收藏
        public static final String FAV = "Fav";
        //*取消收藏
        public static final String UNFAV = "UnFav";
        //查看所属专辑
        public static final String VIEW_ALBUM = "ViewAlbum";
        //查看歌手
        public static final String VIEW_ARTIST = "ViewArtist";
    }

    /**
     * Shares MUSIC_LIST, FAV, UNFAV and PLAY with PlaylistDetail and adds SINGER_DETAIL.
     */
    public static final class AlbumDetail {
        //歌曲列表
        public static final String MUSIC_LIST = "MusicList";
        //收藏
        public static final String FAV = "Fav";
        //取消收藏
        public static final String UNFAV = "UnFav";
        //*所属歌手详情
        public static final String SINGER_DETAIL = "SingerDetail";
        //*播放
        public static final String PLAY = "Play";
    }

    /**
     * A subset of AlbumDetail's names with the same values.
     */
    public static final class PlaylistDetail {
        //歌曲列表
        public static final String MUSIC_LIST = "MusicList";
        //收藏
        public static final String FAV = "Fav";
        //取消收藏
        public static final String UNFAV = "UnFav";
        //*播放
        public static final String PLAY = "Play";
    }

    /**
     * Adds ALBUM_LIST plus MUSIC_MORE and ALBUM_MORE, which are distinct from the list entries
     * themselves.
     */
    public static final class ArtistDetail {
        //歌曲列表
        public static final String MUSIC_LIST = "MusicList";
        //专辑列表
        public static final String ALBUM_LIST = "AlbumList";
        //收藏
        public static final String FAV = "Fav";
        //取消收藏
        public static final String UNFAV = "UnFav";
        //*播放
        public static final String PLAY = "Play";
        //歌手歌曲全部
        public static final String MUSIC_MORE = "MusicMore";
        //歌手专辑全部
        public static final String ALBUM_MORE = "AlbumMore";
    }

    /**
     * The single entry for clearing play records.
     */
    public static final class CurrentPlay {
        //*清空播放记录
        public static final String CLEAR_RECORDS = "ClearRecords";
    }

    /**
     * "AlbumList" is also used by CuratedTab, ArtistDetail and SearchResult.
     */
    public static final class SingerAlbum {
        //专辑列表
        public static final String ALBUM_LIST = "AlbumList";
    }

    /**
     * Player controls. PLAY has the same "Play" value as the detail pages' PLAY.
     */
    public static final class MusicPlaying {
        //暂停播放
        public static final String PAUSE = "Pause";
        //开始播放
        public static final String PLAY = "Play";
        //播放下一曲
        public static final String PLAY_NEXT = "PlayNext";
        //播放上一首
        public static final String PLAY_PREVIOUS = "PlayPrevious";
        //*播放进度条
        public static final String PLAY_PROGRESS_BAR = "PlayProgressBar";
        //播放列表
        public static final String PLAY_QUEUE = "PlayQueue";
        //收藏
        public static final String FAV = "Fav";
        //取消收藏
        public static final String UNFAV = "UnFav";
        //更多
        public static final String MORE = "More";
        //播放音质
        public static final String PLAY_QUALITY = "PlayQuality";
        //*循环播放模式
        public static final String CYCLE_TYPE = "CycleType";
    }

    /**
     * Named after PAGE_PLAYLIST_TAB, whose value is "Playlist". SELF_BUILT_PLAYLIST's value mixes
     * underscores with lowercase words.
     */
    public static final class Playlist {
        //自建歌单
        public static final String SELF_BUILT_PLAYLIST = "Self_built_playlist";
        //*收藏歌单
        public static final String FAVORITE_PLAYLIST = "FavoritePlaylist";
        //*创建歌单
        public static final String CREATE_PLAYLIST = "CreatePlaylist";
    }

}
