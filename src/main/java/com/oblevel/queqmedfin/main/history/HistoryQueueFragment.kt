/*
 * Shows a dialog that fills five header TextViews from string arguments and lists the transaction
 * rows of a serialized GetQueueTransInfo in a RecyclerView. onCreate injects mDataSourceImpl,
 * onCreateView inflates the layout, and onViewCreated reads the arguments and wires up the list
 * and the close button. When the fragment is destroyed, it passes false to a parent fragment that
 * implements HistoryQueueListener.
 */
package com.oblevel.queqmedfin.main.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oblevel.queqmedfin.R
import com.oblevel.queqmedfin.api.DataSourceImpl
import com.oblevel.queqmedfin.main.getQueueTransInfo.GetQueueTransInfo
import com.oblevel.queqmedfin.main.getQueueTransInfo.InfoQueueList
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Shows a queue's history: its number, times, station and room from the arguments, and one row per
 * transaction of the GetQueueTransInfo stored under "STATUS_SELECTOR".
 */
class HistoryQueueFragment : DialogFragment() {

    interface HistoryQueueListener {
        fun onHistoryQueueFragment(isOpenDialog: Boolean)
    }

    @Inject
    lateinit var mDataSourceImpl: DataSourceImpl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_history_queue, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws IllegalStateException if the fragment was created without a
        // Bundle. A missing string key yields null, and that TextView then shows nothing.
        val args = requireArguments()
        view.findViewById<TextView>(R.id.tvQueueNumber).text = args.getString("QUEUE_NUMBER_TEXT")
        view.findViewById<TextView>(R.id.tvCreateTime).text = args.getString("CREATE_TIME")
        view.findViewById<TextView>(R.id.tvCallTime).text = args.getString("CALL_TIME")
        view.findViewById<TextView>(R.id.tvStationName).text = args.getString("STATION_NAME")
        view.findViewById<TextView>(R.id.tvRoomName).text = args.getString("ROOM_NAME")
        // The cast throws if STATUS_SELECTOR is absent or holds another type, so callers must put
        // a GetQueueTransInfo under that key.
        val rows = (args.getSerializable("STATUS_SELECTOR") as GetQueueTransInfo).queue_info_list
        view.findViewById<RecyclerView>(R.id.recyclerViewHistory).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = HistoryAdapter(rows)
        }
        view.findViewById<Button>(R.id.btnCloseHistory).setOnClickListener { dismiss() }
    }

    /**
     * The safe cast skips the callback when there is no parent fragment or the parent does not
     * implement HistoryQueueListener; a host Activity is not notified here.
     */
    override fun onDestroy() {
        (parentFragment as? HistoryQueueListener)?.onHistoryQueueFragment(false)
        super.onDestroy()
    }

    private class HistoryAdapter(val rows: List<InfoQueueList>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_history_queue, parent, false)) {}

        override fun getItemCount() = rows.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = rows[position]
            // Shows commit_time when it is set and falls back to create_time otherwise; for
            // example, commit_time null and create_time "10:05" shows "10:05".
            holder.itemView.findViewById<TextView>(R.id.tvHistoryTime).text = row.commit_time ?: row.create_time
            holder.itemView.findViewById<TextView>(R.id.tvHistoryStatus).text = row.status.toString()
            // Null parts become empty strings but the space between them stays, so station "A"
            // with no room shows "A ".
            holder.itemView.findViewById<TextView>(R.id.tvHistoryStation).text = "${row.station_name ?: ""} ${row.room_name ?: ""}"
        }
    }
}
