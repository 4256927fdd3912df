/*
 * Binds a list of ModelBean cards into a RecyclerView, each showing a title, an icon, a background
 * image and, for tagged local cards, a sub-icon backdrop. onCreateViewHolder inflates the card
 * layout, and the holder caches its child views. onBindViewHolder then reads each bean's tag and
 * routes it through getLocalTitle, getIcon, getImgByTag and getSubIcon, which map tags to string
 * and drawable resources. Icon size scales with the height passed to the constructor and the
 * screen density, while tag -2 marks a card whose background Glide fetches from the bean's online
 * URL. A nested Glide transformation that rounds a bitmap's corners and strokes a border is also
 * provided.
 */
package com.selnolia.control.phone.client.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.zalnorel.mylibrary.bean.ModelBean;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.selnolia.control.phone.R;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import java.security.MessageDigest;

public class ModelItemAdapter extends BaseRecyclerAdapter<ModelBean, ModelItemAdapter.ModelItemViewHolder> {
    private Context context;
    /**
     * Available height that onBindViewHolder splits into three rows when scaling each card's icon.
     */
    private int mHeight;
    /**
     * Pixels per dp; stays at 1.5 when the constructor receives a null context.
     */
    private float density = 1.5f;
    /**
     * Consulted only for tag 0's title, to choose between two output-source strings.
     */
    private ZcpDevice device;

    public ModelItemAdapter(Context context, ZcpDevice device, int height) {
        mHeight = height;
        this.device = device;
        this.context = context;
        if (context!=null) {
            density = context.getResources().getDisplayMetrics().density;
        }
    }

    @Override
    public ModelItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent so the card's root layout params are resolved, but with
        // attachToRoot false because RecyclerView attaches the view itself.
        return new ModelItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_module, parent, false));
    }

    @Override
    public void onBindViewHolder(ModelItemViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ModelBean modelBean = getItem(position);
        // Tag -1, which getImgByTag gives the add-card background, hides the title row entirely.
        holder.titleLayout.setVisibility(modelBean.getTag() == -1 ? View.GONE : View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = holder.rootView.getLayoutParams();

        // Scale of a row (a third of the height minus spacing) relative to an 80dp card
        float rate = (int) ((mHeight - 20*density) / 3) / (80*density);

        holder.rootView.setLayoutParams(layoutParams);

        // A nonzero localTitle acts only as a flag: the text comes from the tag via getLocalTitle,
        // not from the flag's value, and a tag outside 0 to 7 yields null, which TextView shows as
        // empty text.
        if (modelBean.getLocalTitle()!=0) {
            holder.title.setText(getLocalTitle(modelBean.getTag()));
        } else {
            holder.title.setText(getItem(position).getTitle());
        }

        ViewGroup.LayoutParams layoutParams2 = holder.icon.getLayoutParams();
        // Worked example: mHeight 900 px at density 3 gives (900-60)/3 = 280, truncated to int,
        // and 280/240 gives a rate of about 1.167. The icon becomes 23*3*1.167 ≈ 80.5, truncated
        // to 80 px square, and at rate 1 the icon is exactly 23dp.
        layoutParams2.width = (int) (23*density*rate);
        layoutParams2.height = (int) (23*density*rate);
        holder.icon.setLayoutParams(layoutParams2);
        Log.d("3333", "onBindViewHolder: "+modelBean.getTitle()+"-"+modelBean.getBackground()+"-"+modelBean.getOnlineBackground());
        // A remote icon URL takes priority; otherwise the drawable chosen by tag is handed to
        // Glide, so both paths go through a Glide request on this ImageView.
        if (modelBean.getIconUrl()!=null){
            Glide.with(holder.icon).load(modelBean.getIconUrl()).into(holder.icon);
        }else {
            Glide.with(holder.icon).load(getIcon(modelBean.getTag())).into(holder.icon);
        }
        // Clearing first cancels any pending online load from an earlier bind of this recycled
        // holder; without it a late Glide result could overwrite the local drawable set below.
        Glide.with(context).clear(holder.imgBg);
        // Tag -2 cards take their background from the bean's online URL, showing app_bg_default
        // until it loads, and hide the sub-icon backdrop.
        if (modelBean.getTag() == -2) {
            Glide.with(context).load(modelBean.getOnlineBackground())
                    .placeholder(R.drawable.app_bg_default)
                    .into(holder.imgBg);
            holder.iconBg.setVisibility(View.GONE);
        } else {
            holder.imgBg.setImageDrawable(getImgByTag(modelBean.getTag()));
            holder.iconBg.setVisibility(View.VISIBLE);
            holder.iconBg.setImageDrawable(getSubIcon(modelBean.getTag()));
        }
    }

    /**
     * Tag 0's title depends on device.getIsOnlyOutput(), tags 1 to 7 map to fixed strings, and any
     * other tag returns null.
     */
    private String getLocalTitle(int tag) {
        switch (tag) {
            case 0:
                if (device.getIsOnlyOutput()){
                    return context.getString(R.string.source_output_t8);
                }else {
                    return context.getString(R.string.source_output);
                }
            case 1:
                return context.getString(R.string.music);
            case 2:
                return context.getString(R.string.file);
            case 3:
                return context.getString(R.string.music_server);
            case 4:
                return context.getString(R.string.home_cast);
            case 5:
                return context.getString(R.string.system_setting);
            case 6:
                return context.getString(R.string.drc_title);
            case 7:
                return context.getString(R.string.favorite_center_title);
            default:
                return null;
        }
    }
    /**
     * Uses the same tag set as getLocalTitle and returns the backdrop drawn behind the icon, or
     * null for other tags.
     */
    private Drawable getSubIcon(int tag) {
        switch (tag) {
            case 0:
                return context.getDrawable(R.drawable.home_card_icon_bg_source);
            case 1:
                return context.getDrawable(R.drawable.home_card_icon_bg_music);
            case 2:
                return context.getDrawable(R.drawable.home_card_icon_bg_file);
            case 3:
                return context.getDrawable(R.drawable.home_card_icon_bg_stream);
            case 4:
                return context.getDrawable(R.drawable.home_card_icon_bg_cast);
            case 5:
                return context.getDrawable(R.drawable.home_card_icon_bg_setting);
            case 6:
                return context.getDrawable(R.drawable.home_card_icon_bg_drc);
            case 7:
                return context.getDrawable(R.drawable.home_card_icon_bg_collection);
            default:
                return null;
        }
    }
    private Drawable getIcon(int tag){
        switch (tag) {
            case 0:
                return context.getDrawable(R.drawable.app_icon_input);
            case 1:
                return context.getDrawable(R.drawable.app_icon_music);
            case 2:
                return context.getDrawable(R.drawable.app_icon_file);
            case 3:
                return context.getDrawable(R.drawable.app_icon_yyfw);
            case 4:
                return context.getDrawable(R.drawable.app_icon_tphd);
            case 5:
                return context.getDrawable(R.drawable.app_icon_setting);
            case 6:
                return context.getDrawable(R.drawable.app_icon_drc);
            case 7:
                return context.getDrawable(R.drawable.app_icon_collection);
            default:
                return null;
        }
    }
    /**
     * Unlike the other lookups, this also covers tags 8 and -1 and never returns null: any
     * unmatched tag falls back to app_bg_default, and the -1 background follows the theme reported
     * by SPUtil.isLightTheme.
     */
    private Drawable getImgByTag(int tag) {
        switch (tag) {
            case 0:
                return context.getDrawable(R.drawable.genres_bg_1);
            case 1:
                return context.getDrawable(R.drawable.genres_bg_3);
            case 2:
                return context.getDrawable(R.drawable.genres_bg_5);
            case 3:
                return context.getDrawable(R.drawable.genres_bg_2);
            case 4:
                return context.getDrawable(R.drawable.genres_bg_4);
            case 5:
                return context.getDrawable(R.drawable.genres_bg_6);
            case 6:
                return context.getDrawable(R.drawable.genres_bg_9);
            case 7:
                return context.getDrawable(R.drawable.genres_bg_10);
            case 8:
                return context.getDrawable(R.drawable.genres_bg_11);
            case -1:
                return context.getDrawable(SPUtil.isLightTheme(context) ? R.drawable.app_bg_add_light : R.drawable.app_bg_add);
            default:
                return context.getDrawable(R.drawable.app_bg_default);
        }
    }

    /**
     * Looks up the card's child views once per inflated view, so each later bind reuses the
     * references instead of searching the hierarchy again.
     */
    class ModelItemViewHolder extends RecyclerView.ViewHolder {

        private View rootView;
        private View titleLayout;
        private TextView title;
        private ImageView icon;
        private ImageView iconBg;
        private ImageView imgBg;

        ModelItemViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            icon = itemView.findViewById(R.id.icon);
            iconBg = itemView.findViewById(R.id.iconBg);
            imgBg = itemView.findViewById(R.id.img_bg);
            rootView = itemView.findViewById(R.id.root_view);
            titleLayout = itemView.findViewById(R.id.title_ll);
        }
    }

    /**
     * Glide bitmap transformation that clips an image to a rounded rectangle and strokes a border
     * of the given color and width along the same outline.
     */
    public static class BorderAndRoundedCornersTransformation extends BitmapTransformation {

        private final int borderColor;
        private final int borderWidth;
        private final float cornerRadius;

        public BorderAndRoundedCornersTransformation(int borderColor, int borderWidth, float cornerRadius) {
            this.borderColor = borderColor;
            this.borderWidth = borderWidth;
            this.cornerRadius = cornerRadius;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // The output matches the source bitmap's size rather than outWidth and outHeight, and
            // it comes from Glide's pool so memory can be reused; ARGB_8888 keeps an alpha channel
            // so the corners outside the clip can stay transparent.
            Bitmap output = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

            Path path = new Path();
            RectF rect = new RectF(0, 0, toTransform.getWidth(), toTransform.getHeight());
            path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
            // Clipping before drawing leaves everything outside the rounded rectangle untouched on
            // the output bitmap.
            canvas.clipPath(path);
            canvas.drawBitmap(toTransform, 0, 0, paint);

            borderPaint.setColor(borderColor);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setAntiAlias(true);
            // The stroke is centred on the rect's edge while the clip is still active, so only the
            // inner half of borderWidth shows; drawing it after the image keeps it on top.
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint);

            return output;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // The class name and all three fields go into the key, so instances with a different
            // color, width or radius get their own disk cache entries.
            messageDigest.update(("BorderAndRoundedCornersTransformation" + borderColor + borderWidth + cornerRadius).getBytes());
        }
    }
}
