/*
 * Bottom dialog for matching an artist again to a different catalogue entry. The constructor
 * inflates the layout and creates a cached thread pool; onCreate registers with EventBus and
 * MusicManager, sizes the window and asks for match tags with "0". onMatchTags posts initList,
 * which builds the tag dropdown and result grid and only then wires the search button. search asks
 * MusicManager for up to 50 matching artists on the pool, onGetRematchArtists fills the grid and
 * preselects the first hit, and OK sends rematchArtist for that choice. onReMatchArtist posts the
 * returned artist on EventBus and closes; dismiss unregisters both buses and shuts the pool.
 */
package com.selnolia.control.phone.module.music.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.dialog.BaseThemeBottomDialog;
import com.zalnorel.mylibrary.musicbean.ArtistInfo;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.databinding.DialogArtistMatchBinding;
import com.selnolia.control.phone.module.music.adapter.ArtistMatchAdapter;
import com.selnolia.control.phone.module.music.adapter.ArtistTagAdapter;
import com.zalnorel.mylibrary.tool.OrientationUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ArtistRematchDialog extends BaseThemeBottomDialog {

    private ArtistInfo artistInfo;
    private String keyWord;
    /**
     * Runs the search and rematch requests off the UI thread; shut down in dismiss and recreated
     * by search if needed.
     */
    private ExecutorService cachePool;
    private ArtistMatchAdapter artistGridAdapter;
    private List<ArtistInfo> artistInfos = new ArrayList<>();
    private List<String> tags = new ArrayList<>();
    private int currentTag = 0;
    /**
     * Candidate chosen for the rematch; null until results arrive or a cell is tapped, and while
     * it is null OK does nothing.
     */
    private ArtistInfo newInfo;
    private ArtistTagAdapter tagAdapter;
    private DialogArtistMatchBinding binding;

    public ArtistRematchDialog(Context context, ArtistInfo info) {
        super(context, R.style.BottomDialog);
        artistInfo = info;
        // Layout is inflated in the constructor, before onCreate, so binding is ready as soon as
        // the dialog exists.
        binding = DialogArtistMatchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        cachePool = Executors.newCachedThreadPool();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        MusicManager.getInstance().attach(this);
        initView();
    }


    @Subscribe
    public void onEvent(ArtistInfo info) {
    }

    private void initView() {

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

        this.keyWord = artistInfo.getName();
        binding.edit.setText(keyWord);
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
            binding.edit.setText("");
            showSoft(true);
        });
        binding.close.setOnClickListener(v -> {
            dismiss();
        });
        // Shows progress and sends the old artist id, the chosen entry's artist id and 0; the
        // dialog closes only when onReMatchArtist answers.
        binding.ok.setOnClickListener(v -> {

            if (newInfo == null) {
                return;
            }
            binding.progress.setVisibility(View.VISIBLE);
            cachePool.execute(() -> {
                MusicManager.getInstance().rematchArtist(artistInfo.getId(), newInfo.getArtistId(), 0);
            });
        });

        // Tags come back in onMatchTags; until then there is no grid and the search button is not
        // wired.
        MusicManager.getInstance().getMatchTags("0");
    }

    private void initList() {

        float density = getContext().getResources().getDisplayMetrics().density;
        binding.tagList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        tagAdapter = new ArtistTagAdapter(getContext(), tags);
        tagAdapter.setPos(currentTag);
        // Changing the tag only updates the label and closes the dropdown; results are refreshed
        // on the next search.
        tagAdapter.setItemClickListener(pos -> {
            currentTag = pos;
            binding.tag.setText(tags.get(currentTag));
            binding.tagListLl.setVisibility(View.GONE);

        });
        binding.tag.setText(tags.get(currentTag));
        binding.tagList.setAdapter(tagAdapter);
        binding.tagClick.setOnClickListener(v -> {
            if (binding.tagListLl.getVisibility() == View.VISIBLE) {
                binding.tagListLl.setVisibility(View.GONE);
            } else {
                binding.tagListLl.setVisibility(View.VISIBLE);
                tagAdapter.notifyDataSetChanged();
            }
        });

        binding.search.setOnClickListener((v) -> search());

        artistGridAdapter = new ArtistMatchAdapter(artistInfos, getContext());
        // Three columns when getOrientation() is true, six otherwise; the decoration below adds
        // 15dp on the right of each cell.
        binding.artistList.setLayoutManager(new GridLayoutManager(getContext(), OrientationUtil.getOrientation() ? 3 : 6, RecyclerView.VERTICAL, false));
        binding.artistList.setAdapter(artistGridAdapter);
        binding.artistList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int p = parent.getChildAdapterPosition(view);
                outRect.right = (int) (15 * density);
            }
        });
        // A tap makes that artist the rematch target, replacing the first-result default.
        artistGridAdapter.setListener(data -> newInfo = data);

    }

    private void search() {
        showSoft(false);
        // An empty keyword skips the request; tags is never empty here because this handler is set
        // only in initList.
        if (!TextUtils.isEmpty(keyWord)) {
            binding.progress.setVisibility(View.VISIBLE);
            showEmpty(false);
            // The pool may already be shut down by an earlier dismiss, so a new one is made before
            // submitting.
            if (cachePool == null || cachePool.isShutdown()) {
                cachePool = Executors.newCachedThreadPool();
            }
            cachePool.execute(() -> {
                artistInfos.clear();
                // Asks for at most 50 matches for the keyword under the selected tag, in lower
                // case; results return in onGetRematchArtists.
                MusicManager.getInstance().getMatchArtists(keyWord, tags.get(currentTag).toLowerCase(), 50);
            });

        }
    }

    @MusicView
    public void onMatchTags(List<String> tags) {
        this.tags = tags;
        binding.tag.post(this::initList);
    }

    @MusicView
    public void onGetRematchArtists(List<ArtistInfo> artistInfos) {
        Log.d("23331", "onGetRematchArtists: " + artistInfos.size());
        this.artistInfos.clear();
        this.artistInfos.addAll(artistInfos);
        // Defaulting to the first hit lets OK work without a tap; an empty result sets newInfo to
        // null so OK does nothing.
        if (!this.artistInfos.isEmpty()) {
            this.newInfo = this.artistInfos.get(0);
        } else {
            this.newInfo = null;
        }
        binding.progress.setVisibility(View.GONE);
        showEmpty(this.artistInfos.isEmpty());
        binding.artistList.post(() -> artistGridAdapter.setArtistInfoList(this.artistInfos));
    }

    @MusicView
    public void onReMatchArtist(ArtistInfo artistInfo) {
        Log.d("23331", "onReMatchArtist: ");
        binding.progress.setVisibility(View.GONE);
        EventBus.getDefault().post(artistInfo);
        dismiss();
    }

    /**
     * Posted to the view's queue, so the change is applied on the UI thread.
     */
    private void showEmpty(boolean show) {
        binding.emptyView.post(() -> {
            binding.emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
        });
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

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View view = getCurrentFocus();
        if (view != null) {
            if (view instanceof EditText) {
                View w = getCurrentFocus();
                showSoft(false);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void dismiss() {
        // After closing, the dialog leaves both buses so no further callbacks reach it.
        super.dismiss();
        EventBus.getDefault().unregister(this);
        MusicManager.getInstance().detach(this);
        try {
            if (cachePool != null) {
                // shutdown() refuses new tasks but lets already submitted ones finish.
                cachePool.shutdown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
