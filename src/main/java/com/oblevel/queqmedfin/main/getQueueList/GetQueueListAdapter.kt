/*
 * Shows a RecyclerView of status names, one row per entry in mStatusList, each inflated from one
 * layout and filled by bindView with that entry's status_name. At construction the adapter blocks
 * on the first state the account manager publishes, subscribed on the io scheduler, to read the
 * user's hospital name; that name is passed to every bind. sendPingMessage passes its message
 * straight to the queue repository.
 */
package com.oblevel.queqmedfin.main.getQueueList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.oblevel.queqmedfin.R
import com.oblevel.queqmedfin.app.QueueManagerScope
import com.oblevel.queqmedfin.app.SupportFragmentManagerForQueueManager
import com.oblevel.queqmedfin.login.AccountManager
import com.oblevel.queqmedfin.main.dialog.QueueSelectStatusViewModel
import com.oblevel.queqmedfin.main.getStatusQueueList.StatusList
import com.oblevel.queqmedfin.main.queueManager.QueueRepository
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.android.extensions.LayoutContainer
import timber.log.Timber

@QueueManagerScope
class GetQueueListAdapter @Inject constructor(
        @SupportFragmentManagerForQueueManager val mSupportFragmentManager: FragmentManager,
        val mAccountManager: AccountManager,
        private var mQueueSelectStatusViewModel: QueueSelectStatusViewModel,
        val mQueueRepository: QueueRepository
) : RecyclerView.Adapter<GetQueueListAdapter.QueueViewHolder>() {

    /**
     * Assigning a new list does not redraw anything by itself, because the adapter makes no notify
     * call here; getItemCount and onBindViewHolder read whichever list is set when the
     * RecyclerView asks.
     */
    var mStatusList: List<StatusList> = emptyList()
    val mStationName: String?

    companion object {
        var isOpenDialog = false

        // This list is in the companion object, so every adapter and every holder shares one copy.
        var mStatusSelectorStringList: ArrayList<String> = arrayListOf()
    }

    var item: List<String> = ArrayList()

    init {
        // Blocks until the current session state is available to read the station name
        val mUser = mAccountManager.mCurrentStatePublisher
                .subscribeOn(Schedulers.io())
                .blockingFirst()
                .mUser
        // This is null when the published state has no user or the user has no hospital_name.
        mStationName = mUser?.hospital_name
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GetQueueListAdapter.QueueViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.fragment_queue_select_status, parent, false)
        return QueueViewHolder(mSupportFragmentManager, view)
    }

    override fun getItemCount(): Int = mStatusList.size
    override fun onBindViewHolder(holder: GetQueueListAdapter.QueueViewHolder, position: Int) {
        // Rows match list indexes one to one, so position 0 shows mStatusList[0].
        holder.bindView(mStatusList[position], mStationName)
    }

    inner class QueueViewHolder(mSupportFragmentManager: FragmentManager, override val containerView: View) :
            RecyclerView.ViewHolder(containerView), LayoutContainer {

        init {
            val position = adapterPosition
            var bundle: Bundle = Bundle()

            // The shared selector list goes into the bundle under STATUS_1 as it stands when the
            // holder is built.
            bundle.putStringArrayList("STATUS_1", mStatusSelectorStringList)
            // A holder being built has no position yet (-1), so it has no status name either.
            bundle.putString("STATUS_NAME", mStatusList.getOrNull(position)?.status_name)

        }

        /**
         * The TextView is looked up again on every bind, and the status name is logged through
         * Timber.
         */
        fun bindView(queue: StatusList, mStationName: String?) {
            containerView.findViewById<TextView>(R.id.tvSelectStatus).apply {
                text = queue.status_name
                Timber.d("status_name : ${queue.status_name}")
            }

        }

    }
    /**
     * The message goes to the injected QueueRepository unchanged.
     */
    fun sendPingMessage(mMessage: String) {
        mQueueRepository.sendPingMessage(mMessage)
    }

}
