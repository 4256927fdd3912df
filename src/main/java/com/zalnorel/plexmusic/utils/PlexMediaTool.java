package com.zalnorel.plexmusic.utils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.plexapi.bean.dto.DirectoryDTO;

import java.net.URLEncoder;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Helpers for the Plex library data.
 */
public class PlexMediaTool {

    /** Whether the server's section list still holds the section with this uuid. */
    public static boolean findInServerSection(String uuid, List<DirectoryDTO> directoryList) {
        if (uuid == null || directoryList == null) {
            return false;
        }
        for (DirectoryDTO directoryDTO : directoryList) {
            if (uuid.equals(directoryDTO.getUuid())) {
                return true;
            }
        }
        return false;
    }

    /** m:ss of a duration in milliseconds. */
    public static String formatDuration(long durationMs) {
        long seconds = durationMs / 1000;
        return String.format(java.util.Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Asks the device to play a list of the Plex server (listUrl, a full address) from the track
     * ratingKey; playMode 2 = shuffle, 3 = in order, -1 = the device's current mode. The answer is
     * not shown.
     */
    public static void playPlexMusicList(ZcpDevice device, String listUrl, String ratingKey, boolean isShufflePlay, int playMode) {
        try {
            String encodeUrl = URLEncoder.encode(listUrl, "UTF-8");
            OkGo.get(Utils.toUrl(device, String.format("/SelnoliaMusicControl/v2/playPlexMusicList?listUrl=%s&ratingKey=%s&isShufflePlay=%s&playMode=%s",
                    encodeUrl, ratingKey, isShufflePlay, playMode))).execute(new StringCallback() {
                @Override
                public void onSuccess(String body, Call call, Response response) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
