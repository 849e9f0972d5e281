/*
 * A compound button view that inflates layout_main_button_view into itself, then fills its logo
 * and label from the MainButton styled attributes. Setting mActiveButtonState runs
 * applyButtonState, which looks up the check, label and logo children by id and restyles them.
 * Because those lookups need the inflated children, the state should only be set after
 * construction has finished, when init has already run.
 */
package com.oblevel.queqmedfin.main

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.oblevel.queqmedfin.R

class MainButtonView : FrameLayout {
    private var mButtonLabel = ""
    private var mButtonImageResourceId = R.drawable.check_icon

    private var mShowNotificationView: Boolean = false
    /**
     * Setting the property restyles the children at once, and setting the same value again simply
     * reapplies the same color and visibility.
     */
    var mActiveButtonState: Boolean = false
        set(value) {
            field = value
            applyButtonState(value)
        }

    var mQueueNotificationCount = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)

    /**
     * Each shorter constructor delegates here, so init runs exactly once whichever constructor is
     * used.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(attrs)
    }

    /**
     * Lazy, so the dimension is read from resources on first access rather than during
     * construction.
     */
    private val normalNotificationFontSize by lazy {
        resources.getDimension(R.dimen.queue_notification_text_size_normal)
    }

    private val smallNotificationFontSize by lazy {
        resources.getDimension(R.dimen.queue_notification_text_size_small)
    }

    // Shows the check mark and tints label and logo when active; hides the check mark otherwise.
    private fun applyButtonState(active: Boolean) {
        if (active) {
            val color = ContextCompat.getColor(context, R.color.color_active)
            findViewById<ImageView>(R.id.imvButtonCheck).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvButtonName).setTextColor(color)
            findViewById<ImageView>(R.id.imvButtonLogo).setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        } else {
            val color = ContextCompat.getColor(context, R.color.color_normal)
            // INVISIBLE rather than GONE keeps the check's space in the layout, so the label and
            // logo do not shift when the state toggles.
            findViewById<ImageView>(R.id.imvButtonCheck).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tvButtonName).setTextColor(color)
            findViewById<ImageView>(R.id.imvButtonLogo).setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }
    }

    private fun init(attrs: AttributeSet?) {
        // Passing this as the root attaches the layout's views as children, which is what lets the
        // findViewById calls here and in applyButtonState find them.
        View.inflate(context, R.layout.layout_main_button_view, this)

        // Both default style arguments are 0, so the defStyleAttr and defStyleRes given to the
        // constructor do not feed these values.
        val a = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.MainButton,
            0, 0
        )

        try {
            mShowNotificationView = a.getBoolean(R.styleable.MainButton_buttonShowNotification, false)
            // A missing label becomes an empty string, and a missing image falls back to
            // check_icon.
            mButtonLabel = a.getString(R.styleable.MainButton_buttonLabel) ?: ""
            mButtonImageResourceId = a.getResourceId(R.styleable.MainButton_buttonImage, R.drawable.check_icon)
        } finally {
            // Recycling in finally returns the TypedArray even if one of the reads throws.
            a.recycle()
        }

        findViewById<ImageView>(R.id.imvButtonLogo).setImageResource(mButtonImageResourceId)
        findViewById<TextView>(R.id.tvButtonName).text = mButtonLabel
    }
}
