/*
 * Callback for dialog actions: a numeric action type, plus optional fragment navigation.
 */
package com.selnolia.embytvmusic.dailog;

import androidx.fragment.app.Fragment;

public interface OnDialogClickListener {
    void onClick(int type);
    default void toFragment(Fragment fragment){}

}
