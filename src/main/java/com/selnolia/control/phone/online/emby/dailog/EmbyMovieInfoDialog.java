/*
 * Shows a detail sheet for an Emby movie, TV series or actor. Each setData overload writes the
 * name, the info line and the overview into the bound views. It then loads the item's cover
 * through Glide and tints the background view with a two-stop gradient built from a color
 * extracted from that cover. OrientationUtil.getOrientation() decides the layout: when true, the
 * window fills the screen from the bottom and corners are square; otherwise it wraps its content,
 * sits centered and uses 20dp corners. The binding is inflated in the constructor, so setData can
 * run before show(), while onCreate only adjusts the window.
 */
package com.selnolia.control.phone.online.emby.dailog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.ImageUtils;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.databinding.DialogEmbyMovieInfoBinding;
import com.selnolia.control.phone.online.emby.api.EmbyApi;
import com.selnolia.control.phone.online.emby.bean.EmbyActorInfo;
import com.selnolia.control.phone.online.emby.bean.EmbyMovieInfo;
import com.selnolia.control.phone.online.emby.bean.EmbyPeople;
import com.selnolia.control.phone.online.emby.bean.EmbyTelevisionInfo;
import com.zalnorel.mylibrary.utils.DensityUtil;

import java.util.List;

public class EmbyMovieInfoDialog extends Dialog implements View.OnClickListener {

    private OnDialogClickListener listener;
    /**
     * Kept for resource lookups, dp conversion, Glide and EmbyApi.
     */
    private Context context;
    private DialogEmbyMovieInfoBinding binding;


    public EmbyMovieInfoDialog(Context context) {
        super(context, R.style.BottomDialog);
        this.context = context;
        // Inflating and setting the content here, rather than in onCreate, means the views already
        // exist when a caller chains setData right after construction.
        binding = DialogEmbyMovieInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    public EmbyMovieInfoDialog setOnDialogListener(OnDialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background with zero dim means only the layout's own background
            // from setBg is drawn, and the screen behind is not darkened.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount((float) 0);
            WindowManager.LayoutParams params = window.getAttributes();
            // True gives a full-screen sheet anchored at the bottom; false gives a content-sized
            // dialog centered on screen. setBg and the gradient radius follow the same flag.
            if (OrientationUtil.getOrientation()) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            } else {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER;
            }
            window.setAttributes(params);
        }
    }

    private void initView() {
        // Only the back image gets a click listener, so onClick only has to handle iv_back.
        binding.ivBack.setOnClickListener(this);
    }

    /**
     * Matches the corners and root background to the window mode chosen in onCreate. A true flag
     * gives radius 0 and the plain bg_color; false gives a 20dp radius and the rounded drawable.
     * The gradient set later in onColorExtracted uses the same 0 or 20dp radius, so its edges line
     * up with this.
     */
    private void setBg() {
        if (OrientationUtil.getOrientation()) {
            binding.ivBg.setCornerRadius(0);
            binding.rLayout.setBackgroundColor(context.getResources().getColor(R.color.bg_color));
        } else {
            binding.ivBg.setCornerRadius(DensityUtil.dp2px(context, 20));
            binding.rLayout.setBackground(context.getDrawable(R.drawable.dialog_online_filter_bg2));
        }
    }

    /**
     * setBg runs before the null check, so even null data or a null getData() gets the orientation
     * background, and then returns with the text views untouched. Any exception while filling is
     * printed and swallowed, so fields after the failing step stay unset. Returns this for
     * chaining.
     */
    public EmbyMovieInfoDialog setData(EmbyMovieInfo data) {
        try {
            setBg();

            if (data == null || data.getData() == null) {
                return this;
            }
            EmbyMovieInfo.DataDTO info = data.getData();
            binding.tvName.setText(info.getName());
            // Fills tvInfo with genres and director. A null genre or people list throws inside the
            // helpers, and the catch below then skips the cover, tagline and overview.
            setMovieStyle(info);
            // 获取封面
            String imageUrl = EmbyApi.getInstance(context).createMediaImageUrl(info.getId());
            // The cover URL comes from the item id. Glide loads it into a CustomTarget rather than
            // an ImageView, so the drawable is only used to derive colors and is never displayed.
            // For that reason onLoadCleared has nothing to release.
            Glide.with(context)
                    .load(imageUrl)
                    .centerCrop() // 设置缩放类型
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // Color extraction needs a Bitmap. If the conversion yields null, the
                            // tint is skipped and ivBg keeps whatever background it had.
                            Bitmap bitmap = ImageUtils.drawableToBitmap(resource);
                            if (bitmap != null) {
                                ImageUtils.getColorFromImage(bitmap, new ImageUtils.ColorExtractionListener() {
                                    @Override
                                    public void onColorExtracted(int colorFromDrawable, int textColor) {
                                        // The gradient runs between two variants of the extracted
                                        // color, as returned by get40Color and get20Color. The
                                        // textColor argument is not used.
                                        int[] colors = {ImageUtils.get40Color(colorFromDrawable), ImageUtils.get20Color(colorFromDrawable)};
                                        // Radius 0 when the orientation flag is true, otherwise
                                        // 20dp, matching the corners set in setBg.
                                        binding.ivBg.setBackground(ImageUtils.getGradientDrawable(colors, DensityUtil.dp2px(context, OrientationUtil.getOrientation() ? 0 : 20)));
                                        // Fades ivBg to full opacity over 1500 ms, slowing toward
                                        // the end. The fade is only visible if ivBg starts below
                                        // alpha 1.
                                        binding.ivBg.animate().alpha(1.0f).setDuration(1500).setInterpolator(new DecelerateInterpolator());
                                    }
                                });
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
            // Only the first tagline is shown. tvTitle is switched to VISIBLE only when at least
            // one exists; otherwise its visibility is left as the layout set it.
            if (info.getTaglines() != null && info.getTaglines().size() > 0) {
                binding.tvTitle.setVisibility(View.VISIBLE);
                binding.tvTitle.setText(info.getTaglines().get(0));
            }
            // Same pattern for the overview: tvContent becomes visible only for non-empty text.
            if (!TextUtils.isEmpty(info.getOverview())) {
                binding.tvContent.setVisibility(View.VISIBLE);
                binding.tvContent.setText(info.getOverview());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Same flow as the movie overload, using the TV data type, but without a tagline step.
     */
    public EmbyMovieInfoDialog setData(EmbyTelevisionInfo data) {
        try {
            setBg();

            if (data == null || data.getData() == null) {
                return this;
            }
            EmbyTelevisionInfo.Data info = data.getData();
            binding.tvName.setText(info.getName());
            // Uses the TV overloads of setMovieStyle, getMovieType and getDirector. These behave
            // like the movie ones, including throwing on a null genre or people list.
            setMovieStyle(info);
            // 获取封面
            String imageUrl = EmbyApi.getInstance(context).createMediaImageUrl(info.getId());
            Glide.with(context)
                    .load(imageUrl)
                    .centerCrop() // 设置缩放类型
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            Bitmap bitmap = ImageUtils.drawableToBitmap(resource);
                            if (bitmap != null) {
                                ImageUtils.getColorFromImage(bitmap, new ImageUtils.ColorExtractionListener() {
                                    @Override
                                    public void onColorExtracted(int colorFromDrawable, int textColor) {
                                        int[] colors = {ImageUtils.get40Color(colorFromDrawable), ImageUtils.get20Color(colorFromDrawable)};
                                        binding.ivBg.setBackground(ImageUtils.getGradientDrawable(colors, DensityUtil.dp2px(context, OrientationUtil.getOrientation() ? 0 : 20)));
                                        binding.ivBg.animate().alpha(1.0f).setDuration(1500).setInterpolator(new DecelerateInterpolator());
                                    }
                                });
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
            if (!TextUtils.isEmpty(info.getOverview())) {
                binding.tvContent.setVisibility(View.VISIBLE);
                binding.tvContent.setText(info.getOverview());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Takes the actor Data directly, so only a null info is checked. This overload does not call
     * setMovieStyle, so tvInfo's visibility is never changed here; only its text may be set.
     */
    public EmbyMovieInfoDialog setData(EmbyActorInfo.Data info) {
        try {
            setBg();
            if (info == null) {
                return this;
            }

            binding.tvName.setText(info.getName());
            // Keeps the first 10 characters, so a timestamp shaped like yyyy-MM-ddTHH:mm:ss
            // becomes yyyy-MM-dd. A value of exactly 10 characters fails the length test and is
            // not shown.
            if (!TextUtils.isEmpty(info.getPremiereDate()) && info.getPremiereDate().length() > 10){
                binding.tvInfo.setText(info.getPremiereDate().substring(0, 10));
            }
            // 获取封面
            String imageUrl = EmbyApi.getInstance(context).createMediaImageUrl(info.getId());
            Glide.with(context)
                    .load(imageUrl)
                    .centerCrop() // 设置缩放类型
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            Bitmap bitmap = ImageUtils.drawableToBitmap(resource);
                            if (bitmap != null) {
                                ImageUtils.getColorFromImage(bitmap, new ImageUtils.ColorExtractionListener() {
                                    @Override
                                    public void onColorExtracted(int colorFromDrawable, int textColor) {
                                        int[] colors = {ImageUtils.get40Color(colorFromDrawable), ImageUtils.get20Color(colorFromDrawable)};
                                        binding.ivBg.setBackground(ImageUtils.getGradientDrawable(colors, DensityUtil.dp2px(context, OrientationUtil.getOrientation() ? 0 : 20)));
                                        binding.ivBg.animate().alpha(1.0f).setDuration(1500).setInterpolator(new DecelerateInterpolator());
                                    }
                                });
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });

            if (!TextUtils.isEmpty(info.getOverview())) {
                binding.tvContent.setVisibility(View.VISIBLE);
                binding.tvContent.setText(info.getOverview());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Builds the info line as genres, then a separator, then the director label and name. For
     * example, genres Action and Drama with director X give "Action / Drama  ・  <emby_director>
     * X". With no genres the separator is left out; with neither genres nor director, tvInfo is
     * set to GONE. getDirector runs twice, scanning the people list each time.
     */
    private void setMovieStyle(EmbyMovieInfo.DataDTO info) {
        StringBuilder sb = new StringBuilder();
        String type = getMovieType(info);
        sb.append(type);
        if (!TextUtils.isEmpty(getDirector(info))) {
            if (!TextUtils.isEmpty(type)) {
                sb.append("  ・  ");
            }
            sb.append(context.getString(R.string.emby_director));
            sb.append("  ");
            sb.append(getDirector(info));
        }
        String describe = sb.toString();
        if (TextUtils.isEmpty(describe)) {
            binding.tvInfo.setVisibility(View.GONE);
        } else {
            binding.tvInfo.setVisibility(View.VISIBLE);
            binding.tvInfo.setText(describe);
        }
    }

    /**
     * TV counterpart of the method above, with identical output rules.
     */
    private void setMovieStyle(EmbyTelevisionInfo.Data info) {
        StringBuilder sb = new StringBuilder();
        String type = getMovieType(info);
        sb.append(type);
        if (!TextUtils.isEmpty(getDirector(info))) {
            if (!TextUtils.isEmpty(type)) {
                sb.append("  ・  ");
            }
            sb.append(context.getString(R.string.emby_director));
            sb.append("  ");
            sb.append(getDirector(info));
        }
        String describe = sb.toString();
        if (TextUtils.isEmpty(describe)) {
            binding.tvInfo.setVisibility(View.GONE);
        } else {
            binding.tvInfo.setVisibility(View.VISIBLE);
            binding.tvInfo.setText(describe);
        }
    }

    /**
     * Joins genre names with " / " and adds no trailing separator: [A, B, C] gives "A / B / C",
     * [A] gives "A", and an empty list gives "". A null list throws NullPointerException, which
     * the calling setData catches.
     */
    private String getMovieType(EmbyMovieInfo.DataDTO info) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < info.getGenreItems().size(); i++) {
            if (i != info.getGenreItems().size() - 1) {
                builder.append(info.getGenreItems().get(i).getName());
                builder.append(" / ");
            } else {
                builder.append(info.getGenreItems().get(i).getName());
            }
        }
        return builder.toString();
    }

    /**
     * TV counterpart: the same joining and the same behavior on empty or null lists.
     */
    private String getMovieType(EmbyTelevisionInfo.Data info) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < info.getGenreItems().size(); i++) {
            if (i != info.getGenreItems().size() - 1) {
                builder.append(info.getGenreItems().get(i).getName());
                builder.append(" / ");
            } else {
                builder.append(info.getGenreItems().get(i).getName());
            }
        }
        return builder.toString();
    }

    /**
     * Returns the name of the first person whose type equals "Director" exactly, case-sensitive,
     * or "" when there is none. A null list or a person with a null type throws, and the calling
     * setData catches it.
     */
    private String getDirector(EmbyMovieInfo.DataDTO info) {
        List<EmbyPeople> mList = info.getPeople();
        for(int i = 0; i < mList.size(); i++){
            if (mList.get(i).getType().equals("Director")){
                return mList.get(i).getName();
            }
        }
        return "";
    }

    /**
     * TV counterpart with the same first-match rule and "" fallback.
     */
    private String getDirector(EmbyTelevisionInfo.Data info) {
        List<EmbyPeople> mList = info.getPeople();
        for(int i = 0; i < mList.size(); i++){
            if (mList.get(i).getType().equals("Director")){
                return mList.get(i).getName();
            }
        }
        return "";
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // This fully qualified R is the same class as the imported R, so it is the same iv_back id
        // registered in initView.
        if (id == com.selnolia.control.phone.online.R.id.iv_back) {
            dismiss();
        }
    }
}
