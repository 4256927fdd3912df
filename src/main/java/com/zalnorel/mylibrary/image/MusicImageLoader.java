/*
 * Builds HTTP image requests to a ZcpDevice and hands them to Glide. A caller gets an instance
 * from create, picks the subject with one of music, audio, album, albumId, artist or composer,
 * which set type and id and sometimes musicType, and picks what to fetch with a load* method,
 * which sets target. Option calls then adjust the Glide RequestOptions, and a final into,
 * intoNoDisk or getBitmap formats the getImage URL from the device host and port plus id,
 * musicType, type and target. The static loadAlbumImages fills a RelativeLayout with one image, or
 * with a 2x2 grid of images, from a space-separated id string.
 */
package com.zalnorel.mylibrary.image;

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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.zalnorel.mylibrary.R;
import com.zalnorel.mylibrary.base.OnlineBaseFragment;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.AlbumInfo;
import com.zalnorel.mylibrary.musicbean.ArtistInfo;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicmvp.MusicApiUrl;
import com.zalnorel.mylibrary.tool.MusicConfig;

/**
 * Every setter returns this so calls chain; the fields hold the request state until a final call
 * reads them, so setters called after that call have no effect on it.
 */
public class MusicImageLoader implements MusicApiUrl {
    /**
     * Set by audio(), which also fixes musicType to 1.
     */
    public static final int TYPE_AUDIO = 0;
    /**
     * 专辑
     */
    public static final int TYPE_ALBUM = 1;
    /**
     * 艺术家
     */
    public static final int TYPE_ARTIST = 2;
    /**
     * 歌曲
     */
    public static final int TYPE_MUSIC = 3;
    /**
     * Set by music(), where musicType is copied from the Music item.
     */
    public static final int TYPE_AUTO = 4;
    public static final int TYPE_NULL = 5;
    /**
     * Set by composer().
     */
    public static final int TYPE_COMPOSER = 9;

    /**
     * Target values are formatted in decimal into the URL: TARGET_ALBUM is sent as 16,
     * TARGET_ARTIST as 32, TARGET_PORTRAY as 48 and TARGET_COMPOSER as 128.
     */
    public static final int TARGET_ALBUM = 0x10;
    public static final int TARGET_ARTIST = 0x20;
    /**
     * 肖像
     */
    public static final int TARGET_PORTRAY = 0x30;

    public static final int TARGET_COMPOSER = 0x80;

    public static final int TARGET_DISK_ALBUM = 0x110;

    /**
     * Read by every final call: context for Glide.with and device for the URL host and port.
     */
    private Context context;
    private ZcpDevice device;

    /**
     * Reassigned from the return value of each option call, so the chained result is what into and
     * intoNoDisk apply.
     */
    private RequestOptions options;
    private DrawableTransitionOptions transitionOptions = null;
    private RequestListener<Drawable> listener = null;
    /**
     * If no subject setter is called, type stays TYPE_MUSIC (3) and id and musicType stay 0;
     * target stays TARGET_ALBUM (16) unless a load* method changes it.
     */
    private int type = TYPE_MUSIC;
    private long id;
    private int musicType;
    private int target = TARGET_ALBUM;
    private Fragment fragment;

    /**
     * The signature key combines the device host with MusicConfig.sSignature, so Glide caches the
     * same URL path separately per host and signature. The 60 * 1000 ms timeout is 60 seconds, and
     * center-crop runs before rounding the corners with a 20 px radius.
     */
    private MusicImageLoader(Context context, ZcpDevice device) {
        this.context = context;
        this.device = device;
        options = new RequestOptions()
                .signature(new ImageSignatureKey(device.getHost(), MusicConfig.sSignature))
                .timeout(60 * 1000)
                .transform(new CenterCrop(), new RoundedCorners(20));
    }

    /**
     * Takes the host for the signature from the fragment's device and uses the same corner radius
     * without a timeout; with a null fragment it returns before options is set.
     */
    private MusicImageLoader(OnlineBaseFragment fragment) {
        if (null == fragment) return;
        this.fragment = fragment;
        options = new RequestOptions()
                .signature(new ImageSignatureKey(fragment.getDevice().getHost(), MusicConfig.sSignature))
                .transform(new RoundedCorners(20))
                .centerCrop();
    }

    public static MusicImageLoader create(Context context, ZcpDevice device) {
        return new MusicImageLoader(context, device);
    }

    /**
     * type becomes TYPE_AUTO, and the Music item supplies both id and musicType.
     */
    public MusicImageLoader music(Music music) {
        type = TYPE_AUTO;
        id = music.getId();
        musicType = music.getType();
        return this;
    }

    public MusicImageLoader audio(long audioId) {
        type = TYPE_AUDIO;
        id = audioId;
        musicType = 1;
        return this;
    }

    /**
     * Only type and id change, so musicType keeps whatever an earlier call set, or 0.
     */
    public MusicImageLoader album(AlbumInfo info) {
        type = TYPE_ALBUM;
        id = info.getId();
        return this;
    }
    /**
     * The int id is widened to the long field.
     */
    public MusicImageLoader albumId(int albumId) {
        type = TYPE_ALBUM;
        id = albumId;
        return this;
    }

    public MusicImageLoader artist(ArtistInfo info) {
        type = TYPE_ARTIST;
        id = info.getId();
        return this;
    }

    public MusicImageLoader composer(ArtistInfo info) {
        type = TYPE_COMPOSER;
        id = info.getId();
        return this;
    }

    /**
     * The load* methods set only target and are independent of the subject setters, so they can be
     * called in either order.
     */
    public MusicImageLoader loadAlbum() {
        target = TARGET_ALBUM;
        return this;
    }

    public MusicImageLoader loadArtist() {
        target = TARGET_ARTIST;
        return this;
    }

    public MusicImageLoader loadComposer(){
        target = TARGET_COMPOSER;
        return this;
    }

    public MusicImageLoader loadPortray() {
        target = TARGET_PORTRAY;
        return this;
    }

    /**
     * Both placeholder and error take drawable resource ids.
     */
    public MusicImageLoader placeholder(int placeholderId) {
        options = options.placeholder(placeholderId);
        return this;
    }

    public MusicImageLoader error(int errorId) {
        options = options.error(errorId);
        return this;
    }

    public MusicImageLoader centerCrop() {
        options = options.centerCrop();
        return this;
    }

    public MusicImageLoader centerInside() {
        options = options.centerInside();
        return this;
    }

    public MusicImageLoader fitCenter() {
        options = options.fitCenter();
        return this;
    }

    /**
     * Kept apart from options and added only when non-null.
     */
    public MusicImageLoader transition(DrawableTransitionOptions options) {
        transitionOptions = options;
        return this;
    }

    public MusicImageLoader transform(Transformation<Bitmap> transformation) {
        options = options.transform(transformation);
        return this;
    }

    /**
     * Used only by into and intoNoDisk; getBitmap does not attach it.
     */
    public MusicImageLoader listener(RequestListener<Drawable> drawableRequestListener) {
        listener = drawableRequestListener;
        return this;
    }

    /**
     * Returns Glide's FutureTarget without applying options, transition or listener, so the bitmap
     * has no signature, crop or rounding. Calling get() on the result blocks until the load
     * finishes, so it belongs off the main thread.
     */
    public FutureTarget<Bitmap> getBitmap(){
        // For example, id 42, musicType 0, type 1 and target 16 give
        // "/SelnoliaMusicControl/v2/getImage?id=42&musicType=0&type=1&target=16".
        String parameter = String.format("/SelnoliaMusicControl/v2/getImage?id=%s&musicType=%s&type=%s&target=%s", id, musicType, type, target);
        String url = String.format("http://%s:%s%s", device.getHost(), device.getPort(), parameter);

            return Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .submit();
    }

    /**
     * options are applied first, then the optional transition and listener. Any exception while
     * building the request is printed and swallowed, so the view is simply not loaded and the
     * caller is not told.
     */
    public void into(ImageView imageView) {
        try {
            String parameter = String.format("/SelnoliaMusicControl/v2/getImage?id=%s&musicType=%s&type=%s&target=%s", id, musicType, type, target);
            String url = String.format("http://%s:%s%s", device.getHost(), device.getPort(), parameter);
            RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                    .load(url)
                    .apply(options);
            if (transitionOptions != null) {
                requestBuilder = requestBuilder.transition(transitionOptions);
            }
            if (listener != null) {
                requestBuilder = requestBuilder.listener(listener);
            }
            requestBuilder.into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The parameter named target hides the field, so the URL reads this.target explicitly.
     */
    public void into(CustomTarget<Drawable> target) {
        try {
            String parameter = String.format("/SelnoliaMusicControl/v2/getImage?id=%s&musicType=%s&type=%s&target=%s", id, musicType, type, this.target);
            String url = String.format("http://%s:%s%s", device.getHost(), device.getPort(), parameter);
            RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                    .load(url)
                    .apply(options);
            if (transitionOptions != null) {
                requestBuilder = requestBuilder.transition(transitionOptions);
            }
            if (listener != null) {
                requestBuilder = requestBuilder.listener(listener);
            }
            requestBuilder.into(target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turning off both the disk cache and the memory cache makes every call fetch the image from
     * the device again.
     */
    public void intoNoDisk(ImageView imageView) {
        try {
            String parameter = String.format("/SelnoliaMusicControl/v2/getImage?id=%s&musicType=%s&type=%s&target=%s", id, musicType, type, target);
            String url = String.format("http://%s:%s%s", device.getHost(), device.getPort(), parameter);
            RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                    .load(url)
                    .apply(options);
            if (transitionOptions != null) {
                requestBuilder = requestBuilder.transition(transitionOptions);
            }
            if (listener != null) {
                requestBuilder = requestBuilder.listener(listener);
            }
            requestBuilder
                    .diskCacheStrategy(DiskCacheStrategy.NONE) //禁用磁盘缓存
                    .skipMemoryCache(true)                     //禁用内存缓存
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 单独加载专辑图片：四个及以上 id 时拼成 2x2 网格，否则只显示第一张
    public static void loadAlbumImages(Context context,ZcpDevice mDevice, RelativeLayout rlMusicImage, String albumIdStr, int albumCellWidth, int albumCellHeight, int type) {
        // With no ids, type is used as a background resource, and child views from an earlier call
        // are removed.
        if (TextUtils.isEmpty(albumIdStr)) {
            rlMusicImage.removeAllViews();
            rlMusicImage.setBackgroundResource(type);
        } else {
            // Earlier child views are cleared, and a background of 0 is transparent, so no
            // background drawable from an empty-id call shows behind the images.
            rlMusicImage.removeAllViews();
            rlMusicImage.setBackgroundColor(0);
            // For example, "12 34 56 78 90" gives five ids, of which only the first four are
            // shown, while "12 34" gives two, of which only "12" is shown at full size.
            // Consecutive spaces give an empty element, which Integer.parseInt rejects with a
            // NumberFormatException.
            String[] albumImageIds = albumIdStr.split(" ");
            if (albumImageIds.length >= 4) {
                // Cells go top-start, top-end, bottom-start, bottom-end. A new LayoutParams is
                // built for each cell because each view keeps the object it was added with.
                RelativeLayout.LayoutParams albumImageParams = new RelativeLayout.LayoutParams(albumCellWidth, albumCellHeight);
                albumImageParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                albumImageParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                loadAlbumImage(context, mDevice,rlMusicImage, albumImageParams, albumImageIds[0]);

                albumImageParams = new RelativeLayout.LayoutParams(albumCellWidth, albumCellHeight);
                albumImageParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                albumImageParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                loadAlbumImage(context, mDevice,rlMusicImage, albumImageParams, albumImageIds[1]);

                albumImageParams = new RelativeLayout.LayoutParams(albumCellWidth, albumCellHeight);
                albumImageParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                albumImageParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                loadAlbumImage(context,mDevice, rlMusicImage, albumImageParams, albumImageIds[2]);

                albumImageParams = new RelativeLayout.LayoutParams(albumCellWidth, albumCellHeight);
                albumImageParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                albumImageParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                loadAlbumImage(context, mDevice,rlMusicImage, albumImageParams, albumImageIds[3]);
            } else {
                // Fewer than four ids means one image filling the whole layout.
                RelativeLayout.LayoutParams albumImageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                loadAlbumImage(context, mDevice,rlMusicImage, albumImageParams, albumImageIds[0]);
            }
        }
    }

    /**
     * Builds the ImageView from the layout's context and adds it before loading starts. The id is
     * requested as an audio item (type 0, musicType 1) with the album target (16), and ic_none is
     * shown both while loading and on failure.
     */
    private static void loadAlbumImage(Context context, ZcpDevice mDevice,RelativeLayout rlMusicImage, RelativeLayout.LayoutParams params, String albumId) {
        ImageView imageView = new ImageView(rlMusicImage.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        rlMusicImage.addView(imageView, params);
        MusicImageLoader.create(context, mDevice)
                .placeholder(R.drawable.ic_none)
                .error(R.drawable.ic_none)
                .audio(Integer.parseInt(albumId))
                .loadAlbum()
                .into(imageView);
    }

}
