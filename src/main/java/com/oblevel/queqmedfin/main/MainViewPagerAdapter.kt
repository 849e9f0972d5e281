/*
 * A two-page FragmentStatePagerAdapter, with the queue manager at position 0 and the QR scanner at
 * position 1. getItem creates fresh fragments and stores each one in mFragmentMap keyed by its
 * class, so lookups by FragmentScanQR::class.java return the most recently created scanner.
 * setPrimaryItem records the current fragment and, only when the page position changes, calls
 * pauseScanQRCamera for page 0 and resumeScanQRCamera for any other page.
 */
package com.oblevel.queqmedfin.main

import android.os.Handler
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.oblevel.queqmedfin.app.SupportFragmentManagerForMain
import com.oblevel.queqmedfin.main.queueManager.FragmentQueueManager
import com.oblevel.queqmedfin.main.scanQR.FragmentScanQR

import java.util.HashMap

import javax.inject.Inject

import timber.log.Timber

class MainViewPagerAdapter @Inject constructor(
    @SupportFragmentManagerForMain mSupportFragmentManager: FragmentManager
) : FragmentStatePagerAdapter(mSupportFragmentManager) {

    /**
     * Updated on every setPrimaryItem call, and null when the pager's object is not a Fragment.
     */
    var mPrimaryFragment: Fragment? = null

    private val mItemCount = 2

    /**
     * Holds one entry per class, because put overwrites, so recreating a page replaces the earlier
     * instance.
     */
    var mFragmentMap: MutableMap<Class<out Fragment>, Fragment>? = HashMap()

    override fun getItem(position: Int): Fragment {
        when (position) {
            0 -> {
                val fragmentQueueManager = FragmentQueueManager.newInstance()
                mFragmentMap?.put(fragmentQueueManager.javaClass, fragmentQueueManager)
                return fragmentQueueManager
            }
            1 -> {
                val fragmentScanQR = FragmentScanQR.newInstance()
                mFragmentMap?.put(fragmentScanQR.javaClass, fragmentScanQR)
                return fragmentScanQR
            }
        }
        // Positions outside 0 and 1 get a new queue manager that is not recorded in the map.
        return FragmentQueueManager.newInstance()
    }

    /**
     * Starts at -1 so the first setPrimaryItem call, for either position, counts as a change.
     */
    var mLatestPrimaryFragmentPosition = -1

    override fun getCount(): Int = mItemCount

    override fun setPrimaryItem(container: ViewGroup, position: Int, fragment: Any) {
        super.setPrimaryItem(container, position, fragment)
        mPrimaryFragment = fragment as? Fragment

        // ViewPager can call setPrimaryItem repeatedly for the same page, and this guard makes the
        // pause or resume run once per page change.
        if (mLatestPrimaryFragmentPosition != position) {
            Timber.d("handleScanQRCamera : mLatestPrimaryFragmentPosition")
            Timber.d("55555 handleScanQRCamera position: $position")
            Timber.d("55555 fragment: $fragment")
            if (position == 0) {
                Timber.d("1234 position0: $position")
                pauseScanQRCamera()
            } else {
                Timber.d("1234 position1: $position")
                resumeScanQRCamera()
            }
            mLatestPrimaryFragmentPosition = position
        }
    }

    /**
     * Branches on whether the primary fragment is the queue manager, and either branch only logs
     * the scanner's TAG.
     */
    fun handleScanQRCamera() {
        mPrimaryFragment?.let { primaryFragment ->
            val fragmentScanQR = (mFragmentMap?.get(FragmentScanQR::class.java)) as? FragmentScanQR
            if (primaryFragment is FragmentQueueManager) {
                fragmentScanQR?.let {
                    Timber.d("11111 pauseScanner handle : ${it.TAG}")
                }
            } else {
                fragmentScanQR?.let {
                    Timber.d("11111 resumeScanner handle : ${it.TAG}")
                }
            }
        }
    }

    fun pauseScanQRCamera() {
        val fragmentScanQR = (mFragmentMap?.get(FragmentScanQR::class.java)) as? FragmentScanQR
    }

    fun resumeScanQRCamera() {
        val fragmentScanQR = (mFragmentMap?.get(FragmentScanQR::class.java)) as? FragmentScanQR
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the adapter.
     */
    val mHandler = Handler()
    fun clearFragments() {
    }
}
