/*
 * Shows a station's detail page from intent extras: image URL, genres, description, display name,
 * format and location. Texts are filled directly, and the format and description views are hidden
 * when empty. Genres are shown as wrapping chips with the first one focused, and the category
 * section is hidden when there are none. Glide loads the same image twice, once as the cover with
 * a placeholder and once blurred with a cross-fade as the background.
 */
package com.selnolia.lautfm.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zalnorel.mylibrary.image.GlideApp;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.selnolia.lautfm.R;
import com.selnolia.lautfm.adapter.GenresTopListAdapter;
import com.selnolia.lautfm.base.LautFmBaseActivity;
import com.selnolia.lautfm.bean.StationGenresBean;
import com.selnolia.lautfm.databinding.ActivityLautDescribleBinding;
import com.selnolia.util.ImageUtils;
import com.selnolia.view.tv_recyclerview.utils.TvRecyclerViewUtils;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class StationDesActivity extends LautFmBaseActivity {
    private ActivityLautDescribleBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityLautDescribleBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    @Override
    public void initView() {
        String mImageUrl = getIntent().getStringExtra("imageUrl");
        ArrayList<String> mGenres = getIntent().getStringArrayListExtra("genres");
        String mDescription = getIntent().getStringExtra("description");
        String mDisplayName = getIntent().getStringExtra("displayName");
        String mFormat = getIntent().getStringExtra("format");
        String mLocation = getIntent().getStringExtra("location");
        mBinding.name.setText(mDisplayName);
        mBinding.tvSubtitle.setText(mLocation);
        mBinding.tvFormat.setText(mFormat);
        mBinding.description.setText(mDescription);
        // TextUtils.isEmpty treats both null and "" as empty, so a missing extra also hides the
        // view.
        mBinding.tvFormat.setVisibility(TextUtils.isEmpty(mFormat)?View.GONE:View.VISIBLE);
        mBinding.description.setVisibility(TextUtils.isEmpty(mDescription)?View.GONE:View.VISIBLE);

        if (mGenres.size() == 0){
            mBinding.categoryLayout.setVisibility(View.GONE);
        }else{
            mBinding.categoryLayout.setVisibility(View.VISIBLE);
            List<StationGenresBean> stationGenrese=new ArrayList<>();
            for (String mGenre : mGenres)
                stationGenrese.add(new StationGenresBean(mGenre));
            // Row direction with wrapping lets genre chips flow onto new lines, left-aligned, like
            // the search history chips.
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
            layoutManager.setFlexDirection(FlexDirection.ROW);
            layoutManager.setFlexWrap(FlexWrap.WRAP);
            layoutManager.setJustifyContent(JustifyContent.FLEX_START);
            mBinding.recyclerView.setLayoutManager(layoutManager);
            GenresTopListAdapter genresTopListAdapter=new GenresTopListAdapter(this);
            mBinding.recyclerView.setAdapter(genresTopListAdapter);
            genresTopListAdapter.setList(stationGenrese);
            if (stationGenrese.size()>0){
                // Gives the first genre chip focus so remote navigation starts inside the genre
                // list.
                TvRecyclerViewUtils.setFocusView(mBinding.recyclerView,0);
            }
        }

        GlideApp.with(this).load(mImageUrl)
                .placeholder(R.drawable.laut_placeholder)
                .into(mBinding.coverImage);

        GlideApp.with(this)
                .load(mImageUrl)
                .transform(new BlurTransformation(15,50))
                .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                .into(mBinding.podcastBg);

    }
}
