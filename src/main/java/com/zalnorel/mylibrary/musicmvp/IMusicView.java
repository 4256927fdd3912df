/*
 * Declares the callbacks a music screen receives with results and state changes. They deliver
 * paged lists wrapped in ListResult, plain lists, A–Z index data in AZBean, counts, and status
 * codes or success flags for edits, imports and exports. Many names mirror requests on
 * IMusicPresenter, such as onAlbums for getAlbums and onGetArtistAZ for getArtistAZ, but the
 * interface fixes no call order or thread. Some callbacks, such as onFavorArtist, onFavorComposer
 * and onFavorMusic, carry no data at all, so the receiver learns only that the action finished.
 */
package com.zalnorel.mylibrary.musicmvp;

import com.zalnorel.mylibrary.bean.MusicQueueTabs;
import com.zalnorel.mylibrary.bean.TabCountLabelBean;
import com.zalnorel.mylibrary.bean.YearBean;
import com.zalnorel.mylibrary.musicbean.AZBean;
import com.zalnorel.mylibrary.musicbean.AlbumInfo;
import com.zalnorel.mylibrary.musicbean.ArtistInfo;
import com.zalnorel.mylibrary.musicbean.DirectoryMusic;
import com.zalnorel.mylibrary.musicbean.FavorRecentBean;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicDetail;
import com.zalnorel.mylibrary.musicbean.MusicFolder;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicbean.SearchLrcBean;
import com.zalnorel.mylibrary.musicbean.SongList;
import com.zalnorel.mylibrary.net.ListResult;

import java.util.List;

/**
 * Lists arrive in two shapes: ListResult for pages and a plain List for whole collections such as
 * onSongLists and onFolders. removeSongFromSongList takes songListId before musicId, the reverse
 * of the presenter method with the same name.
 */
public interface IMusicView {

    // 获取专辑
    void onAlbums(ListResult<AlbumInfo> listResult);

    void onDetail(MusicDetail musicDetail);

    // 获取艺术家
    void onArtists(ListResult<ArtistInfo> listResult);

    // 艺术家对应的歌曲
    void onMusics(ListResult<Music> musicListResult);

    // 专辑艺术家
    void onAlbumArtists(ListResult<ArtistInfo> listResult);

    // 收藏的艺术家
    void onFavoriteArtists(ListResult<ArtistInfo> listResult);

    // 收藏的专辑艺术家
    void onFavoriteAlbumArtists(ListResult<ArtistInfo> listResult);

    // 收藏的专辑
    void onFavoriteAlbums(ListResult<AlbumInfo> listResult);

    // 最近播放的歌曲
    void onRecentMusics(ListResult<Music> listResult);

    // 收藏的歌曲
    void onFavorite(ListResult<Music> listResult);

    // 艺术家对应的专辑
    void onArtistAlbums(ListResult<AlbumInfo> listResult);

    // 设备最近播放
    void DeviceRecentlyPlayMusics(ListResult<Music> listResult);

    // 歌单列表
    void onSongLists(List<SongList> listResult);

    // 新建歌单回调
    void onAddSongList(int code, SongList songList);

    // 重命名歌单回调
    void onSongListRenamed(int code, SongList songList, String songListName);

    // 删除歌单回调
    void onSongListRemoved(SongList songList);

    // 播放队列回调
    void onPlayQueue(long size, boolean isChangePlayQueue, ListResult<Music> listResult);

    void onSingleMusics(ListResult<Music> listResult);

    // 文件夹列表
    void onFolders(List<MusicFolder> musicFolders);

    // 播放状态改变的回调
    void onStateChanged(MusicState state);

    // 音效获取
    void onEffect(int effectId);


    /**
     * Passes the path back along with the page, so a receiver can match the page to the directory
     * it asked for.
     */
    void onDirectoryMusics(String path, ListResult<DirectoryMusic> listResult);

    // 刮削开始
    void onScrapStart();

    // 移除进度条
    void removeProgress();

    // 文件夹移除回调
    void onFolderRemoved(MusicFolder musicFolder);

    //continue to match
    void onGetRematchArtists(List<ArtistInfo> artistInfos);

    // 显示进度条
    void showProgress();

    // 艺术家图片
    void onGetArtistImages(List<ArtistInfo> artistInfos);

    // 添加文件夹回调
    void onAddFolder(int code, MusicFolder musicFolder);

    // 歌词搜索的回调
    void onSearchLrc(SearchLrcBean searchLrcBean);

    void updateMusicInfo(Music musicInfo);

    // 显示播放队列
    void onPlayQueueTab(MusicQueueTabs musicQueueTab);

    void updateQuality(String key, String value);

    // 保存歌词
    void saveSongLyrics();

    /**
     * currentDuration is long here, while the presenter's updatePlayQueueDuration takes an int
     * duration.
     */
    void onPlayQueueDurationChange(long currentDuration);

    // 移除指定歌曲
    void removeSongFromSongList(long songListId, long musicId);

    // 播放队列删除
    void removePlayQueue(long musicId);

    // 音量改变回调
    void onSoundVolume(int volumeHeight, int curVolumeHeight);

    // 电源选项回调
    void getPowerOption(String time);

    // 根据专辑uid删除专辑
    void onDeleteAlbum(int id);

    // 根据艺术家id删除艺术家
    void onDeleteArtist(long id);

    // 根据专辑uid收藏专辑
    void onFavorAlbum(AlbumInfo albumInfo);

    // 根据艺术家id收藏艺术家
    void onFavorArtist();

    // 根据uid编辑专辑
    void onEditAlbum(int albumId, boolean isEditSuccess);

    // 根据uid编辑艺术家
    void onEditArtist(int artistId, boolean isEditSuccess);

    // 导出歌单进度回调
    void onExportPlaylist(int code);

    /**
     * Like onEditAlbum and onEditArtist, reports an int id with a success flag, while the matching
     * presenter edit methods take long ids.
     */
    void onEditComposer(int artistId, boolean isEditSuccess);

    void onFavorComposer();

    /**
     * Deletion callbacks differ in id type: onDeleteComposer and onDeleteArtist take a long,
     * onDeleteAlbum an int.
     */
    void onDeleteComposer(long artistId);

    // 重置专辑回调
    void onResetAlbum(AlbumInfo albumInfo);

    // 重置艺术家回调
    void onResetArtist(ArtistInfo artistInfo);

    // 重置作曲家回调
    void onResetComposer(ArtistInfo artistInfo);

    // M3U文件导入回调
    void onM3uFileToSong(int code);

    // M3U歌曲添加到歌单回调
    void onAddM3uPlaylistSongToPlaylist();

    // 获取匹配的tag
    void onMatchTags(List<String> result);

    // 重新匹配艺术家
    void onReMatchArtist(ArtistInfo artistInfo);

    void onFavorMusic();

    // 获取年份
    void onYearList(ListResult<YearBean> result);

    void onYearAlbum(ListResult<AlbumInfo> result);

    void onYearTrack(ListResult<Music> result);

    // 获取AZ
    void onGetArtistAZ(AZBean AZBean);

    /**
     * All five AZ callbacks share the AZBean type, so a receiver can tell them apart only by which
     * method was called.
     */
    void onGetAlbumArtistAZ(AZBean AZBean);

    void onGetAlbumAZ(AZBean AZBean);

    void onGetSingleMusicsAZ(AZBean AZBean);

    void onGetComposerAZ(AZBean AZBean);

    void onComposerList(ListResult<ArtistInfo> result);

    void onFavoriteComposers(ListResult<ArtistInfo> result);

    void onGenreAlbum(ListResult<AlbumInfo> listResult);

    void onGenreAlbumMusic(ListResult<Music> result);

    void onComPoserAlbum(ListResult<AlbumInfo> listResult);

    void onComposerTrack(ListResult<Music> result);

    /**
     * Delivers a bare int count with no list.
     */
    void onFavoriteCount(int favoriteCount);

    void onNeteaseAlbumFavorChanged();

    /**
     * Both NetEase playlist callbacks pass the playlist id and a second String id; the matching
     * presenter methods name that second value neteaseSong.
     */
    void onSongAddToNeteasePlaylist(String playlistId, String neteaseSongListId);

    void onSongRemoveFromNeteasePlaylist(String playlistId, String neteaseSongListId);

    /**
     * Carries the song id together with its new favourite state, so the receiver need not query
     * for it.
     */
    void onNeteaseCloudMusicFavorChange(String neteaseSong, boolean isFavor);

    void onSpreakerUserChanged(int userID);

    /**
     * Pairs the song list with an encodeFormat int.
     */
    void onSongs(int encodeFormat, List<Music> musicList);

    void onGetMusicPlayerMyPageInfo(FavorRecentBean favorRecentBean);

    void onGetTabCountLabel(TabCountLabelBean tabCountLabelBean);

    // The detail-page sort callbacks below were missing here, while the detail activities of
    // com.selnolia.streamer post them through MusicManager.getPostView() and their fragments
    // receive them as @MusicView methods.
    void onArtistDetailAlbumSort(int sort);

    /**
     * Like each detail sort callback after it, delivers only the chosen sort as an int, with no
     * list. The eight cover artist, composer, genre and year pages, each with an album and a track
     * variant.
     */
    void onArtistDetailTrackSort(int sort);

    void onComposerDetailAlbumSort(int sort);

    void onComposerDetailTrackSort(int sort);

    void onGenreDetailAlbumSort(int sort);

    void onGenreDetailTrackSort(int sort);

    void onYearDetailAlbumSort(int sort);

    void onYearDetailTrackSort(int sort);
}
