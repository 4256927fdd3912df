/*
 * Declares the operations a music screen can ask of its presenter: paged library queries, library
 * edits, song-list and play-queue management, playback control, device settings such as volume,
 * effects and power timers, and actions for several online sources. Most methods return void, so
 * the call itself hands no result back. IMusicView in the same package declares callbacks whose
 * names mirror many of these requests, such as getAlbums and onAlbums. Only getAlbumInfo,
 * getMusicDetail, loadMoreDirectoryMusics, getImageForPath, getScrapInfo and the one-argument
 * getSongs return data directly.
 */
package com.zalnorel.mylibrary.musicmvp;

import android.content.Context;

import com.zalnorel.mylibrary.musicbean.AlbumInfo;
import com.zalnorel.mylibrary.musicbean.ArtistInfo;
import com.zalnorel.mylibrary.musicbean.DirectoryMusic;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicDetail;
import com.zalnorel.mylibrary.musicbean.MusicFolder;
import com.zalnorel.mylibrary.musicbean.MusicScrapInfo;
import com.zalnorel.mylibrary.musicbean.SongList;
import com.zalnorel.mylibrary.net.ListResult;

import java.util.List;

/**
 * Paged queries take an offset plus a size or limit, and many also take a sortType. The interface
 * fixes no ranges for these values, so their meaning rests with the implementation.
 */
public interface IMusicPresenter {


    // 获取专辑
    void getAlbums(int sortType, int offset, int size);

    // 根据专辑id获取专辑信息
    AlbumInfo getAlbumInfo(long albumId);

    // 根据专辑id获取歌曲
    void getAlbumMusics(int albumId, int albumSrc, int sortType, int offset, int size, int scanSrcType);

    // 获取艺术家
    void getArtists(int sortType, int offset, int size);

    /**
     * Ids are not typed the same way across methods. Artist ids are long here but int in
     * getArtistMusics and getArtistAlbums. Album ids are long in getAlbumInfo and editAlbum but
     * int in getAlbumMusics, deleteAlbum and favorAlbum, so callers may need a cast.
     */
    void addArtistToSongList(long artistId,SongList songList);

    void deleteArtist(ArtistInfo artistInfo);

    void deleteAlbum(int albumId);

    void favorAlbum(int albumId, boolean isFavor);

    void favorArtist(ArtistInfo artistInfo, boolean isFavor);

    /**
     * editArtist, editAlbum and editComposer share one shape: an id, a new name, a wiki URL and an
     * isWhole flag. The interface does not define what isWhole changes.
     */
    void editArtist(long artistId, String editArtistName, String wikiUrl, boolean isWhole);

    void editAlbum(long albumId, String albumTitle, String wikiUrl, boolean isWhole);

    // 根据艺术家获取歌曲
    void getArtistMusics(int artistId, int sortType, int offset, int size);

    // 收藏的艺术家
    void getFavoriteArtists(int sortType, int offset, int size);

    // 获取专辑艺术家
    void getAlbumArtists(int sortType, int offset, int size);

    // 收藏的专辑艺术家
    void getFavoriteAlbumArtists(int sortType, int offset, int size);

    // 收藏的专辑
    void getFavoriteAlbum(int sortType, int offset, int size);

    // 获取最近播放歌曲
    void getRecentlyPlayMusics(int offset, int size);

    // 获取收藏的歌曲
    void getFavorites(int offset, int size);

    // 根据文件夹id获取歌曲信息
    void getFolderMusics(int folderId, int sortType, int offset, int size);

    // 根据艺术家获取专辑
    void getArtistAlbums(int artistId, int sortType, int offset, int size);

    // 设备最近播放
    void getDeviceRecentlyPlayMusics(int offset, int size);

    // 获取歌单列表
    void getSongLists(int sortType, int offset, int size);

    // 根据歌单id获取歌曲
    void getSongListMusics(int songListId, int sortType, int offset, int size);

    // 删除歌单
    void deleteSongList(SongList songList);

    // 重命名歌单
    void renameSongList(SongList songList, String songListName);

    // 添加专辑到歌单
    void addAlbumToSongList(long albumId, long artistId, SongList songList);

    // 新建歌单并添加至歌单（单曲）
    void addToNewSongList(Music ms, String songListName);

    // 歌单拖拽排序
    void songListDragSort(int id, int fromPosition, int toPosition, String songListName);

    // 删除歌单中的歌曲
    void removeSongFromSongList(long musicId, long songListId);

    /**
     * Overload of the two-argument removeSongFromSongList that adds a highQuality flag;
     * addToSongList has the same pair of overloads.
     */
    void removeSongFromSongList(long musicId, long songListId, boolean highQuality);

    void removePlayQueue(long id);

    void getSingleMusics(int sortType, int offset, int size, String artist, String album);

    // 添加歌曲进播放队列
    void addAndPlay(long id, int offset);

    // 获取文件夹
    void getFolders();

    // 获取音效
    void getEffect();

    // 设置音效
    void setEffect(int effect);

    //刷新文件夹
    void scanFolder(MusicFolder musicFolder);


    //取消刷新
    void cancelScan(MusicFolder musicFolder);


    //删除文件夹
    void deleteFolder(MusicFolder musicFolder);


    //获取歌曲详情
    MusicDetail getMusicDetail(Music music);

    //加载更多
    ListResult<DirectoryMusic> loadMoreDirectoryMusics(int device, String path, int sortType, int offset, int size);

    //添加文件夹
    void addMusicFolder(String path);

    /**
     * Takes the same parameters as loadMoreDirectoryMusics, but is void, whereas that method
     * returns its ListResult page to the caller.
     */
    void getDirectoryMusics(int device, String path, int sortType, int offset, int size);

    void playMusics(int source, long musicId, String path, int offset);

    /**
     * Same as the four-argument playMusics, with a trailing sortType.
     */
    void playMusics(int source, long musicId, String path, int offset, int sortType);

    void playOrPause();

    /**
     * All four playMusic overloads take source, device, playlistId, sortType, musicId, offset,
     * track name, artist, album, duration and shuffle. This one also puts a path after playlistId
     * and ends with sortKey and musicKey.
     */
    void playMusic(int source, int device, long playlistId, String path, int sortType, long musicId,
                   int offset,String musicName, String artist, String album, int duration,
                   boolean shuffle, int sortKey, long musicKey);

    // 扫描播放
    void playMusic(int source, int device, long playlistId,
                   int sortType, long musicId, int offset,
                   String musicName, String artist, String album, int duration,
                   boolean shuffle, int sortKey, long musicKey);

    // 扫描播放
    void playMusic(int source, int device, long playlistId,  int sortType, long musicId, int offset,
                   String musicName, String artist, String album, int duration,
                   boolean shuffle);

    /**
     * Widest form without a path: it adds showQualityLine after sortKey and musicKey. Because
     * these overloads differ only in trailing arguments, adding or dropping one at a call site
     * quietly selects a different overload.
     */
    void playMusic(int source, int device, long playlistId,  int sortType, long musicId, int offset,
                   String musicName, String artist, String album, int duration,
                   boolean shuffle, int sortKey, long musicKey, boolean showQualityLine);

    void nextPlay(Music ms);

    void playWebMusic(String path);


    void last();

    void next();

    // 跳转播放进度
    void seek(int position);


    void resumePlayAmazonMusicOnDevice(boolean play);


    /**
     * Takes a single minute count, while setTimePowerOff takes a timer, an action and a resume
     * flag.
     */
    void getTimePowerOff(int min);

    void addPlayQueueToSongList(SongList songList);

    /**
     * Of the two overloads, this one lacks the trailing showQualityLine flag. The start index sits
     * in the same slot in both, named position here and offSet in the other. scanSrcType is long
     * here but int in getAlbumMusics.
     */
    void addLocalSongsToPlayQueue(Context context, long id, int sortType, long scanSrcType, int position, int limit, int itemID, long categoryType, long extraData);

    void addLocalSongsToPlayQueue(Context context, long id,
                                  int sortType, long scanSrcType, int offSet,
                                  int limit, int itemID, long categoryType,
                                  long extraData, boolean showQualityLine);

    // 分页获取播放队列
    void getPlayQueue(int mLastQueueId, int size);

    /**
     * getPlayQueue pages by mLastQueueId and a size rather than by offset.
     */
    void getPlayQueueTab();


    /**
     * Addresses a queue entry by position, whereas removePlayQueue and playQueueDragSort take an
     * id.
     */
    void updatePlayQueueDuration(int position, int duration);

    // 播放历史专辑
    void getPlayHistoryQueue(String playHistoryKey, int offset, int limit);

    // 调整音量
    void volUp();

    /**
     * Steps the volume one way; absolute levels go through setSoundVolume (a bar value) and
     * setDevicesVolume (a maxVolume) instead.
     */
    void volDown();

    // 获取音量
    void getSoundVolume();

    // 睡眠模式设置
    void setTimePowerOff(int timer, int action, boolean resume);

    // 获取电源选项
    void getPowerOption();

    void setPowerOption(String type);

    /**
     * Matching and lookup methods identify artists, albums and composers by long md5 values:
     * rematchArtist, searchSongLyrics, getComposerAlbum and getComposerTrack all take such keys.
     */
    void getMatchArtists(String artist, String album, int version);

    //记录艺术家选择
    void rematchArtist(long artistMd5, long albumMd5, int id);

    //封面搜索
    void getArtistImages(String artist, String album);

    // 根据路径获取图片
    String getImageForPath(String path);

    // 保存歌词
    void saveSongLyrics(long musicId, int refSrcType);

    // 根据文件查询歌词
    void searchSongLyrics(long artistMd5, String album, String path);

    /**
     * Takes the same source, device and playlistId as playMusic, but only a path beyond them.
     */
    void playMusicQueue(int source, int device, long playlistId, String path);

    /**
     * Favouring is keyed differently per kind: a Music object here, an int id for albums, and an
     * ArtistInfo for artists and composers.
     */
    void favor(Music music, boolean favor);

    void favorQQMusic();

    void setSacdPreferred(int preferred);

    //播放排序
    void playQueueDragSort(int id, int toPosition);

    //歌曲或歌单播放模式
    void setLoopModel(int PlayModel);

    //添加单个歌曲
    void addToSongList(Music music, SongList curSongList);

    //添加单个歌曲
    void addToSongList(Music music, SongList curSongList, boolean highQuality);

    //新建歌单
    void addSongList(String str);

    void getMatchTags(String tag);

    void getFavoriteCount();

    void getYearList();

    void getYearAlbumList(int year, int sortType, int offset, int limit);

    void getYearTrackList(int year, int sortType, int offset, int limit);

    // 获取AZ
    void getArtistAZ(int sortType);

    void getAlbumArtistAZ(int sortType);

    void getAlbumAZ(int sortType);

    void getSingleMusicsAZ(int sortType, String artist, String album);

    void getSignature();

    /**
     * Of the two getSongs overloads, only this one returns its list; getSongs(type, offset, id) is
     * void.
     */
    List<Music> getSongs(int type);

    void getSongs(int type, int offset, long id);

    void addComposerToSongList(long id, SongList mCurSongList);

    void getComposerList(int sortType, int offset, int limit);

    void getComposerAZ();

    void getFavoriteComposers(int sortType, int offset, int limit);

    void deleteComposer(ArtistInfo artistInfo);

    void favorComposer(ArtistInfo artistInfo, boolean isFavor);

    void editComposer(long artistId, String editArtistName, String wikiUrl, boolean isWhole);

    void resetArtist(long artistId, String editArtistName);

    void resetComposer(long artistId, String editArtistName);

    void resetAlbum(long albumId, String editArtistName);

    /**
     * genreId is long here but int in getGenreAlbumMusic.
     */
    void getGenreAlbum(long genreId, int sortType, int offset, int limit);

    void getGenreAlbumMusic(int genreId, int sortType, int offset, int limit);

    void removeSingleSong(long songKey);

    void getMusicPlayerMyPageInfo();

    void getComposerAlbum(long composerMd5, int sortType, int offset, int limit);

    void getComposerTrack(long composerMd5, int sortType, int offset, int limit);

    void onNeteaseAlbumFavorChanged();

    void removeSingleSongFromRecent(long key, boolean fromAllFavoriteMusicList);

    /**
     * The NetEase methods need a Context and use String ids for songs and playlists, not the
     * numeric ids of the local library.
     */
    void favorNeteaseCloudSong(Context context, String songId, boolean isFavor);

    /**
     * 把指定歌曲添加到网易云歌单
     *
     * @param context     上下文
     * @param playlistId  网易云歌单 ID
     * @param neteaseSong 网易云歌曲 ID
     */
    void addNeteaseCloudSongToMyPlaylist(Context context, String playlistId, String neteaseSong);

    /**
     * 把指定歌曲从网易云歌单中移除
     *
     * @param context     上下文
     * @param playlistId  网易云歌单 ID
     * @param neteaseSong 网易云歌曲 ID
     */
    void removeNeteaseCloudSongFromMyPlaylist(Context context, String playlistId, String neteaseSong);

    void getHistoryMusicIsMQA(long historyId);

    void setDevicesVolume(int maxVolume);

    void onSpreakerUserChanged(int userID);

    void exportPlaylist(String playlistName, String path, boolean fullPath, boolean isPlaylist);

    void importM3uFileToPlaylist(String path);

    void addM3uPlaylistSongToPlaylist(int m3uRefPlaylistID, int playlistID, long seed);

    void clearPlayQueue();

    void setSoundVolume(int bar);

    /**
     * 获取刮削信息
     */
    MusicScrapInfo getScrapInfo();

    /**
     * The AirAble methods identify tracks by a String musicId rather than a numeric library id.
     */
    void playAirAbleOnlineMusics(String midMusicId, int device, String videoTitle);

    void getAirAbleStreamQuality(String musicId);


    void changVUDisplay(int showVU);

    void playAirAbleOnlineMixMusic(String musicId, String encodeUrl);

    /**
     * Takes two separate int positions, startRowPosition and mCurPlayQueueOffSet, plus a long
     * catId and a shuffle flag.
     */
    void playAirAbleOnlineMusicList(Context context, int source, String id, String title, String image, boolean isShuffle, int startRowPosition, int mCurPlayQueueOffSet, long catId);

    void setAirAbleStreamQuality(String url, String musicId);

    void getSortFavorites(int sortType, int offset, int limit);

    void updateAirAbleLoginState(String serialNumber, boolean status);

    void getTabCountLabel();
}
