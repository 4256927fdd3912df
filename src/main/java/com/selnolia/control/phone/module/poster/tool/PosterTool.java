/*
 * Wraps the HTTP API of a media poster service on one ZcpDevice, and holds static helpers for
 * image URLs, quality labels and screen navigation. Each instance method builds a GET request for
 * the device's host and port through builder or builder2, reads the response text from get(), and
 * turns it into a bean, a list or a success flag. Failed parsing is printed and mapped to null,
 * false, an empty value or a partial result, depending on the method. getDetail parses its
 * aggregation with a custom Gson deserializer that picks the payload class by the numeric type and
 * recurses into child aggregations. The static methods do not use the instance: URL helpers read
 * the device from preferences, and the open and enter helpers route an Aggregation to an Activity
 * or a fragment by its type.
 */
package com.selnolia.control.phone.module.poster.tool;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.posterbean.ActorInfo;
import com.zalnorel.mylibrary.posterbean.Aggregation;
import com.zalnorel.mylibrary.posterbean.AppArea;
import com.zalnorel.mylibrary.posterbean.CategoryConfig;
import com.zalnorel.mylibrary.posterbean.ChildrenLockInfo;
import com.zalnorel.mylibrary.posterbean.CollectionInfo;
import com.zalnorel.mylibrary.posterbean.DetailInfo;
import com.zalnorel.mylibrary.posterbean.DirectorInfo;
import com.zalnorel.mylibrary.posterbean.EpisodeInfo;
import com.zalnorel.mylibrary.posterbean.GenreInfo;
import com.zalnorel.mylibrary.posterbean.GetWallpaperBean;
import com.zalnorel.mylibrary.posterbean.MovieCollection;
import com.zalnorel.mylibrary.posterbean.MovieInfo;
import com.zalnorel.mylibrary.posterbean.NavigationInfo;
import com.zalnorel.mylibrary.posterbean.PosterResult;
import com.zalnorel.mylibrary.posterbean.PosterSearchResult;
import com.zalnorel.mylibrary.posterbean.SeasonInfo;
import com.zalnorel.mylibrary.posterbean.SourceInfo;
import com.zalnorel.mylibrary.posterbean.SourceVideoBean;
import com.zalnorel.mylibrary.posterbean.TvShowInfo;
import com.zalnorel.mylibrary.posterbean.VideoInfo;
import com.zalnorel.mylibrary.posterbean.VoteInfo;
import com.zalnorel.mylibrary.utils.JsonUtils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ScreenUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.poster.bean.MovieConfig;
import com.selnolia.control.phone.module.poster.bean.MovieCustomClass;
import com.selnolia.control.phone.module.poster.bean.MoviePosterImage;
import com.selnolia.control.phone.module.poster.bean.MovieSearchPeople;
import com.selnolia.control.phone.module.poster.bean.MovieSourceAdjust;
import com.selnolia.control.phone.module.poster.bean.MovieSourceData;
import com.selnolia.control.phone.module.poster.main.CollectionActivity;
import com.selnolia.control.phone.module.poster.main.MovieActivity;
import com.selnolia.control.phone.module.poster.main.SbActivity;
import com.selnolia.control.phone.module.poster.main.TvShowActivity;
import com.selnolia.control.phone.module.poster.pad.CollectionFragment;
import com.selnolia.control.phone.module.poster.pad.MovieChangeDataFragment;
import com.selnolia.control.phone.module.poster.pad.MovieFragment;
import com.selnolia.control.phone.module.poster.pad.SbFragment;
import com.selnolia.control.phone.module.poster.pad.TvShowFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.garrotec.tool.match.KeyName;
import org.garrotec.tool.match.MatchOptional;
import org.garrotec.tool.net.HttpRequestBuilder;

public class PosterTool {
    /**
     * Source of host and port for every instance request. It is read on each call to builder and
     * builder2 and never reassigned after construction, so one PosterTool always talks to the same
     * device.
     */
    private ZcpDevice device;

    public PosterTool(ZcpDevice device) {
        this.device = device;
    }

    /**
     * 搜索
     */
    public PosterSearchResult search(String key) {
        // Only q comes from the caller. type, start and count are always sent with the same fixed
        // values, so callers cannot change the result window. The request is built and sent
        // outside the try, so exceptions raised while building or sending reach the caller.
        String result = builder("/searchAggregation")
                .addParam("q", key).addParam("type", Integer.valueOf(-1)).addParam("start", 0)
                .addParam("count", Integer.valueOf(-1)).get();
        // Created before parsing so that the method never returns null. If parsing fails partway,
        // the fields set before the exception keep their values and the rest stay at the bean's
        // defaults.
        PosterSearchResult searchResult = new PosterSearchResult();
        try {
            // Text that is not a JSON object makes this constructor throw, and the catch below
            // returns the still-empty searchResult.
            JSONObject json = new JSONObject(result);
            // optInt and optString return defaults for missing or mismatched keys instead of
            // throwing, so any absent count or key leaves a default rather than aborting the
            // parse.
            searchResult.setStatus(json.optInt("status"));
            searchResult.setKey(json.optString("key"));
            searchResult.setStart(json.optInt("start"));
            searchResult.setCount(json.optInt("count"));
            searchResult.setSearchType(json.optInt("searchType"));
            searchResult.setAllSize(json.optInt("allSize"));
            searchResult.setMovieSize(json.optInt("movieSize"));
            searchResult.setTvSize(json.optInt("tvSize"));
            searchResult.setCollectionSize(json.optInt("collectionSize"));
            // One Gson instance is shared by the four getArrayResult calls below.
            Gson gson = new Gson();
            // Each list comes from getArrayResult. A missing or non-array field gives an empty
            // list, so each of the four setters always receives a non-null list.
            searchResult.setAll(getArrayResult(json, "all", gson));
            searchResult.setMovies(getArrayResult(json, "movies", gson));
            searchResult.setTvs(getArrayResult(json, "tvs", gson));
            searchResult.setCollections(getArrayResult(json, "collections", gson));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return searchResult;
    }

    /**
     * Turns the array named by filed into pairs of KeyName and Aggregation. Each element must hold
     * both a keyName and an aggregation object. An element missing either throws JSONException,
     * which is printed, and only that element is skipped. Gson parse errors are not JSONException,
     * so they leave this loop and reach the catch in search.
     */
    private List<MatchOptional<Aggregation>> getArrayResult(JSONObject json, String filed, Gson gson) {
        List<MatchOptional<Aggregation>> list = new ArrayList<>();
        // optJSONArray returns null when the key is absent or not an array, and the method then
        // returns the empty list.
        JSONArray array = json.optJSONArray(filed);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                try {
                    JSONObject item = array.getJSONObject(i);
                    // Both objects are parsed with plain Gson rather than getAggregationGson. The
                    // type-based choice of payload class in that deserializer therefore does not
                    // apply to search results.
                    KeyName keyName = gson.fromJson(item.getJSONObject("keyName").toString(), KeyName.class);
                    Aggregation aggregation = gson.fromJson(item.getJSONObject("aggregation").toString(), Aggregation.class);
                    list.add(new MatchOptional<>(keyName, aggregation));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }

    /**
     * 获取某个文件夹下的视频
     *
     * @param sourceId     源ID
     * @param directoryUri 要浏览的目录Uri
     */
    public SourceVideoBean getVideoListOfSource(long sourceId, String directoryUri) {
        // sourceId and directoryUri are passed through unchanged. The whole response is mapped
        // onto SourceVideoBean, and any parse error gives null.
        String result = builder("/getVideoListOfSource")
                .addParam("sourceId", sourceId)
                .addParam("directoryUri", directoryUri).get();
        try {
            return new Gson().fromJson(result, SourceVideoBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取电影合集
     *
     * @param id id
     */
    public CollectionInfo getCollection(int id) {
        // The whole response is mapped onto CollectionInfo with plain Gson, so any nested
        // aggregation gets no type-based payload. A parse error gives null.
        String result = builder("/getCollection")
                .addParam("id", id).get();
        try {
            return new Gson().fromJson(result, CollectionInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取聚合详细信息
     *
     * @param id 聚合id
     */
    public DetailInfo getDetail(int id) {
        // The request runs before the try. Parsing then assembles DetailInfo section by section,
        // so optional sections can be absent without failing the whole result.
        String result = builder("/getDetail")
                .addParam("id", id).get();
        try {
            Gson gson = new Gson();
            DetailInfo detailInfo = new DetailInfo();
            JSONObject json = new JSONObject(result);
            // aggregation is the only required section. getJSONObject throws when it is missing,
            // and the method then returns null.
            JSONObject aggregation = json.getJSONObject("aggregation");
            // Uses getAggregationGson, so the nested payload class follows the aggregation's type
            // and any child aggregations are parsed the same way, level by level.
            detailInfo.setAggregation(getAggregationGson().fromJson(aggregation.toString(), Aggregation.class));

            // Each list section is set only when present. If a section is absent, DetailInfo keeps
            // whatever default its field has.
            JSONArray directors = json.optJSONArray("directors");
            if (directors != null) {
                detailInfo.setDirectors(gson.fromJson(directors.toString(), new TypeToken<List<DirectorInfo>>() {
                }.getType()));
            }
            JSONArray actors = json.optJSONArray("actors");
            if (actors != null) {
                detailInfo.setActors(gson.fromJson(actors.toString(), new TypeToken<List<ActorInfo>>() {
                }.getType()));
            }
            JSONArray genres = json.optJSONArray("genres");
            if (genres != null) {
                detailInfo.setGenres(gson.fromJson(genres.toString(), new TypeToken<List<GenreInfo>>() {
                }.getType()));
            }
            // The tv object is optional. When absent, setTv is not called.
            JSONObject tv = json.optJSONObject("tv");
            if (tv != null) {
                detailInfo.setTv(gson.fromJson(tv.toString(), TvShowInfo.class));
            }
            // optString returns a default instead of throwing, so these four text fields are
            // always set.
            detailInfo.setCountries(json.optString("countries"));
            detailInfo.setLanguages(json.optString("languages"));
            detailInfo.setDisplayCountry(json.optString("displayCountry"));
            detailInfo.setDisplayLanguage(json.optString("displayLanguage"));

            // A missing or non-numeric value falls back to 0 for duration, progress and the
            // current season and episode numbers.
            detailInfo.setDuration(json.optInt("duration", 0));
            detailInfo.setProgress(json.optInt("progress", 0));
            detailInfo.setCurrentWatchSeasonNumber(json.optInt("currentWatchSeasonNumber", 0));
            detailInfo.setCurrentWatchEpisodeNumber(json.optInt("currentWatchEpisodeNumber", 0));
            // vote is optional like tv and is parsed into VoteInfo only when present.
            JSONObject vote = json.optJSONObject("vote");
            if (vote != null) {
                detailInfo.setVote(gson.fromJson(vote.toString(), VoteInfo.class));
            }
            return detailInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取视频信息
     *
     * @param id 视频id
     */
    public VideoInfo getVideoInfo(int id) {
        // Unlike getDetail, the request itself is inside the try. A null response returns null
        // without reaching Gson.
        try {
            String result = builder("/getVideoInfo")
                    .addParam("id", id).get();
            if (result != null) {
                return new Gson().fromJson(result, VideoInfo.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 播放电影
     */
    public boolean play(Aggregation movie, boolean momp) {
        // momp is sent as type 1 when true and 0 when false, with the aggregation's aggregationId
        // as id. Success means the status field equals 200. A missing status makes getInt throw,
        // and the method returns false.
        String result = builder("/playVideo").addParam("id", movie.getAggregationId())
                .addParam("type", momp ? 1 : 0).get();
        try {
            JSONObject json = new JSONObject(result);
            return json.getInt("status") == 200;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 播放电影
     */
    public boolean play(int id, boolean momp) {
        // Same playVideo request as the overload above, but the caller supplies the id directly
        // instead of taking it from an Aggregation.
        String result = builder("/playVideo").addParam("id", id)
                .addParam("type", momp ? 1 : 0).get();
        try {
            JSONObject json = new JSONObject(result);
            return json.getInt("status") == 200;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 播放电视剧
     */
    public boolean playTV(Aggregation aggregation, int position) {
        // Sends only the aggregationId, with no type parameter, to the same playVideo endpoint
        // that play uses.
        String result = builder("/playVideo").addParam("id", aggregation.getAggregationId()).get();
        try {
            JSONObject json = new JSONObject(result);
            return json.getInt("status") == 200;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 添加/取消收藏
     */
    public boolean favorite(Aggregation aggregation, boolean favor) {
        // Uses aggregation.getId(), not getAggregationId() as the play methods do. favor is sent
        // as the text true or false.
        String result = builder("/favorite").addParam("id", aggregation.getId())
                .addParam("favor", favor ? "true" : "false").get();
        try {
            JSONObject json = new JSONObject(result);
            return json.getInt("status") == 200;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 添加/取消收藏
     */
    public boolean favorite2(int id, boolean favor) {
        // Same favorite request, with the id supplied by the caller.
        String result = builder("/favorite").addParam("id", id)
                .addParam("favor", favor ? "true" : "false").get();
        try {
            JSONObject json = new JSONObject(result);
            return json.getInt("status") == 200;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取所有源
     */
    public List<SourceInfo> getSources() {
        // Unlike most methods here, nothing is caught. A request or Gson parse failure reaches the
        // caller instead of becoming an empty list.
        String result = builder("/getSources").get();
        return new Gson().fromJson(result, new TypeToken<List<SourceInfo>>() {
        }.getType());
    }

    /**
     * 扫描源
     */
    public boolean scanSource(SourceInfo sourceInfo) {
        try {
            // A null sourceInfo throws inside the try, and the method returns false without
            // sending anything.
            String result = builder("/scanSource").addParam("id", sourceInfo.getId()).get();
            JSONObject json = new JSONObject(result);
            return json.getInt("status") == 200;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 备份
     */
    public boolean backup(String path) {
        try {
            // Success here is the boolean success field rather than a status of 200. A missing or
            // non-boolean success makes getBoolean throw, which gives false. The path is sent
            // under the url key.
            String result = builder("/backup").addParam("url", path).get();
            JSONObject json = new JSONObject(result);
            return json.getBoolean("success");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 恢复
     */
    public boolean reset(String path) {
        try {
            // Also sends the path as url, but judges success by status 200, unlike backup.
            String result = builder("/reset").addParam("url", path).get();
            JSONObject json = new JSONObject(result);
            return json.getInt("status") == 200;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取壁纸
     */
    public GetWallpaperBean getWallpaper() {
        try {
            // On any failure the catch returns a fresh GetWallpaperBean, so errors in this path
            // yield an empty bean rather than null.
            String result = builder("/getWallpaper").get();
            return new Gson().fromJson(result, GetWallpaperBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new GetWallpaperBean();
    }

    /**
     * 设置壁纸
     */
    public boolean setWallpaper(int dataype, int shade, int transparent) {
        try {
            // dataype is sent as mode and transparent as vacuity. All three ints go unchanged.
            String result = builder("/setWallpaper")
                    .addParam("mode", dataype).addParam("shade", shade).addParam("vacuity", transparent).get();
            JSONObject json = new JSONObject(result);
            return json.getInt("status") == 200;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设置动效背景状态
     */
    public boolean setDynamicBackground(int state, int width, int topHeight) {
        try {
            // state is sent as enable, width as shade and topHeight as vacuity.
            String result = builder("/setDynamicBackground")
                    .addParam("enable", state).addParam("shade", width).addParam("vacuity", topHeight).get();
            JSONObject json = new JSONObject(result);
            return json.getInt("status") == 200;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 取消扫描
     */
    public boolean cancelScan(int state) {
        try {
            // The state argument is sent under the id key.
            String result = builder("/cancelScan")
                    .addParam("id", state).get();
            JSONObject json = new JSONObject(result);
            return json.getInt("status") == 200;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设置自定义壁纸库
     */
    public boolean setCustomWallpaper(String image) {
        try {
            // The image text is sent under the url key.
            String result = builder("/setCustomWallpaper")
                    .addParam("url", image).get();
            JSONObject json = new JSONObject(result);
            return json.getInt("status") == 200;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 清除源
     */
    public boolean clearSource(SourceInfo image) {
        try {
            // Sends only the source's id. A null SourceInfo fails inside the try and gives false.
            String result = builder("/clearSource")
                    .addParam("id", image.getId()).get();
            JSONObject json = new JSONObject(result);
            return json.getInt("status") == 200;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 删除源
     */
    public boolean deleteSource(SourceInfo image) {
        try {
            // Same shape as clearSource, aimed at the deleteSource endpoint.
            String result = builder("/deleteSource")
                    .addParam("id", image.getId()).get();
            JSONObject json = new JSONObject(result);
            return json.getInt("status") == 200;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 添加源
     */
    public PosterResult<SourceInfo> addSource(String path, String sourceName) {
        try {
            // Returns the whole PosterResult from getResult, carrying code, msg and the parsed
            // SourceInfo, rather than a single status check. Any failure gives null.
            String result = builder("/addSource")
                    .addParam("url", path).addParam("name", sourceName).get();
            return getResult(result, SourceInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取筛选配置
     */
    public CategoryConfig getCategoryConfig() {
        // version is always sent as 1, and the request runs before the try.
        String result = builder("/getFilters").addParam("version", 1).get();
        try {
            Gson gson = new Gson();
            CategoryConfig config = new CategoryConfig();
            JSONObject json = new JSONObject(result);
            // Each of the six sections is read as text with getString and handed to Gson with its
            // list type. If any key is absent, getString throws and the method returns null rather
            // than a partial config.
            config.setSources(gson.fromJson(json.getString("sources"), new TypeToken<List<SourceInfo>>() {
            }.getType()));
            config.setVideoTypes(gson.fromJson(json.getString("videoTypes"), new TypeToken<List<String>>() {
            }.getType()));
            config.setGenres(gson.fromJson(json.getString("genres"), new TypeToken<List<GenreInfo>>() {
            }.getType()));
            config.setAreas(gson.fromJson(json.getString("areas"), new TypeToken<List<AppArea>>() {
            }.getType()));
            config.setYears(gson.fromJson(json.getString("years"), new TypeToken<List<String>>() {
            }.getType()));
            config.setSorts(gson.fromJson(json.getString("sorts"), new TypeToken<List<String>>() {
            }.getType()));
            return config;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 设置配置
     */
    public boolean setConfig(String name, Object value) {
        try {
            // name and value are handed to addParam unchanged. How value is turned into text is up
            // to HttpRequestBuilder.
            String result = builder("/setConfig").addParam("name", name)
                    .addParam("value", value).get();
            JSONObject json = new JSONObject(result);
            return json.getInt("status") == 200;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取文件夹列表
     */
    public List<String> getSourceDirs(String url) {
        try {
            // On failure this returns Collections.emptyList(), which is immutable. Callers that
            // add to the result must copy it first.
            String result = builder("/getSourceDirs").addParam("url", url).get();
            return new Gson().fromJson(result, new TypeToken<List<String>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Collections.emptyList();
    }

    /**
     * 设置文件夹黑名单
     */
    public boolean setSourceBlacklist(int id, String list) {
        try {
            // The whole blacklist travels as one string parameter. Any splitting or joining is
            // left to the caller and the server.
            String result = builder("/setSourceBlacklist")
                    .addParam("id", id).addParam("blacklist", list).get();
            JSONObject json = new JSONObject(result);
            return json.getInt("status") == 200;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean setPosterSize(int i) {
        try {
            // The size is sent unchanged, and success is judged by status 200 like the other
            // setters.
            String result = builder("/setPosterSize").addParam("size", i).get();
            JSONObject json = new JSONObject(result);
            return json.getInt("status") == 200;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean showPosterTitle(boolean selected) {
        try {
            // The flag is sent as 1 or 0, the same mapping used by showPosterLabel and
            // showWatched.
            String result = builder("/showPosterTitle").addParam("show", selected ? 1 : 0).get();
            JSONObject json = new JSONObject(result);
            return json.getInt("status") == 200;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean showPosterLabel(boolean selected) {
        try {
            // Same 1 or 0 mapping as showPosterTitle, aimed at the showPosterLabel endpoint.
            String result = builder("/showPosterLabel").addParam("show", selected ? 1 : 0).get();
            JSONObject json = new JSONObject(result);
            return json.getInt("status") == 200;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean showWatched(boolean selected) {
        try {
            // Same 1 or 0 mapping as showPosterTitle, aimed at the showWatched endpoint.
            String result = builder("/showWatched").addParam("show", selected ? 1 : 0).get();
            JSONObject json = new JSONObject(result);
            return json.getInt("status") == 200;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 校验密码
     */
    public boolean identify(String p) {
        try {
            // Success here means the code field equals 1, not a status of 200. A response without
            // code throws and gives false.
            String result = builder("/identify")
                    .addParam("password", p).get();
            JSONObject json = new JSONObject(result);
            return json.getInt("code") == 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取儿童锁信息
     */
    public ChildrenLockInfo getChildrenLockInfo() {
        try {
            // The whole response is mapped onto ChildrenLockInfo, and any failure gives null.
            String result = builder("/getChildrenLockInfo").get();
            return new Gson().fromJson(result, ChildrenLockInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 修改密码
     */
    public boolean changePassword(String old, String newPwd) {
        try {
            // Success here means code equals 0, which differs from identify, where a code of 1
            // counts as success.
            String result = builder("/changePassword")
                    .addParam("oldPassword", old).addParam("newPassword", newPwd).get();
            JSONObject json = new JSONObject(result);
            return json.getInt("code") == 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 开启密码保护
     */
    public boolean setProtection(int i) {
        try {
            // The int is sent unchanged as enable. The method does not check its range.
            String result = builder("/setProtection")
                    .addParam("enable", i).get();
            JSONObject json = new JSONObject(result);
            return json.getInt("status") == 200;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 添加分级
     */
    public boolean setCertification(int type, ChildrenLockInfo.CertificationInfo certification) {
        try {
            // name and order come from the CertificationInfo getters. A null certification throws
            // inside the try and gives false.
            String result = builder("/setCertification")
                    .addParam("type", type)
                    .addParam("name", certification.getCertification())
                    .addParam("order", certification.getOrder()).get();
            JSONObject json = new JSONObject(result);
            return json.getInt("status") == 200;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取头像路径
     */
    public String getProfilePath(String name, int size) {
        // size is sent as dataType. The request runs before the try. A response without
        // profilePath makes getString throw, and the method returns null.
        String result = builder("/getProfile").addParam("profileUri", name)
                .addParam("dataType", size).get();
        try {
            JSONObject json = new JSONObject(result);
            return json.getString("profilePath");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 设置标记为已观看
     */
    public boolean markAsWatched(int id, boolean watched) {
        try {
            // The id is sent as aggregationId and the flag as 1 or 0.
            String result = builder("/markAsWatched").addParam("aggregationId", id)
                    .addParam("watched", watched ? 1 : 0).get();
            JSONObject json = new JSONObject(result);
            return json.getInt("status") == 200;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取电影图片列表
     */
    public MoviePosterImage getMovieImages(int id) {
        try {
            // builder2 drops the v2 segment that builder adds. The response is mapped by
            // JsonUtils.fromJson2, and any failure gives null.
            String result = builder2("/getImages").addParam("id", id).get();
            return JsonUtils.fromJson2(result, MoviePosterImage.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 修改电影海报
     */
    public boolean changeMoviePoster(int id, String path) {
        try {
            // Logs the arguments, the target host and port, and below the raw response, all under
            // the same log tag that updateDetail and getSearchApiList use.
            Log.i("2333", "changeMoviePoster id: " + id + "path: " + path);
            Log.i("2333", "host: " + device.getHost() + ", port: " + device.getPort());
            // Sends the id and the new poster path to the unversioned image-update route.
            String result = builder2("/update/image/poster")
                    .addParam("id", id).addParam("path", path).get();
            Log.i("2333", "changeMoviePoster json: " + result);
            JSONObject json = new JSONObject(result);
            return json.getInt("status") == 200;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 修改电影背景
     */
    public boolean changeMovieBackdrop(int id, String path) {
        try {
            // Same request shape as changeMoviePoster, on the backdrop route.
            String result = builder2("/update/image/backdrop")
                    .addParam("id", id).addParam("path", path).get();
            JSONObject json = new JSONObject(result);
            return json.getInt("status") == 200;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 删除匹配的数据
     */
    public boolean deleteMatchData(int id) {
        try {
            // Sends only the id to the clear route. Success is status 200.
            String result = builder2("/clear")
                    .addParam("id", id).get();
            JSONObject json = new JSONObject(result);
            return json.getInt("status") == 200;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取可用的源
     */
    public MovieSourceData getMovieSources(String key, String api) {
        try {
            // First of the three rematch calls. key is sent as query with the chosen api, and the
            // result lists the MovieSourceData items a caller can pick from.
            String result = builder("/rematch/search")
                    .addParam("query", key).addParam("api", api).get();
            return JsonUtils.fromJson2(result, MovieSourceData.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取可调整的信息列表
     */
    public MovieSourceAdjust getMovieSourceAdjust(int aggregationId, int type, String api, String dataId, MovieSourceData.Item item) {
        try {
            // The chosen item is serialized with JsonUtils.toJson and sent as target, and type is
            // sent as index. reMatchMovieSource later sends the same id, api, dataId, index and
            // target, plus the adjusts chosen from this result.
            String result = builder("/rematch/match")
                    .addParam("api", api).addParam("id", aggregationId)
                    .addParam("dataId", dataId).addParam("index", type)
                    .addParam("target", JsonUtils.toJson(item))
                    .get();
            return JsonUtils.fromJson2(result, MovieSourceAdjust.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 重匹配源
     */
    public boolean reMatchMovieSource(int aggregationId, int type, String api,
                                      String dataId, MovieSourceData.Item item,
                                      List<MovieSourceAdjust.Adjust> adjusts) {
        try {
            // type here is a second parameter fixed at 0, separate from the index the caller's
            // type fills. The adjusts list is serialized whole with JsonUtils.toJson.
            String result = builder("/rematch/save")
                    .addParam("id", aggregationId)
                    .addParam("api", api)
                    .addParam("dataId", dataId)
                    .addParam("index", type)
                    .addParam("target", JsonUtils.toJson(item))
                    .addParam("type", 0)
                    .addParam("adjusts", JsonUtils.toJson(adjusts))
                    .get();
            JSONObject json = new JSONObject(result);
            // Success here means code equals 200, not the status field that the neighbouring
            // methods check.
            return json.getInt("code") == 200;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 锁定/取消锁定
     */
    public boolean setMovieLock(int id, boolean isLock) {
        try {
            // The boolean goes to addParam as is, rather than being mapped to 1 or 0 as the show
            // flags are.
            String result = builder2("/lock")
                    .addParam("id", id)
                    .addParam("lock", isLock).get();
            JSONObject json = new JSONObject(result);
            return json.getInt("status") == 200;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取电影编辑配置
     */
    public MovieConfig getMovieConfig(int id) {
        try {
            // The response is mapped onto MovieConfig by JsonUtils.fromJson2, and any failure
            // gives null.
            String result = builder2("/edit/config")
                    .addParam("id", id).get();
            return JsonUtils.fromJson2(result, MovieConfig.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取所有分类
     */
    public MovieCustomClass getMovieAllClass(int id) {
        try {
            // Always requests start 0 and count 1000. The caller cannot change this window.
            String result = builder("/getAlbums")
                    .addParam("id", id).addParam("start", 0)
                    .addParam("count", 1000).get();
            return JsonUtils.fromJson2(result, MovieCustomClass.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取已加入的分类
     */
    public List<Integer> getMovieSelectClass(int id) {
        try {
            // Reads the albumIds array into Integers in response order. A missing array or a
            // non-integer element makes the method return null, not an empty list.
            String result = builder("/getAlbumsWithAggregation")
                    .addParam("aggregationId", id).get();
            JSONObject json = new JSONObject(result);
            JSONArray jsonArray = json.getJSONArray("albumIds");
            List<Integer> list = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(jsonArray.getInt(i));
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 新建分类并添加
     */
    public boolean addAndNewClass(int id, String name) {
        try {
            // Sends the aggregation id and the new album name together in one request.
            String result = builder("/addToNewAlbum")
                    .addParam("aggregationId", id)
                    .addParam("albumName", name).get();
            JSONObject json = new JSONObject(result);
            return json.getInt("status") == 200;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 更改分类名称
     */
    public boolean renameAlbum(int id, String name) {
        try {
            // Here id is an album id, sent as albumId, not an aggregation id.
            String result = builder("/renameAlbum")
                    .addParam("albumId", id)
                    .addParam("name", name).get();
            JSONObject json = new JSONObject(result);
            return json.getInt("status") == 200;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 删除分类
     */
    public boolean deleteAlbum(int id) {
        try {
            // Sends only the album id. Success is status 200.
            String result = builder("/deleteAlbum")
                    .addParam("albumId", id).get();
            JSONObject json = new JSONObject(result);
            return json.getInt("status") == 200;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 添加电影到分类
     */
    public boolean addToAlbum(int movieId, int albumId) {
        try {
            // The arguments come movie first and album second, but the request lists albumId
            // first. Swapping the arguments at a call site would silently target the wrong
            // records.
            String result = builder("/addToAlbum")
                    .addParam("albumId", albumId)
                    .addParam("aggregationId", movieId).get();
            JSONObject json = new JSONObject(result);
            return json.getInt("status") == 200;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 从分类移除
     */
    public boolean removeFromAlbum(int movieId, int albumId) {
        try {
            // Same argument order and parameter mapping as addToAlbum.
            String result = builder("/removeFromAlbum")
                    .addParam("albumId", albumId)
                    .addParam("aggregationId", movieId).get();
            JSONObject json = new JSONObject(result);
            return json.getInt("status") == 200;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取合集列表
     */
    public List<Aggregation> getCollectionList() {
        try {
            // The list is parsed by JsonUtils.fromJson with a list TypeToken, not by
            // getAggregationGson, so payloads are not chosen by type. Any failure gives null.
            String result = builder2("/getCollectionList").get();
            return JsonUtils.fromJson(result, new TypeToken<List<Aggregation>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 新建合集
     */
    public boolean addToNewCollection(int id, String name) {
        try {
            // Sends the id and the name of the collection to create.
            String result = builder2("/addToNewCollection")
                    .addParam("id", id).addParam("name", name).get();
            JSONObject json = new JSONObject(result);
            return json.getInt("status") == 200;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 添加到已有合集
     */
    public boolean addToCollection(int collectionId, int movieId) {
        try {
            // collectionId comes first here, which is the reverse of the movie-first order of
            // addToAlbum.
            String result = builder2("/addToCollection")
                    .addParam("collectionId", collectionId)
                    .addParam("aggregationId", movieId).get();
            JSONObject json = new JSONObject(result);
            return json.getInt("status") == 200;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 从合集移除
     */
    public boolean removeFromCollection(int id) {
        try {
            // Sends a single id. Unlike addToCollection, no collection id is passed.
            String result = builder2("/removeFromCollection")
                    .addParam("id", id).get();
            JSONObject json = new JSONObject(result);
            return json.getInt("status") == 200;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 解散合集
     */
    public boolean disbandCollection(int aggregationId) {
        try {
            // The aggregation id is sent under the plain id key.
            String result = builder2("/disbandCollection")
                    .addParam("id", aggregationId).get();
            JSONObject json = new JSONObject(result);
            return json.getInt("status") == 200;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 修改简介
     */
    public boolean updateDetail(int id, String detail) {
        try {
            // Logs the full detail text before sending it with the id to the unversioned update
            // route.
            Log.i("2333", "updateDetail detail: " + detail);
            String result = builder2("/update/detail")
                    .addParam("id", id).addParam("detail", detail).get();
            JSONObject json = new JSONObject(result);
            return json.getInt("status") == 200;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 搜索影人
     */
    public MovieSearchPeople searchPeople(String name) {
        try {
            // The name goes as the only parameter, and the response is mapped onto
            // MovieSearchPeople.
            String result = builder2("/search/person").addParam("name", name).get();
            return JsonUtils.fromJson2(result, MovieSearchPeople.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Flattens an array of JSON objects into one map of key to string value. With duplicate keys
     * the later object wins. For example, [{"a":"x"},{"a":"y","b":"z"}] gives a=y and b=z. A
     * non-array response or an element that is not a string stops the loop, and the entries read
     * so far are returned. The map is never null.
     */
    public HashMap<String, String> getSearchApiList() {
        HashMap<String, String> data = new HashMap<>();
        try {
            String result = builder("/getSearchApiList").get();
            JsonArray array = JsonParser.parseString(result).getAsJsonArray();
            for (JsonElement j : array) {
                JsonObject obj = j.getAsJsonObject();
                for (String i : obj.keySet()) {
                    data.put(i, obj.get(i).getAsString());
                }
            }
        } catch (Exception e) {
            Log.i("2333", "getSearchApiList  Exception: " + e.getMessage());
            e.printStackTrace();
        }

        return data;
    }

    /**
     * Returns the text of the data array. A missing data key, or one that is not an array, throws
     * JSONException to the caller.
     */
    private String getData(String data) throws JSONException {
        JSONObject object = new JSONObject(data);
        JSONArray array = object.getJSONArray("data");
        return array.toString();
    }

    /**
     * code, msg and data must all be present, otherwise getString or getInt throws JSONException
     * to the caller, as in addSource. data is read as text and mapped onto clazz with plain Gson.
     */
    private <T> PosterResult<T> getResult(String json, Class<T> clazz) throws JSONException {
        PosterResult<T> result = new PosterResult<>();
        JSONObject object = new JSONObject(json);
        result.setCode(object.getInt("code"));
        result.setMsg(object.getString("msg"));
        String data = object.getString("data");
        T bean = new Gson().fromJson(data, clazz);
        result.setData(bean);
        return result;
    }

    /**
     * 获取海报图片路径
     *
     * @param id      id
     * @param mWidth  海报宽度
     * @param mHeight 海报高度
     */
    public static String getPosterImageUrl(Context context, int id, int mWidth, int mHeight) {
        // Reads the device from preferences instead of an instance, so it works without a
        // PosterTool. It returns an empty string when no device is stored. Width and height are
        // converted from dp with ScreenUtils.dp2px before being placed in the query.
        ZcpDevice d = SPUtil.getDevice(context);
        if (d == null) return "";
        // The root path differs from both builder and builder2, so image URLs are built here
        // rather than through them.
        return String.format("http://%s:%s/Poster/v2/getPoster?id=%s&w=%s&h=%s",
                d.getHost(), d.getPort(), id,
                ScreenUtils.dp2px(context, mWidth), ScreenUtils.dp2px(context, mHeight));
    }

    /**
     * 获取背景图片路径
     *
     * @param id      id
     * @param mWidth  背景宽度
     * @param mHeight 背景高度
     */
    public static String getBackdropImageUrl(Context context, int id, int mWidth, int mHeight) {
        // Same rules as getPosterImageUrl, with the backdrop route.
        ZcpDevice d = SPUtil.getDevice(context);
        if (d == null) return "";
        return String.format("http://%s:%s/Poster/v2/getBackdrop?id=%s&w=%s&h=%s",
                d.getHost(), d.getPort(), id,
                ScreenUtils.dp2px(context, mWidth), ScreenUtils.dp2px(context, mHeight));
    }

    /**
     * 构造
     */
    private HttpRequestBuilder builder(String url) {
        // Every versioned request passes through here. url is appended directly after the root
        // ending in v2, so it must start with a slash. For example, "/getDetail" becomes that root
        // followed by /getDetail.
        String uri = String.format("http://%s:%s/SelnoliaPoster/v2%s",
                device.getHost(), device.getPort(), url);
        return HttpRequestBuilder.builder(uri);
    }

    /**
     * 构造
     */
    private HttpRequestBuilder builder2(String url) {
        // Same as builder without the v2 segment. Methods choose between the two roots by
        // endpoint.
        String uri = String.format("http://%s:%s/SelnoliaPoster%s",
                device.getHost(), device.getPort(), url);
        return HttpRequestBuilder.builder(uri);
    }

    /**
     * Picks a label drawable from the aggregation's type and the current navigation tab, and
     * returns -1 when there is none. For example, type 3 in the TV tab gets a quality label, and
     * in any other tab gets the TV label in the isZh language. Types 2 and 6 with aggregationId -1
     * reach the break and return -1, as does every type without a case.
     */
    public static int getLabel(Aggregation aggregation, NavigationInfo.Type type, boolean isZh) {
        switch (aggregation.getType()) {
            case 1:
                return getLabel(aggregation);
            case 2:
            case 6:
                // The quality label shows only inside the COLLECTION tab. Elsewhere a collection
                // label is used, chosen by isZh.
                if (aggregation.getAggregationId() != -1) {
                    if (type == NavigationInfo.Type.COLLECTION) {
                        return getLabel(aggregation);
                    } else {
                        return isZh ? R.drawable.ic_label_collection_zh : R.drawable.ic_label_collection_en;
                    }
                }
                break;
            case 3:
            case 4:
                if (type == NavigationInfo.Type.TV) {
                    return getLabel(aggregation);
                } else {
                    return isZh ? R.drawable.ic_label_tv_zh : R.drawable.ic_label_tv_en;
                }
            default:
                break;
        }
        return -1;
    }

    /**
     * Chooses by flags. 4K with BluRay gives the UHD label, 4K alone gives the 4K label, BluRay
     * with 3D gives the 3D BD label, and BluRay alone gives the BD label. is3d is ignored for 4K
     * items, and 3D without BluRay gives -1.
     */
    private static int getLabel(Aggregation aggregation) {
        if (aggregation.isIs4k()) {
            if (aggregation.isIsBluRay()) {
                return R.drawable.ic_label_uhd;
            } else {
                return R.drawable.ic_label_4k;
            }
        } else {
            if (aggregation.isIsBluRay()) {
                if (aggregation.isIs3d()) {
                    return R.drawable.ic_label_3d_bd;
                } else {
                    return R.drawable.ic_label_bd;
                }
            }
        }
        return -1;
    }

    /**
     * Builds a new Gson on each call with a deserializer for Aggregation. The deserializer calls
     * this method again for child aggregations, so each nesting level is parsed the same way with
     * its own Gson.
     */
    private Gson getAggregationGson() {
        return new GsonBuilder()
                .registerTypeAdapter(Aggregation.class, new JsonDeserializer<Aggregation>() {
                    @Override
                    public Aggregation deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                        // getAsJsonObject throws when the element is not an object, and that
                        // escapes deserialize to the caller.
                        JsonObject object = json.getAsJsonObject();
                        Aggregation aggregation = new Aggregation();

                        // These helpers give 0, 0.0 or false for absent or JSON null fields, so
                        // missing flags and ids never fail the parse.
                        aggregation.setId(getAsInt(object, "id"));
                        aggregation.setParentId(getAsInt(object, "parentId"));
                        aggregation.setCollectionId(getAsInt(object, "collectionId"));
                        aggregation.setAggregationId(getAsInt(object, "aggregationId"));
                        aggregation.setType(getAsInt(object, "type"));
                        aggregation.setFavor(getAsBoolean(object, "favor"));
                        aggregation.setLock(getAsBoolean(object, "lock"));
                        aggregation.setVoteAverage(getAsDouble(object, "voteAverage"));
                        // name is read without the null guard used for the other fields. It is the
                        // one required field, and an object without it fails the whole
                        // deserialization.
                        aggregation.setName(object.get("name").getAsString());
                        aggregation.setIsBluRay(getAsBoolean(object, "isBluRay"));
                        aggregation.setIs3d(getAsBoolean(object, "is3d"));
                        aggregation.setIs4k(getAsBoolean(object, "is4k"));

                        aggregation.setYear(getAsInt(object, "year"));
                        Gson gson = new Gson();
                        // The payload is parsed in its own try, so a missing or malformed
                        // aggregation object only leaves the payload unset. A type with no case
                        // below also leaves it unset.
                        try {
                            JsonObject aggregationJson = object.get("aggregation").getAsJsonObject();
                            switch (aggregation.getType()) {
                                case 0://视频
                                    aggregation.setAggregation(gson.fromJson(aggregationJson, VideoInfo.class));
                                    break;
                                case 1://电影
                                case 6:
                                    aggregation.setAggregation(gson.fromJson(aggregationJson, MovieInfo.class));
                                    break;
                                case 2://电影合集
                                    aggregation.setAggregation(gson.fromJson(aggregationJson, MovieCollection.class));
                                    break;
                                case 3://电视剧
                                    aggregation.setAggregation(gson.fromJson(aggregationJson, TvShowInfo.class));
                                    break;
                                case 4://电视剧季
                                    aggregation.setAggregation(gson.fromJson(aggregationJson, SeasonInfo.class));
                                    break;
                                case 5://电视剧集
                                    aggregation.setAggregation(gson.fromJson(aggregationJson, EpisodeInfo.class));
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // If the children array is absent, or any child fails to parse,
                        // setAggregations is never called. The list is assigned only after the
                        // loop completes, so no partial list is stored.
                        try {
                            JsonArray array = object.get("aggregations").getAsJsonArray();
                            int size = array.size();
                            List<Aggregation> aggregations = new ArrayList<>(size);
                            // One child Gson is built per parent and reused for every element.
                            Gson aggregationGson=getAggregationGson();
                            for (int i = 0; i < size; i++) {
                                aggregations.add(aggregationGson.fromJson(array.get(i).getAsJsonObject(), Aggregation.class));
                            }
                            aggregation.setAggregations(aggregations);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return aggregation;
                    }
                })
                .create();
    }

    /**
     * Gives 0 when the field is absent or JSON null. A present value that is not numeric makes
     * getAsInt throw, which stops the deserialization.
     */
    private int getAsInt(JsonObject jsonObject, String field) {
        JsonElement element = jsonObject.get(field);
        if (element != null && !element.isJsonNull()) {
            return element.getAsInt();
        }
        return 0;
    }

    /**
     * Same guard as getAsInt, returning 0.0 for absent or JSON null fields.
     */
    private double getAsDouble(JsonObject jsonObject, String field) {
        JsonElement element = jsonObject.get(field);
        if (element != null && !element.isJsonNull()) {
            return element.getAsDouble();
        }
        return 0;
    }

    /**
     * Same guard, returning false. A non-boolean value throws like the other helpers.
     */
    private boolean getAsBoolean(JsonObject jsonObject, String field) {
        JsonElement element = jsonObject.get(field);
        if (element != null && !element.isJsonNull()) {
            return element.getAsBoolean();
        }
        return false;
    }

    /**
     * Routes by type. Types 0 and 1 open the movie screen, 2 and 3 the collection screen, and 4
     * the TV show screen. Type 6 opens the collection screen unless aggregationId is -1, in which
     * case it opens the no-match screen. Any other type does nothing. Types 3 and 4 go to
     * different screens.
     */
    public static void openAggregation(Activity activity, Aggregation aggregation) {
        switch (aggregation.getType()) {
            case 0:
            case 1:
                enterMovie(activity, aggregation);
                break;
            case 2:
            case 3:
                enterCollection(activity, aggregation);
                break;
            case 6:
                if (aggregation.getAggregationId() == -1) {
                    enterNoMatchCollection(activity);
                } else {
                    enterCollection(activity, aggregation);
                }
                break;
            case 4:
                enterTvShow(activity, aggregation);
                break;
            default:

                break;
        }
    }

    /**
     * Routes with the same table as the Activity overload, adding fragments instead of starting
     * activities. Keep the two switches in step.
     */
    public static void openAggregation(FragmentManager fragmentManager, Aggregation aggregation) {
        switch (aggregation.getType()) {
            case 0:
            case 1:
                enterMovie(fragmentManager, aggregation);
                break;
            case 2:
            case 3:
                enterCollection(fragmentManager, aggregation);
                break;
            case 6:
                if (aggregation.getAggregationId() == -1) {
                    enterNoMatchCollection(fragmentManager);
                } else {
                    enterCollection(fragmentManager, aggregation);
                }
                break;
            case 4:
                enterTvShow(fragmentManager, aggregation);
                break;
            default:

                break;
        }
    }

    /**
     * The aggregation travels whole as an extra. It must be Serializable, as the fragment twin
     * passes the same object to putSerializable.
     */
    private static void enterMovie(Activity activity, Aggregation aggregation) {
        android.content.Intent intent = new android.content.Intent(activity, MovieActivity.class);
        intent.putExtra("aggregation", aggregation);
        activity.startActivity(intent);
    }

    /**
     * add, not replace, places the fragment over whatever is already in fragment_container_inner.
     * The transaction is not added to the back stack, and commit schedules it rather than running
     * it at once.
     */
    private static void enterMovie(FragmentManager fragmentManager, Aggregation aggregation) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("aggregation", aggregation);
        MovieFragment fragment = new MovieFragment();
        fragment.setArguments(bundle);
        fragmentManager.beginTransaction().add(R.id.fragment_container_inner, fragment).commit();
    }

    /**
     * Same extra key as enterMovie, so receiving screens read the aggregation under the same name.
     */
    private static void enterTvShow(Activity activity, Aggregation aggregation) {
        android.content.Intent intent = new android.content.Intent(activity, TvShowActivity.class);
        intent.putExtra("aggregation", aggregation);
        activity.startActivity(intent);
    }

    /**
     * Same add-and-commit pattern as enterMovie, with TvShowFragment.
     */
    private static void enterTvShow(FragmentManager fragmentManager, Aggregation aggregation) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("aggregation", aggregation);
        TvShowFragment fragment = new TvShowFragment();
        fragment.setArguments(bundle);
        fragmentManager.beginTransaction().add(R.id.fragment_container_inner, fragment).commit();
    }

    /**
     * Same extra key and pattern as enterMovie, with CollectionActivity.
     */
    private static void enterCollection(Activity activity, Aggregation aggregation) {
        android.content.Intent intent = new android.content.Intent(activity, CollectionActivity.class);
        intent.putExtra("aggregation", aggregation);
        activity.startActivity(intent);
    }

    /**
     * Same pattern as the other fragment helpers, with CollectionFragment.
     */
    private static void enterCollection(FragmentManager fragmentManager, Aggregation aggregation) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("aggregation", aggregation);
        CollectionFragment fragment = new CollectionFragment();
        fragment.setArguments(bundle);
        fragmentManager.beginTransaction().add(R.id.fragment_container_inner, fragment).commit();
    }

    private static void enterNoMatchCollection(Activity activity) {
        android.content.Intent intent = new android.content.Intent(activity, SbActivity.class);
        // No aggregation is passed, only the fixed value 11 under the key sb. The fragment twin
        // uses the same key and value.
        intent.putExtra("sb", 11);
        activity.startActivity(intent);
    }

    private static void enterNoMatchCollection(FragmentManager fragmentManager) {
        Bundle bundle = new Bundle();
        // Matches the Activity version's sb value, so both layouts hand the same argument to their
        // screen.
        bundle.putInt("sb", 11);
        SbFragment fragment = new SbFragment();
        fragment.setArguments(bundle);
        fragmentManager.beginTransaction().add(R.id.fragment_container_inner, fragment).commit();
    }

    public static void enterChangeData(FragmentManager fragmentManager, Aggregation aggregation) {
        // Unlike the other enter helpers, the id reaches the fragment through its constructor
        // rather than a Bundle. Only aggregation.getId() is passed, not the whole aggregation.
        MovieChangeDataFragment fragment = new MovieChangeDataFragment(aggregation.getId());
        fragmentManager.beginTransaction().add(R.id.fragment_container_inner, fragment).commit();
    }
}
