/*
 * Contract through which the drag callback asks the list owner to move one item from one position
 * to another.
 */
package com.zenvira.wlnPublic.module.home.device.adapter;

public interface ItemTouchHelperInter {

    void onItemChange(int fromPos, int toPos);

}
