/*
 * Shows queue statuses as a list of selectable rows and keeps one row highlighted as the current
 * choice. Construction blocks on the account manager's state publisher to read the hospital name,
 * which is passed to every row bind. A tap on a row writes the choice into GlobalVar, moves
 * selectPosition, and redraws the old and new rows so only one shows the checked look. The getters
 * read fields of the selected entry, so mStatusList must hold an entry at selectPosition before
 * they are called.
 */
package com.oblevel.queqmedfin.main.getStatusQueueList

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.oblevel.queqmedfin.GlobalVar
import com.oblevel.queqmedfin.R
import com.oblevel.queqmedfin.app.QueueManagerScope
import com.oblevel.queqmedfin.login.AccountManager

import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.layout_get_status_queue_list_item.view.*

import timber.log.Timber

@QueueManagerScope
class GetQueueStatusListAdapter @Inject constructor(
    val mSupportFragmentManager: FragmentManager,
    val mAccountManager: AccountManager,
    val context: Context
) : RecyclerView.Adapter<GetQueueStatusListAdapter.QueueViewHolder>() {
    /**
     * There is no custom setter, so assigning a new list does not redraw any rows by itself.
     */
    var mStatusList: List<StatusList> = listOf()
    /**
     * Starts at 0, so the first row is drawn as selected and read by the getters before any tap.
     */
    private var selectPosition: Int = 0

    val mStationName: String?


    init {
        // Blocks until the current session state is available
        val mState = mAccountManager.mCurrentStatePublisher.subscribeOn(Schedulers.io()).blockingFirst()

        // Null when the current state carries no user.
        mStationName = mState.mUser?.hospital_name
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QueueViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_get_status_queue_list_item, parent, false)
        return QueueViewHolder(mSupportFragmentManager, view)
    }

    /**
     * Throws IndexOutOfBoundsException when the list is empty, because selectPosition stays at 0.
     */
    fun getItem(): Int? {
        return mStatusList.get(selectPosition).status
    }

    fun getIsTranfer():Int? {
        return  mStatusList.get(selectPosition).is_transfer
    }
    fun getDestinationID():Int? {
        return  mStatusList.get(selectPosition).destination_id
    }

    fun getQueueID(): Int? {
        return mStatusList.get(selectPosition).status
    }

    override fun getItemCount() = mStatusList.size

    override fun onBindViewHolder(holder: QueueViewHolder, position: Int) {

        holder.bindView(mStatusList[position],mStationName)

        //-------------- Select --------------
        if (selectPosition == position) {
            holder.containerView.item.setBackgroundResource(R.drawable.queue_select_status_checked)
            holder.containerView.image_item.setImageResource(R.drawable.ic_check_success)
        } else {
            holder.containerView.item.setBackgroundResource(R.drawable.bg_queue_status_select)
            holder.containerView.image_item.setImageResource(R.drawable.bg_queue_status_select)

        }
        holder.containerView.item.setOnClickListener() {
            GlobalVar.check = "yes"
            GlobalVar.int_position = position

            // For example, moving the selection from 0 to 3 redraws row 0 without the check and
            // row 3 with it.
            if (selectPosition != -1)
                notifyItemChanged(selectPosition)
            selectPosition = position
            notifyItemChanged(selectPosition)

            // Throws NullPointerException when the entry's status is null.
            GlobalVar.int_id_status = mStatusList.get(position).status!!

            Timber.d("int_id_status 1 : ${GlobalVar.int_id_status}")
        }



    }



    inner class QueueViewHolder(
        mSupportFragmentManager: FragmentManager,
        override val containerView: View
    ) :
        RecyclerView.ViewHolder(containerView), LayoutContainer {
        fun bindView(
            queue: StatusList,
             mStationName: String?
        ) {




            // The text is set and the icon hidden first, so a recycled row drops any icon from its
            // previous item.
            containerView.tvCL1.setText(queue.status_name)
            containerView.image_item_before.setVisibility(View.GONE)
            // Names prefixed with an icon marker show that icon and drop the marker from the text;
            // a status without a name shows no text
            if (queue.status_name.orEmpty().startsWith("icon_bag")) {
                containerView.image_item_before.setVisibility(View.VISIBLE)
                containerView.image_item_before.setImageResource(R.drawable.icon_end_case)
                // replace removes every occurrence of the marker, so "icon_bagDone" is shown as
                // "Done".
                containerView.tvCL1.setText(queue.status_name!!.replace("icon_bag", ""))
            } else if (queue.status_name.orEmpty().startsWith("icon_close")) {
                containerView.image_item_before.setVisibility(View.VISIBLE)
                containerView.image_item_before.setImageResource(R.drawable.icon_disconnect)
                containerView.tvCL1.setText(queue.status_name!!.replace("icon_close", ""))
            }


        }


    }





}
