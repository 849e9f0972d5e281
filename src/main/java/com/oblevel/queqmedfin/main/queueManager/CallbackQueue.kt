/*
 * Callback contract returning a typed result on success, or a failure message string.
 */
package com.oblevel.queqmedfin.main.queueManager

interface CallbackQueue<T> {
    fun onSuccess(it: T)
    fun onThrowable(it: String)
}
