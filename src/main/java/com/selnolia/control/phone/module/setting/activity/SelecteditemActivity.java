/*
 * Shows one setting's choices in a list and sends the user's pick to the device through the
 * presenter. initData requests the item for the intent's url, and returnGetItem builds the adapter
 * from the loaded SelectedItemBean, asking again every 200 ms while the bean is null. With the
 * "option" extra false, a click sends a single index through set. With it true, a click toggles an
 * entry in a JSON array of indexes kept in the bean's currentIndexs and sends that array through
 * setIndexs. When a set reply carries a url, a nested instance of this screen opens and its result
 * is passed back to this screen's caller.
 */
package com.selnolia.control.phone.module.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.setting.adapter.SelectedItemAdapter;
import com.selnolia.control.phone.module.setting.base.BaseBean;
import com.selnolia.control.phone.module.setting.base.SettingBaseActivity;
import com.selnolia.control.phone.module.setting.bean.DateItemBean;
import com.selnolia.control.phone.module.setting.bean.SelectedItemBean;
import com.selnolia.control.phone.module.setting.bean.SystemSettingBean;
import com.selnolia.control.phone.module.setting.contract.SelectedItemContract;
import com.selnolia.control.phone.module.setting.model.SelectItemModel;
import com.selnolia.control.phone.module.setting.presenter.SelectItemPresenter;
import com.selnolia.control.phone.tool.ActivityObserveManager;
import com.selnolia.control.phone.tool.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SelecteditemActivity extends SettingBaseActivity<SelectItemPresenter, SelectItemModel> implements SelectedItemContract.IView, SelectedItemAdapter.OnCategoryListItemListener {
    TextView titleText;
    RecyclerView systemSettingRl;
    private SystemSettingBean itemBean;
    private String baseUrl;
    /**
     * Title bar text, from the "title" extra.
     */
    private String mTitle;
    private SelectedItemBean selectedItemBean;
    private SelectedItemAdapter selectedItemAdapter;
    /**
     * Title of the last clicked entry; returned to the caller under "title".
     */
    private String title;
    private int position;
    private int currentIndex;
    /**
     * True puts clicked into multi-choice mode; false, the default, gives single choice.
     */
    private boolean option;
    private String setUrl;
    ImageView titleBack;

    @Override
    protected void initData() {
        itemBean = (SystemSettingBean) getIntent().getSerializableExtra("ITEM_BEAN");
        baseUrl = getIntent().getStringExtra("url");
        mTitle = getIntent().getStringExtra("title");
        option = getIntent().getBooleanExtra("option", false);
        position = getIntent().getIntExtra("position", 0);
        // The reply arrives in returnGetItem, which builds the adapter.
        mPresenter.getItem(baseUrl);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        titleText = findViewById(R.id.title_text);
        systemSettingRl = findViewById(R.id.system_setting_rl);
        findViewById(R.id.title_back).setOnClickListener(v -> {
            finish();
            overridePendingTransition(R.anim.left_in,R.anim.right_out);
        });
        titleText.setText(mTitle);
        systemSettingRl.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_setting;
    }

    @Override
    public void showErrorTip(String msg) {
        ToastUtil.showToast(this,msg);
    }

    @Override
    public void returnSetIndexsSuccess(String index, BaseBean bean) {
        ToastUtil.showToast(this,R.string.success);
        ActivityObserveManager.getInstance().notifyRefreshSpecialPage(ListItemActivity.class.getName());
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.left_in,R.anim.right_out);
    }

    @Override
    public void clicked(int position) {
        // When a header switch item is shown, list positions are shifted by one
        int currentPosition = position;
        if (selectedItemBean.getItem()!=null){
            currentPosition = position-1;
        }
        // A click on the header switch row gives -1 here and is ignored; that row's switch is
        // handled in switchChange.
        if (currentPosition<0){
            return;
        }
        currentIndex = currentPosition;
        if (option){
            // Picking a reset entry clears every other choice, so the array becomes just that
            // index, e.g. "[0]".
            if (selectedItemBean.getData().get(currentPosition).isResetItem()) {
                JSONArray array = new JSONArray();
                array.put(currentPosition);
                mPresenter.setIndexs(array.toString(), selectedItemBean.getUrl());
                selectedItemBean.setCurrentIndexs(array.toString());
            } else {
                List<Integer> integerList = new ArrayList<>();
                try {
                    // A blank currentIndexs counts as no selection; otherwise it must parse as a
                    // JSON array of ints. On a JSONException nothing is sent, but setSelect and
                    // the adapter refresh still run.
                    String currentIndexs = selectedItemBean.getCurrentIndexs();
                    JSONArray array = (currentIndexs == null || currentIndexs.trim().isEmpty())
                            ? new JSONArray() : new JSONArray(currentIndexs);
                    // If no entry is a reset item, this branch sends nothing and leaves
                    // currentIndexs as it was.
                    if (array.length() == 1 && array.getInt(0) == currentPosition) {
                        // Deselecting the only selected entry falls back to the reset item
                        for (int i = 0; i < selectedItemBean.getData().size(); i++) {
                            if (selectedItemBean.getData().get(i).isResetItem()) {
                                JSONArray array1 = new JSONArray();
                                array1.put(i);
                                mPresenter.setIndexs(array1.toString(), selectedItemBean.getUrl());
                                selectedItemBean.setCurrentIndexs(array1.toString());
                                break;
                            }
                        }
                    } else {
                        // Reset entries are dropped from the old selection, so picking a normal
                        // entry replaces a reset one. E.g. with entry 0 as the reset item, "[0]"
                        // plus a click on 2 gives "[2]", and "[1,2]" plus a click on 2 gives
                        // "[1]".
                        for (int i = 0; i < array.length(); i++) {
                            if (!selectedItemBean.getData().get(array.getInt(i)).isResetItem()) {
                                integerList.add(array.getInt(i));
                            }
                        }
                        if (integerList.contains(currentPosition)) {
                            for (int i = 0; i < integerList.size(); i++) {
                                if (integerList.get(i) == currentPosition) {
                                    integerList.remove(i);
                                }
                            }
                        } else {
                            integerList.add(currentPosition);
                        }
                        JSONArray array1 = new JSONArray(integerList);
                        mPresenter.setIndexs(array1.toString(), selectedItemBean.getUrl());
                        selectedItemBean.setCurrentIndexs(array1.toString());

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            // Rebuilds every entry's select flag from the new currentIndexs before the adapter
            // redraws.
            setSelect();
        }else {
            // Single-choice mode sends the bare index; the reply comes back in returnSetSuccess.
            mPresenter.set(currentPosition, selectedItemBean.getUrl());
            selectedItemBean.setCurrentIndex(currentPosition);
        }
        // Taken from the clicked entry even when multi-choice mode has just deselected it.
        title = selectedItemBean.getData().get(currentPosition).getTitle();
        selectedItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void switchChange(int position, boolean isChecked) {
        String url = selectedItemBean.getItem().getUrl();
        // The url belongs to the header item; the value sent is the negation of the isChecked
        // given by the adapter.
        mPresenter.setSwitch(url, !isChecked);
    }

    @Override
    public void returnSwitchChangeSuccess() {
        // After a 200 ms delay the item is loaded again, and returnGetItem replaces the adapter
        // with one built from the fresh bean.
        systemSettingRl.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.getItem(baseUrl);
            }
        },200);
    }

    @Override
    public void returnSetSuccess(int index, DateItemBean bean) {
        // A null url means the choice is final. The list page is told to refresh, and a result
        // with the chosen title and the original position is set, while this screen stays open.
        if (bean.getUrl()==null){
            ActivityObserveManager.getInstance().notifyRefreshSpecialPage(ListItemActivity.class.getName());
            ToastUtil.showToast(this,R.string.success);
            Intent intent = new Intent();
            intent.putExtra("title",title);
            intent.putExtra("position", position);
            setResult(Activity.RESULT_OK, intent);
        }else {
            // A url means the choice has its own sub-options. They are shown in a single-choice
            // instance of this screen under request code 999, which is given this screen's
            // position.
            Intent intent = new Intent(this, SelecteditemActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("url", bean.getUrl());
            intent.putExtra("title", bean.getTitle());
            intent.putExtra("option", false);
            startActivityForResult(intent, 999);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 999 && resultCode == Activity.RESULT_OK) {
            // The child's result, with its title and the position passed down to it, is handed on
            // unchanged so it reaches the screen that opened this one.
            setResult(Activity.RESULT_OK, data);
        }
    }

    @Override
    public void returnGetItem(SelectedItemBean bean) {
        if (bean!=null){
            this.selectedItemBean = bean;
            setSelect();
            SelectedItemBean.ItemsBean itemsBean = selectedItemBean.getItem();
            // The third argument tells the adapter whether the header switch row exists, and that
            // row is what shifts positions in clicked.
            selectedItemAdapter = new SelectedItemAdapter(this, selectedItemBean, itemsBean != null, getDevice(),false);
            selectedItemAdapter.setOnCategoryListener(this);
            systemSettingRl.setAdapter(selectedItemAdapter);
        }else {
            // Retry loading until the item data arrives
            systemSettingRl.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.getItem(baseUrl);
                }
            },200);
        }
    }

    /**
     * Marks each data entry selected only when its index appears in currentIndexs; e.g. "[1,3]"
     * over four entries gives false, true, false, true. A null or blank string, or an empty array,
     * leaves every flag as it was, and any parse or index failure is swallowed.
     */
    private void setSelect(){
        try {
            if (selectedItemBean.getCurrentIndexs()==null||selectedItemBean.getCurrentIndexs().trim().equals("")){
                return;
            }
            JSONArray array = new JSONArray(selectedItemBean.getCurrentIndexs());
            List<Integer> integerList = new ArrayList<>();
            for (int i =0;i<array.length();i++){
                integerList.add(array.getInt(i));
            }
            int size = integerList.size();
            if (size>0){
                for (int i =0;i<selectedItemBean.getData().size();i++){
                    for (int j =0;j<size;j++){
                        // Cleared on each pass and set again only on a match, so after the inner
                        // loop the flag is true only if some index matched i.
                        selectedItemBean.getData().get(i).setSelect(false);
                        if (integerList.get(j)==i){
                            selectedItemBean.getData().get(i).setSelect(true);
                            break ;
                        }
                    }
                }
            }
        }catch (Exception e){

        }

    }
}
