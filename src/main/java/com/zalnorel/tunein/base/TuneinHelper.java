/*
 * Turns TuneIn browse results into list view objects for the home screen and keeps their playing
 * indicators in step with the player. Play requests go over HTTP to the connected device, whose
 * address comes from the App's ZcpDevice. Each response is reported through the listener set by
 * setOnPlayingListener. convert builds the rows once, reading the current MusicState from
 * MusicManager to set each playable row's animation flags. Later, isNotChange filters out repeated
 * player updates, and getListUpdatePosition rewrites those flags in place and reports which rows
 * and children changed; the only state kept between calls is the last MusicState seen by
 * isNotChange.
 */
package com.zalnorel.tunein.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.tunein.bean.BannerItemVo;
import com.zalnorel.tunein.bean.CommonItemVo;
import com.zalnorel.tunein.bean.GridItemVo;
import com.zalnorel.tunein.bean.HorizontalListItemVo;
import com.zalnorel.tunein.bean.LinkItemVo;
import com.zalnorel.tunein.bean.LinkListItemVo;
import com.zalnorel.tunein.bean.LocationItemVo;
import com.zalnorel.tunein.bean.SquareItemVo;
import com.zalnorel.tunein.bean.TuneinItemVo;
import com.zalnorel.tunein.bean.VerticalListItemVo;
import com.zalnorel.tunein.util.TuneinUtils;
import com.zalnorel.tuneinapi.bean.ChildrenDTO;
import com.zalnorel.tuneinapi.bean.ItemDTO;
import com.zalnorel.tuneinapi.bean.TuneinCustomStream;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class TuneinHelper {
    private static final String TAG = "TuneinHelper";
    /**
     * Only newHorizontalListItemVo applies this cap; carousels, vertical lists, location tabs and
     * link lists keep every child.
     */
    public static final int MAX_ITEM_SHOW_COUNT = 15;// 首页列表最大显示条目
    /**
     * These constants are matched against an ItemDTO's type, container type or presentation layout
     * in convert, and the comparisons are case-sensitive.
     */
    private static final String CONTAINER = "Container";
    private static final String CAROUSEL = "Carousel";
    private static final String LIST = "List";
    private static final String REGIONS = "Regions";
    private static final String LANGUAGES = "Languages";
    private static final String CATEGORIES = "Categories";
    private static final String LINK = "Link";

    /**
     * Receives the outcome of play and playCustomUrl; while it is null, successful responses are
     * ignored and errors are only logged.
     */
    private OnPlayingListener mOnPlayingListener;
    /**
     * Last MusicState passed to isNotChange, kept so the next call can compare against it; null
     * until the first call.
     */
    private MusicState mMusicState;

    /**
     * 播放，获取并播放流地址
     * @param context 上下文
     * @param guideId 要播放的电台id
     */
    public void play(final Context context, final String guideId) {
        // Both play paths use the same endpoint. Here guideId names the station, isCustomUrl is
        // false and playJson is empty, while playCustomUrl sends an empty guideId with a JSON
        // stream instead.
        String url = Utils.toUrl(getDevice(context), String.format("/SelnoliaMusicControl/v2/playTuneinRadioMusic?guideId=%s&isCustomUrl=%s&playJson=%s", guideId, false, ""));
        OkGo.get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                // Returning here skips parsing the body when no one is listening.
                if (mOnPlayingListener == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // Only a status equal to 200 counts as success and any other value gives
                    // onPlayFail. A body that is not JSON, or has no integer status, throws
                    // JSONException, which the catch also turns into onPlayFail.
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        mOnPlayingListener.onPlaying();
                    } else {
                        mOnPlayingListener.onPlayFail();
                    }
                } catch (JsonSyntaxException | JSONException e) {
                    Log.e(TAG, "play: guideId=" + guideId, e);
                    mOnPlayingListener.onPlayFail();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Network and HTTP errors are always logged, and are reported only when a listener
                // is set.
                Log.e(TAG, "play: guideId=" + guideId, e);
                if (mOnPlayingListener != null) {
                    mOnPlayingListener.onPlayFail();
                }
            }
        });
    }

    /**
     * 播放自定义url
     * @param context 上下文
     * @param customStream 自定义流对象
     */
    public void playCustomUrl(Context context, TuneinCustomStream customStream) {
        Gson gson = new Gson();
        // The stream object is serialised with Gson and percent-encoded with Uri.encode, so its
        // quotes, braces and any URL inside travel as one query value.
        String url = Utils.toUrl(getDevice(context), String.format("/SelnoliaMusicControl/v2/playTuneinRadioMusic?guideId=%s&isCustomUrl=%s&playJson=%s", "", true, Uri.encode(gson.toJson(customStream))));
        OkGo.get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                if (mOnPlayingListener == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        mOnPlayingListener.onPlaying();
                    } else {
                        mOnPlayingListener.onPlayFail();
                    }
                } catch (JsonSyntaxException | JSONException e) {
                    Log.e(TAG, "play: url=" + customStream.getUrl(), e);
                    mOnPlayingListener.onPlayFail();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                Log.e(TAG, "play: url=" + customStream.getUrl(), e);
                if (mOnPlayingListener != null) {
                    mOnPlayingListener.onPlayFail();
                }
            }
        });
    }

    /**
     * 跳转音乐播放界面
     */
    public void jumpMusicPlayingActivity(Context context) {
        Intent intent = new Intent();
        // TuneinUtils.isVertical picks the portrait or landscape player screen. Both are named by
        // string, so the host app must declare an activity under exactly that class name, or
        // startActivity fails.
        if (TuneinUtils.isVertical()) {
            intent.setClassName(context, "com.selnolia.control.phone.module.music.activity.MusicPlayingActivity");
        } else {
            intent.setClassName(context, "com.selnolia.control.phone.module.music.activity.MusicPlayingLandActivity");
        }
        intent.putExtra("SHOW_DETAIL", true);
        context.startActivity(intent);
    }

    /**
     * Requires the application object to be an App; any other Application class makes this cast
     * throw ClassCastException.
     */
    public ZcpDevice getDevice(Context context) {
        return ((App) context.getApplicationContext()).getDevice();
    }

    /**
     * Maps each ItemDTO to one row type and skips Card containers. The choice uses the item's own
     * presentation layout when it has one, and otherwise its type, container type and first
     * child's layout. A null or empty input gives a new empty list, never null.
     */
    public List<TuneinItemVo> convert(List<ItemDTO> itemDTOList) {
        if (itemDTOList == null || itemDTOList.isEmpty()) {
            return new ArrayList<>(0);
        }
        // 获取播放状态
        int playState = 0;
        // 获取播放音乐的guideId
        MusicState musicState = MusicManager.getInstance().getMusicState();
        // Stays empty when nothing is playing. A playable child must have a non-empty play guide
        // id, so no child matches this empty value and no row shows the playing animation.
        String playGuideId = "";
        if (musicState != null) {
            playState = musicState.getState();
            Music playingMusic = musicState.getPlayingMusic();
            if (playingMusic != null) {
                playGuideId = playingMusic.getTuneinGuideId();
            }
        }
        List<TuneinItemVo> tuneinItemVoList = new ArrayList<>();
        for (ItemDTO itemDTO : itemDTOList) {
            // 排除卡片类型电台
            if ("Card".equals(itemDTO.getContainerType())) {
                continue;
            }

            // The branches below iterate over children and read its size, so every item that is
            // not a Card needs a non-null child list.
            List<ChildrenDTO> children = itemDTO.getChildren();
            if (!TextUtils.isEmpty(itemDTO.getPresentationLayout())) {// 父级布局不为空
                String presentationLayout = itemDTO.getPresentationLayout();
                if (CAROUSEL.equals(presentationLayout)) {// 轮播图
                    // 获取轮播图对象
                    BannerItemVo bannerItemVo = new BannerItemVo();
                    bannerItemVo.setId(itemDTO.getGuideId());
                    List<BannerItemVo.ItemVo> itemVoList = new ArrayList<>();
                    bannerItemVo.setItemVoList(itemVoList);
                    // Every child becomes a slide, with no MAX_ITEM_SHOW_COUNT cap, and the banner
                    // is added even when it has no slides.
                    for (ChildrenDTO child : children) {
                        BannerItemVo.ItemVo itemVo = new BannerItemVo.ItemVo();
                        itemVo.setImageUrl(child.getLancscapeImage());
                        itemVo.setData(child);
                        itemVoList.add(itemVo);
                    }
                    tuneinItemVoList.add(bannerItemVo);
                } else if (LIST.equals(presentationLayout)) {// 垂直列表类型
                    VerticalListItemVo verticalListItemVo = newVerticalListItemVo(playState, playGuideId, itemDTO, children);
                    // Vertical and horizontal rows with no children are dropped, so no empty
                    // section is shown.
                    if (!verticalListItemVo.getCommonItemVoList().isEmpty()) {
                        tuneinItemVoList.add(verticalListItemVo);
                    }
                } else {// 水平列表类型
                    HorizontalListItemVo horizontalListItemVo = newHorizontalListItemVo(playState, playGuideId, itemDTO, children);
                    if (!horizontalListItemVo.getSquareItemVoList().isEmpty()) {
                        tuneinItemVoList.add(horizontalListItemVo);
                    }
                }
            } else {
                // 获取父级的第一子级的布局
                String presentationLayout;
                // With no layout on the parent, the first child's layout stands in. An empty child
                // list gives an empty layout, which falls through to the horizontal branch unless
                // the item is a Regions or Languages container.
                if (children.size() > 0) {
                    presentationLayout = children.get(0).getPresentationLayout();
                } else {
                    presentationLayout = "";
                }
                // Order matters: the Regions and Languages checks run before the Link check. For
                // example, a Languages Container whose first child has layout Link still becomes a
                // link list, not a vertical list.
                if (CONTAINER.equals(itemDTO.getType()) && REGIONS.equals(itemDTO.getContainerType())) {// 位置类型电台
                    // 获取位置对象
                    LocationItemVo locationItemVo = new LocationItemVo();
                    locationItemVo.setId(itemDTO.getGuideId());
                    List<LocationItemVo.TabVo> tabVoList = new ArrayList<>();
                    locationItemVo.setTabVoList(tabVoList);
                    for (ChildrenDTO child : children) {
                        LocationItemVo.TabVo tabVo = new LocationItemVo.TabVo();
                        // A missing title falls back to the accessibility title, the same rule
                        // used for every row type built here.
                        if (TextUtils.isEmpty(child.getTitle())) {
                            tabVo.setTitle(child.getAccessibilityTitle());
                        } else {
                            tabVo.setTitle(child.getTitle());
                        }
                        tabVo.setUrl(child.getBrowseUrl());
                        tabVo.setData(child);
                        tabVoList.add(tabVo);
                    }
                    // Unlike the list rows, the location row is added even when it has no tabs.
                    tuneinItemVoList.add(locationItemVo);
                } else if (CONTAINER.equals(itemDTO.getType()) && LANGUAGES.equals(itemDTO.getContainerType())) {// 语言类型电台
                    LinkListItemVo linkListItemVo = newLinkListItemVo(itemDTO, children);
                    tuneinItemVoList.add(linkListItemVo);
                } else if (LINK.equals(presentationLayout)) {// 垂直链接类型
                    VerticalListItemVo verticalListItemVo = newVerticalListItemVo(playState, playGuideId, itemDTO, children);
                    if (!verticalListItemVo.getCommonItemVoList().isEmpty()) {
                        tuneinItemVoList.add(verticalListItemVo);
                    }
                } else {// 其他类型电台，归属为水平列表
                    HorizontalListItemVo horizontalListItemVo = newHorizontalListItemVo(playState, playGuideId, itemDTO, children);
                    if (!horizontalListItemVo.getSquareItemVoList().isEmpty()) {
                        tuneinItemVoList.add(horizontalListItemVo);
                    }
                }
            }
        }
        return tuneinItemVoList;
    }

    /**
     * Builds a titled list with one link per child and no cap. Each link's own target is left
     * empty, and the child DTO is kept as its data.
     */
    private static LinkListItemVo newLinkListItemVo(ItemDTO itemDTO, List<ChildrenDTO> childrenDTOList) {
        LinkListItemVo linkListItemVo = new LinkListItemVo();
        linkListItemVo.setId(itemDTO.getGuideId());
        linkListItemVo.setShowTitle(true);
        linkListItemVo.setTitle(itemDTO.getTitle());
        List<LinkItemVo> linkItemVos = new ArrayList<>();
        linkListItemVo.setLinkItemVos(linkItemVos);
        linkListItemVo.setData(itemDTO);
        for (ChildrenDTO childrenDTO : childrenDTOList) {
            LinkItemVo linkItemVo = new LinkItemVo();
            linkItemVo.setId(childrenDTO.getGuideId());
            if (TextUtils.isEmpty(childrenDTO.getTitle())) {
                linkItemVo.setTitle(childrenDTO.getAccessibilityTitle());
            } else {
                linkItemVo.setTitle(childrenDTO.getTitle());
            }
            linkItemVo.setLink("");
            linkItemVo.setData(childrenDTO);
            linkItemVos.add(linkItemVo);
        }
        return linkListItemVo;
    }

    /**
     * Builds a titled vertical list from every child, with no MAX_ITEM_SHOW_COUNT cap and no more
     * button. Each row's play and animation flags come from the state read by convert.
     */
    private static VerticalListItemVo newVerticalListItemVo(int playState, String playGuideId, ItemDTO itemDTO, List<ChildrenDTO> childrenDTOList) {
        VerticalListItemVo verticalListItemVo = new VerticalListItemVo();
        verticalListItemVo.setId(itemDTO.getGuideId());
        verticalListItemVo.setShowTitle(true);
        verticalListItemVo.setTitle(itemDTO.getTitle());
        verticalListItemVo.setShowMore(false);
        List<CommonItemVo> commonItemVoList = new ArrayList<>();
        verticalListItemVo.setCommonItemVoList(commonItemVoList);
        verticalListItemVo.setData(itemDTO);
        for (ChildrenDTO childrenDTO : childrenDTOList) {
            CommonItemVo commonItemVo = new CommonItemVo();
            commonItemVo.setId(childrenDTO.getGuideId());
            // 当前电台是可显示电台
            commonItemVo.setShowImage(true);
            // 当前电台是可播放电台
            boolean playable = TextUtils.isEmpty(childrenDTO.getProfileUrl()) && !TextUtils.isEmpty(childrenDTO.getPlayGuideId());
            // A child is playable only when it has no profile URL and does have a play guide id.
            // For example, a child with a profile URL is a browse row even if it also carries a
            // play guide id.
            commonItemVo.setPlayable(playable);
            // 是当前播放电台
            boolean isPlaying = Objects.equals(playGuideId, childrenDTO.getPlayGuideId());
            // showAnim marks only the row whose play guide id equals the playing one, while
            // playingAnim is set on every playable row when the state is 3. Non-playable rows
            // never animate, and getListUpdatePosition later applies the same two rules.
            if (playable) {
                commonItemVo.setShowAnim(isPlaying);
                commonItemVo.setPlayingAnim(playState == 3);
            } else {
                commonItemVo.setShowAnim(false);
                commonItemVo.setPlayingAnim(false);
            }
            commonItemVo.setImageUrl(childrenDTO.getImage());
            commonItemVo.setShowLive(false);
            if (TextUtils.isEmpty(childrenDTO.getTitle())) {
                commonItemVo.setTitle(childrenDTO.getAccessibilityTitle());
            } else {
                commonItemVo.setTitle(childrenDTO.getTitle());
            }
            commonItemVo.setShowSubTitle(!TextUtils.isEmpty(childrenDTO.getSubtitle()));
            commonItemVo.setSubTitle(childrenDTO.getSubtitle());
            // The next arrow appears exactly on the rows that have a profile URL, which are the
            // rows the playable rule excludes.
            commonItemVo.setShowNextIcon(!TextUtils.isEmpty(childrenDTO.getProfileUrl()));
            commonItemVo.setData(childrenDTO);
            commonItemVoList.add(commonItemVo);
        }
        return verticalListItemVo;
    }

    /**
     * Builds a titled horizontal list holding at most MAX_ITEM_SHOW_COUNT children, with the same
     * playable and animation rules as the vertical list.
     */
    private static HorizontalListItemVo newHorizontalListItemVo(int playState, String playGuideId, ItemDTO itemDTO, List<ChildrenDTO> childrenDTOList) {
        HorizontalListItemVo horizontalListItemVo = new HorizontalListItemVo();
        horizontalListItemVo.setId(itemDTO.getGuideId());
        horizontalListItemVo.setShowTitle(true);
        horizontalListItemVo.setTitle(itemDTO.getTitle());
        // The more button depends on the full child count, not on how many squares are kept. For
        // example, 8 children give no button, 12 give a button and all 12 squares, and 20 give a
        // button and only the first 15 squares.
        horizontalListItemVo.setShowMore(childrenDTOList.size() > 10);
        List<SquareItemVo> squareItemVoList = new ArrayList<>();
        horizontalListItemVo.setSquareItemVoList(squareItemVoList);
        horizontalListItemVo.setData(itemDTO);
        for (ChildrenDTO childrenDTO : childrenDTOList) {
            // The check runs before adding, so the loop stops once the 15th square is in the list.
            if (squareItemVoList.size() >= MAX_ITEM_SHOW_COUNT) {// 超过最大个数后不做下面的处理
                break;
            }
            // 初始化对象
            SquareItemVo squareItemVo = new SquareItemVo();
            squareItemVo.setId(childrenDTO.getGuideId());
            // 当前电台是可播放电台
            boolean playable = TextUtils.isEmpty(childrenDTO.getProfileUrl()) && !TextUtils.isEmpty(childrenDTO.getPlayGuideId());
            squareItemVo.setPlayable(playable);
            // 是当前播放电台
            boolean isPlaying = Objects.equals(playGuideId, childrenDTO.getPlayGuideId());
            if (playable) {
                squareItemVo.setShowAnim(isPlaying);
                squareItemVo.setPlayingAnim(playState == 3);
            } else {
                squareItemVo.setShowAnim(false);
                squareItemVo.setPlayingAnim(false);
            }
            squareItemVo.setImageUrl(childrenDTO.getImage());
            if (TextUtils.isEmpty(childrenDTO.getTitle())) {
                squareItemVo.setTitle(childrenDTO.getAccessibilityTitle());
            } else {
                squareItemVo.setTitle(childrenDTO.getTitle());
            }
            squareItemVo.setData(childrenDTO);
            // 添加到集合
            squareItemVoList.add(squareItemVo);
        }
        return horizontalListItemVo;
    }

    /**
     * 判断当前播放状态是否改变了
     * @param musicState 最新音乐状态
     * @return 未改变返回{@code true}，否则返回{@code false}
     */
    public synchronized boolean isNotChange(MusicState musicState) {
        // The first call only records the state and reports a change. The method is synchronized
        // so that reading and replacing mMusicState happen as one step across threads. Once a
        // state is stored, the argument must be non-null.
        if (mMusicState == null) {
            mMusicState = musicState;
            return false;
        }

        Music oldMusic = mMusicState.getPlayingMusic();
        Music newMusic = musicState.getPlayingMusic();
        // A missing playing music on either side always counts as a change.
        if (oldMusic == null || newMusic == null) {
            mMusicState = musicState;
            return false;
        }
        String oldGuideId = oldMusic.getTuneinGuideId();
        String newGuideId = newMusic.getTuneinGuideId();
        boolean isSameGuideId = Objects.equals(oldGuideId, newGuideId);
        boolean isSameState = mMusicState.getState() == musicState.getState();
        // Unchanged means both the TuneIn guide id and the numeric state match. With stored (id a,
        // state 3), a new (a, 3) gives true, while (a, 2) or (b, 3) gives false. Every path stores
        // the new state, so each call compares with the call before it.
        if (isSameGuideId && isSameState) {
            mMusicState = musicState;
            return true;
        }
        mMusicState = musicState;
        return false;
    }

    /**
     * Recomputes the animation flags of every playable child from the player's current state and
     * writes them into the row objects in place. It returns the top-level indices whose flags
     * changed, plus a payload Bundle for partial rebinds. Vertical and horizontal rows get a child
     * Bundle listing their changed child positions, while grid rows only set updatePlayingState at
     * the top of the payload.
     */
    public ListUpdatePosition getListUpdatePosition(List<TuneinItemVo> tuneinItemVoList) {
        // 获取播放音乐的guideId
        MusicState musicState = MusicManager.getInstance().getMusicState();
        // These defaults match the ones in convert, so the flags computed here agree with the ones
        // convert set.
        String playGuideId = "";
        int playState = 0;
        if (musicState != null) {
            playState = musicState.getState();
            Music playingMusic = musicState.getPlayingMusic();
            if (playingMusic != null) {
                playGuideId = playingMusic.getTuneinGuideId();
            }
        }
        Bundle payload = new Bundle();
        List<Integer> items = new ArrayList<>();
        for (int i = 0; i < tuneinItemVoList.size(); i++) {
            // 记录当前item是否需要刷新
            boolean isChange = false;
            TuneinItemVo tuneinItemVo = tuneinItemVoList.get(i);
            if (tuneinItemVo instanceof VerticalListItemVo) {
                Bundle item = new Bundle();
                ArrayList<Integer> updatePositions = new ArrayList<>();
                item.putIntegerArrayList("updatePositions", updatePositions);
                item.putBoolean("updatePlayingState", true);
                VerticalListItemVo verticalListItemVo = tuneinItemVo.castVerticalListItemVo();
                // The key is nextBundle followed by the row id, so id g1 gives nextBundleg1. The
                // entry is made even when no child changes, and rows with the same id share one
                // key, the later row replacing the earlier.
                payload.putBundle("nextBundle" + verticalListItemVo.getId(), item);
                List<CommonItemVo> commonItemVoList = verticalListItemVo.getCommonItemVoList();
                for (int j = 0; j < commonItemVoList.size(); j++) {
                    CommonItemVo commonItemVo = commonItemVoList.get(j);
                    // 是可播放电台才做处理
                    if (!commonItemVo.isPlayable()) {
                        continue;
                    }
                    // Expects the data to be a ChildrenDTO, as convert sets it for list children.
                    ChildrenDTO childrenDTO = (ChildrenDTO) commonItemVo.getData();
                    boolean isShowAnim = commonItemVo.isShowAnim();
                    boolean isPlayingAnim = commonItemVo.isPlayingAnim();
                    // 是当前播放电台
                    boolean isPlaying = Objects.equals(playGuideId, childrenDTO.getPlayGuideId());
                    commonItemVo.setShowAnim(isPlaying);
                    commonItemVo.setPlayingAnim(playState == 3);
                    // Only flags that flip are recorded. For example, moving from station s1 to s2
                    // while in state 3 turns s1's showAnim off and s2's on, so both child
                    // positions are listed and the row's index goes into items.
                    if (isShowAnim != commonItemVo.isShowAnim() || isPlayingAnim != commonItemVo.isPlayingAnim()) {
                        // 标记刷新
                        isChange = true;
                        updatePositions.add(j);
                    }
                }
            } else if (tuneinItemVo instanceof HorizontalListItemVo) {
                Bundle item = new Bundle();
                ArrayList<Integer> updatePositions = new ArrayList<>();
                item.putIntegerArrayList("updatePositions", updatePositions);
                item.putBoolean("updatePlayingState", true);
                HorizontalListItemVo horizontalListItemVo = tuneinItemVo.castHorizontalListItemVo();
                payload.putBundle("nextBundle" + horizontalListItemVo.getId(), item);
                List<SquareItemVo> squareItemVoList = horizontalListItemVo.getSquareItemVoList();
                for (int j = 0; j < squareItemVoList.size(); j++) {
                    SquareItemVo squareItemVo = squareItemVoList.get(j);
                    // 是可播放电台才做处理
                    if (!squareItemVo.isPlayable()) {
                        continue;
                    }
                    ChildrenDTO childrenDTO = (ChildrenDTO) squareItemVo.getData();
                    boolean isShowAnim = squareItemVo.isShowAnim();
                    boolean isPlayingAnim = squareItemVo.isPlayingAnim();
                    // 是当前播放电台
                    boolean isPlaying = Objects.equals(playGuideId, childrenDTO.getPlayGuideId());
                    squareItemVo.setShowAnim(isPlaying);
                    squareItemVo.setPlayingAnim(playState == 3);
                    if (isShowAnim != squareItemVo.isShowAnim() || isPlayingAnim != squareItemVo.isPlayingAnim()) {
                        // 标记刷新
                        isChange = true;
                        updatePositions.add(j);
                    }
                }
            } else if (tuneinItemVo instanceof GridItemVo) {
                GridItemVo gridItemVo = tuneinItemVo.castGridItemVo();
                // For grid rows the flag goes on the top-level payload instead of a per-row
                // Bundle, and there is no child position list because the grid row carries its own
                // play flags.
                payload.putBoolean("updatePlayingState", true);
                // 是可播放电台才做处理
                if (!gridItemVo.isPlayable()) {
                    // A non-playable grid row skips the change check and is never listed.
                    continue;
                }
                ChildrenDTO childrenDTO = (ChildrenDTO) gridItemVo.getData();
                boolean isShowAnim = gridItemVo.isShowAnim();
                boolean isPlayingAnim = gridItemVo.isPlayingAnim();
                // 是当前播放电台
                boolean isPlaying = Objects.equals(playGuideId, childrenDTO.getPlayGuideId());
                gridItemVo.setShowAnim(isPlaying);
                gridItemVo.setPlayingAnim(playState == 3);
                if (isShowAnim != gridItemVo.isShowAnim() || isPlayingAnim != gridItemVo.isPlayingAnim()) {
                    // 标记刷新
                    isChange = true;
                }
            }
            // items holds top-level indices in ascending order, one per changed row.
            if (isChange) {
                items.add(i);
            }
        }
        ListUpdatePosition listUpdatePosition = new ListUpdatePosition();
        listUpdatePosition.setList(items);
        listUpdatePosition.setPayload(payload);
        return listUpdatePosition;
    }

    public void setOnPlayingListener(OnPlayingListener onPlayingListener) {
        mOnPlayingListener = onPlayingListener;
    }

    /**
     * Each handled OkGo callback of play or playCustomUrl calls at most one of these methods, and
     * none when no listener is set.
     */
    public interface OnPlayingListener {
        void onPlaying();

        void onPlayFail();
    }

    /**
     * Result of getListUpdatePosition: the changed top-level indices and the payload to pass along
     * with them.
     */
    @SuppressWarnings("unused")
    public static class ListUpdatePosition {
        private List<Integer> mList;
        private Bundle payload;

        public List<Integer> getList() {
            return mList;
        }

        public void setList(List<Integer> list) {
            mList = list;
        }

        public Bundle getPayload() {
            return payload;
        }

        public void setPayload(Bundle payload) {
            this.payload = payload;
        }
    }
}
