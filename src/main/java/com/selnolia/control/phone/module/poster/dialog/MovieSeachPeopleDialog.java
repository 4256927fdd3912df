/*
 * A bottom dialog for searching people by the text typed into etSearch and picking one from the
 * results. A search sends PosterTool.searchPeople to the io scheduler and fills the list on the
 * main thread. The list keeps only people whose known department matches the mode chosen by
 * setDirector. Save turns the adapter's selected ids into DirectorInfo or ActorInfo objects for
 * the OnSelectPeopleListener. isDirector controls the title, the result filter and which callback
 * fires, and searchText stops the same query from being sent twice in a row.
 */
package com.selnolia.control.phone.module.poster.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.posterbean.ActorInfo;
import com.zalnorel.mylibrary.posterbean.DirectorInfo;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ScreenUtils;
import com.selnolia.control.phone.R;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import com.selnolia.control.phone.databinding.DialogPosterMovieSearchPopleBinding;
import com.selnolia.control.phone.module.poster.adapter.MovieConfigMenuAdapter;
import com.selnolia.control.phone.module.poster.bean.MovieSearchPeople;
import com.selnolia.control.phone.module.poster.tool.PosterTool;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as the click listener for close, save, search and etSearch, so onClick dispatches on
 * the view id.
 */
public class MovieSeachPeopleDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private DialogPosterMovieSearchPopleBinding binding;
    /**
     * Starts in actor mode. It is read again when results arrive and when save is pressed, so a
     * change takes effect from then on.
     */
    private boolean isDirector = false;
    private OnSelectPeopleListener listener;
    /**
     * The last query that was sent. It starts empty and is cleared after a failed request so the
     * same text can be retried.
     */
    private String searchText = "";
    private MovieConfigMenuAdapter<MovieSearchPeople.Item> mAdapter;
    /**
     * Uses the BottomDialog theme when no theme is passed.
     */
    public MovieSeachPeopleDialog(@NonNull Context context) {
        this(context, R.style.BottomDialog);
    }

    public MovieSeachPeopleDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        // The layout is inflated in the constructor, so setDirector can set the title before the
        // dialog is shown.
        binding = DialogPosterMovieSearchPopleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mAdapter = new MovieConfigMenuAdapter<>();
        mAdapter.setSingle(true);
        binding.menuList.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        binding.menuList.setAdapter(mAdapter);
        // Tapping a row passes its position to checkSelectId, and save later reads the adapter's
        // getSelectIds.
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<MovieSearchPeople.Item>() {
            @Override
            public void onItemClick(View view, List<MovieSearchPeople.Item> list, int position) {
                mAdapter.checkSelectId(position);
            }
        });
        binding.close.setOnClickListener(this);
        binding.save.setOnClickListener(this);
        binding.search.setOnClickListener(this);
        binding.etSearch.setOnClickListener(this);
        // Touching the content area hides the keyboard. Returning false lets the touch still reach
        // the views underneath.
        binding.contentLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if(null != inputMethodManager && inputMethodManager.isActive()){
                    inputMethodManager.hideSoftInputFromWindow(binding.etSearch.getWindowToken(),0);
                }
                return false;
            }
        });
        // The keyboard's search action takes the same path as the search button and is consumed.
        // Other editor actions return false and get default handling.
        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if(i == EditorInfo.IME_ACTION_SEARCH){
                    searchPeople();
                    return true;
                }
                return false;
            }
        });
        // Runs 150 ms after construction instead of at once, because the dialog window is not yet
        // showing while the constructor runs.
        binding.etSearch.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestFocus();
            }
        }, 150);
    }

    /**
     * Gives etSearch focus and asks for the keyboard with SHOW_IMPLICIT. It is also used when the
     * field itself is clicked.
     */
    private void requestFocus() {
        binding.etSearch.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(binding.etSearch,InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Drops focus from etSearch and hides the keyboard using that field's window token.
     */
    private void clearFocus() {
        binding.etSearch.clearFocus();
        InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(binding.etSearch.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Builds one ActorInfo for each adapter item whose id is in ids, in the adapter's order rather
     * than the order of ids. For example, items 7, 3, 9 with ids [9, 7] give 7 then 9. An
     * exception is printed and the items built so far are returned.
     */
    private List<ActorInfo> getActors(List<Integer> ids) {
        List<ActorInfo> list = new ArrayList<>();
        try {
            List<MovieSearchPeople.Item> items = mAdapter.getList();
            for (MovieSearchPeople.Item t : items) {
                if (ids.contains(t.getId())) {
                    ActorInfo actorInfo = new ActorInfo();
                    actorInfo.setName(t.getName());
                    actorInfo.setId(t.getId());
                    actorInfo.setAdult(t.isAdult());
                    actorInfo.setGender(t.getGender());
                    actorInfo.setProfilePath(t.getProfilePath());
                    list.add(actorInfo);
                }
            }
        }catch (Exception e){e.printStackTrace();}
        return list;
    }

    /**
     * Same as getActors but produces DirectorInfo objects. An empty or unmatched ids list gives an
     * empty list.
     */
    private List<DirectorInfo> getDirector(List<Integer> ids) {
        List<DirectorInfo> list = new ArrayList<>();
        try {
            List<MovieSearchPeople.Item> items = mAdapter.getList();
            for (MovieSearchPeople.Item t : items) {
                if (ids.contains(t.getId())) {
                    DirectorInfo info = new DirectorInfo();
                    info.setName(t.getName());
                    info.setId(t.getId());
                    info.setAdult(t.isAdult());
                    info.setGender(t.getGender());
                    info.setProfilePath(t.getProfilePath());
                    list.add(info);
                }
            }
        }catch (Exception e){e.printStackTrace();}
        return list;
    }


    /**
     * Window size is set here after super.onCreate. A null window leaves the theme's defaults in
     * place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window win = this.getWindow();
        if(win != null){
            WindowManager.LayoutParams lp = win.getAttributes();
            boolean isVertical = OrientationUtil.getOrientation();
            // Both branches use a 600 dp height anchored to the bottom centre. Only the width
            // differs: full width when getOrientation returns true, wrap content otherwise.
            if (isVertical) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ScreenUtils.dp2px(mContext, 600);
                lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            } else {
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.height = ScreenUtils.dp2px(mContext, 600);
                lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            }
            win.setAttributes(lp);
        }
    }

    /**
     * Fluent setter that also swaps the title between the director and actor strings.
     */
    public MovieSeachPeopleDialog setDirector(boolean director) {
        isDirector = director;
        binding.tvTitle.setText(mContext.getResources().getString(isDirector?R.string.poster_add_director : R.string.poster_add_actor));
        return this;
    }

    /**
     * Fluent setter. A null listener makes save simply dismiss.
     */
    public MovieSeachPeopleDialog setOnSelectCompleteListener(OnSelectPeopleListener listener){
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.close){
            dismiss();
        }else if(id == R.id.search){
            searchPeople();
        }else if(id == R.id.et_search){
            requestFocus();
        }else if(id == R.id.save){
            // Only one callback fires, chosen by isDirector. The dialog closes afterwards whether
            // or not a listener is set.
            if(listener != null){
                if(isDirector){
                    listener.onSelectDirectorList(getDirector(mAdapter.getSelectIds()));
                }else {
                    listener.onSelectActorList(getActors(mAdapter.getSelectIds()));
                }
            }
            dismiss();
        }
    }

    /**
     * Ignores a query equal to the last one sent. Submitting "nolan" twice sends one request,
     * unless the first one failed, since failure resets searchText.
     */
    private void searchPeople(){
        String text = binding.etSearch.getText().toString();
        if(TextUtils.equals(text,searchText)){
            return;
        }
        // Hides the keyboard before loading so the results are not covered.
        clearFocus();
        searchText = text;
        // Shows the spinner and hides the no-content label for the new request.
        binding.pbLoad.setVisibility(View.VISIBLE);
        binding.tvNoContent.setVisibility(View.GONE);
        // The device from SPUtil is read on the io thread each time a PosterTool is built. The
        // subscriber runs on the main thread so it can touch the views.
        Observable.just(searchText).map(new Function<String, MovieSearchPeople>() {
            @Override
            public MovieSearchPeople apply(String text) throws Exception {
                PosterTool tool = new PosterTool(SPUtil.getDevice(mContext));
                return tool.searchPeople(text);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<MovieSearchPeople>() {
            @Override
            public void accept(MovieSearchPeople movieSearchPeople) {
                try {
                    binding.pbLoad.setVisibility(View.GONE);
                    // A null response, null results or empty results shows the label. The adapter
                    // keeps whatever list it had before.
                    if(movieSearchPeople == null || movieSearchPeople.getResults() == null || movieSearchPeople.getResults().size()<=0){
                        binding.tvNoContent.setVisibility(View.VISIBLE);
                    }else {
                        List<MovieSearchPeople.Item> result = new ArrayList<>();
                        for (MovieSearchPeople.Item item : movieSearchPeople.getResults()) {
                            // Keeps "Directing" people in director mode and "Acting" people in
                            // actor mode, and drops all others. For example, Acting A, Directing B
                            // and Writing C in actor mode become [A].
                            if(isDirector && TextUtils.equals(item.getKnownForDepartment(),"Directing")){
                                result.add(item);
                            }else if(!isDirector && TextUtils.equals(item.getKnownForDepartment(),"Acting")){
                                result.add(item);
                            }
                        }
                        mAdapter.setList(result);
                        // When the filter removes everything, the list is emptied and the label is
                        // shown.
                        if(result.size() == 0){
                            binding.tvNoContent.setVisibility(View.VISIBLE);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // On failure the spinner hides and the label shows. searchText is cleared so the
                // same text can be sent again.
                throwable.printStackTrace();
                binding.pbLoad.setVisibility(View.GONE);
                binding.tvNoContent.setVisibility(View.VISIBLE);
                searchText = "";
            }
        });
    }

    /**
     * Both methods default to no-ops, so an implementer overrides only the one for the mode it
     * uses.
     */
    public interface OnSelectPeopleListener {
        default void onSelectDirectorList(List<DirectorInfo> data) {
        }

        default void onSelectActorList(List<ActorInfo> data) {
        }
    }
}
