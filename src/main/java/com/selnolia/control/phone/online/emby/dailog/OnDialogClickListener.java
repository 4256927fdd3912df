/*
 * Callback that receives a menu type code; toFragment does nothing by default.
 */
package com.selnolia.control.phone.online.emby.dailog;

import androidx.fragment.app.Fragment;

public interface OnDialogClickListener {

    void onClick(int type);

    default void toFragment(Fragment fragment){

    }
}
