/*
 * Binds each Link to an item_line row. The list is kept as passed and read at each bind; nothing
 * here calls notify, so changed pings show only when notified from outside.
 */
package com.talviren.ttzclib.module.chessgames.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.talviren.ttzclib.R
import com.talviren.ttzclib.entity.http.Link

/**
 * A row a line: its name, and its ping in ms, or that it failed.
 */
class LineAdapter(private val context: Context, private val links: List<Link>) :
    RecyclerView.Adapter<LineAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * With !!, a layout lacking these ids fails when the holder is made, not at bind.
         */
        val name = view.findViewById<TextView>(R.id.tvLineName)!!
        val ping = view.findViewById<TextView>(R.id.tvLinePing)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_line, parent, false))

    override fun getItemCount() = links.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val link = links[position]
        holder.name.text = link.name
        // An error wins over any ping; an unmeasured -1 shows nothing; a ping of 35 shows "35ms".
        holder.ping.text = when {
            link.isOnError -> "连接失败"
            link.ping < 0 -> ""
            else -> "${link.ping}ms"
        }
    }
}
