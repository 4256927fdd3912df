/*
 * Builds and runs Glide requests for images served over HTTP by the device a fragment is connected
 * to. A loader is made from a fragment, which supplies both the Glide lifecycle and the device
 * whose host and port start the URL. Setters then choose what the id refers to (type, musicType)
 * and which image of it is wanted (target), and wrap Glide RequestOptions. into, intoNoDisk and
 * getBitmap read id, musicType, type and target once to build the URL and start the load, so
 * setters must be called before them. The static loadAlbumImages helpers fill a RelativeLayout
 * with one cover or a two-by-two grid, one loader per image view.
 */
package com.selnolia.control.phone.module.music.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.zalnorel.mylibrary.base.OnlineBaseFragment;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.AlbumInfo;
import com.zalnorel.mylibrary.musicbean.ArtistInfo;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicmvp.MusicApiUrl;
import com.zalnorel.mylibrary.tool.MusicConfig;
import com.zalnorel.mylibrary.base.BaseFragment;
import com.selnolia.control.phone.R;
import com.zalnorel.mylibrary.image.ImageSignatureKey;

/**
 * Fluent builder for image requests to the device's /SelnoliaMusicControl/v2/getImage endpoint. The
 * id, musicType, type and target set here become its query parameters.
 */
public class MusicImageLoader implements MusicApiUrl {
    /**
     * Values sent as the target query parameter; loadAlbum, loadArtist, loadComposer and
     * loadPortray each write one of them.
     */
    public static final int TARGET_ALBUM = 16;
    public static final int TARGET_ARTIST = 32;
    public static final int TARGET_PORTRAY = 48;
    public static final int TARGET_COMPOSER = 128;
    public static final int TARGET_DISK_ALBUM = 272;

    /**
     * Values sent as the type query parameter; each id setter writes one of them.
     */
    public static final int TYPE_AUDIO = 0;
    public static final int TYPE_ALBUM = 1;
    public static final int TYPE_ARTIST = 2;
    public static final int TYPE_MUSIC = 3;
    public static final int TYPE_AUTO = 4;
    public static final int TYPE_NULL = 5;
    public static final int TYPE_COMPOSER = 9;

    /**
     * Applied only when non-null, so by default no transition is added to the request.
     */
    private DrawableTransitionOptions transitionOptions = null;
    /**
     * Built once per loader with a host-based signature, center crop and 20-pixel rounded corners;
     * every option setter replaces it with the instance Glide returns.
     */
    private RequestOptions options;
    private RequestListener<Drawable> listener = null;
    /**
     * Held as the base Fragment type; each load recovers the device by checking for
     * OnlineBaseFragment and otherwise casting to the app's BaseFragment.
     */
    private Fragment fragment;
    /**
     * A loader with no setter called asks for TYPE_MUSIC and TARGET_ALBUM, with id and musicType
     * at 0.
     */
    private int type = TYPE_MUSIC;
    private int target = TARGET_ALBUM;
    private long id;
    /**
     * Only music() and audio() write musicType; album, albumId, artist and composer leave the
     * previous value, 0 for a new loader.
     */
    private int musicType;

    /**
     * Unlike the two BaseFragment constructors this sets no request timeout, and a null fragment
     * returns before any field is set.
     */
    private MusicImageLoader(OnlineBaseFragment fragment){
        if (fragment == null){
            return;
        }
        this.fragment = fragment;
        // Glide mixes the signature into its cache key, so after MusicConfig.sSignature changes,
        // images cached under the old value no longer match.
        options = new RequestOptions()
                .signature(new ImageSignatureKey(fragment.getDevice()
                        .getHost(), MusicConfig.sSignature)).transform(new CenterCrop(), new RoundedCorners(20));
    }
    private MusicImageLoader(BaseFragment fragment){
        this.fragment = fragment;
        // 60000 ms is passed to Glide as the timeout for the HTTP load.
        options = new RequestOptions()
                .signature(new ImageSignatureKey(fragment.getDevice().getHost(),MusicConfig.sSignature))
                .transform(new CenterCrop(), new RoundedCorners(20))
                .timeout(60000);
    }

    private MusicImageLoader(com.selnolia.control.phone.base.BaseFragment fragment){
        this.fragment = fragment;
        options = new RequestOptions()
                .signature(new ImageSignatureKey(fragment.getDevice().getHost(),MusicConfig.sSignature))
                .transform(new CenterCrop(), new RoundedCorners(20))
                .timeout(60000);
    }

    /**
     * Each create call returns a new loader, so no setting carries over from one image to the
     * next.
     */
    public static MusicImageLoader create(com.selnolia.control.phone.base.BaseFragment fragment){
        return new MusicImageLoader(fragment);
    }

    public static MusicImageLoader create(OnlineBaseFragment fragment){
        return new MusicImageLoader(fragment);
    }

    /**
     * Uses TYPE_AUTO and takes both id and musicType from the Music object.
     */
    public MusicImageLoader music(Music music){
        type = TYPE_AUTO;
        id = music.getId();
        musicType = music.getType();
        return this;
    }

    /**
     * musicType is fixed at 1 for an audio id; loadAlbumImage pairs this with loadAlbum to fetch a
     * track's cover.
     */
    public MusicImageLoader audio(long audioId){
        type = TYPE_AUDIO;
        id = audioId;
        musicType = 1;
        return this;
    }

    public MusicImageLoader album(AlbumInfo album){
        type = TYPE_ALBUM;
        id = album.getId();
        return this;
    }

    /**
     * The int is widened into the long id field; the request is the same as album(AlbumInfo) for
     * that id.
     */
    public MusicImageLoader albumId(int albumId){
        type = TYPE_ALBUM;
        id = albumId;
        return this;
    }

    public MusicImageLoader artist(ArtistInfo artist){
        type = TYPE_ARTIST;
        id = artist.getId();
        return this;
    }
    /**
     * Same id source as artist() but with TYPE_COMPOSER; whichever id setter runs last decides
     * type and id.
     */
    public MusicImageLoader composer(ArtistInfo artist){
        type = TYPE_COMPOSER;
        id = artist.getId();
        return this;
    }

    public MusicImageLoader loadAlbum(){
        target = TARGET_ALBUM;
        return this;
    }

    public MusicImageLoader loadArtist(){
        target = TARGET_ARTIST;
        return this;
    }
    public MusicImageLoader loadComposer(){
        target = TARGET_COMPOSER;
        return this;
    }

    public MusicImageLoader loadPortray(){
        target = TARGET_PORTRAY;
        return this;
    }

    /**
     * Each option setter stores the RequestOptions that Glide returns rather than relying on a
     * change in place.
     */
    public MusicImageLoader placeholder(@DrawableRes int resourceId) {
        options = options.placeholder(resourceId);
        return this;
    }

    public MusicImageLoader placeholder(Drawable drawable) {
        options = options.placeholder(drawable);
        return this;
    }

    public MusicImageLoader error(@DrawableRes int resourceId) {
        options = options.error(resourceId);
        return this;
    }

    public MusicImageLoader error(Drawable drawable) {
        options = options.error(drawable);
        return this;
    }

    public MusicImageLoader centerCrop(){
        options = options.centerCrop();
        return this;
    }

    public MusicImageLoader override(int width, int height) {
        options = options.override(width, height);
        return this;
    }

    public MusicImageLoader centerInside(){
        options = options.centerInside();
        return this;
    }

    public MusicImageLoader fitCenter(){
        options = options.fitCenter();
        return this;
    }

    /**
     * Only stored here, because transitions are set on the RequestBuilder that into and intoNoDisk
     * create.
     */
    public MusicImageLoader transition(@NonNull DrawableTransitionOptions transitionOptions) {
        this.transitionOptions = transitionOptions;
        return this;
    }

    public MusicImageLoader transform(@NonNull Transformation<Bitmap> transformation) {
        options = options.transform(transformation);
        return this;
    }

    /**
     * Attached by into and intoNoDisk; getBitmap does not attach it.
     */
    public MusicImageLoader listener(RequestListener<Drawable> listener){
        this.listener = listener;
        return this;
    }

    /**
     * Loads the same URL as a Bitmap without the stored options, transition or listener, so none
     * of the placeholder, transforms, signature or timeout apply; get() on the returned
     * FutureTarget blocks until the load ends, so it belongs off the main thread.
     */
    public FutureTarget<Bitmap> getBitmap(){
        ZcpDevice device;
        // Any fragment that is not an OnlineBaseFragment is cast to
        // com.selnolia.control.phone.base.BaseFragment.
        if (fragment instanceof OnlineBaseFragment){
            device = ((OnlineBaseFragment)fragment).getDevice();
        }else {
            device = ((com.selnolia.control.phone.base.BaseFragment)fragment).getDevice();
        }
        String path = String.format("/SelnoliaMusicControl/v2/getImage?id=%s&musicType=%s&type=%s&target=%s",id,musicType,type,target);
        String imageUrl = String.format("http://%s:%s%s",device.getHost(),device.getPort(),path);
        return Glide.with(fragment).asBitmap().load(imageUrl).submit();
    }

    public void into(ImageView imageView){
        // Failures while building the request, such as a fragment of neither expected type, are
        // only printed, and the image view is left as it was.
        try {
            ZcpDevice device;
            if (fragment instanceof OnlineBaseFragment){
                device = ((OnlineBaseFragment)fragment).getDevice();
            }else {
                device = ((com.selnolia.control.phone.base.BaseFragment)fragment).getDevice();
            }
            String path = String.format("/SelnoliaMusicControl/v2/getImage?id=%s&musicType=%s&type=%s&target=%s", id, musicType, type, target);
            String imageUrl = String.format("http://%s:%s%s", device.getHost(), device.getPort(), path);
            // Options go on first; the transition and listener are added only when set.
            RequestBuilder<Drawable> build = Glide.with(fragment).load(imageUrl).apply(options);
            if (transitionOptions != null) {
                build = build.transition(transitionOptions);
            }
            if (listener != null){
                build = build.listener(listener);
            }
            build.into(imageView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same as into(ImageView), into a target of the caller's.
     */
    public void into(Target<Drawable> drawableTarget){
        // Unlike into(ImageView) nothing is caught here, so a fragment of neither expected type or
        // a null device throws to the caller.
        ZcpDevice device;
        if (fragment instanceof OnlineBaseFragment){
            device = ((OnlineBaseFragment)fragment).getDevice();
        }else {
            device = ((com.selnolia.control.phone.base.BaseFragment)fragment).getDevice();
        }
        String path = String.format("/SelnoliaMusicControl/v2/getImage?id=%s&musicType=%s&type=%s&target=%s", id, musicType, type, target);
        String imageUrl = String.format("http://%s:%s%s", device.getHost(), device.getPort(), path);
        RequestBuilder<Drawable> build = Glide.with(fragment).load(imageUrl).apply(options);
        if (transitionOptions != null) {
            build = build.transition(transitionOptions);
        }
        if (listener != null){
            build = build.listener(listener);
        }
        build.into(drawableTarget);
    }

    public void intoNoDisk(ImageView imageView){
        try {
            ZcpDevice device;
            if (fragment instanceof OnlineBaseFragment){
                device = ((OnlineBaseFragment)fragment).getDevice();
            }else {
                device = ((com.selnolia.control.phone.base.BaseFragment)fragment).getDevice();
            }
            String path = String.format("/SelnoliaMusicControl/v2/getImage?id=%s&musicType=%s&type=%s&target=%s", id, musicType, type, target);
            String imageUrl = String.format("http://%s:%s%s", device.getHost(), device.getPort(), path);
            // timestamp makes the URL unique so no cached copy is used
            imageUrl = String.format("%s&time=%s",imageUrl,System.currentTimeMillis());
            // Logs the full URL, timestamp included, at debug level.
            Log.d("23331", "intoNoDisk: "+imageUrl );
            // Signature, transforms, transition and listener still apply, so only the URL differs
            // from into(ImageView).
            RequestBuilder<Drawable> build = Glide.with(fragment).load(imageUrl).apply(options);
            if (transitionOptions != null) {
                build = build.transition(transitionOptions);
            }
            if (listener != null){
                build = build.listener(listener);
            }
            build.into(imageView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 加载专辑封面图
     */
    public static void loadAlbumImages(com.selnolia.control.phone.base.BaseFragment fragment, RelativeLayout iconLay, String ids, int width, int height, @DrawableRes int defaultDrawable) {
        // With no ids the child views from an earlier call are removed and only the background is set.
        iconLay.removeAllViews();
        // TextUtils.isEmpty is true for null as well as for a zero-length string.
        if (TextUtils.isEmpty(ids)) {
            iconLay.setBackgroundResource(defaultDrawable);
            return;
        }
        // Color 0 is fully transparent, which clears the default drawable an earlier call may have
        // set.
        iconLay.setBackgroundColor(0);
        // Ids are separated by single spaces, and each one used must parse as an int, or
        // Integer.parseInt throws out of this method.
        String[] id = ids.split(" ");
        // Four or more ids give a two-by-two grid of the first four, each width by height in one
        // corner: for 11 12 13 14 15, 11 is top-start, 12 top-end, 13 bottom-start, 14 bottom-end,
        // and 15 is not shown. One to three ids show only the first, filling the layout, and width
        // and height are not used.
        if (id.length >= 4) {
            RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(width, height);
            param1.addRule(RelativeLayout.ALIGN_PARENT_START);
            param1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            loadAlbumImage(fragment, iconLay, param1, id[0]);

            RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(width, height);
            param2.addRule(RelativeLayout.ALIGN_PARENT_END);
            param2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            loadAlbumImage(fragment, iconLay, param2, id[1]);

            RelativeLayout.LayoutParams param3 = new RelativeLayout.LayoutParams(width, height);
            param3.addRule(RelativeLayout.ALIGN_PARENT_START);
            param3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            loadAlbumImage(fragment, iconLay, param3, id[2]);

            RelativeLayout.LayoutParams param4 = new RelativeLayout.LayoutParams(width, height);
            param4.addRule(RelativeLayout.ALIGN_PARENT_END);
            param4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            loadAlbumImage(fragment, iconLay, param4, id[3]);
        } else {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            loadAlbumImage(fragment, iconLay, lp, id[0]);
        }
    }

    /**
     * Same layout rules as the BaseFragment overload, but the loaders are created from an
     * OnlineBaseFragment, so their requests carry no timeout.
     */
    public static void loadAlbumImages(OnlineBaseFragment fragment, RelativeLayout iconLay, String ids, int width, int height, @DrawableRes int defaultDrawable) {
        iconLay.removeAllViews();
        if (TextUtils.isEmpty(ids)) {
            iconLay.setBackgroundResource(defaultDrawable);
            return;
        }
        iconLay.setBackgroundColor(0);
        String[] id = ids.split(" ");
        if (id.length >= 4) {
            RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(width, height);
            param1.addRule(RelativeLayout.ALIGN_PARENT_START);
            param1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            loadAlbumImage(fragment, iconLay, param1, id[0]);

            RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(width, height);
            param2.addRule(RelativeLayout.ALIGN_PARENT_END);
            param2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            loadAlbumImage(fragment, iconLay, param2, id[1]);

            RelativeLayout.LayoutParams param3 = new RelativeLayout.LayoutParams(width, height);
            param3.addRule(RelativeLayout.ALIGN_PARENT_START);
            param3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            loadAlbumImage(fragment, iconLay, param3, id[2]);

            RelativeLayout.LayoutParams param4 = new RelativeLayout.LayoutParams(width, height);
            param4.addRule(RelativeLayout.ALIGN_PARENT_END);
            param4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            loadAlbumImage(fragment, iconLay, param4, id[3]);
        } else {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            loadAlbumImage(fragment, iconLay, lp, id[0]);
        }
    }

    /**
     * Each cell gets a new ImageView added with the given layout rules; the id is loaded as an
     * audio id with the album target, and ic_none shows while loading and on error.
     */
    private static void loadAlbumImage(com.selnolia.control.phone.base.BaseFragment fragment, RelativeLayout iconLay, RelativeLayout.LayoutParams lp, String id) {
        ImageView imageView = new ImageView(iconLay.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iconLay.addView(imageView, lp);
        MusicImageLoader.create(fragment)
                .placeholder(R.drawable.ic_none)
                .error(R.drawable.ic_none)
                .audio(Integer.parseInt(id)).loadAlbum()
                .into(imageView);
    }

    /**
     * Same as the overload above, except that the loader built from an OnlineBaseFragment sets no
     * timeout.
     */
    private static void loadAlbumImage(OnlineBaseFragment fragment, RelativeLayout iconLay, RelativeLayout.LayoutParams lp, String id) {
        ImageView imageView = new ImageView(iconLay.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iconLay.addView(imageView, lp);
        MusicImageLoader.create(fragment)
                .placeholder(R.drawable.ic_none)
                .error(R.drawable.ic_none)
                .audio(Integer.parseInt(id)).loadAlbum()
                .into(imageView);
    }
}
