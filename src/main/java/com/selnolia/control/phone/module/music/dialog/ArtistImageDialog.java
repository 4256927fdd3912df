/*
 * Bottom dialog for choosing a cover image for an artist: it shows a tag dropdown and a grid of
 * candidate images, and returns the chosen thumbnail URL through OnSelectListener. onCreate
 * attaches the dialog to MusicManager, sizes the window by orientation and calls initView, which
 * asks MusicManager for match tags with "1". The onMatchTags callback stores the tags and posts
 * initList, which builds both lists and runs the first image query. onGetArtistImages replaces the
 * grid contents and preselects the first thumbnail; a grid tap overrides that choice, and OK
 * passes coverUrl to the listener. dismiss detaches from MusicManager, so results stop arriving
 * once the dialog closes.
 */
package com.selnolia.control.phone.module.music.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.dialog.BaseThemeBottomDialog;
import com.zalnorel.mylibrary.musicbean.ArtistInfo;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.databinding.DialogArtistImageBinding;
import com.selnolia.control.phone.module.music.adapter.ArtistMatchAdapter;
import com.selnolia.control.phone.module.music.adapter.ArtistTagAdapter;
import com.zalnorel.mylibrary.tool.OrientationUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ArtistImageDialog extends BaseThemeBottomDialog {

    /**
     * Artist passed in by the caller; its name seeds the search box and is the query for every
     * tag-driven load in initData.
     */
    private ArtistInfo artistInfo;
    /**
     * Current search-box text, kept in sync by the TextWatcher and used only by search().
     */
    private String keyWord;
    private ArtistMatchAdapter artistGridAdapter;
    /**
     * Backing list for the grid; the same instance is handed to ArtistMatchAdapter, so it is
     * cleared and refilled in place rather than reassigned.
     */
    private List<ArtistInfo> artistInfos = new ArrayList<>();
    private List<String> tags = new ArrayList<>();
    /**
     * Index into tags of the selected tag; initList and initData read tags.get(currentTag), so
     * tags must hold at least one entry when they run.
     */
    private int currentTag = 0;
    private List<ArtistInfo> defaultData = new LinkedList<>();
    /**
     * URL that OK passes to the listener; set to the first result's thumbnail on load and replaced
     * by a grid tap, so it stays null until one of these happens.
     */
    private String coverUrl;
    private ArtistInfo newInfo;
    private ArtistTagAdapter tagAdapter;
    private DialogArtistImageBinding binding;

    public ArtistImageDialog(Context context, ArtistInfo artistInfo) {
        super(context, R.style.BottomDialog);
        this.artistInfo = artistInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogArtistImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registers this dialog for the @MusicView callbacks below; dismiss removes it again.
        MusicManager.getInstance().attach(this);
        if (getWindow() != null) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            // When getOrientation() is true the dialog fills the screen anchored at the bottom;
            // otherwise it wraps its content and is centred.
            if (OrientationUtil.getOrientation()) {
                attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                attributes.gravity = Gravity.BOTTOM;
            } else {
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                attributes.gravity = Gravity.CENTER;
            }
            getWindow().setAttributes(attributes);
        }
        initView();
    }

    private void initView() {
        binding.close.setOnClickListener(v -> {
            dismiss();
        });
        binding.ok.setOnClickListener(v -> {
            if (listener != null) {
                listener.select(coverUrl);
            }
            dismiss();
        });


        // Ten empty ArtistInfo objects fill the grid so it has cells before any image results
        // arrive.
        for (int i = 0; i < 10; i++) {
            defaultData.add(new ArtistInfo());
        }
        this.artistInfos.addAll(defaultData);

        this.keyWord = artistInfo.getName();
        binding.edit.setText(keyWord);
        // Hint is the "artist" string resource with any colon removed.
        binding.edit.setHint(getContext().getString(R.string.artist).replace(":", ""));
        binding.edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                keyWord = s.toString();
            }
        });
        binding.clear.setOnClickListener(v -> {
            // Clearing the text also focuses the box and asks for the keyboard so the user can
            // type straight away.
            binding.edit.setText("");
            showSoft(true);
        });
        binding.search.setOnClickListener((v) -> search());
        // Tag list arrives in onMatchTags, which builds the lists and then loads the first images.
        MusicManager.getInstance().getMatchTags("1");
    }

    private void initList() {

        // Used below to turn the 15dp item spacing into pixels; for example, density 2.0 gives 30
        // px, and 1.5 gives 22 px after the int cast.
        float density = getContext().getResources().getDisplayMetrics().density;
        tagAdapter = new ArtistTagAdapter(getContext(), tags);
        tagAdapter.setPos(currentTag);
        // Picking a tag updates the label, closes the dropdown and reloads images for the artist's
        // own name under that tag.
        tagAdapter.setItemClickListener(pos -> {
            currentTag = pos;
            binding.tag.setText(tags.get(currentTag));
            binding.tagListLl.setVisibility(View.GONE);
            initData();

        });
        binding.tag.setText(tags.get(currentTag));

        binding.tagList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.tagList.setAdapter(tagAdapter);
        // Toggles the dropdown; the adapter is refreshed only when it opens so the highlighted row
        // matches currentTag.
        binding.tagClick.setOnClickListener(v -> {
            if (binding.tagListLl.getVisibility() == View.VISIBLE) {
                binding.tagListLl.setVisibility(View.GONE);
            } else {
                binding.tagListLl.setVisibility(View.VISIBLE);
                tagAdapter.notifyDataSetChanged();
            }
        });

        artistGridAdapter = new ArtistMatchAdapter(artistInfos, getContext());
        // Three columns when getOrientation() is true, six otherwise.
        binding.artistList.setLayoutManager(new GridLayoutManager(getContext(), OrientationUtil.getOrientation() ? 3 : 6, RecyclerView.VERTICAL, false));
        binding.artistList.setAdapter(artistGridAdapter);
        binding.artistList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int p = parent.getChildAdapterPosition(view);
                outRect.right = (int) (15 * density);
                outRect.bottom = (int) (15 * density);
            }
        });
        // A tap on a grid cell makes that image's thumbnail the one OK will return.
        artistGridAdapter.setListener(data -> {
            newInfo = data;
            coverUrl = data.getThumb();
        });
        initData();

    }


    public interface OnSelectListener {
        void select(String url);
    }

    private OnSelectListener listener;

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Queries with the name of the artist passed in, not the edited keyword, and the selected tag
     * in lower case.
     */
    private void initData() {
        showLoading(true);
        MusicManager.getInstance().getArtistImages(artistInfo.getName(), tags.get(currentTag).toLowerCase());
    }

    private void search() {
        showSoft(false);
        // Does nothing if the box is empty or tags have not loaded yet, so tags.get below never
        // sees an empty list.
        if (!TextUtils.isEmpty(keyWord) && !tags.isEmpty()) {
            showLoading(true);
            binding.progress.setVisibility(View.VISIBLE);
            showEmpty(false);
            // Old results are dropped before the request so the grid only shows the new query once
            // onGetArtistImages refreshes it.
            artistInfos.clear();
            MusicManager.getInstance().getArtistImages(keyWord, tags.get(currentTag).toLowerCase());
        }
    }

    private void showSoft(boolean show) {
        InputMethodManager input = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (input.isActive()) {
            if (show) {
                binding.edit.requestFocus();
                input.showSoftInput(binding.edit, InputMethodManager.SHOW_IMPLICIT);//显示软键盘
            } else {
                input.hideSoftInputFromWindow(binding.edit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);//隐藏软键盘
            }
        }
    }

    @MusicView
    public void onMatchTags(List<String> tags) {
        // Replaces the list reference, so initList must run after this to give ArtistTagAdapter
        // the new list.
        this.tags = tags;
        binding.tag.post(this::initList);
    }

    @MusicView
    public void onGetArtistImages(List<ArtistInfo> artistInfos) {
        try {
            showLoading(false);
            this.artistInfos.clear();
            this.artistInfos.addAll(artistInfos);
            showLoading(false);
            showEmpty(artistInfos.isEmpty());
            // Preselects the first result as the cover before the adapter refresh, both on the
            // grid's message queue; an empty result leaves coverUrl unchanged.
            binding.artistList.post(() -> {
                if (!this.artistInfos.isEmpty()) {
                    coverUrl = this.artistInfos.get(0).getThumb();
                }
                artistGridAdapter.setArtistInfoList(this.artistInfos);
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        MusicManager.getInstance().detach(this);
    }

    private void showEmpty(boolean show) {
        // Posted to the view's queue, so the change is applied on the UI thread.
        binding.emptyView.post(() -> {
            binding.emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
        });
    }

    private void showLoading(boolean show) {
        binding.progress.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
