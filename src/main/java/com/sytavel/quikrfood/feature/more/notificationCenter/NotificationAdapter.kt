/*
 * Binds each notification to a row inflated from adapter_notification_item, filling the date,
 * message, title and type text. A tapped row is reported to the listener by adapter position, and
 * the caller looks that position up in its own list.
 */
package com.sytavel.quikrfood.feature.more.notificationCenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.shared.listener.OnClickListner

class NotificationAdapter constructor(private var list: List<Notification>, private var listener: OnClickListner):RecyclerView.Adapter<NotificationVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationVH {
        return NotificationVH(LayoutInflater.from(parent.context).inflate(R.layout.adapter_notification_item,parent,false))
    }

    override fun onBindViewHolder(holder: NotificationVH, position: Int) {
        val notification = list[position]

        // The holder's text views are nullable, so a row layout missing one of them simply skips
        // that field.
        holder.txtDate?.text = notification.sendTime
        holder.txtNotification?.text = notification.message
        holder.txtNotificationTitle?.text = notification.title
        holder.txtType?.text = notification.type

        holder.itemView.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Passes the position captured when the row was bound. The listener resolves it to
                // a notification.
                listener.onClicked(position)
            }
        })
    }

    override fun getItemCount(): Int {
        // An empty list gives zero rows, and the activity then relies on showEmptyView for
        // feedback.
        return list.size
    }
}
