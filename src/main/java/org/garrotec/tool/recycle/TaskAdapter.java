package org.garrotec.tool.recycle;

import java.util.List;

/**
 * What a {@link RecycleTask} needs from the adapter it feeds: the list shown now (the old side of
 * the comparison) and its size (the offset the load-more tasks ask for).
 */
public interface TaskAdapter<T> {

    List<T> getList();

    int getItemCount();
}
