// Stand-in for thoughtbot expandablerecyclerview's ExpandableRecyclerViewAdapter
// (com.thoughtbot.expandablerecyclerview), on androidx RecyclerView: lists each group's row and,
// while the group is open, its children's rows under it. Groups start closed; a tap on a group
// row opens or closes it.
package com.thoughtbot.expandablerecyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public abstract class ExpandableRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_CHILD = 1;
    private static final int TYPE_GROUP = 2;

    protected final List<ExpandableGroup> groups;
    /**
     * This stub keeps open groups only in memory and they are lost when the adapter is rebuilt;
     * the library's adapter can save and restore them through onSaveInstanceState and
     * onRestoreInstanceState.
     */
    private final Set<ExpandableGroup> expanded = Collections.newSetFromMap(new IdentityHashMap<ExpandableGroup, Boolean>());

    @SuppressWarnings("unchecked")
    public ExpandableRecyclerViewAdapter(List<? extends ExpandableGroup> groups) {
        this.groups = (List<ExpandableGroup>) groups;
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup group, int childIndex);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup group);

    @Override
    public int getItemCount() {
        int count = 0;
        for (ExpandableGroup group : groups) {
            count += 1 + shownChildren(group);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_GROUP) {
            return onCreateChildViewHolder(parent, viewType);
        }
        final GVH holder = onCreateGroupViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    toggle(holder, position);
                }
            }
        });
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        ExpandableGroup group = groups.get(at[0]);
        if (at[1] < 0) {
            GVH groupHolder = (GVH) holder;
            onBindGroupViewHolder(groupHolder, position, group);
            if (expanded.contains(group)) {
                groupHolder.expand();
            } else {
                groupHolder.collapse();
            }
        } else {
            onBindChildViewHolder((CVH) holder, position, group, at[1]);
        }
    }

    /**
     * In this stub only a tap on a group row toggles it; the library also offers a public
     * toggleGroup and an expand/collapse listener.
     */
    private void toggle(GVH holder, int flatPosition) {
        ExpandableGroup group = groups.get(locate(flatPosition)[0]);
        int children = group.getItems() == null ? 0 : group.getItems().size();
        if (expanded.remove(group)) {
            holder.collapse();
            notifyItemRangeRemoved(flatPosition + 1, children);
        } else {
            expanded.add(group);
            holder.expand();
            notifyItemRangeInserted(flatPosition + 1, children);
        }
    }

    private int shownChildren(ExpandableGroup group) {
        return expanded.contains(group) && group.getItems() != null ? group.getItems().size() : 0;
    }

    /** {group index, child index} of a row; the child index is -1 for the group's own row. */
    private int[] locate(int flatPosition) {
        int row = 0;
        for (int g = 0; g < groups.size(); g++) {
            if (row == flatPosition) {
                return new int[]{g, -1};
            }
            row++;
            int children = shownChildren(groups.get(g));
            if (flatPosition < row + children) {
                return new int[]{g, flatPosition - row};
            }
            row += children;
        }
        throw new IndexOutOfBoundsException("No row at " + flatPosition);
    }
}
