/*
 * Shows the status-selection layout after Dagger injects the activity, and closes it with finish()
 * when the button is tapped, returning to whatever screen started it.
 */
package com.oblevel.queqmedfin.main

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.oblevel.queqmedfin.R
import dagger.android.AndroidInjection

class ActivitySelectSelectStatus : AppCompatActivity() {
    val manager: FragmentManager = supportFragmentManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidInjection.inject(this)
        setContentView(R.layout.activity_select_status)
        val btnEdit = findViewById<Button>(R.id.buttonClick)
        btnEdit.setOnClickListener {
            finish()
        }
    }
}
