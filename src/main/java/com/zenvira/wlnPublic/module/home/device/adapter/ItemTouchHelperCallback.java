/*
 * Drives long-press drag reordering of a RecyclerView. ItemTouchHelper calls onMove each time a
 * dragged row passes another, and the callback forwards the two adapter positions to an
 * ItemTouchHelperInter, which must move its data and notify the adapter.
 */
package com.zenvira.wlnPublic.module.home.device.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

    /**
     * Receives every accepted move; it owns the list data, and this callback holds none.
     */
    private final ItemTouchHelperInter mAdapter;


    public ItemTouchHelperCallback(ItemTouchHelperInter adapter) {
        mAdapter = adapter;
    }

    /**
     * 需要实现的方法，设置拖动和侧滑的方向（侧滑效果已关闭）
     * 第一个参数：需要设置的拖拽的方向，第二个参数侧滑，写0就是不需要设置
     */
    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Dragging is limited to vertical movement, and no swipe starts from a gesture while
        // isItemViewSwipeEnabled returns false.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.LEFT);
    }

    /**
     * 拖动item对应事件
     *
     * @param recyclerView    >RecyclerView
     * @param source          >拖动的item
     * @param holder          >目标位置
     */
    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder holder) {
        int from = source.getAdapterPosition();
        int to = holder.getAdapterPosition();
        // A position is NO_POSITION while a holder is being removed or the adapter awaits a
        // layout; returning false skips the move instead of passing -1 on.
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) {
            return false;
        }
        mAdapter.onItemChange(from, to);
        // Returning true tells ItemTouchHelper the move took place, so dragging continues from the
        // new position.
        return true;
    }

    /**
     * 滑动item对应事件，不做处理
     */
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

    }

    /**
     * 是否需要侧滑效果
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }


    /**
     * 是否允许拖动item
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }
}
