/*
 * Holds the four text views of one notification row, looked up by id once when the holder is
 * created so binding can set them directly.
 */
package com.sytavel.quikrfood.feature.more.notificationCenter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sytavel.quikrfood.R

open class NotificationVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var txtNotificationTitle: TextView = itemView.findViewById(R.id.txtNotificationTitle)
    var txtDate: TextView = itemView.findViewById(R.id.txtDate)
    var txtType: TextView = itemView.findViewById(R.id.txtType)
    var txtNotification: TextView = itemView.findViewById(R.id.txtNotification)
}
