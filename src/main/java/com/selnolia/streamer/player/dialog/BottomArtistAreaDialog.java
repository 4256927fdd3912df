/*
 * Shows a bottom dialog with a three-column grid of area names loaded from a string array, and
 * lets the user select several of them. The selection the caller passes in is shown as already
 * selected when the dialog is created. Reset clears the selection in the adapter. Confirm hands
 * the adapter's current selection to the listener and closes the dialog. The adapter holds the
 * live selection; the field only seeds it.
 */
package com.selnolia.streamer.player.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.adapter.MusicFilterTypeAdapter;
import com.selnolia.streamer.player.databinding.DialogBottomArtistAreaBinding;
import com.selnolia.streamer.player.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class BottomArtistAreaDialog extends Dialog implements View.OnClickListener {
    private onFilterConfirmListener onConfirmListener;
    private MusicFilterTypeAdapter areaAdapter;
    /**
     * This initializer is replaced by the constructor argument, which must be non-null because
     * isEmpty is called on it when the grid is built.
     */
    private List<Integer> selectAreas = new ArrayList<>();
    private DialogBottomArtistAreaBinding mBinding;

    /**
     * Receives the selected area positions once, when the user taps confirm.
     */
    public interface onFilterConfirmListener {
        void onFilterConfirm(List<Integer> selectAreas);
    }

    public BottomArtistAreaDialog(Context context, List<Integer> selectAreas, onFilterConfirmListener listener) {
        super(context,  R.style.DefaultDialog);
        this.selectAreas = selectAreas;
        this.onConfirmListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views exist only after onCreate, so initDialogView has to run after setContentView.
        mBinding = DialogBottomArtistAreaBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initDialogView();
    }


    private void initDialogView() {
        mBinding.reset.setOnClickListener(this);
        mBinding.confirm.setOnClickListener(this);
        // Converts 5 dp to pixels for the grid spacing. At density 2.0 this gives 10 px, used on
        // the left, right, top and bottom of each cell.
        float density = getContext().getResources().getDisplayMetrics().density;
        int space = (int) (5 * density);
        setArtistFilterList(space, space);
    }

    private void setArtistFilterList(int spaceLR, int spaceTB) {
        String[] stringArray = getContext().getResources().getStringArray(R.array.areas);
        areaAdapter = new MusicFilterTypeAdapter(getContext(), true);
        mBinding.areaList.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));
        mBinding.areaList.addItemDecoration(new SpaceItemDecoration(spaceLR, spaceLR, spaceTB, spaceTB));
        mBinding.areaList.setAdapter(areaAdapter);
        List<String> list = Arrays.asList(stringArray);
        areaAdapter.setList(list);
        mBinding.areaTitle.setText(R.string.dialog_tiltle_area);
        // Earlier selections are restored only when there are some; with an empty list the adapter
        // keeps its default state.
        if (!selectAreas.isEmpty()) {
            areaAdapter.setSelectTypes(selectAreas);
        }
        // A tap hands its position to the adapter, which tracks the selection; nothing is reported
        // until confirm.
        areaAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View v, List<String> list, int position) {
                areaAdapter.setSelectType(position);
            }
        });
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.reset) {
            // Reset clears the selection but leaves the dialog open.
            areaAdapter.resetSelectTypes();
        } else if (id == R.id.confirm) {
            // The result comes from the adapter rather than the field, so it includes the taps
            // made since opening; the listener must be non-null.
            List<Integer> selectAreas = areaAdapter.getSelectTypes();
            onConfirmListener.onFilterConfirm(selectAreas);
            dismiss();
        }
    }

}
