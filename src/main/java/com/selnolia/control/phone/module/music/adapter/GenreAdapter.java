/*
 * Binds genre filter entries to tiles whose background is an image loaded from the device, with
 * one of eight bundled backgrounds as the fallback. onBindViewHolder sets both titles and picks
 * the fallback by position. When the entry carries its own genre image, it starts a blurred load
 * of that image. It then always calls loadGenreImage, which loads the device's artwork for the
 * genre type into the same background view. The subtitle is cleared whenever a loaded image is
 * expected to cover the tile.
 */
package com.selnolia.control.phone.module.music.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ImageUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import com.selnolia.control.phone.module.music.bean.FilterTypeInfo;
import com.selnolia.control.phone.module.music.utils.MusicImageLoader;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class GenreAdapter extends BaseRecyclerAdapter<FilterTypeInfo, GenreAdapter.GenreViewHolder> {
    private boolean isBig = false;
    /**
     * Fallback backgrounds are cycled by position, so neighbouring tiles get different ones.
     */
    private int[] bgs = new int[]{
            R.drawable.genres_theme_bg_1, R.drawable.genres_theme_bg_2,
            R.drawable.genres_theme_bg_3, R.drawable.genres_theme_bg_4,
            R.drawable.genres_theme_bg_5, R.drawable.genres_theme_bg_6,
            R.drawable.genres_theme_bg_7, R.drawable.genres_theme_bg_8};//背景图片
    private int currentColor = -1;

    private MusicImageLoader imageLoader;
    private ZcpDevice mDevice;

    public GenreAdapter(ZcpDevice device, BaseFragment fragment, boolean isBig) {
        this.isBig = isBig;
        this.mDevice = device;
        this.imageLoader = MusicImageLoader.create(fragment);
    }

    @NonNull
    @Override
    public GenreViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The default theme uses item_genres and any other theme uses play_item_genres; both
        // layouts must define title, sub_title and bg.
        int layout = SPUtil.isDefaultTheme(viewGroup.getContext()) ? R.layout.item_genres : R.layout.play_item_genres;
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layout, viewGroup, false);
        return new GenreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GenreViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        FilterTypeInfo item = getItem(position);
        holder.title.setText(item.getName());
        String realName = item.getRealName();
        // Falls back to the display name when the real name is empty.
        holder.sub_title.setText(TextUtils.isEmpty(realName) ? item.getName() : realName);
        // With eight backgrounds, position 10 gives index 2, which is the third background.
        int index = position % bgs.length;
        holder.itemView.setTag(index);
        String genreImage = item.getGenreImage();
        if (!TextUtils.isEmpty(genreImage)) {
            String path;
            // A value without an http prefix is treated as a path on the device and resolved
            // against its address; otherwise it is used as a full URL.
            if (!genreImage.startsWith("http")) {
                path = Utils.toUrl(this.mDevice, "/ZidooMusicControl/v2/" + genreImage);
            } else {
                path = genreImage;
            }
            Glide.with(holder.bg)
                    .load(path)
                    .transform(new BlurTransformation(10, 5))
                    .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                    .into(holder.bg);
            // An image is expected to replace the plain background, so the fallback subtitle text
            // is cleared.
            holder.sub_title.setText("");
        }
        loadGenreImage(holder, item, index);
    }

    private void loadGenreImage(@NonNull GenreViewHolder holder,FilterTypeInfo item, int index) {
        // The image URL depends only on the type id, so the signature below is what tells the
        // cache that the picture has changed.
        String getImagePath = String.format("/SelnoliaMusicControl/v2/getImage?id=%s&musicType=%s&type=%s&target=%s", item.getTypeID(), 10, 10, 64);
        String imageUrl = Utils.toUrl(mDevice, getImagePath);
        Glide.with(holder.bg)
                .load(imageUrl)
                .signature(new ObjectKey(item.getUpdateTime()))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(bgs[index])
                .error(bgs[index])
                .centerCrop()
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object o, @NonNull Target<Drawable> target, boolean b) {
                        // Returning false lets Glide apply the error drawable itself.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(@NonNull Drawable drawable, @NonNull Object o, @NonNull Target<Drawable> target, @NonNull DataSource dataSource, boolean b) {
                        // Only a successful load clears the subtitle; on failure the text stays
                        // over the fallback background. Returning false lets Glide still set the
                        // drawable.
                        holder.sub_title.setText("");
                        return false;
                    }
                }).into(holder.bg);
    }

    static class GenreViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView sub_title;
        private RoundedImageView bg;

        private GenreViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            bg = itemView.findViewById(R.id.bg);
            sub_title = itemView.findViewById(R.id.sub_title);
        }
    }
}
