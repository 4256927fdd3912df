/*
 * A search bar with an on-screen key grid. Tapping a key appends its label to the EditText, the
 * clear button empties the field, the delete button removes the last character, and tapping the
 * field toggles the soft keyboard. Each text change is reported trimmed through
 * SearchTextListener, as are clears and key focus changes. The constructor inflates the views and
 * fills a six-column grid from a string array, then posts the rest of the setup.
 */
package com.selnolia.view;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.adapter.SearchKeyAdapter;
import com.selnolia.library.R;
import com.selnolia.util.AnimationUtil;

import java.util.Arrays;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class SearchLayout extends LinearLayout implements View.OnClickListener, View.OnFocusChangeListener, TextWatcher {

    private LinearLayout searchLayout;
    private EditText searchText;
    private RecyclerView keyboardRecyclerView;
    private SearchKeyAdapter keyAdapter;
    private LinearLayout clearLayout;
    private LinearLayout deleteLayout;
    private SearchTextListener listener;
    /**
     * Records what this class last asked the input method to do and flips on each tap of the
     * field. It is never read back from the system, so it can drift if the keyboard is shown or
     * hidden elsewhere.
     */
    private boolean isShowImm = false;
    private ImageView ivIcon;

    public LinearLayout getSearchLayout() {
        return searchLayout;
    }

    public EditText getSearchEditText() {
        return searchText;
    }

    public RecyclerView getRecyclerView() {
        return keyboardRecyclerView;
    }

    public LinearLayout getDeleteLayout() {
        return deleteLayout;
    }

    public SearchKeyAdapter getKeyAdapter() {
        return keyAdapter;
    }

    public SearchLayout(Context context) {
        this(context, null);
    }

    public SearchLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SearchLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setOrientation(VERTICAL); // the grid under the bar: base_search_layout's merge can't set it
        LayoutInflater.from(context).inflate(R.layout.base_search_layout, this);
        searchLayout = ((LinearLayout) findViewById(R.id.search_ll));
        searchText = ((EditText) findViewById(R.id.search_text));
        clearLayout = ((LinearLayout) findViewById(R.id.clear_layout));
        deleteLayout = ((LinearLayout) findViewById(R.id.delete_layout));
        keyboardRecyclerView = ((RecyclerView) findViewById(R.id.key_recycler));
        ivIcon = findViewById(R.id.iv_icon);
        // Six keys per row, filled top to bottom.
        keyboardRecyclerView.setLayoutManager(new GridLayoutManager(context, 6, GridLayoutManager.VERTICAL, false));
        keyAdapter = new SearchKeyAdapter(context);
        keyboardRecyclerView.setAdapter(keyAdapter);
        keyAdapter.setList(Arrays.asList(getResources().getStringArray(R.array.list_tidal_key_all)));
        keyAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, List<String> list, int position) {
                // The space key shows the ⎵ glyph, so it is mapped to a real space before
                // appending; every other key's label is appended as it is.
                if (TextUtils.equals(list.get(position), "⎵")) {
                    searchText.append(" ");
                } else {
                    searchText.append(list.get(position));
                }
            }
        });
        // Key focus is forwarded only while a listener is set, so a listener set later receives
        // only later focus changes.
        this.keyAdapter.setOnItemFocusChangeListener(new BaseRecyclerAdapter.OnItemFocusChangeListener<String>() {
            @Override
            public void onItemFocusChange(View v, boolean hasFocus, List<String> list, int position) {
                if (listener != null) {
                    listener.keyFocused(list.get(position), hasFocus);
                }
            }
        });
        // This is deferred until the grid has laid out its children, so key 0 can take focus.
        // Text, click and focus listeners attach only here, so earlier text changes are not
        // reported. A missing first child skips only the focus request; an exception skips all of
        // the setup after it.
        this.keyboardRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    View firstKey = keyboardRecyclerView.getLayoutManager().getChildAt(0);
                    if (firstKey != null) {
                        firstKey.requestFocus();
                    }
                    searchText.setFocusable(true);
                    clearLayout.setFocusable(true);
                    deleteLayout.setFocusable(true);
                    searchText.addTextChangedListener(SearchLayout.this);
                    clearLayout.setOnClickListener(SearchLayout.this);
                    deleteLayout.setOnClickListener(SearchLayout.this);
                    searchText.setOnClickListener(SearchLayout.this);

                    clearLayout.setOnFocusChangeListener(SearchLayout.this);
                    deleteLayout.setOnFocusChangeListener(SearchLayout.this);
                    searchText.setOnFocusChangeListener(SearchLayout.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public String getSearchText() {
        return searchText.getText().toString();
    }

    /**
     * The hint is wrapped in a 20 dip AbsoluteSizeSpan over its whole length, so it keeps that
     * size whatever the field's text size is. A null text throws a NullPointerException.
     */
    public void setSearchHint(String text) {
        SpannableString ss = new SpannableString(text);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(20, true);
        ss.setSpan(ass, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        searchText.setHint(new SpannedString(ss));
    }

    public void setSearchText(String text) {
        searchText.setText(text);
    }

    public void setSearchTextListener(SearchTextListener keyListener) {
        listener = keyListener;
    }

    public void deleteLayoutRequestFocus() {
        deleteLayout.requestFocus();
    }

    /**
     * The walk starts at the view's parent, so passing the layout itself returns false and only
     * its descendants return true; a null view returns false.
     */
    public boolean isInSearchLayout(View view) {
        if (view == null) return false;
        boolean contain = false;
        ViewParent parent = view.getParent();
        while (parent != null) {
            if (parent == this) {
                contain = true;
                break;
            } else {
                parent = parent.getParent();
            }
        }
        return contain;
    }

    /**
     * Passing show as false sets the icon to GONE, which also makes rightIconRequestFocus do
     * nothing.
     */
    public void setSearchRightIcon(int id, boolean show, OnClickListener listener) {
        ivIcon.setImageResource(id);
        ivIcon.setVisibility(show ? VISIBLE : GONE);
        ivIcon.setOnClickListener(listener);
    }

    public void rightIconRequestFocus() {
        if (ivIcon.getVisibility() == VISIBLE) {
            ivIcon.requestFocus();
        }
    }

    public interface SearchTextListener {
        void onSearchTextChange(String newText);

        default void clearSearchText(String text) {}

        default void keyFocused(String key, boolean focus) {}
    }

    /**
     * The first call toggles with HIDE_NOT_ALWAYS and the next with HIDE_IMPLICIT_ONLY,
     * alternating from then on.
     */
    private void showImm() {
        if (!isShowImm) {
            ((InputMethodManager) getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0,
                    InputMethodManager.HIDE_NOT_ALWAYS);
            isShowImm = true;
        } else {
            ((InputMethodManager) getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0,
                    InputMethodManager.HIDE_IMPLICIT_ONLY);
            isShowImm = false;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The listener receives the old text before it is cleared. The setText that follows fires
        // afterTextChanged with an empty string once the posted setup has attached the watcher.
        if (id == R.id.clear_layout) {
            if (listener != null) {
                listener.clearSearchText(getSearchText());
            }
            searchText.setText("");
        } else if (id == R.id.delete_layout) {
            String searchString = getSearchText();
            // Drops one character, so abc becomes ab; empty text is left alone.
            if (searchString.length() > 0) {
                searchText.setText(searchString.substring(0, searchString.length() - 1));
            }
        } else if (id == R.id.search_text) {
            showImm();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int id = v.getId();
        // The field's focus drives the whole bar: the cursor is made visible on both gain and
        // loss, and the bar's selected state and animation follow hasFocus.
        if (id == R.id.search_text) {
            searchText.setCursorVisible(true);
            AnimationUtil.showItemViewAnimation(searchLayout, hasFocus ? 1.07f : 1.0f, hasFocus ? 1.05f : 1.0f, hasFocus);
            searchLayout.setSelected(hasFocus);
        } else if (id == R.id.clear_layout || id == R.id.delete_layout) {
            // Clear and delete animate only themselves, with larger factors than the bar uses.
            AnimationUtil.showItemViewAnimation(v, hasFocus ? 1.12f : 1.0f, hasFocus ? 1.1f : 1.0f, hasFocus);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is trimmed, so typing only spaces reports an empty string, and adding a
        // trailing space reports the same text as before.
        String newText = s.toString().trim();
        if (listener != null) {
            listener.onSearchTextChange(newText);
        }
    }
}
