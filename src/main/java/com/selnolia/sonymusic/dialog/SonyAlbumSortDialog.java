/*
 * Shows a list of album sort options read from a string array of "label,sortValue" pairs and
 * reports the chosen value to an OnDialogClickListener. The constructor inflates the layout and
 * loads the options, so setSortItem can mark the current choice before the dialog is shown. Labels
 * go to the adapter, and sortMap serves lookups in both directions: label to value on click, and
 * value back to label in setSortItem.
 */
package com.selnolia.sonymusic.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.sonymusic.R;
import com.selnolia.sonymusic.adapter.SonySearchSuggestAdapter;
import com.selnolia.sonymusic.base.SonyBaseDialog;
import com.selnolia.sonymusic.base.SonyBaseRecyclerAdapter;
import com.selnolia.sonymusic.databinding.DialogSonyAlbumSortBinding;
import com.zalnorel.mylibrary.utils.DensityUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SonyAlbumSortDialog extends SonyBaseDialog implements View.OnClickListener {

    private SonySearchSuggestAdapter sortAdapter;
    private DialogSonyAlbumSortBinding binding;
    private OnDialogClickListener mListener;
    private Context context;
    /**
     * Maps each label to its sort value. Labels must be unique: a repeated label overwrites the
     * earlier value but is still listed twice.
     */
    private Map<String, String> sortMap = new HashMap<>();

    public SonyAlbumSortDialog(@NonNull Context context) {
        this(context, R.style.BottomDialog);
    }

    public SonyAlbumSortDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        binding = DialogSonyAlbumSortBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // A true orientation flag gives a full-width sheet at the bottom; otherwise the dialog is
        // a centred panel fixed at 520dp wide.
        if (OrientationUtil.getOrientation()) {
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = Gravity.BOTTOM;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setWindowAnimations(R.style.bottom_dialog);
            }

        } else {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = DensityUtil.dp2px(context, 520);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }


    private void initView() {
        binding.btClose.setOnClickListener(this);
        binding.title.setText(R.string.sony_sort);
        sortAdapter = new SonySearchSuggestAdapter();
        sortAdapter.setLayoutRes(R.layout.item_sony_sort);
        LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        binding.menuList.setLayoutManager(manager);
        binding.menuList.setAdapter(sortAdapter);
        // The listener receives the sort value, not the label, and is called before the highlight
        // moves; the dialog stays open after a pick.
        sortAdapter.setItemClickListener(new SonyBaseRecyclerAdapter.ItemClickListener<String>() {
            @Override
            public void itemClick(String data, int pos) {
                if (mListener != null) {
                    mListener.onClick(true, sortMap.get(data));
                }
                sortAdapter.setSelectPos(pos);
            }
        });
        getData();
    }

    // Each entry is "label,sortValue"
    private void getData() {
        List<String> list = new ArrayList<>();
        // Example: an entry "A,b" lists "A" and maps it to "b". Entries with no comma are skipped,
        // and any text after a second comma is dropped.
        for (String string : Arrays.asList(context.getResources().getStringArray(R.array.sony_album_sort_tags))) {
            String[] split = string.split(",");
            if (split.length > 1) {
                list.add(split[0]);
                sortMap.put(split[0], split[1]);
            }
        }
        sortAdapter.setList(list);
    }

    /**
     * Finds the label for a sort value, then that label's adapter position. A null, empty or
     * unknown sort selects position 0. If two labels share one value, HashMap iteration order
     * decides which of them is chosen.
     */
    public SonyAlbumSortDialog setSortItem(String sort) {
        String key = "";
        for (String key1 : sortMap.keySet()) {
            if (TextUtils.equals(sortMap.get(key1), sort)) {
                key = key1;
                break;
            }
        }
        int select = 0;
        if (!TextUtils.isEmpty(key)) {
            for (int i = 0; i < sortAdapter.getItemCount(); i++) {
                if (TextUtils.equals(sortAdapter.getItem(i), key)) {
                    select = i;
                    break;
                }
            }
        }
        sortAdapter.setSelectPos(select);
        return this;
    }


    public SonyAlbumSortDialog setOnDialogClickListener(OnDialogClickListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_close) {
            dismiss();
        }
    }
}
