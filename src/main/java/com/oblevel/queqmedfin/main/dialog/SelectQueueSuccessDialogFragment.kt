/*
 * Shows the select-status success layout as a dialog whose window background is made transparent.
 * Dagger fills the data source field in onCreate, before the view is inflated. The click,
 * view-created and destroy callbacks add nothing beyond the superclass.
 */
package com.oblevel.queqmedfin.main.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.oblevel.queqmedfin.R
import com.oblevel.queqmedfin.api.DataSourceImpl

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

class SelectQueueSuccessDialogFragment : DialogFragment(), View.OnClickListener {

    /**
     * Lateinit, so any read before the inject call in onCreate throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mDataSourceImpl: DataSourceImpl

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The double-bang calls throw if the fragment is shown without a dialog window, as when it
        // is embedded as an ordinary fragment.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.dialog_select_status_success, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)

    }

    override fun onClick(v: View?) {

    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
