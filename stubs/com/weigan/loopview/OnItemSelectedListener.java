/* Stand-in for loopview 0.2.x (com.weigan.loopview), not served by any registry here: the callback
 * a LoopView calls with the index of the item that settles in the centre. */
package com.weigan.loopview;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
