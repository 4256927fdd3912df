package org.garrotec.tool.recycle;

import android.graphics.Point;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A two-level list: groups, each of which can show its children right below it. Children are
 * loaded on demand and handed in with {@link #setChild(int, List)}, which also opens the group.
 * <p>
 * Rows are addressed three ways: the adapter position, the group index, and the child index
 * within its group (-1 for the group row itself). {@link #getPositions(int)} turns an adapter
 * position into (x = group, y = child); {@link #getGroupPosition(int)} goes the other way.
 * Children and the open state belong to the group object, so they follow it when the group list
 * is reordered and are dropped when it leaves the list.
 *
 * @param <G>  group type
 * @param <C>  child type
 * @param <VH> holder type, one for group and child rows
 */
public abstract class ExpandableAdapter<G, C, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private List<G> groups = new ArrayList<>();
    private final Map<G, List<C>> children = new IdentityHashMap<>();
    private final Set<G> expanded = Collections.newSetFromMap(new IdentityHashMap<G, Boolean>());

    private OnGroupItemClickListener onItemClickListener;
    private OnGroupItemLongClickListener onItemLongClickListener;
    private OnGroupItemFocusChangeListener onItemFocusChangeListener;
    private OnGroupItemKeyListener onItemKeyListener;

    /**
     * The live group list: edits to it need their own notify call.
     */
    public List<G> getList() {
        return groups;
    }

    /**
     * A copy of the groups; hand an edited copy back through {@link #setGroups(List)}.
     */
    public List<G> getGroupList() {
        return new ArrayList<>(groups);
    }

    /**
     * Replaces the groups and redraws. Groups still present keep their children and open state.
     */
    public void setGroups(List<G> list) {
        groups = list == null ? new ArrayList<G>() : new ArrayList<>(list);
        prune();
        notifyDataSetChanged();
    }

    public void addGroups(List<G> list) {
        if (list == null || list.isEmpty()) return;
        int start = getItemCount();
        groups.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    /**
     * Removes a group together with its shown children. Indexes outside the list are ignored.
     */
    public void removeGroup(int groupPosition) {
        if (groupPosition < 0 || groupPosition >= groups.size()) return;
        int position = getGroupPosition(groupPosition);
        int rows = 1 + shownChildCount(groups.get(groupPosition));
        G group = groups.remove(groupPosition);
        if (!containsSame(group)) {
            children.remove(group);
            expanded.remove(group);
        }
        notifyItemRangeRemoved(position, rows);
    }

    /**
     * Sets the result's groups. Single row changes are announced (removals, insertions, changes,
     * in group indexes) only while no group is open, the result asks for it and neither list is
     * empty; otherwise everything is redrawn.
     */
    public void setList(FilterResult<G> result) {
        boolean animate = result.isDoAnimation() && expanded.isEmpty() && !groups.isEmpty()
                && result.getList() != null && !result.getList().isEmpty();
        groups = result.getList() == null ? new ArrayList<G>() : new ArrayList<>(result.getList());
        prune();
        if (animate) {
            for (Integer pos : result.getRemovedPositions()) {
                notifyItemRemoved(pos);
            }
            for (Integer pos : result.getInsertPositions()) {
                notifyItemInserted(pos);
            }
            for (Integer pos : result.getChangePositions()) {
                notifyItemChanged(pos);
            }
        } else {
            notifyDataSetChanged();
        }
    }

    public int getGroupCount() {
        return groups.size();
    }

    public G getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    /**
     * The group of the row at this adapter position (the group itself for a child row's parent).
     */
    public G getItem(int position) {
        Point p = getPositions(position);
        return p.x < 0 ? null : groups.get(p.x);
    }

    /**
     * Number of loaded children of the group, shown or not.
     */
    public int getChildCount(int groupPosition) {
        List<C> list = children.get(groups.get(groupPosition));
        return list == null ? 0 : list.size();
    }

    public C getChild(int groupPosition, int childPosition) {
        return children.get(groups.get(groupPosition)).get(childPosition);
    }

    /**
     * Stores the group's children and opens the group so they show below it.
     */
    public void setChild(int groupPosition, List<C> list) {
        if (groupPosition < 0 || groupPosition >= groups.size()) return;
        G group = groups.get(groupPosition);
        int position = getGroupPosition(groupPosition);
        int shown = shownChildCount(group);
        List<C> copy = list == null ? new ArrayList<C>() : new ArrayList<>(list);
        children.put(group, copy);
        expanded.add(group);
        if (shown > 0) {
            notifyItemRangeRemoved(position + 1, shown);
        }
        notifyItemChanged(position);
        if (!copy.isEmpty()) {
            notifyItemRangeInserted(position + 1, copy.size());
        }
    }

    public boolean isGroupExpanded(int groupPosition) {
        return groupPosition >= 0 && groupPosition < groups.size() && expanded.contains(groups.get(groupPosition));
    }

    /**
     * Opens the group if its children are loaded.
     *
     * @return false when no children are loaded yet, so the caller has to fetch them and hand
     * them in through {@link #setChild(int, List)}
     */
    public boolean expandGroup(int groupPosition) {
        if (groupPosition < 0 || groupPosition >= groups.size()) return false;
        G group = groups.get(groupPosition);
        List<C> list = children.get(group);
        if (list == null) return false;
        if (!expanded.contains(group)) {
            expanded.add(group);
            int position = getGroupPosition(groupPosition);
            notifyItemChanged(position);
            if (!list.isEmpty()) {
                notifyItemRangeInserted(position + 1, list.size());
            }
        }
        return true;
    }

    public void collapseGroup(int groupPosition) {
        if (!isGroupExpanded(groupPosition)) return;
        G group = groups.get(groupPosition);
        int shown = shownChildCount(group);
        int position = getGroupPosition(groupPosition);
        expanded.remove(group);
        notifyItemChanged(position);
        if (shown > 0) {
            notifyItemRangeRemoved(position + 1, shown);
        }
    }

    /**
     * Adapter position of the group's row.
     */
    public int getGroupPosition(int groupPosition) {
        if (expanded.isEmpty()) return groupPosition;
        int position = 0;
        for (int i = 0; i < groupPosition && i < groups.size(); i++) {
            position += 1 + shownChildCount(groups.get(i));
        }
        return position;
    }

    /**
     * Turns an adapter position into x = group index, y = child index (-1 for the group row).
     * Positions outside the list give (-1, -1).
     */
    public Point getPositions(int position) {
        if (position < 0) return new Point(-1, -1);
        if (expanded.isEmpty()) {
            return position < groups.size() ? new Point(position, -1) : new Point(-1, -1);
        }
        int row = 0;
        for (int i = 0; i < groups.size(); i++) {
            if (row == position) return new Point(i, -1);
            int shown = shownChildCount(groups.get(i));
            if (position <= row + shown) return new Point(i, position - row - 1);
            row += 1 + shown;
        }
        return new Point(-1, -1);
    }

    @Override
    public int getItemCount() {
        if (expanded.isEmpty()) return groups.size();
        int count = 0;
        for (G group : groups) {
            count += 1 + shownChildCount(group);
        }
        return count;
    }

    private int shownChildCount(G group) {
        if (!expanded.contains(group)) return 0;
        List<C> list = children.get(group);
        return list == null ? 0 : list.size();
    }

    private boolean containsSame(G group) {
        for (G g : groups) {
            if (g == group) return true;
        }
        return false;
    }

    /** Forgets children and open state of groups that left the list. */
    private void prune() {
        Set<G> present = Collections.newSetFromMap(new IdentityHashMap<G, Boolean>());
        present.addAll(groups);
        children.keySet().retainAll(present);
        expanded.retainAll(present);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        ItemListener listener = new ItemListener(holder);
        holder.itemView.setOnClickListener(listener);
        holder.itemView.setOnLongClickListener(listener);
        holder.itemView.setOnFocusChangeListener(listener);
        holder.itemView.setOnKeyListener(listener);
        Point p = getPositions(position);
        onBindViewHolder(holder, p.x, p.y);
    }

    /**
     * Binds a group row (childPosition -1) or a child row.
     */
    protected void onBindViewHolder(VH holder, int groupPosition, int childPosition) {
    }

    public void setOnItemClickListener(OnGroupItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnGroupItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    public void setOnItemFocusChangeListener(OnGroupItemFocusChangeListener listener) {
        this.onItemFocusChangeListener = listener;
    }

    public void setOnItemKeyListener(OnGroupItemKeyListener listener) {
        this.onItemKeyListener = listener;
    }

    private class ItemListener implements View.OnClickListener, View.OnLongClickListener,
            View.OnFocusChangeListener, View.OnKeyListener {
        private final VH holder;

        ItemListener(VH holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            onItemClick(v, holder);
        }

        @Override
        public boolean onLongClick(View v) {
            return onItemLongClick(v, holder);
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            onItemFocusChange(v, holder, hasFocus);
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            return onItemKey(v, holder, keyCode, event);
        }
    }

    /**
     * Passes the click on with the holder's current row; rows without a valid position are
     * dropped.
     */
    protected void onItemClick(View view, VH holder) {
        int position = holder.getAdapterPosition();
        if (onItemClickListener != null && position >= 0 && position < getItemCount()) {
            Point p = getPositions(position);
            onItemClickListener.onItemClick(view, position, p.x, p.y);
        }
    }

    /**
     * @return true when the long click was consumed
     */
    protected boolean onItemLongClick(View view, VH holder) {
        int position = holder.getAdapterPosition();
        if (onItemLongClickListener != null && position >= 0 && position < getItemCount()) {
            Point p = getPositions(position);
            return onItemLongClickListener.onItemLongClick(view, position, p.x, p.y);
        }
        return false;
    }

    protected void onItemFocusChange(View view, VH holder, boolean hasFocus) {
        int position = holder.getAdapterPosition();
        if (onItemFocusChangeListener != null && position >= 0 && position < getItemCount()) {
            Point p = getPositions(position);
            onItemFocusChangeListener.onItemFocusChange(view, hasFocus, position, p.x, p.y);
        }
    }

    protected boolean onItemKey(View view, VH holder, int keyCode, KeyEvent event) {
        int position = holder.getAdapterPosition();
        if (onItemKeyListener != null && position >= 0 && position < getItemCount()) {
            Point p = getPositions(position);
            return onItemKeyListener.onItemKey(view, keyCode, event, position, p.x, p.y);
        }
        return false;
    }

    /**
     * childPosition is -1 for a group row.
     */
    public interface OnGroupItemClickListener {
        void onItemClick(View view, int position, int groupPosition, int childPosition);
    }

    public interface OnGroupItemLongClickListener {
        /**
         * @return true when the long click was consumed
         */
        boolean onItemLongClick(View view, int position, int groupPosition, int childPosition);
    }

    public interface OnGroupItemFocusChangeListener {
        void onItemFocusChange(View view, boolean hasFocus, int position, int groupPosition, int childPosition);
    }

    public interface OnGroupItemKeyListener {
        boolean onItemKey(View view, int keyCode, KeyEvent event, int position, int groupPosition, int childPosition);
    }
}
