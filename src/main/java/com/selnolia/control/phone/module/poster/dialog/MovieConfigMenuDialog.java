/*
 * Shows a list of items of type T in a RecyclerView and lets the user pick from it, either several
 * entries tracked by integer ids or one entry tracked by its title, depending on which setData
 * overload was last called. Tapping a row hands its position to the adapter, which keeps the
 * selection state. Save reads the full list and the selection back from the adapter and reports
 * both to the OnSelectCompleteListener. The add button opens MovieSeachPeopleDialog, appends the
 * first person it returns to the list, selects it and forwards the whole result to the listener.
 */
package com.selnolia.control.phone.module.poster.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.posterbean.ActorInfo;
import com.zalnorel.mylibrary.posterbean.DirectorInfo;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.ScreenUtils;
import com.selnolia.control.phone.R;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import com.selnolia.control.phone.databinding.DialogPosterMovieConfigMenuBinding;
import com.selnolia.control.phone.module.poster.adapter.MovieConfigMenuAdapter;

import java.util.List;

/**
 * The builder-style setters return this, so callers chain setData, setIsDirector and
 * setOnSelectCompleteListener before show.
 */
public class MovieConfigMenuDialog<T> extends Dialog implements View.OnClickListener {
    private Context mContext;
    private DialogPosterMovieConfigMenuBinding binding;
    private MovieConfigMenuAdapter<T> mAdapter;
    private OnSelectCompleteListener<T> listener;
    /**
     * Passed to the search dialog so that it looks up directors when true and actors otherwise; it
     * stays false unless setIsDirector is called.
     */
    private boolean isDirector = false;

    public MovieConfigMenuDialog(@NonNull Context context) {
        this(context, R.style.BottomDialog);
    }

    public MovieConfigMenuDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        binding = DialogPosterMovieConfigMenuBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mAdapter = new MovieConfigMenuAdapter<>();
        // Uses a vertical, non-reversed list, so items appear top to bottom in list order.
        binding.menuList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        binding.menuList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<T>() {
            @Override
            public void onItemClick(View v, List<T> list, int position) {
                // Selection is not toggled here; the tapped position goes to the adapter's
                // checkSelectId, which owns the selected state read back on save.
                mAdapter.checkSelectId(position);
            }
        });
        binding.close.setOnClickListener(this);
        binding.save.setOnClickListener(this);
        // rLayout shares the close handling in onClick, so tapping it dismisses the dialog without
        // reporting anything.
        binding.rLayout.setOnClickListener(this);
        binding.ivAdd.setOnClickListener(this);
    }


    /**
     * Multi-select mode: selectIds seeds the adapter's selection. A null or empty list hides the
     * RecyclerView, shows the empty message and puts "(0)" in the title, so "Actors" with 5 items
     * reads "Actors (5)".
     */
    public MovieConfigMenuDialog<T> setData(String title, List<T> data, List<Integer> selectIds) {
        boolean hasData = data != null && data.size() != 0;
        binding.menuList.setVisibility(hasData ? View.VISIBLE : View.GONE);
        binding.tvNoContent.setVisibility(hasData ? View.GONE : View.VISIBLE);
        binding.title.setText(title + " (" + (data == null ? 0 : data.size()) + ")");
        mAdapter.setSingle(false);
        mAdapter.setList(data);
        mAdapter.setSelectIds(selectIds);
        return this;
    }

    public MovieConfigMenuDialog<T> setIsDirector(boolean isDirector) {
        // The add button is made visible only here, so a dialog that never calls setIsDirector
        // offers no way to add people from this class.
        binding.ivAdd.setVisibility(View.VISIBLE);
        this.isDirector = isDirector;
        return this;
    }

    /**
     * Single-select mode: the title is shown without a count, and selectTitle names the
     * preselected entry instead of a list of ids.
     */
    public MovieConfigMenuDialog<T> setData(String title, List<T> data, String selectTitle) {
        boolean hasData = data != null && data.size() != 0;
        binding.menuList.setVisibility(hasData ? View.VISIBLE : View.GONE);
        binding.tvNoContent.setVisibility(hasData ? View.GONE : View.VISIBLE);
        binding.title.setText(title);
        mAdapter.setSingle(true);
        mAdapter.setList(data);
        mAdapter.setSelectTitle(selectTitle);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // When getOrientation() returns true, the dialog fills the width, is 600 dp tall
            // (converted to pixels for the current screen) and sits at the bottom; otherwise it
            // wraps its content in the centre.
            if (OrientationUtil.getOrientation()) {
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = ScreenUtils.dp2px(mContext, 600);
                attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            } else {
                attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                attributes.gravity = Gravity.CENTER;
            }
            // The changed attributes take effect only once they are written back to the window.
            window.setAttributes(attributes);
        }
    }

    public MovieConfigMenuDialog<T> setOnSelectCompleteListener(OnSelectCompleteListener<T> listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.r_layout || id == R.id.close){
            dismiss();
        }else if (id == R.id.save){
            if (listener != null) {
                // Both callbacks fire on every save, whatever the mode; the interface methods
                // default to no-ops, so a caller overrides whichever one matches the setData
                // overload it used.
                listener.onSelectComplete(mAdapter.getList(), mAdapter.getSelectTitle());
                listener.onSelectListComplete(mAdapter.getList(), mAdapter.getSelectIds());
            }
            dismiss();
        }else if (id == R.id.iv_add){
            showSearchPeopleDialog();
        }
    }

    private void showSearchPeopleDialog() {
        // Opened with getContext() on top of this dialog, which stays open underneath it so the
        // new person can be added to this list.
        new MovieSeachPeopleDialog(getContext())
                .setDirector(isDirector)
                .setOnSelectCompleteListener(new MovieSeachPeopleDialog.OnSelectPeopleListener() {
                    @Override
                    public void onSelectDirectorList(List<DirectorInfo> directors) {
                        MovieSeachPeopleDialog.OnSelectPeopleListener.super.onSelectDirectorList(directors);
                        if (directors != null && directors.size() != 0) {
                            try {
                                // Only the first returned director is appended here, while the
                                // full list goes to the listener.
                                DirectorInfo info = directors.get(0);
                                mAdapter.add((T) info);
                                // Passes the last index, getItemCount() - 1, which is where the
                                // code expects the appended item; with 3 items before the add,
                                // that is index 3.
                                mAdapter.checkSelectId(mAdapter.getItemCount() - 1);
                                // The title is rebuilt from the director string and the new count,
                                // which replaces whatever title setData set.
                                binding.title.setText(mContext.getString(R.string.poster_director) + " (" + mAdapter.getItemCount() + ")");
                                if (listener != null) listener.addDirectors(directors);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onSelectActorList(List<ActorInfo> actors) {
                        MovieSeachPeopleDialog.OnSelectPeopleListener.super.onSelectActorList(actors);
                        if (actors != null && actors.size() != 0) {
                            try {
                                ActorInfo info = actors.get(0);
                                // As with directors, only the first actor is added and selected,
                                // and the title is reset to the actor label with the updated
                                // count.
                                mAdapter.add((T) info);
                                mAdapter.checkSelectId(mAdapter.getItemCount() - 1);
                                binding.title.setText(mContext.getString(R.string.poster_actor) + " (" + mAdapter.getItemCount() + ")");
                                if (listener != null) listener.addActors(actors);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).show();
    }

    public interface OnSelectCompleteListener<T> {
        default void onSelectComplete(List<T> allList, String selectTitle) {
        }

        default void onSelectListComplete(List<T> allList, List<Integer> selectIds) {
        }

        default void addDirectors(List<DirectorInfo> directors) {
        }

        default void addActors(List<ActorInfo> actors) {
        }
    }
}
