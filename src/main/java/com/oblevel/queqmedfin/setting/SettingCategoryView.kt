/*
 * A settings row that inflates its own layout, reads a label, a value and an image from XML
 * attributes, and shows them in its image view and two text views. This happens once, while the
 * view is being constructed. Assigning the fields afterwards does not update the views, because
 * only init copies the fields into the views.
 */
package com.oblevel.queqmedfin.setting

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.oblevel.queqmedfin.GlobalVar
import com.oblevel.queqmedfin.R

class SettingCategoryView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle, defStyleRes) {

    var mCategoryLabel = ""
    var mCategoryValue = ""
    var mCategoryImage: Int = 0
    /**
     * Read from GlobalVar once, when the view is created.
     */
    var username = GlobalVar.username

    init {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        // Passing this as the root attaches the layout's children to this FrameLayout, so the
        // findViewById calls below can reach them.
        View.inflate(context, R.layout.layout_setting_category_view, this)

        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.CategoryButton, 0, 0)

        try {
            // An attribute the layout leaves out reads as an empty text.
            mCategoryLabel = typedArray.getString(R.styleable.CategoryButton_categoryLabel) ?: ""
            // Only the value is trimmed, so " 3 " shows as "3", while the label keeps its spaces.
            mCategoryValue = typedArray.getString(R.styleable.CategoryButton_categoryValue)?.trim() ?: ""
            // If no image is given, the row shows check_icon.
            mCategoryImage = typedArray.getResourceId(R.styleable.CategoryButton_categoryImage, R.drawable.check_icon)
        } finally {
            // Recycling in finally returns the TypedArray even if one of the reads throws.
            typedArray.recycle()
        }

        findViewById<ImageView>(R.id.imvCategory).setImageResource(mCategoryImage)
        val categoryLabelView = findViewById<TextView>(R.id.tvCategoryLabel)
        categoryLabelView.text = mCategoryLabel

        val categoryValueView = findViewById<TextView>(R.id.tvCategoryValue)
        categoryValueView.text = mCategoryValue

    }
}
