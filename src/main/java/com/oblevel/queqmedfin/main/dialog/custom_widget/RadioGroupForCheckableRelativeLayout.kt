/*
 * A LinearLayout that works as a radio group for Checkable views at any nesting depth. Each added
 * child is searched recursively, and each Checkable found is appended to a list in discovery
 * order. Each of those views then gets a click listener that checks only the clicked view and
 * records its list position for getCheckedRadioButtonIndex.
 */
package com.oblevel.queqmedfin.main.dialog.custom_widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.LinearLayout

class RadioGroupForCheckableRelativeLayout : LinearLayout {

    constructor(context: Context) : super(context)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet, defStyle: Int = 0) : super(context, attrs, defStyle)

    private val mCheckables = ArrayList<View>()
    /**
     * Position in mCheckables, not in the layout's child list; stays -1 until the first click.
     */
    private var child_index = -1

    /**
     * Other addView overloads and XML inflation funnel into this one, so every direct child is
     * parsed. Views added later inside an already-parsed nested group are not parsed.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        parseChild(child)
    }


    fun getCheckedRadioButtonIndex():Int{
        return child_index
    }

    fun parseChild(child: View) {
        // Checkable is tested first, so a Checkable ViewGroup's own children are never searched.
        if (child is Checkable) {
            mCheckables.add(child)
            // Checking one child unchecks all the others, like a radio group
            child.setOnClickListener(object : OnClickListener {
                override fun onClick(v: View?) {
                    val size = mCheckables.size
                    for (i in 0 until size) {
                        val checkable = mCheckables[i] as Checkable
                        // Identity comparison. With three checkables and the second clicked, they
                        // become false, true, false and child_index becomes 1.
                        checkable.isChecked = checkable === v
                        if (checkable.isChecked)child_index = i

                    }
                }
            })

        } else if (child is ViewGroup) {
            parseChildren(child)
        }

    }

    private fun parseChildren(child: ViewGroup) {
        val childCount = child.childCount
        for (i in 0 until childCount) {
            val childView = child.getChildAt(i)
            parseChild(childView)

        }

    }

}
