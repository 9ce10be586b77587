// Stand-in for thoughtbot expandablerecyclerview's GroupViewHolder
// (com.thoughtbot.expandablerecyclerview.viewholders): the holder of a group row. A tap on the row
// opens or closes the group (ExpandableRecyclerViewAdapter wires it); expand() and collapse() are
// hooks a subclass overrides to show the group's state.
package com.thoughtbot.expandablerecyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GroupViewHolder extends RecyclerView.ViewHolder {

    public GroupViewHolder(View itemView) {
        super(itemView);
    }

    public void expand() {
    }

    public void collapse() {
    }
}
