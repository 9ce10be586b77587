// Stand-in for thoughtbot expandablerecyclerview's ChildViewHolder
// (com.thoughtbot.expandablerecyclerview.viewholders): the holder of one child row.
package com.thoughtbot.expandablerecyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ChildViewHolder extends RecyclerView.ViewHolder {

    public ChildViewHolder(View itemView) {
        super(itemView);
    }
}
