/*
 * Reads the device's music library from MediaStore into Song objects and offers helpers for album
 * art and duration text. getAllLocalMusicsData queries on a new thread and fills each Song from
 * its row. It tries to split "singer-name" display names, sorts the songs in pinyin-aware name
 * order and reports through MusicCallBack on that same background thread. isNumeric serves the
 * name splitting, while getAlbumPicture and formatTime are separate display helpers.
 */
package com.selnolia.control.phone.module.music.phoneserver.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.music.phoneserver.bean.Song;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.garrotec.tool.compare.PinyinCompareTool;

public class MusicUtils {
    /**
     * The callback runs on the worker thread, not the main thread, so callers must switch threads
     * before touching views. It is not called at all when the query returns a null cursor.
     */
    public static void getAllLocalMusicsData(Context context, MusicCallBack callBack) {
        new Thread(() -> {
            List<Song> songs = new ArrayList<>();
            Cursor cursor = null;
            try {
                // Rows marked as not music (ringtones, alarms, notification sounds) are left out;
                // rows without the mark stay.
                cursor = context.getContentResolver().query(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        null, MediaStore.Audio.Media.IS_MUSIC + " IS NOT 0", null, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        Song song = new Song();
                        String title = cursor.getString(
                                cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME)); // 文件显示名
                        String artist = cursor.getString(cursor
                                .getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)); // 艺术家
                        String url = cursor.getString(cursor
                                .getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)); // 文件路径
                        int duration = cursor
                                .getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)); // 时长
                        long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)); // 文件大小
                        // A display name with no dot is kept whole as the name, with an empty
                        // type.
                        int index = title.lastIndexOf(".");
                        if (index < 0) index = title.length();
                        song.setName(title.substring(0, index));
                        // The literal "<unknown>" artist becomes an empty singer. A null artist
                        // throws here and ends the whole scan through the outer catch.
                        if (artist.equals("<unknown>")) {
                            song.setSinger("");
                        } else {
                            song.setSinger(artist);
                        }
                        song.setPath(url);
                        song.setDuration(duration);
                        song.setSize(size);
                        // musicType keeps the dot, e.g. ".mp3", or is empty when the display name
                        // has none.
                        song.setMusicType(title.substring(index));
                        // Rows with zero or negative duration are dropped from the list entirely,
                        // not just left unsplit.
                        if (duration > 0) {
                            // 对音乐的名称做进一步处理，尝试分割出歌手和歌名。 要求格式：歌手-歌名
                            if (title.contains("-")) {
                                try {
                                    // Only the first two dash parts are used: "Artist - Title.mp3"
                                    // gives singer "Artist" and name "Title". With "A-B-C.mp3" the
                                    // singer becomes "A", but "B" has no dot, so substring(0, -1)
                                    // throws and the name stays "A-B-C".
                                    String[] split = title.split("-");
                                    String singer = split[0].trim();
                                    String name = split[1].trim();
                                    String keyTag = String.valueOf(singer.charAt(0));
                                    // A first part starting with a digit, as in "01 - Intro.mp3",
                                    // skips the split and keeps the name "01 - Intro". An empty
                                    // first part throws at charAt and is caught.
                                    if (!isNumeric(keyTag)) {
                                        int i = name.lastIndexOf(".");
                                        song.setSinger(singer);
                                        song.setName(name.substring(0, i));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            songs.add(song);
                        }
                    }
                    // The list is sorted once after the full scan, so the callback receives it
                    // already ordered by name.
                    Collections.sort(songs, (item, t1) -> PinyinCompareTool.compareCharSequence(item.getName(), t1.getName()));
                    callBack.loadMusicCallBack(songs, true);
                }
            } catch (Exception e) {
                callBack.loadMusicCallBack(songs, false);
                e.printStackTrace();
            } finally {
                if (cursor != null) cursor.close();
            }
        }).start();
    }

    /**
     * True when the whole string is digits. The empty string also matches because of the *
     * quantifier.
     */
    public static boolean isNumeric(String str) {
        Pattern compile = Pattern.compile("^[0-9]*$");
        Matcher matcher = compile.matcher(str);
        return matcher.matches();
    }

    /**
     * 从多媒体文件中获取专辑图片数据，没有内嵌图片时使用默认图标
     *
     * @param context 上下文
     * @param path    多媒体文件路径
     * @param typePic 图片类型
     * @return the bitmap picture of the Album
     */
    public static Bitmap getAlbumPicture(Context context, String path, int typePic) {
        // The retriever is released in finally even when setDataSource fails, and that failure
        // still reaches the caller.
        MediaMetadataRetriever mMR = new MediaMetadataRetriever();
        byte[] bytes;
        try {
            mMR.setDataSource(path);
            bytes = mMR.getEmbeddedPicture();
        } finally {
            try {
                mMR.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Bitmap decodeFile;
        if (bytes != null) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            // 计算缩放比例
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Each side is scaled to 120 px on its own, so non-square art is stretched: a 600×300
            // cover uses factors 0.2 and 0.4.
            float scaleWidth = ((float) 120) / width;
            float scaleHeight = ((float) 120) / height;
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            decodeFile = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        } else {
            Bitmap bitmap;
            if (typePic == 1)
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_music);
            else bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_music);

            // The default icon gets the same scaling, so both branches return a 120×120 bitmap.
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            float scaleWidth = ((float) 120) / width;
            float scaleHeight = ((float) 120) / height;
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            decodeFile = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        }
        return decodeFile;
    }

    /**
     * 将歌曲时长转换为 xx:xx 格式字符串。
     *
     * @param musicDuration 歌曲时长
     * @return 时间
     */
    public static String formatTime(int musicDuration) {
        String time;
        // ms holds whole seconds: 125000 gives 125, printed as "2:05". Seconds are zero-padded,
        // but minutes are not and there is no hour field, so 3725000 gives "62:05".
        int ms = musicDuration / 1000;
        if (ms % 60 < 10) time = ms / 60 + ":0" + ms % 60;
        else time = ms / 60 + ":" + ms % 60;
        return time;
    }

    /**
     * state is true when the scan finished and false when an exception stopped it; in the false
     * case the list holds only the songs read before the failure.
     */
    public interface MusicCallBack {
        void loadMusicCallBack(List<Song> songs, boolean state);
    }
}
