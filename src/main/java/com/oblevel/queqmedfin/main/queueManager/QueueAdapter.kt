package com.oblevel.queqmedfin.main.queueManager

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.oblevel.queqmedfin.GlobalVar
import com.oblevel.queqmedfin.R
import com.oblevel.queqmedfin.app.QueueManagerScope
import com.oblevel.queqmedfin.app.SupportFragmentManagerForQueueManager
import com.oblevel.queqmedfin.login.AccountManager
import com.oblevel.queqmedfin.main.ActivityMain
import com.oblevel.queqmedfin.main.callQueue.CallQueue
import com.oblevel.queqmedfin.main.dialog.QueueSelectStatusFragment
import com.oblevel.queqmedfin.main.dialog.QueueSelectStatusViewModel
import com.oblevel.queqmedfin.main.getQueueTransInfo.GetQueueTransInfo
import com.oblevel.queqmedfin.main.history.HistoryQueueFragment
import com.oblevel.queqmedfin.main.updateStatusQueue.ConfirmSendQueueMedicineProvidingFragment
import com.oblevel.queqmedfin.util.getDiffWithPresentInWords
import javax.inject.Inject
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.layout_queue_item.view.*
import org.threeten.bp.LocalTime

/**
 * Adapter for the queue list screen: each row shows one QueueList entry, and its buttons send
 * call, repeat-call, status, print and history actions to the activity, view model, repository or
 * queue fragment. mQueueList has no custom setter, so assigning it does not notify the
 * RecyclerView; whoever replaces the list must also tell the adapter it changed.
 */
@QueueManagerScope
class QueueAdapter @Inject constructor(
    @SupportFragmentManagerForQueueManager val mSupportFragmentManager: FragmentManager,
    val mAccountManager: AccountManager,
    val context: Context,
    val mActivityMain: ActivityMain,
    val mFragmentQueueManager: FragmentQueueManager,
    private var mQueueSelectStatusViewModel:QueueSelectStatusViewModel,
    val mQueueRepository: QueueRepository
) :
    RecyclerView.Adapter<QueueAdapter.QueueViewHolder>() {


    /**
     * Rows being shown. Click handlers read this list by adapterPosition when the click happens,
     * so after the list is replaced a click reaches whatever entry now sits at that position.
     */
    var mQueueList: List<QueueList> = emptyList()
    /**
     * Shared by every holder because QueueViewHolder is an inner class. checkStatus overwrites it
     * on each bind, so afterwards it holds the status text of the row bound most recently.
     */
    var stringStatus = ""
    /**
     * Read once when the adapter is built. A later change to GlobalVar.station_name does not reach
     * this adapter, and every row shows this same value.
     */
    private val mStationName = GlobalVar.station_name

    /**
     * Shared by all adapter instances. This adapter only ever sets isOpenDialog to true, and it
     * passes the same mStatusSelectorStringList instance to every status dialog it opens.
     */
    companion object {
        var isOpenDialog = false
        var mStatusSelectorStringList = arrayListOf<String>()
    }


    /**
     * attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
     * only so the layout params resolve.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QueueViewHolder {
        return QueueViewHolder(
            mSupportFragmentManager,
            LayoutInflater.from(parent.context).inflate(R.layout.layout_queue_item, parent, false)
        )
    }

    /**
     * The count comes straight from mQueueList, so it changes as soon as the list is reassigned,
     * even before the adapter is notified.
     */
    override fun getItemCount() = mQueueList.size

    /**
     * Every row gets the station name cached when the adapter was built.
     */
    override fun onBindViewHolder(holder: QueueViewHolder, position: Int) {
        holder.bindView(mQueueList[position],mStationName)
    }

    /**
     * Listeners are attached once in init, not on each bind, so they find their row through
     * adapterPosition at click time. Being inner gives the holder the adapter's list, activity,
     * view model and fragment. Inside init, mSupportFragmentManager is this constructor parameter,
     * which holds the same manager that onCreateViewHolder passes in.
     */
    inner class QueueViewHolder(
        mSupportFragmentManager: FragmentManager, override val containerView: View
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        /**
         * Keeps the last computed wait text. A row whose create_time is null updates neither this
         * field nor tvQueueWaitingTime, so the view keeps whatever text it showed before.
         */
        private var waitTime = ""
        init {


            // GlobalVar.app_style is read when the holder is created, not when it is bound. For
            // these two styles bindView never makes btnCallQueue1 visible either, because status
            // 1, statuses of 90 or above and the other statuses all hide it, so the button is left
            // without a listener.
            if (GlobalVar.app_style == "pharmacy_prepare" || GlobalVar.app_style == "pharmacy_assign") {
                containerView.btnCallQueue1.visibility = View.GONE
            } else {
                containerView.btnCallQueue1.setOnClickListener {
                    // The loading dialog opens before the request, and each branch of both
                    // callbacks closes it before it does anything else.
                    mActivityMain.dialogLoading()
                    // The position is read when the row is clicked, not when it is bound. After the
                    // network reply the success branch restyles this holder only if it still shows
                    // the called queue.
                    val position = adapterPosition
                    // The id is taken before the request starts. The timeout retry and the success
                    // check then use the queue that was clicked, whatever the list holds when the
                    // reply arrives.
                    val queue_id = mQueueList[position].queue_id
                    // The request goes through the view model, and the reply arrives through
                    // CallbackQueue as a CallQueue or as an error string.
                    mQueueSelectStatusViewModel.connectApiCallQueue(mQueueList[position].queue_id, object : CallbackQueue<CallQueue> {
                        override fun onSuccess(it: CallQueue) {
                            mActivityMain.stopDialogLoading()
                            // Codes are matched as strings. With "9001" the user is logged out,
                            // "9999" opens the internal-error dialog, "0000" is success, and any
                            // other code shows the server message. In those three non-success
                            // cases a null return_message throws at the !!.
                            when (it.return_code) {
                                "9001" ->
                                    mActivityMain.dialogInvalidTokenLogout()
                                "9999" ->
                                    mActivityMain.dialogInternalError(it.return_message!!)
                                "0000" -> {


                                    // The row is not rebound after a successful call, so the
                                    // repeat button and its colours are set directly here. Only
                                    // types 1 to 4 are restyled; other types keep the style that
                                    // bindView set. A holder that was rebound or emptied while the
                                    // call was in flight shows another row and is left alone.
                                    val called = mQueueList.getOrNull(adapterPosition)?.takeIf { it.queue_id == queue_id }
                                    // When the holder no longer shows the called queue, called is
                                    // null: the buttons are not swapped and the type switch below
                                    // matches nothing.
                                    if (called != null) {
                                        containerView.btnCallQueue1.visibility = View.GONE
                                        containerView.btnCallQueue2.visibility = View.VISIBLE
                                    }

                                    // Example: a type 2 row gets ic_refresh_b, background_stroke_b
                                    // and #4ea7c6. That is the same set setIcRefresh,
                                    // setButtonCallQueue and setTextCallQueue give a type 2 row on
                                    // bind.
                                    when (called?.queue_type_id) {
                                        1 -> {

                                            containerView.ivRefresh.setImageResource(R.drawable.ic_refresh_a)
                                            containerView.btnCallQueue2.setBackgroundResource(R.drawable.background_stroke_a)
                                            containerView.textViewCallQueueRepeat.setTextColor(Color.parseColor("#48b687"))
                                        }
                                        2 -> {

                                            containerView.ivRefresh.setImageResource(R.drawable.ic_refresh_b)
                                            containerView.btnCallQueue2.setBackgroundResource(R.drawable.background_stroke_b)
                                            containerView.textViewCallQueueRepeat.setTextColor(Color.parseColor("#4ea7c6"))
                                        }
                                        3 -> {

                                            containerView.ivRefresh.setImageResource(R.drawable.ic_refresh_c)
                                            containerView.btnCallQueue2.setBackgroundResource(R.drawable.background_stroke_c)
                                            containerView.textViewCallQueueRepeat.setTextColor(Color.parseColor("#ed992c"))
                                        }
                                        4 -> {

                                            containerView.ivRefresh.setImageResource(R.drawable.ic_refresh_d)
                                            containerView.btnCallQueue2.setBackgroundResource(R.drawable.background_stroke_d)
                                            containerView.textViewCallQueueRepeat.setTextColor(Color.parseColor("#b81d2b"))
                                        }

                                    }
                                    // The toast uses the adapter's injected context and is shown
                                    // after any success, even when the holder was left unchanged.
                                    Toast.makeText(context, "เรียกคิวเรียบร้อย", Toast.LENGTH_SHORT).show()
                                }
                                else -> {
                                    mActivityMain.dialogOther(it.return_message!!)
                                }
                            }
                        }

                        // The error string is compared as text. Only "timeout" is retried through
                        // the activity, using the captured queue id, and every other message opens
                        // the fragment's not-connecting dialog.
                        override fun onThrowable(it: String) {
                            mActivityMain.stopDialogLoading()
                            when (it) {
                                "timeout" -> mActivityMain.processDataConnectApiCallQueue(queue_id)
                                else -> mFragmentQueueManager.dialogNotConnecting()
                            }
                        }
                    })
                }
            }

            // Unlike btnCallQueue1, this listener is set for every app style. It opens no loading
            // dialog of its own and hands the id straight to the activity.
            containerView.btnCallQueue2.setOnClickListener {
                val position = adapterPosition
                val queue_id = mQueueList[position].queue_id
                // A row with a queue type or without one sends the repeat call.
                mActivityMain.connectApiCallQueueRepeat(queue_id)
            }

            // Each click builds a new bundle from the row at the clicked position, so the dialog
            // sees the row's values as they were at that moment.
            containerView.btnSelectQueueStatus.setOnClickListener {
                val position = adapterPosition
                val fragment: QueueSelectStatusFragment
                val bundle = Bundle()
                // The same companion list instance goes into every bundle. Bundle keeps that
                // reference, so a change to the list before the dialog reads its arguments would
                // show up in the dialog.
                bundle.putStringArrayList("STATUS_SELECTOR", mStatusSelectorStringList)
                bundle.putString("QUEUE_NUMBER", mQueueList[position].queue_number_text)
                bundle.putString("QUEUE_TIME", mQueueList[position].create_time)
                bundle.putString("HN_CODE", mQueueList[position].hn_code ?: "")
                bundle.putString("COMMENT", mQueueList[position].comments)
                bundle.putInt("STATUS", mQueueList[position].status)
                bundle.putInt("QUEUE_ID", mQueueList[position].queue_id)
                // A null ref_queue_id throws before any dialog opens; a null hn_code (a new
                // patient) goes on as an empty code.
                bundle.putInt("REF_QUEUE_ID", mQueueList[position].ref_queue_id!!)
                // qr_url may be null, and putString stores the null as it is.
                bundle.putString("QR_URL", mQueueList[position].qr_url)

                // Each status click overwrites these globals, so they hold the id and HN code of
                // the row whose dialog was opened last. hn_code falls back to an empty string
                // here, just as it does in the bundle.
                GlobalVar.int_queue_id = mQueueList[position].queue_id
                GlobalVar.hn_code = mQueueList[position].hn_code ?: ""



                // Both branches get the same bundle and the same "queue" tag, and both refresh the
                // list through swipeRefresh when the dialog runs its callback. Only the selector
                // branch sets isOpenDialog.
                when (GlobalVar.app_style) {
                    "pharmacy_assign" -> {
                        // The trailing lambda is the dialog's callback. When the dialog calls it,
                        // the queue fragment reloads its list.
                        val dialog: ConfirmSendQueueMedicineProvidingFragment = ConfirmSendQueueMedicineProvidingFragment {
                            mFragmentQueueManager.swipeRefresh()
                        }
                        dialog.arguments = bundle
                        dialog.show(mSupportFragmentManager, "queue")

                    }
                    else -> {
                        fragment = QueueSelectStatusFragment {
                            mFragmentQueueManager.swipeRefresh()
                        }
                        fragment.arguments = bundle
                        fragment.show(mSupportFragmentManager, "queue")
                        isOpenDialog = true


                    }
                }


            }

            // No status or style check is made here, so any visible print button sends a request.
            containerView.btnPrint.setOnClickListener {
                val position = adapterPosition
                val qr = mQueueList[position].qr_url
                // This listener opens the loading dialog but never closes it, so closing it is
                // left to the activity's handling of connectApiGetQueue.
                mActivityMain.dialogLoading()
                // A row without qr_url sends an empty link, which the server answers with its
                // message. The other two arguments are passed as empty strings.
                mActivityMain.connectApiGetQueue("", qr ?: "", "")
            }


            // The loading dialog opens before the id is resolved, and each branch of the callback
            // closes it.
            containerView.tvViewHistory.setOnClickListener {
                mActivityMain.dialogLoading()
                val position = adapterPosition
                val bundle = Bundle()
                // Nullable because a row's ref_queue_id may be null.
                val ref_queue_id: Int?
                val refQueueID = mQueueList[position].ref_queue_id
                val createTime = mQueueList[position].create_time
                // A queue without a referenced queue shows its own history
                ref_queue_id = when (refQueueID) {
                    0 -> {
                        mQueueList[position].queue_id
                    }
                    else -> {
                        mQueueList[position].ref_queue_id
                    }
                }
                // History comes from the repository directly, not through the view model that the
                // call button uses.
                mQueueRepository.connectApiGetQueueTransInfo(ref_queue_id!!, object : CallbackQueue<GetQueueTransInfo> {
                    override fun onSuccess(it: GetQueueTransInfo) {
                        mActivityMain.stopDialogLoading()
                        when (it.return_code) {
                            "9001" ->
                                mActivityMain.dialogInvalidTokenLogout()
                            "9999" ->
                                mActivityMain.dialogInternalError(it.return_message!!)
                            "0000" -> {
                                it.queue_info_list.size
                                // createTime was read at click time, so the value stored is the
                                // create time of the row that was clicked. A null create time is
                                // stored as an empty string.
                                GlobalVar.create_time = createTime ?: ""
                                val fragment: HistoryQueueFragment
                                // The whole response is passed on as a Serializable, and fields of
                                // its first entry are also copied under separate keys. When a
                                // "0000" reply has an empty queue_info_list, the [0] below throws
                                // IndexOutOfBoundsException.
                                bundle.putSerializable("STATUS_SELECTOR", it)
                                bundle.putString("QUEUE_NUMBER_TEXT", it.queue_info_list[0].queue_number_text)
                                bundle.putString("CREATE_TIME", it.queue_info_list[0].create_time)
                                bundle.putString("CALL_TIME", it.queue_info_list[0].call_time)
                                bundle.putString("STATION_NAME", it.queue_info_list[0].station_name)
                                bundle.putString("ROOM_NAME", it.queue_info_list[0].room_name)
                                fragment = HistoryQueueFragment()
                                fragment.arguments = bundle
                                fragment.show(mSupportFragmentManager, "queue")
                            }
                            else ->
                                mActivityMain.dialogOther(it.return_message!!)
                        }
                    }

                    // A timeout retries through the activity with the resolved history id, not the
                    // row's own id; any other error opens the not-connecting dialog.
                    override fun onThrowable(it: String) {
                        mActivityMain.stopDialogLoading()
                        when (it) {
                            "timeout" -> mActivityMain.processDataConnectApiGetQueueTransInfo(ref_queue_id!!)
                            else -> mFragmentQueueManager.dialogNotConnecting()
                        }
                    }
                })


            }


        }

        /**
         * Steps run in a fixed order: times and number, button visibility by status and style,
         * status text, station name, HN code, comment, name truncation, colours by queue type, and
         * the history link. Because holders are recycled, each step must set every view it
         * touches; a view left alone keeps what the previous row put there.
         */
        fun bindView(queue: QueueList,mStationName:String?) {
            // LocalTime.parse expects ISO local time such as "09:30" or "09:30:15". Any other text
            // throws DateTimeParseException. A null create time is not parsed.
            if (queue.create_time != null) {
                // LocalTime carries no date, so the start and end are times of day only.
                val startTime =LocalTime.parse(queue.create_time)
                val endTime =LocalTime.now()
                // The helper gets the create time and the current time, and its words are shown as
                // the waiting time.
                waitTime = getDiffWithPresentInWords(startTime,endTime)
            }

            containerView.tvQueueTime.text = queue.create_time
            containerView.tvQueue.text = queue.queue_number_text
            if(queue.create_time !=null) {
                containerView.tvQueueWaitingTime.text = waitTime
            }

            if (queue.create_time != null) {

                // This second computation calls LocalTime.now() again, and its result is the text
                // left on screen. With no date involved, a queue created at 23:50 and read at
                // 00:10 gives the helper a start time later than its end time.
                containerView.tvQueueWaitingTime.text = getDiffWithPresentInWords(LocalTime.parse(queue.create_time),
                    LocalTime.now())

            }

            when {
                // Status 1 shows only the repeat button, and any status of 90 or above (90, 108,
                // 109, 133, 134) hides both buttons. In other states the prepare and assign styles
                // hide both, while the remaining styles show only the first call button.
                queue.status == 1 -> {
                    containerView.btnCallQueue1.visibility = View.GONE
                    containerView.btnCallQueue2.visibility = View.VISIBLE
                }

                queue.status >= 90 -> {
                    containerView.btnCallQueue1.visibility = View.GONE

                    containerView.btnCallQueue2.visibility = View.GONE

                }
                else -> {
                    // The style is read again on each bind, so for these statuses the buttons
                    // follow the current GlobalVar.app_style.
                    when (GlobalVar.app_style) {
                        "pharmacy_prepare", "pharmacy_assign" -> {
                            containerView.btnCallQueue1.visibility = View.GONE
                            containerView.btnCallQueue2.visibility = View.GONE
                        }
                        else -> {
                            containerView.btnCallQueue1.visibility = View.VISIBLE
                            containerView.btnCallQueue2.visibility = View.GONE
                        }
                    }
                }
            }
            // Sets tvQueueStatus and also rewrites the adapter-wide stringStatus.
            checkStatus(queue.status)
            // The view is held to one line with an end ellipsis. The text is also cut by length
            // further down, so a long name is shortened in both ways.
            containerView.tvStationName.setSingleLine(true)
            containerView.tvStationName.ellipsize = TextUtils.TruncateAt.END
            containerView.tvStationName.maxLines = 1

           containerView.tvStationName.text = mStationName

            // Both a null and an empty HN code show the fixed new-patient label instead of a code.
            if (queue.hn_code.isNullOrEmpty()) {
                containerView.tvHospitalId.text = "ผู้ป่วยใหม่"
            } else {
                containerView.tvHospitalId.text = queue.hn_code
            }


            // A null, empty or whitespace-only comment hides the line. Any other comment is shown
            // after a fixed label, and the visibility is set both ways so a recycled row does not
            // keep the previous row's note.
            if (queue.comments.isNullOrBlank()) {
                containerView.txtAnotation.visibility = View.GONE
            }else if (queue.comments.isNullOrEmpty()){

                containerView.txtAnotation.visibility = View.GONE
            }else {
                containerView.txtAnotation.visibility = View.VISIBLE
                containerView.txtAnotation.text = "หมายเหตุ : ${queue.comments}"
            }
            // Long station names are cut to 20 characters
            if (containerView.tvStationName.text.toString().length >= 20) {
                // Example: a 25-character name becomes its first 20 characters plus "....", 24
                // characters in all. A name of exactly 20 characters also gets "...." added,
                // ending up with 24.
                containerView.tvStationName.text =
                    StringBuilder().append(containerView.tvStationName.text.toString()
                        .substring(0, 20)).append("....").toString()
            }
            // Each helper has its own type table. The side tab and call button map types 5, 6 and
            // 10 to a, 7 to b, 8 to c and 9 to d. The refresh icon, text colour and repeat-button
            // stroke instead cycle a, b, c, d from type 5 onward, so a type 6 row has an a tab but
            // b refresh colours.
            setQueueSideTab(queue)
            setButtonCall(queue)
            setIcRefresh(queue)
            setTextCallQueue(queue)
            setButtonCallQueue(queue)


            // A new builder is made on each bind. Both start indexes are taken while it is still
            // empty, so they are 0 and both spans cover the whole label.
            val spannable = SpannableStringBuilder()
            val color = ContextCompat.getColor(containerView.context, R.color.colorPrimary)
            val coloredSpan = ForegroundColorSpan(color)
            val startIndex = spannable.length
            val underlineSpan = UnderlineSpan()

            val startIndexUnderline = spannable.length
            spannable.append("ดูประวัติคิว")
            spannable.setSpan(
                underlineSpan,
                startIndexUnderline,
                spannable.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // INCLUSIVE_EXCLUSIVE means text inserted at the start of the label would take on the
            // span, while text appended at the end would not.
            spannable.setSpan(
                coloredSpan,
                startIndex,
                spannable.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // The link text and its styling are rebuilt on every bind, even though they never
            // change from row to row.
            containerView.tvViewHistory.text = spannable


        }


        /**
         * A null type, or one outside 1 to 10, keeps the empty side-tab drawable.
         */
        private fun setQueueSideTab(queue: QueueList) {

            var backgroundImage = R.drawable.bg_queue_side_tab_empty

            when (queue.queue_type_id) {

                1 -> backgroundImage = R.drawable.bg_queue_side_tab_a
                2 -> backgroundImage = R.drawable.bg_queue_side_tab_b
                3 -> backgroundImage = R.drawable.bg_queue_side_tab_c
                4 -> backgroundImage = R.drawable.bg_queue_side_tab_d

                5 -> backgroundImage = R.drawable.bg_queue_side_tab_a
                6 -> backgroundImage = R.drawable.bg_queue_side_tab_a
                7 -> backgroundImage = R.drawable.bg_queue_side_tab_b
                8 -> backgroundImage = R.drawable.bg_queue_side_tab_c
                9 -> backgroundImage = R.drawable.bg_queue_side_tab_d
                10 -> backgroundImage = R.drawable.bg_queue_side_tab_a

            }

            containerView.imvSideTab.background =
                ContextCompat.getDrawable(containerView.context, backgroundImage)


        }

        /**
         * The fallback for an unknown or null type is the empty side-tab drawable, not a
         * call-button drawable.
         */
        private fun setButtonCall(queue: QueueList) {
            var backgroundImage = R.drawable.bg_queue_side_tab_empty
            when (queue.queue_type_id) {

                1 -> backgroundImage = R.drawable.bg_queue_call_a
                2 -> backgroundImage = R.drawable.bg_queue_call_b
                3 -> backgroundImage = R.drawable.bg_queue_call_c
                4 -> backgroundImage = R.drawable.bg_queue_call_d

                5 -> backgroundImage = R.drawable.bg_queue_call_a
                6 -> backgroundImage = R.drawable.bg_queue_call_a
                7 -> backgroundImage = R.drawable.bg_queue_call_b
                8 -> backgroundImage = R.drawable.bg_queue_call_c
                9 -> backgroundImage = R.drawable.bg_queue_call_d
                10 -> backgroundImage = R.drawable.bg_queue_call_a
            }

            containerView.btnCallQueue1.background =
                ContextCompat.getDrawable(containerView.context, backgroundImage)
        }

        /**
         * An unknown or null type sets the empty side-tab drawable as the refresh icon's image.
         */
        private fun setIcRefresh(queue: QueueList) {
            var backgroundImage = R.drawable.bg_queue_side_tab_empty

            when (queue.queue_type_id) {

                1 -> backgroundImage = R.drawable.ic_refresh_a
                2 -> backgroundImage = R.drawable.ic_refresh_b
                3 -> backgroundImage = R.drawable.ic_refresh_c
                4 -> backgroundImage = R.drawable.ic_refresh_d

                5 -> backgroundImage = R.drawable.ic_refresh_a
                6 -> backgroundImage = R.drawable.ic_refresh_b
                7 -> backgroundImage = R.drawable.ic_refresh_c
                8 -> backgroundImage = R.drawable.ic_refresh_d
                9 -> backgroundImage = R.drawable.ic_refresh_a
                10 -> backgroundImage = R.drawable.ic_refresh_b
            }

            containerView.ivRefresh.setImageResource(backgroundImage)
        }

        /**
         * The fallback colour is white. The colours for types 1 to 4 are the same ones the call
         * success handler applies directly.
         */
        private fun setTextCallQueue(queue: QueueList) {
            var textColor = Color.parseColor("#FFFFFF")

            when (queue.queue_type_id) {

                1 -> textColor = Color.parseColor("#48b687")
                2 -> textColor = Color.parseColor("#4ea7c6")
                3 -> textColor = Color.parseColor("#ed992c")
                4 -> textColor = Color.parseColor("#b81d2b")

                5 -> textColor = Color.parseColor("#48b687")
                6 -> textColor = Color.parseColor("#4ea7c6")
                7 -> textColor = Color.parseColor("#ed992c")
                8 -> textColor = Color.parseColor("#b81d2b")
                9 -> textColor = Color.parseColor("#48b687")
                10 -> textColor = Color.parseColor("#4ea7c6")
            }

            containerView.textViewCallQueueRepeat.setTextColor(textColor)
        }

        /**
         * setBackgroundResource also accepts the white colour resource used as the fallback,
         * because a colour resource can serve as a background.
         */
        private fun setButtonCallQueue(queue: QueueList) {
            // An unknown type gets a white background.
            var backgroundImage = R.color.color_white
            when (queue.queue_type_id) {

                1 -> backgroundImage = R.drawable.background_stroke_a
                2 -> backgroundImage = R.drawable.background_stroke_b
                3 -> backgroundImage = R.drawable.background_stroke_c
                4 -> backgroundImage = R.drawable.background_stroke_d
                5 -> backgroundImage = R.drawable.background_stroke_a
                6 -> backgroundImage = R.drawable.background_stroke_b
                7 -> backgroundImage = R.drawable.background_stroke_c
                8 -> backgroundImage = R.drawable.background_stroke_d
                9 -> backgroundImage = R.drawable.background_stroke_a
                10 -> backgroundImage = R.drawable.background_stroke_b

            }

            containerView.btnCallQueue2.setBackgroundResource(backgroundImage)

        }

        /**
         * The text shown depends on both the app style and the status code, and any code a style
         * does not list shows empty text. Example: status 133 shows the give-106 string in
         * "pharmacy_give", the finance-133 string in "pharmacy_assign" and in the default style,
         * and empty text in "pharmacy_prepare".
         */
        @SuppressLint("SetTextI18n")
        private fun checkStatus(queue_status: Int) {
            stringStatus = when (GlobalVar.app_style) {
                "pharmacy_give" -> {
                    when (queue_status) {
                        106, 133, 134 -> {
                            context.getString(R.string.status_pharmacy_give_106)
                        }
                        1 -> {
                            context.getString(R.string.status_pharmacy_give_1)
                        }
                        0 -> {
                            context.getString(R.string.status_pharmacy_give_0)
                        }
                        else -> {
                            ""
                        }
                    }
                }
                "pharmacy_prepare" -> {
                    when (queue_status) {
                        130 -> {
                            context.getString(R.string.status_pharmacy_prepare_130)
                        }
                        131 -> {
                            context.getString(R.string.status_pharmacy_prepare_131)
                        }

                        0 -> {
                            context.getString(R.string.status_pharmacy_prepare_0)
                        }
                        else -> {
                            ""
                        }
                    }
                }
                "pharmacy_assign" -> {
                    when (queue_status) {
                        132 -> {
                            context.getString(R.string.status_pharmacy_assign_132)
                        }
                        133 -> {
                            context.getString(R.string.status_financ_133)
                        }
                        0 -> {
                            context.getString(R.string.status_pharmacy_assign_0)
                        }
                        else -> {
                            ""
                        }
                    }
                }
                else -> {
                    when (queue_status) {
                        1 -> {
                            context.getString(R.string.status_financ_1)
                        }
                        133 -> {
                            context.getString(R.string.status_financ_133)
                        }
                        134 -> {
                            context.getString(R.string.status_financ_134)
                        }
                        90-> {
                            context.getString(R.string.status_90)
                        }
                        109 -> {
                            context.getString(R.string.status_109)
                        }
                        108 -> {
                            context.getString(R.string.status_financ_108)
                        }
                        0 -> {
                            context.getString(R.string.status_financ_0)
                        }
                        else -> {
                            ""
                        }
                    }
                }

            }

            // Empty text is written as well, so a recycled row does not keep the previous row's
            // status.
            containerView.tvQueueStatus.text = stringStatus

        }
    }
    /**
     * Forwards the message to the repository as it is; it uses neither the list nor any holder.
     */
    fun sendPingMessage(mMessage:String) {

        mQueueRepository.sendPingMessage(mMessage)
    }
}
