/*
 * Shows a confirmation dialog with a transparent window background, where both the close and
 * submit buttons only dismiss it. onCreate injects the factory and builds the view model before
 * any view exists. onCreateView then inflates the layout, and onViewCreated routes both buttons to
 * this fragment's onClick. When the fragment is destroyed, it tells its parent that it closed,
 * passing false, but only if that parent is a FragmentQueueManager.
 */
package com.oblevel.queqmedfin.main.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.oblevel.queqmedfin.MedFinViewModelFactory
import com.oblevel.queqmedfin.R
import com.oblevel.queqmedfin.main.queueManager.FragmentQueueManager
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class QueueConfirmFragment : DialogFragment(), View.OnClickListener {

    interface QueueConfirmListener {

        fun onQueueConfirmFragmentClose(isOpenDialog: Boolean)

    }

    @Inject
    lateinit var mViewModelFactory: MedFinViewModelFactory

    private lateinit var mQueueConfirmViewModel: QueueConfirmViewModel

    private var int_id :Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The window is cleared so only the inflated layout draws; dialog!! throws if the fragment
        // is added without being shown as a dialog.
        dialog!!.window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT))

        return inflater.inflate(R.layout.fragment_queue_comfirm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Button>(R.id.btnCloseDialog).setOnClickListener(this)
        view.findViewById<Button>(R.id.btnSubmit).setOnClickListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        mQueueConfirmViewModel = ViewModelProvider(this, mViewModelFactory).get(QueueConfirmViewModel::class.java)
        mQueueConfirmViewModel.dummy.observe(this, Observer {  })
    }

    override fun onClick(v: View?) {
        // Each button is matched by looking up its view by id again, and both branches dismiss,
        // which removes the fragment and so reaches onDestroy.
        if (v == view?.findViewById<Button>(R.id.btnCloseDialog)) {
            dismiss()
        }else if (v == view?.findViewById<Button>(R.id.btnSubmit)) {
            dismiss()
        }
    }

    /**
     * The as? cast turns the notification into a no-op when there is no parent or the parent is
     * another type.
     */
    override fun onDestroy() {
        (parentFragment as? FragmentQueueManager)?.onQueueConfirmFragmentClose(false)
        super.onDestroy()
    }
}
