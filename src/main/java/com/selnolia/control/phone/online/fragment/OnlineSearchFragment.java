/*
 * A search page that turns typed text into a query URL and shows the results in a child fragment.
 * initData reads the base url passed through newInstance, handles the keyboard, and wires the back
 * button, the search button and the keyboard's search action. search() appends the URL-encoded
 * query and adds an OnlineHomeFragment into fl_content. Clearing the field removes every child
 * fragment, and onPause clears focus and hides the keyboard.
 */
package com.selnolia.control.phone.online.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;

import com.zalnorel.mylibrary.base.OnlineBaseFragment;
import com.selnolia.control.phone.online.R;

import java.net.URLEncoder;

public class OnlineSearchFragment extends OnlineBaseFragment {

    ImageButton search;
    EditText search_text;
    private String url;
    private boolean isShowImm = false;

    @Override
    protected void initData() {
        // Arguments come from newInstance; without them getArguments() is null and this line
        // throws.
        url = getArguments().getString("url");
        search_text = mView.findViewById(R.id.search_text);
        search = mView.findViewById(R.id.search);
        // On the first setup the field takes focus and the keyboard is forced open 200 ms later.
        // isShowImm is set only in that delayed callback, which does nothing once the page has
        // left. Later setups only hide a keyboard that was shown implicitly.
        if (!isShowImm) {
            search_text.setFocusable(true);
            search_text.setFocusableInTouchMode(true);
            search_text.requestFocus();
            new Handler().postDelayed(() -> {
                if (!isAdded()) return;
                InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                isShowImm = true;
            }, 200);
        } else {
            InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
        // Names the edit row "search" for shared-element transitions.
        mView.findViewById(R.id.ll_edit).setTransitionName("search");
        mView.findViewById(R.id.title_back).setOnClickListener(v -> remove());
        search.setOnClickListener(v -> search());
        search_text.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;

        });
        search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field removes all result fragments; forEach needs API 24, so on
                // older versions the results stay.
                if (s.length() == 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        getChildFragmentManager().getFragments().forEach(fragment -> {
                            getChildFragmentManager().beginTransaction().remove(fragment)
                                    .commitAllowingStateLoss();
                        });
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_online_search;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    public static OnlineSearchFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        OnlineSearchFragment fragment = new OnlineSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void search() {
        String name = search_text.getText().toString().trim();
        // Blank or whitespace-only input does nothing.
        if (!TextUtils.isEmpty(name)) {
            try {
                // A base url B and the query "a b" give B?q=a+b, because URLEncoder encodes spaces
                // as plus. Each search adds a new child without removing earlier ones.
                OnlineHomeFragment onlineHomeFragment = OnlineHomeFragment.newInstanceSearch("into", url + "?q=" + URLEncoder.encode(name, "utf-8"));
                onlineHomeFragment.setFragmentManager(getParentFragmentManager());
                getChildFragmentManager().beginTransaction().add(R.id.fl_content, onlineHomeFragment).commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void remove() {
        super.remove();
        onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Wrapped in try because requireActivity and requireView throw once the fragment has no
        // host or view.
        try {
            search_text.clearFocus();
            InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(requireView().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
