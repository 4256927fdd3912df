/*
 * Shows a menu for one radio station and routes the chosen action to the presenter. The type
 * passed in decides the entries: type 9 shows modify, delete and favorite, and any other type
 * shows only favorite. Delete goes through a confirmation dialog, modify opens the edit dialog,
 * and favorite flips the station's flag and reports it. In every case this menu closes right after
 * the click, while the confirmation or edit dialog stays open on its own.
 */
package com.selnolia.online.rb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.zalnorel.mylibrary.bean.rb.RBHomeListDetailBean;
import com.zalnorel.mylibrary.dialog.ConfirmDialog;
import com.zalnorel.mylibrary.presenter.RBPresenter;
import com.zalnorel.online.R;
import com.zalnorel.online.databinding.DialogRadioMenuBinding;
import com.selnolia.control.phone.online.dialog.EditRadioDialog;

public class RadioMenuDialog extends Dialog implements View.OnClickListener {
    private DialogRadioMenuBinding mBinding;
    private int type;
    private RBHomeListDetailBean.DataRadioStation dataRadioStation;
    private final RBPresenter mPresenter;
    private final Context mContext;


    public RadioMenuDialog(@NonNull Context context, int type, RBHomeListDetailBean.DataRadioStation dataRadioStation, RBPresenter rbPresenter) {
        super(context, R.style.DefaultDialog);
        this.dataRadioStation = dataRadioStation;
        this.type = type;
        mPresenter = rbPresenter;
        mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DialogRadioMenuBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        // type 9: custom station, which can be modified and deleted
        mBinding.contentModify.setVisibility(type == 9 ? View.VISIBLE : View.GONE);
        mBinding.contentDelete.setVisibility(type == 9 ? View.VISIBLE : View.GONE);

        // Initial focus goes to modify when it is shown. Otherwise favorite is the only visible
        // entry, so its up and down focus targets point to itself, which keeps focus on it.
        if (type == 9) {
            mBinding.contentModify.requestFocus();
        } else {
            mBinding.contentLike.requestFocus();
            mBinding.contentLike.setNextFocusDownId(R.id.content_like);
            mBinding.contentLike.setNextFocusUpId(R.id.content_like);
        }
        mBinding.contentModify.setOnClickListener(this);
        mBinding.contentLike.setOnClickListener(this);
        mBinding.contentDelete.setOnClickListener(this);

        // The icon and label reflect the favorite state when the dialog is built; for example, a
        // station already favored shows the cancel-favorite text.
        mBinding.ivLike.setImageResource(dataRadioStation.favor ? R.drawable.music_icon_collection_selected : R.drawable.rb_menu_favor_selector);
        mBinding.tvLike.setText(mContext.getString(dataRadioStation.favor ? R.string.box_cancel_favor : R.string.box_favor));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.content_delete) {
            // Deletion happens only after confirmation and uses the station's uuid.
            new ConfirmDialog<RBHomeListDetailBean.DataRadioStation>(mContext).setInfo(dataRadioStation)
                    .setMessage(R.string.radio_delete_tip)
                    .setOnConfirmListener((v1, info) -> mPresenter.deleteRBStation(info.stationuuid))
                    .show();
        } else if (v.getId() == R.id.content_modify) {
            // The edit dialog changes the station object in place; the presenter then receives its
            // uuid and the new name, address and icon.
            new EditRadioDialog(mContext, dataRadioStation, stationListBean ->
                    mPresenter.editRBStation(stationListBean.stationuuid, stationListBean.name, stationListBean.url, stationListBean.favicon))
                    .show();
        } else if (v.getId() == R.id.content_like) {
            // The local flag is flipped first so the presenter gets the new state; a station that
            // was favored sends false.
            dataRadioStation.favor = !dataRadioStation.favor;
            mPresenter.favorRBStation(dataRadioStation.stationuuid, dataRadioStation.favor);

        }

        dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                if (keyCode == KeyEvent.KEYCODE_MENU) {
                    dismiss();
                    return true;
                }
        }
        return super.onKeyDown(keyCode, event);
    }
}
