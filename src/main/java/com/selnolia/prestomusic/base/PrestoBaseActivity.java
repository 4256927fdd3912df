/*
 * Base activity for the app's screens. It picks one of the app's themes from stored preferences,
 * lays the window out edge to edge and colors the status and navigation bars through ImmersionBar.
 * Because the decor no longer fits system windows, every setContentView call is followed by
 * setLayoutViewPadding, which pads the content below the status bar using live insets;
 * handleTopBar gives a custom top bar the same offset. It also sends add and remove favorite
 * requests, shows the outcome in a toast and calls the getCollectionState hook on success so
 * subclasses can update their own state.
 */
package com.selnolia.prestomusic.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.zalnorel.mylibrary.base.BaseActivity;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ScreenUtils;
import com.zalnorel.mylibrary.utils.StatusBarUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.selnolia.prestoapi.api.PrestoDataApi;
import com.selnolia.prestoapi.bean.PrestoBaseBean;
import com.selnolia.prestomusic.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrestoBaseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Window window = getWindow();
        // With false, content is laid out behind the status and navigation bars, so the insets
        // have to be applied by hand, which setLayoutViewPadding does after each setContentView.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        initStatusBar();
    }

    @Override
    protected void setThemeStyle() {
        // The black preference has no style of its own and reuses the dark style; anything that
        // matches none of the three checks falls back to the default style.
        if (SPUtil.isLightTheme(this)) {
            setTheme(R.style.PrestoThemeLight);
        } else if (SPUtil.isDarkTheme(this)) {
            setTheme(R.style.PrestoThemeDark);
        } else if (SPUtil.isBlackTheme(this)) {
            setTheme(R.style.PrestoThemeDark);
        } else {
            setTheme(R.style.PrestoThemeDefault);
        }
    }

    @Override
    protected void initStatusBar() {
        final boolean isLightTheme = SPUtil.isLightTheme(this);
        // The light theme gets the light background color for the navigation bar together with
        // dark icons and dark status bar font; every other theme uses the regular background with
        // light icons.
        final int color = isLightTheme ? com.zalnorel.mylibrary.R.color.bg_color_light : com.zalnorel.mylibrary.R.color.bg_color;
        // fitsSystemWindows(false) matches the edge-to-edge decor set in onCreate, and the
        // transparent status bar lets the padded content's background show through it.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(com.zalnorel.mylibrary.R.color.transparent)
                .statusBarDarkFont(isLightTheme)
                .navigationBarColor(color)
                .navigationBarDarkIcon(isLightTheme)
                .init();
    }

    @Override
    public boolean getFuntionTheme() {
        return true;
    }

    @Override
    public void setContentView(int layoutResID){
        // Padding is set after super.setContentView because the listener is attached to the child
        // that this call has just placed under the content frame.
        super.setContentView(layoutResID);
        setLayoutViewPadding();
    }

    @Override
    public void setContentView(View view){
        super.setContentView(view);
        setLayoutViewPadding();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void getCollectionState(boolean isCollect, String type, Object id) {
    }

    public void addCollectItem(String type, Object id) {
        // The request runs asynchronously. A body whose code is 0 counts as success; a null body,
        // as from an HTTP error response, or any other code shows the failure toast.
        PrestoDataApi.getInstance(this).addMyCollect(type, id).enqueue(new Callback<PrestoBaseBean>() {
            @Override
            public void onResponse(Call<PrestoBaseBean> call, Response<PrestoBaseBean> response) {
                PrestoBaseBean baseBean = response.body();
                if (baseBean != null && baseBean.getCode() == 0) {
                    // Runs only on success. It is empty here, and subclasses override it to react
                    // to the new state.
                    getCollectionState(true, type, id);
                    showToast(R.string.box_collect_success);
                } else {
                    showToast(R.string.box_collect_fail);
                }
            }

            @Override
            public void onFailure(Call<PrestoBaseBean> call, Throwable t) {
                // Reached when the call could not complete, for example with no network, so no
                // state change is reported.
                showToast(R.string.box_collect_fail);
            }
        });
    }

    public void removeCollectItem(String type, Object id) {
        // Mirrors addCollectItem, but on success it passes false to getCollectionState and uses
        // the cancel messages.
        PrestoDataApi.getInstance(this).removeMyCollect(type, id).enqueue(new Callback<PrestoBaseBean>() {
            @Override
            public void onResponse(Call<PrestoBaseBean> call, Response<PrestoBaseBean> response) {
                PrestoBaseBean baseBean = response.body();
                if (baseBean != null && baseBean.getCode() == 0) {
                    getCollectionState(false, type, id);
                    showToast(R.string.box_cancel_collect_success);
                } else {
                    showToast(R.string.box_cancel_collect_fail);
                }
            }

            @Override
            public void onFailure(Call<PrestoBaseBean> call, Throwable t) {
                showToast(R.string.box_cancel_collect_fail);
            }
        });
    }

    protected void showToast(int text) {
        toast(text);
    }

    public void handleTopBar(ViewGroup view) {
        try {
            // The view grows by the status bar height and takes the same amount as top padding, so
            // its own content stays below the bar while its background extends under it.
            int statusHeight = StatusBarUtils.getStatusBarHeight(this, getWindow());
            final ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp == null) {
                // Without layout params the height becomes the 44dp bar height plus the status
                // bar. For example, 132 px plus a 72 px status bar gives 204 px, at full width.
                int height = (int) getResources().getDimension(R.dimen.sw_44dp) + statusHeight;
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            } else {
                // Only a fixed height is increased. MATCH_PARENT and WRAP_CONTENT are negative
                // constants, and adding to them would turn them into meaningless values.
                if (lp.height >= 0) {
                    lp.height += statusHeight;
                }
                view.setLayoutParams(lp);
            }
            // This replaces any existing padding on all four sides, not only the top.
            view.setPadding(0, statusHeight, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setLayoutViewPadding() {
        // The first child of the content frame is the root view set by setContentView; if there is
        // none, nothing is done.
        final View contentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        if (contentView != null) {
            ViewCompat.setOnApplyWindowInsetsListener(contentView, (v, windowInsets) -> {
                final int statusBarHeight = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
                final int navigationBarHeight = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
                // Left and right padding are kept, the top takes the status bar inset and the
                // bottom padding is set to 0.
                v.setPadding(v.getPaddingLeft(), statusBarHeight, v.getPaddingRight(), 0);
                // The insets are returned unconsumed so child views still receive them.
                return windowInsets;
            });
            // Asks for a new inset pass so the listener runs now rather than only on the next
            // system inset change.
            contentView.requestApplyInsets();
        }
    }
}
