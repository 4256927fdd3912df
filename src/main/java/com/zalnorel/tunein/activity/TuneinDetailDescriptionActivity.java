/*
 * Displays the title, cover, location and description of one ChildrenDTO handed over in an Intent
 * extra. startActivity stores the item under KEY_CHILDREN and onCreate reads it back with
 * getSerializableExtra, returning early with the inflated but unfilled layout when the intent or
 * extra is missing. The cover image is loaded twice: plainly into the cover view, and blurred into
 * a custom target whose extracted color tints the content background and fades it in.
 */
package com.zalnorel.tunein.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.tunein.R;
import com.zalnorel.tunein.databinding.TuneinActivityDetailDescriptionBinding;
import com.zalnorel.tuneinapi.bean.ChildrenDTO;
import com.zalnorel.tuneinapi.bean.LocationDTO;
import com.zalnorel.tuneinapi.bean.PropertiesDTO;
import com.selnolia.util.AnimationUtil;
import com.selnolia.util.ImageUtil;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class TuneinDetailDescriptionActivity extends AppCompatActivity {
    public static final String KEY_CHILDREN = "children";

    /**
     * The item goes into the Intent as an extra and comes back through getSerializableExtra, so it
     * must survive being written and read as Serializable.
     */
    public static void startActivity(Context context, ChildrenDTO children) {
        Intent intent = new Intent(context, TuneinDetailDescriptionActivity.class);
        intent.putExtra(KEY_CHILDREN, children);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TuneinActivityDetailDescriptionBinding binding = TuneinActivityDetailDescriptionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        // Both early returns happen after setContentView, so the screen still opens, just with no
        // data.
        if(intent == null) return;
        ChildrenDTO children = (ChildrenDTO) intent.getSerializableExtra(KEY_CHILDREN);
        if(children == null) return;
        binding.tvName.setText(children.getTitle());
        GlideApp.with(this)
                .load(children.getImage())
                .placeholder(R.drawable.tunein_placeholder)
                .into(binding.ivCover);
        // Blurred copy of the cover is used to pick the background color
        Glide.with(this)
                .load(children.getImage())
                .transform(new BlurTransformation(15, 50))
                .transition(DrawableTransitionOptions.with(ImageUtil.getDrawableCrossFadeFactory()))
                .centerCrop()
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        Bitmap bitmap = ImageUtil.drawableToBitmap(resource);
                        // When the drawable cannot be turned into a bitmap, no color is extracted
                        // and the background keeps its layout look.
                        if(bitmap != null) {
                            ImageUtil.getColorFromImage(bitmap, new ImageUtil.ColorExtractionListener() {
                                @Override
                                public void onColorExtracted(int color, int color50) {
                                    // Only the first extracted color is used; the background is
                                    // colored before the 1500 ms fade-in so it appears already
                                    // tinted.
                                    binding.ivContentBg.setBackgroundColor(ImageUtil.get30Color(color));
                                    AnimationUtil.showViewAnimate(binding.ivContentBg, 1500L);
                                }
                            });
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {}
                });
        PropertiesDTO properties = children.getProperties();
        if(properties != null) {
            LocationDTO location = properties.getLocation();
            if(location != null) {
                String displayName = location.getDisplayName();
                // A null display name is concatenated as the text "null"; without a location the
                // view keeps the visibility set in the layout.
                binding.tvLocation.setText("Location: " + displayName);
                binding.tvLocation.setVisibility(View.VISIBLE);
            }
        }
        String description = children.getDescription();
        // isEmpty treats null and an empty string alike, so both get the placeholder text; a
        // whitespace-only description is shown as it is.
        if(TextUtils.isEmpty(description)) {
            binding.tvDescription.setText("Description: No description yet");
        } else {
            binding.tvDescription.setText(String.format("Description: %s", description));
        }
    }
}
