/*
 * Builds and starts Glide image loads for music artwork served over HTTP by the connected device's
 * getImage endpoint. A caller creates a loader from a fragment and picks the subject with music,
 * audio, album or artist, which set type, id and musicType. It picks the image kind with
 * loadAlbum, loadArtist or loadPortray, which set target, and adjusts the options. It then ends
 * the chain with into or getBitmap, which build the URL from the device host and port plus those
 * four values. The static loadAlbumImages methods fill a RelativeLayout with one or four rounded
 * tiles, each loaded through such a chain.
 */
package com.selnolia.control.old.phone.module.music.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.image.ImageSignatureKey;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.old.phone.R;
import com.zalnorel.mylibrary.base.BaseFragment;
import com.zalnorel.mylibrary.base.OnlineBaseFragment;
import com.zalnorel.mylibrary.tool.MusicConfig;
import com.zalnorel.mylibrary.musicbean.AlbumInfo;
import com.zalnorel.mylibrary.musicbean.ArtistInfo;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicmvp.MusicApiUrl;

import java.lang.ref.WeakReference;

/**
 * 音乐专辑图片加载工具
 *
 */
public class MusicImageLoader implements MusicApiUrl {
    /**
     * Sent as the type query parameter. The shown setters use AUDIO (audio), ALBUM (album), ARTIST
     * (artist) and AUTO (music).
     */
    public static final int TYPE_AUDIO = 0;
    public static final int TYPE_ALBUM = 1;
    public static final int TYPE_ARTIST = 2;
    public static final int TYPE_MUSIC = 3;
    public static final int TYPE_AUTO = 4;
    public static final int TYPE_NULL = 5;

    /**
     * Sent as the target query parameter to choose which picture of the subject the device
     * returns.
     */
    public static final int TARGET_ALBUM = 16;
    public static final int TARGET_ARTIST = 32;
    public static final int TARGET_PORTRAY = 48;
    /**
     * Combines a high bit with the album value: 1 << 8 is 256, and 256 | 16 gives 272.
     */
    public static final int TARGET_DISK_ALBUM = 1 << 8 | TARGET_ALBUM;

    /**
     * Shared by every load from this loader. placeholder, error and transform fold their settings
     * into it, and into applies it.
     */
    private RequestOptions options;
    private DrawableTransitionOptions transitionOptions = null;
    private RequestListener<Drawable> listener = null;
    private Fragment mFragment;
    /**
     * Defaults apply until a subject setter runs: id 0, musicType 0, type TYPE_MUSIC (3) and
     * target TARGET_ALBUM (16). album and artist leave musicType unchanged.
     */
    private long id;
    private int type = TYPE_MUSIC;
    private int musicType;
    private int target = TARGET_ALBUM;

    private MusicImageLoader(BaseFragment fragment) {
        mFragment = fragment;
        RequestOptions options = new RequestOptions();
        // Glide makes the signature part of the cache key, so cached images are kept apart per
        // device host and per MusicConfig.sSignature value.
        options.signature(new ImageSignatureKey(fragment.getDevice().getHost(), MusicConfig.sSignature));
        // Rounds corners by 20 pixels and center-crops. Only this BaseFragment variant also sets a
        // 60 000 ms (60 s) request timeout.
        options.transform(new RoundedCorners(20)).timeout(60 * 1000).
                centerCrop();
        this.options = options;
    }

    private MusicImageLoader(OnlineBaseFragment fragment) {
        mFragment = fragment;
        RequestOptions options = new RequestOptions();
        options.signature(new ImageSignatureKey(fragment.getDevice().getHost(), MusicConfig.sSignature));
        // Same rounding and crop as the BaseFragment constructor, but with Glide's default
        // timeout.
        options.transform(new RoundedCorners(20)).centerCrop();
        this.options = options;
    }

    public static MusicImageLoader create(BaseFragment fragment) {
        return new MusicImageLoader(fragment);
    }

    public static MusicImageLoader create(OnlineBaseFragment fragment) {
        return new MusicImageLoader(fragment);
    }

    public MusicImageLoader music(Music music) {
        type = TYPE_AUTO;
        // TYPE_AUTO leaves the device to resolve the image from the item's own musicType.
        id = music.getId();
        musicType = music.getType();
        return this;
    }

    public MusicImageLoader audio(int id) {
        type = TYPE_AUDIO;
        this.id = id;
        // Fixes musicType to 1 for plain audio ids. loadAlbumImage relies on this when it loads
        // tiles by id.
        musicType = 1;
        return this;
    }

    public MusicImageLoader album(AlbumInfo info) {
        type = TYPE_ALBUM;
        id = info.getId();
        return this;
    }

    public MusicImageLoader artist(ArtistInfo info) {
        type = TYPE_ARTIST;
        id = info.getId();
        return this;
    }

    /**
     * 加载专辑图片
     */
    public MusicImageLoader loadAlbum() {
        target = TARGET_ALBUM;
        return this;
    }

    /**
     * 加载歌手图片
     */
    public MusicImageLoader loadArtist() {
        target = TARGET_ARTIST;
        return this;
    }

    /**
     * 加载肖像
     */
    public MusicImageLoader loadPortray() {
        target = TARGET_PORTRAY;
        return this;
    }

    public MusicImageLoader placeholder(int resourceId) {
        // Reassigning keeps the chain working whether or not RequestOptions returns the same
        // instance.
        options = options.placeholder(resourceId);
        return this;
    }

    public MusicImageLoader error(int resourceId) {
        options = options.error(resourceId);
        return this;
    }

    public MusicImageLoader transition(DrawableTransitionOptions transitionOptions) {
        this.transitionOptions = transitionOptions;
        return this;
    }

    public MusicImageLoader transform(Transformation<Bitmap> transformation) {
        options = options.transform(transformation);
        return this;
    }

    public MusicImageLoader listener(RequestListener<Drawable> listener) {
        this.listener = listener;
        return this;
    }


    /**
     * Chooses the device through the fragment's concrete type, then builds the same URL as into.
     * The stored options, transition and listener are not added here, so placeholder, error and
     * corner rounding set on the chain only affect into. The request is a bitmap FutureTarget that
     * the caller resolves.
     */
    public FutureTarget<Bitmap> getBitmap() {
        ZcpDevice device = null;
        if (mFragment instanceof OnlineBaseFragment) {
            device = ((OnlineBaseFragment) mFragment).getDevice();
        } else {
            device = ((BaseFragment) mFragment).getDevice();
        }
        String utl = String.format("/ZidooMusicControl/v2/getImage"
                        + "?id=%s&musicType=%s&type=%s&target=%s",
                id, musicType, type, target);
        String url = String.format("http://%s:%s%s", device.getHost(), device.getPort(), utl);

        return Glide.with(mFragment).asBitmap().load(url).submit();
    }

    /**
     * Loads into the view under the fragment's lifecycle through Glide.with(mFragment). transition
     * and listener are added only when they were set.
     */
    public void into(ImageView view) {
        try {
            ZcpDevice device = null;
            if (mFragment instanceof OnlineBaseFragment) {
                device = ((OnlineBaseFragment) mFragment).getDevice();
            } else {
                device = ((BaseFragment) mFragment).getDevice();
            }
            String utl = String.format("/ZidooMusicControl/v2/getImage"
                            + "?id=%s&musicType=%s&type=%s&target=%s",
                    id, musicType, type, target);
            String url = String.format("http://%s:%s%s", device.getHost(), device.getPort(), utl);
            // The options built in the constructor and changed through the chain are applied to
            // this request.
            RequestBuilder<Drawable> request = Glide.with(mFragment).load(url).apply(options);
            if (transitionOptions != null) {
                request = request.transition(transitionOptions);
            }
            if (listener != null) {
                request = request.listener(listener);
            }
            request.into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * imageAlbumId holds ids separated by single spaces. If it is null or empty, existing child
     * views are removed and the placeholder background is set.
     */
    public static void loadAlbumImages(BaseFragment fragment, RelativeLayout iconLayout, String imageAlbumId, int width, int height,
                                       int placeholder) {
        // removeAllViews runs on both paths, so repeated calls on a reused layout replace the
        // previous tiles instead of stacking new ones.
        if (TextUtils.isEmpty(imageAlbumId)) {
            iconLayout.removeAllViews();
            iconLayout.setBackgroundResource(placeholder);
        } else {
            iconLayout.removeAllViews();
            // Color 0 is fully transparent, which clears a placeholder background left by an
            // earlier empty call.
            iconLayout.setBackgroundColor(0);
            // Splits on single spaces. For example, "12 34 56 78 90" gives five ids, of which only
            // the first four become tiles, while "12 34" gives one full-size tile for 12. Ids must
            // parse as integers: an empty or non-numeric token makes Integer.parseInt in
            // loadAlbumImage throw NumberFormatException, outside into's try block.
            String[] ids = imageAlbumId.split(" ");
            if (ids.length >= 4) {
                // Each of the four tiles is width by height and is pinned by two rules to one
                // corner, in the order top-start, top-end, bottom-start, bottom-end.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                params.addRule(RelativeLayout.ALIGN_PARENT_START);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                loadAlbumImage(fragment, iconLayout, params, ids[0]);

                params = new RelativeLayout.LayoutParams(width, height);
                params.addRule(RelativeLayout.ALIGN_PARENT_END);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                loadAlbumImage(fragment, iconLayout, params, ids[1]);

                params = new RelativeLayout.LayoutParams(width, height);
                params.addRule(RelativeLayout.ALIGN_PARENT_START);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                loadAlbumImage(fragment, iconLayout, params, ids[2]);

                params = new RelativeLayout.LayoutParams(width, height);
                params.addRule(RelativeLayout.ALIGN_PARENT_END);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                loadAlbumImage(fragment, iconLayout, params, ids[3]);
            } else {
                // With one to three ids, only ids[0] is shown, filling the whole layout.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                loadAlbumImage(fragment, iconLayout, params, ids[0]);
            }
        }
    }

    /**
     * Same layout logic as the BaseFragment overload. It only differs in the fragment type that is
     * passed down to create.
     */
    public static void loadAlbumImages(OnlineBaseFragment fragment, RelativeLayout iconLayout, String imageAlbumId, int width, int height,
                                       int placeholder) {
        if (TextUtils.isEmpty(imageAlbumId)) {
            iconLayout.removeAllViews();
            iconLayout.setBackgroundResource(placeholder);
        } else {
            iconLayout.removeAllViews();
            iconLayout.setBackgroundColor(0);
            String[] ids = imageAlbumId.split(" ");
            if (ids.length >= 4) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                params.addRule(RelativeLayout.ALIGN_PARENT_START);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                loadAlbumImage(fragment, iconLayout, params, ids[0]);

                params = new RelativeLayout.LayoutParams(width, height);
                params.addRule(RelativeLayout.ALIGN_PARENT_END);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                loadAlbumImage(fragment, iconLayout, params, ids[1]);

                params = new RelativeLayout.LayoutParams(width, height);
                params.addRule(RelativeLayout.ALIGN_PARENT_START);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                loadAlbumImage(fragment, iconLayout, params, ids[2]);

                params = new RelativeLayout.LayoutParams(width, height);
                params.addRule(RelativeLayout.ALIGN_PARENT_END);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                loadAlbumImage(fragment, iconLayout, params, ids[3]);
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                loadAlbumImage(fragment, iconLayout, params, ids[0]);
            }
        }
    }

    /**
     * Adds a center-cropped RoundedImageView with radius sw_5dp to the layout before starting the
     * load. The load then shows the none icon as both placeholder and error, and fetches the id as
     * audio (type 0, musicType 1) with the album target (16).
     */
    private static void loadAlbumImage(BaseFragment fragment, RelativeLayout iconLayout, RelativeLayout.LayoutParams params, String id) {
        WeakReference<Context> weakReference = new WeakReference<Context>(iconLayout.getContext());
        RoundedImageView imageView = new RoundedImageView(weakReference.get());
        imageView.setCornerRadiusDimen(R.dimen.sw_5dp);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iconLayout.addView(imageView, params);
        MusicImageLoader.create(fragment)
                .placeholder(R.drawable.old_app_ic_none)
                .error(R.drawable.old_app_ic_none)
                .audio(Integer.parseInt(id))
                .loadAlbum()
                .into(imageView);
    }

    /**
     * Same tile setup as the BaseFragment overload, but the load goes through the
     * OnlineBaseFragment loader, which uses the default timeout.
     */
    private static void loadAlbumImage(OnlineBaseFragment fragment, RelativeLayout iconLayout, RelativeLayout.LayoutParams params, String id) {
        WeakReference<Context> weakReference = new WeakReference<Context>(iconLayout.getContext());
        RoundedImageView imageView = new RoundedImageView(weakReference.get());
        imageView.setCornerRadiusDimen(R.dimen.sw_5dp);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iconLayout.addView(imageView, params);
        MusicImageLoader.create(fragment)
                .placeholder(R.drawable.old_app_ic_none)
                .error(R.drawable.old_app_ic_none)
                .audio(Integer.parseInt(id))
                .loadAlbum()
                .into(imageView);
    }
}
