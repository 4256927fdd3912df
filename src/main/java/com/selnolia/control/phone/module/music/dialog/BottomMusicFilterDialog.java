/*
 * 筛选弹窗: a filter dialog that loads the available category and genre options from the device and
 * shows each as a grid of selectable items. The caller's earlier selections are applied to the
 * grids before the options are filled in. Reset clears both grids; confirm reads each adapter's
 * selection and passes it to onFilterConfirmListener before closing. The grids are built only
 * inside the network callback, so an empty or failed reply leaves the dialog without options.
 */
package com.selnolia.control.phone.module.music.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.dialog.BaseThemeBottomDialog;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.tool.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.music.adapter.MusicFilterTypeAdapter;
import com.selnolia.control.phone.module.music.bean.FilterTypeInfo;
import com.selnolia.control.phone.module.music.bean.MusicFilterBean;
import com.zalnorel.mylibrary.utils.SpaceItemDecoration;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 筛选弹窗
 */
public class BottomMusicFilterDialog extends BaseThemeBottomDialog implements View.OnClickListener, View.OnTouchListener {

    /**
     * Earlier selections from the caller; both lists must be non-null, because initGenresData and
     * initCategoryData call isEmpty on them.
     */
    private List<Integer> selectGenres;
    private List<Integer> selectCategories;


    private Button reset, confirm;
    private ImageView cancel;
    private RecyclerView categoryList, genreList;
    private TextView categoryTitle, genreTitle;
    private RelativeLayout rootLayout;
    private LinearLayout contentLayout;
    private Context context;
    private MusicFilterTypeAdapter categoryAdapter;
    private MusicFilterTypeAdapter genreAdapter;

    /**
     * Called only by the confirm button; cancel, the outside area and reset never call it.
     */
    private final onFilterConfirmListener onConfirmListener;


    private ZcpDevice mDevice;

    public BottomMusicFilterDialog(Context context,
                                   ZcpDevice mDevice,
                                   List<Integer> selectGenres,
                                   List<Integer> selectCategories,
                                   onFilterConfirmListener confirmListener) {
        super(context, R.style.BottomDialog);
        this.mDevice = mDevice;
        this.context = context;
        this.selectGenres = selectGenres;
        this.selectCategories = selectCategories;
        this.onConfirmListener = confirmListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_music_filter);
        initDialogView();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // When getOrientation() is true the dialog spans the width at the bottom; otherwise it
            // wraps its content in the centre.
            if (OrientationUtil.getOrientation()) {
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            } else {
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER;
            }
            window.setAttributes(params);
        }
    }

    private void initDialogView() {
        reset = findViewById(R.id.reset);
        confirm = findViewById(R.id.confirm);
        genreList = findViewById(R.id.genreList);
        categoryList = findViewById(R.id.categoryList);
        cancel = findViewById(R.id.cancel);
        categoryTitle = findViewById(R.id.categoryTitle);
        genreTitle = findViewById(R.id.genreTitle);
        rootLayout = findViewById(R.id.root_layout);
        contentLayout = findViewById(R.id.content_layout);

        reset.setOnClickListener(this);
        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);
        // root_layout dismisses in onClick. content_layout also gets this listener but has no
        // branch there, so taps inside the content are consumed and do not reach the root's
        // dismiss.
        rootLayout.setOnClickListener(this);
        contentLayout.setOnClickListener(this);
        categoryAdapter = new MusicFilterTypeAdapter(getContext());
        genreAdapter = new MusicFilterTypeAdapter(getContext());
        // Sent each time the dialog is created; the grids and titles are only set up once this
        // reply arrives.
        OkGo.get(Utils.toUrl(mDevice, "/ZidooMusicControl/v2/getSingleFilterList"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        try {
                            List<MusicFilterBean> list = new Gson().fromJson(result, new TypeToken<List<MusicFilterBean>>() {
                            }.getType());
                            // Only the keys "categories" and "genres" are used, and anything else
                            // is ignored. If a key is absent, its list is never given a layout
                            // manager or adapter.
                            if (!list.isEmpty()) {
                                for (MusicFilterBean bean : list) {
                                    if (bean.getKey().equals("categories")) {
                                        categoryTitle.setText(bean.getName());
                                        initCategoryData(bean.getData());
                                    } else if (bean.getKey().equals("genres")) {
                                        genreTitle.setText(bean.getName());
                                        initGenresData(bean.getData());
                                    }
                                }
                                // The press-alpha feedback in onTouch is attached only after a
                                // non-empty reply.
                                reset.setOnTouchListener(BottomMusicFilterDialog.this);
                                confirm.setOnTouchListener(BottomMusicFilterDialog.this);
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Lays out the genre grid with 3 columns, or 5 when getPhoneSize returns more than 9, for
     * example 3 columns at 6.5 and 5 at 10.
     */
    private void initGenresData(List<FilterTypeInfo> filterTypeInfoList) {
        int number = 3;
        // context must be an Activity for this cast, so the constructor has to get an Activity
        // rather than some other Context.
        double size = OrientationUtil.getPhoneSize((Activity) context);
        if (size > 9) {
            number = 5;
        }
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), number, GridLayoutManager.VERTICAL, false);
        genreList.setLayoutManager(mLayoutManager);
        genreList.addItemDecoration(new SpaceItemDecoration(getContext(), 0, 0, 6, 6));
        genreList.setAdapter(genreAdapter);
        // Earlier selections are handed to the adapter before setList fills in the items.
        if (!selectGenres.isEmpty()) {
            genreAdapter.setSelectTypes(selectGenres);
        }
        genreAdapter.setList(filterTypeInfoList);
        // Each tap passes its position to the adapter's setSelectType; the adapter keeps the
        // selection that confirm later reads back.
        genreAdapter.setOnItemClickListener((v, data, position) -> genreAdapter.setSelectType(position));
    }

    /**
     * Same layout as initGenresData, applied to the category grid, with the caller's earlier
     * category selection.
     */
    private void initCategoryData(List<FilterTypeInfo> filterTypeInfoList) {
        int number = 3;
        double size = OrientationUtil.getPhoneSize((Activity) context);
        if (size > 9) {
            number = 5;
        }
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), number, GridLayoutManager.VERTICAL, false);
        categoryList.setLayoutManager(mLayoutManager);
        categoryList.addItemDecoration(new SpaceItemDecoration(getContext(), 0, 0, 6, 6));
        categoryList.setAdapter(categoryAdapter);
        if (!selectCategories.isEmpty()) {
            categoryAdapter.setSelectTypes(selectCategories);
        }
        categoryAdapter.setList(filterTypeInfoList);
        categoryAdapter.setOnItemClickListener((v, data, position) -> categoryAdapter.setSelectType(position));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.reset) {
            // Reset only clears the adapters and does not call the listener, so the caller sees
            // the change only after confirm.
            genreAdapter.resetSelectTypes();
            categoryAdapter.resetSelectTypes();
        } else if (id == R.id.confirm) {
            // The selections come from the adapters at the moment confirm is tapped, not from the
            // lists passed to the constructor.
            List<Integer> genres = genreAdapter.getSelectTypes();
            List<Integer> categories = categoryAdapter.getSelectTypes();
            onConfirmListener.onFilterConfirm(genres, categories);
            dismiss();
        } else if (id == R.id.cancel) {
            dismiss();
        } else if (id == R.id.root_layout) {
            dismiss();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Dims the pressed button to 0.6 alpha on down, and brings it back to full on up or
        // cancel.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (v.getId() == R.id.reset) {
                reset.setAlpha((float) 0.6);
            } else if (v.getId() == R.id.confirm) {
                confirm.setAlpha((float) 0.6);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (v.getId() == R.id.reset) {
                reset.setAlpha(1);
            } else if (v.getId() == R.id.confirm) {
                confirm.setAlpha(1);
            }
        }
        // Returning false leaves the event unconsumed, so the normal click still reaches onClick.
        return false;
    }

    /**
     * Gets the final genre and category selections when confirm is tapped.
     */
    public interface onFilterConfirmListener {
        void onFilterConfirm(List<Integer> selectGenres, List<Integer> selectCategories);
    }
}
