/*
 * Static helpers that walk the nested response beans (root, data item, attributes, artwork, play
 * parameters, relationships) and pull out single values for display and playback. Most getters
 * step down the chain one level at a time and stop at the first missing link, returning null, an
 * empty string, 0 or false instead of throwing. The cover helpers fill the {w} and {h}
 * placeholders of the artwork URL template. coverPlayInfo combines the play-id, name, duration and
 * cover getters into one AppleMusicPlayInfo.
 */
package com.zalnorel.applemusicapi;

import android.text.TextUtils;

import com.zalnorel.applemusicapi.bean.AppleMusicPlayInfo;
import com.zalnorel.applemusicapi.bean.ArtworkDto;
import com.zalnorel.applemusicapi.bean.AttributesDto;
import com.zalnorel.applemusicapi.bean.ContentsDto;
import com.zalnorel.applemusicapi.bean.DataDto;
import com.zalnorel.applemusicapi.bean.PlayParamsDto;
import com.zalnorel.applemusicapi.bean.RelationshipsDto;
import com.zalnorel.applemusicapi.bean.RootDto;
import com.zalnorel.applemusicapi.bean.TitleDto;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ApiUtils {

    /**
     * Play-parameter kinds that isSupportKind accepts; filled once in the static block and only
     * read afterwards.
     */
    private static final Set<String> SUPPORT_PLAY_FORMAT = new HashSet<>();

    static {
        SUPPORT_PLAY_FORMAT.add("song");
        SUPPORT_PLAY_FORMAT.add("playlist");
        SUPPORT_PLAY_FORMAT.add("album");
    }

    /**
     * Takes the id of the first entry only; a null root, null list or empty list gives null, and
     * any further entries are ignored.
     */
    public static String getStorefrontId(RootDto data) {
        if (data == null) {
            return null;
        }
        List<DataDto> list = data.getData();
        if (list == null || list.isEmpty()) {
            return null;
        }
        return list.get(0).getId();
    }

    /**
     * Reads the default language tag from the first entry's attributes, following the same
     * first-entry rule as getStorefrontId, so both read the same entry of one response.
     */
    public static String getStorefront(RootDto data) {
        if (data == null) {
            return null;
        }
        List<DataDto> list = data.getData();
        if (list == null || list.isEmpty()) {
            return null;
        }
        AttributesDto attributes = list.get(0).getAttributes();
        if (attributes == null) {
            return null;
        }
        return attributes.getDefaultLanguageTag();
    }

    /**
     * 判断DataDto中的类型是否包含指定的类型
     *
     * @param dataDto      DataDto
     * @param resortceType 类型
     * @return {@code true}：包含<br>{@code false}：没有包含
     */
    public static boolean isContainResourceType(DataDto dataDto, String resortceType) {
        // Unlike most getters here, dataDto is dereferenced without a null check, so callers must
        // pass a non-null item; a missing attributes block counts as not containing the type.
        AttributesDto attributes = dataDto.getAttributes();
        if (attributes == null) {
            return false;
        }
        return attributes.getResourceTypes().contains(resortceType);
    }

    /**
     * 获取DataDto类型
     *
     * @param dataDto DataDto类型
     * @return DataDto类型
     */
    public static List<String> getResourceTypes(DataDto dataDto) {
        if (dataDto == null) {
            return null;
        }
        AttributesDto attributes = dataDto.getAttributes();
        if (attributes == null) {
            return null;
        }
        return attributes.getResourceTypes();
    }

    /**
     * The grid and better variants both ask for 500 pixels and the list variant for 200; all of
     * them leave the sizing rules to getCoverUrl(DataDto, int).
     */
    public static String getGridItemCoverUrl(DataDto dataDto) {
        int resize = 500;
        return getCoverUrl(dataDto, resize);
    }

    public static String getListItemCoverUrl(DataDto dataDto) {
        int resize = 200;
        return getCoverUrl(dataDto, resize);
    }

    public static String getBetterCoverUrl(DataDto dataDto) {
        int resize = 500;
        return getCoverUrl(dataDto, resize);
    }

    /**
     * Builds a square cover URL: {w} and {h} both get the same edge, so a non-square artwork is
     * requested as a square.
     */
    public static String getCoverUrl(DataDto dataDto, int resize) {
        if (dataDto == null) {
            return null;
        }
        AttributesDto attributes = dataDto.getAttributes();
        if (attributes == null) {
            return null;
        }
        ArtworkDto artwork = attributes.getArtwork();
        if (artwork == null) {
            return null;
        }

        String url = artwork.getUrl();
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        int width = artwork.getWidth();
        int height = artwork.getHeight();
        // Known size: the edge is the larger side capped at resize, so 3000x2000 with resize 500
        // gives 500, while 300x200 with resize 500 gives 300 and never scales up.
        if (width > 0) {
            width = Math.min(resize, Math.max(width, height));
            url = url.replace("{w}", String.valueOf(width));
            url = url.replace("{h}", String.valueOf(width));
        } else {
            // Unknown size (width 0 or less): resize is used, capped at 1080, so resize 500 gives
            // 500 and resize 2000 gives 1080.
            width = Math.min(1080, resize);
            url = url.replace("{w}", String.valueOf(width));
            url = url.replace("{h}", String.valueOf(width));
        }
        return url;
    }

    /**
     * Full-size variant: keeps the artwork's own width and height, so the result may be
     * non-square, and falls back to 1080x1080 when the width is not positive.
     */
    public static String getCoverUrl(DataDto dataDto) {
        if (dataDto == null) {
            return null;
        }
        AttributesDto attributes = dataDto.getAttributes();
        if (attributes == null) {
            return null;
        }
        ArtworkDto artwork = attributes.getArtwork();
        if (artwork == null) {
            return null;
        }

        String url = artwork.getUrl();
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        int width = artwork.getWidth();
        int height = artwork.getHeight();
        if (width > 0) {
            url = url.replace("{w}", String.valueOf(width));
            url = url.replace("{h}", String.valueOf(height));
        } else {
            url = url.replace("{w}", String.valueOf(1080));
            url = url.replace("{h}", String.valueOf(1080));
        }
        return url;
    }

    /**
     * A missing item or attributes block gives an empty string, but a present attributes block
     * passes its name through unchanged, which can be null.
     */
    public static String getName(DataDto dataDto) {
        if (dataDto == null) {
            return "";
        }
        AttributesDto attributes = dataDto.getAttributes();
        if (attributes == null) {
            return "";
        }
        return attributes.getName();
    }

    /**
     * Joins artist and album as "artist - album"; with no album the result ends in " - " because
     * getAlbumName returns an empty string.
     */
    public static String getSongDesc(DataDto dataDto) {
        return getArtistName(dataDto) + " - " + getAlbumName(dataDto);
    }

    public static String getArtistName(DataDto dataDto) {
        if (dataDto == null) {
            return "";
        }
        AttributesDto attributes = dataDto.getAttributes();
        if (attributes == null) {
            return "";
        }
        return attributes.getArtistName();
    }

    public static String getAlbumName(DataDto dataDto) {
        if (dataDto == null) {
            return "";
        }
        AttributesDto attributes = dataDto.getAttributes();
        if (attributes == null) {
            return "";
        }
        // The album name is turned into an empty string when null, unlike getName and
        // getArtistName, which pass null through.
        return attributes.getAlbumName() != null ? attributes.getAlbumName() : "";
    }

    public static String getStringForDisplay(DataDto dataDto) {
        if (dataDto == null) {
            return null;
        }
        AttributesDto attributes = dataDto.getAttributes();
        if (attributes == null) {
            return null;
        }
        TitleDto title = attributes.getTitle();
        if (title == null) {
            return null;
        }
        return title.getStringForDisplay();
    }

    /**
     * Returns 0 when the item or its attributes are missing; otherwise the stored length in
     * milliseconds.
     */
    public static int getDuration(DataDto dataDto) {
        if (dataDto == null) {
            return 0;
        }
        AttributesDto attributes = dataDto.getAttributes();
        if (attributes == null) {
            return 0;
        }
        return attributes.getDurationInMillis();
    }

    /**
     * Returns the child items under relationships.contents; dataDto itself must be non-null, and a
     * missing relationships or contents block gives null.
     */
    public static List<DataDto> getDataList(DataDto dataDto) {
        RelationshipsDto relationships = dataDto.getRelationships();
        if (relationships == null) {
            return null;
        }
        ContentsDto contents = relationships.getContents();
        if (contents == null) {
            return null;
        }
        return contents.getData();
    }

    /**
     * A missing attributes or play-parameter block yields false, so such items count as song kind
     * here, while isSupportKind treats the same items as unsupported.
     */
    public static boolean isNotSongKind(DataDto dataDto) {
        AttributesDto attributes = dataDto.getAttributes();
        if (attributes == null) {
            return false;
        }
        PlayParamsDto playParams = attributes.getPlayParams();
        if (playParams == null) {
            return false;
        }
        return isNotSongKind(playParams.getKind());
    }

    public static boolean isNotSongKind(String kind) {
        // The constant-first equals lets a null kind count as not a song without throwing.
        return !"song".equals(kind);
    }

    public static boolean isNotSupportKind(DataDto dataDto) {
        return !isSupportKind(dataDto);
    }

    /**
     * True only for kinds in SUPPORT_PLAY_FORMAT; matching is exact and case-sensitive, and a null
     * kind gives false.
     */
    public static boolean isSupportKind(DataDto dataDto) {
        AttributesDto attributes = dataDto.getAttributes();
        if (attributes == null) {
            return false;
        }
        PlayParamsDto playParams = attributes.getPlayParams();
        if (playParams == null) {
            return false;
        }
        return SUPPORT_PLAY_FORMAT.contains(playParams.getKind());
    }

    public static String getPlayId(DataDto dataDto) {
        if (dataDto == null) {
            return "";
        }
        AttributesDto attributes = dataDto.getAttributes();
        if (attributes == null) {
            return "";
        }
        PlayParamsDto playParams = attributes.getPlayParams();
        if (playParams == null) {
            return "";
        }

        // Library items are played by their catalog id and other items by their own id; a missing
        // id in either case becomes an empty string.
        if (playParams.isLibrary()) {
            return playParams.getCatalogId() != null ? playParams.getCatalogId() : "";
        } else {
            return playParams.getId() != null ? playParams.getId() : "";
        }
    }

    public static String getLibrarySongId(DataDto dataDto) {
        if (dataDto == null) {
            return "";
        }
        AttributesDto attributes = dataDto.getAttributes();
        if (attributes == null) {
            return "";
        }
        PlayParamsDto playParams = attributes.getPlayParams();
        if (playParams == null) {
            return "";
        }

        // Only library items carry a library song id; for catalog items this is empty, which pairs
        // with getPlayId returning the catalog id for library items.
        return playParams.isLibrary() && playParams.getId() != null ? playParams.getId() : "";
    }

    public static boolean isLibrary(DataDto dataDto) {
        if (dataDto == null) {
            return false;
        }
        AttributesDto attributes = dataDto.getAttributes();
        if (attributes == null) {
            return false;
        }
        PlayParamsDto playParams = attributes.getPlayParams();
        if (playParams == null) {
            return false;
        }
        return playParams.isLibrary();
    }

    public static String getKind(DataDto dataDto) {
        if (dataDto == null) {
            return null;
        }
        if (dataDto.getAttributes() == null) {
            return null;
        }
        if (dataDto.getAttributes().getPlayParams() == null) {
            return null;
        }
        return dataDto.getAttributes().getPlayParams().getKind();
    }

    /**
     * Maps one item to AppleMusicPlayInfo for the player, with the cover requested at 800 pixels;
     * the cover URL is set only when one could be built.
     */
    public static AppleMusicPlayInfo coverPlayInfo(DataDto dataDto) {
        if (dataDto == null) {
            return null;
        }

        try {
            AppleMusicPlayInfo playInfo = new AppleMusicPlayInfo();
            playInfo.setSongId(getPlayId(dataDto));
            playInfo.setLibrarySongId(getLibrarySongId(dataDto));
            playInfo.setSongName(getName(dataDto));
            playInfo.setArtistName(getArtistName(dataDto));
            playInfo.setAlbumName(getAlbumName(dataDto));
            playInfo.setDuration(ApiUtils.getDuration(dataDto));

            String coverUrl = ApiUtils.getCoverUrl(dataDto, 800);
            if (!TextUtils.isEmpty(coverUrl)) {
                playInfo.setCoverUrl(coverUrl);
            }
            return playInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
