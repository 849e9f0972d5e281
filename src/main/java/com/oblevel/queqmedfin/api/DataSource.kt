/*
 * Declares the operations the app uses to reach the queue server: logging in, then scanning,
 * listing, checking status, updating, looking up and calling queues. Each result arrives as an
 * RxJava Observable. Every call after login takes a token string alongside its request object, so
 * callers need a token before they can use the rest.
 */
package com.oblevel.queqmedfin.api

import com.oblevel.queqmedfin.login.User
import com.oblevel.queqmedfin.main.callQueue.CallQueue
import com.oblevel.queqmedfin.main.callQueue.CallQueueRequest
import com.oblevel.queqmedfin.main.getQueueList.GetQueueList
import com.oblevel.queqmedfin.main.getQueueTransInfo.GetQueueTransInfo
import com.oblevel.queqmedfin.main.getQueueTransInfo.GetQueueTransInfoRequest
import com.oblevel.queqmedfin.main.getStatusQueueList.GetStatusQueueList
import com.oblevel.queqmedfin.main.getStatusQueueList.GetStatusQueueListRequest
import com.oblevel.queqmedfin.main.scan_qr.ScanQueue
import com.oblevel.queqmedfin.main.updateStatusQueue.UpdateStatusQueue
import com.oblevel.queqmedfin.main.updateStatusQueue.UpdateStatusQueueRequest
import com.oblevel.queqmedfin.model.GetQueueListRequest
import com.oblevel.queqmedfin.model.LoginRequest
import com.oblevel.queqmedfin.model.ScanQueueRequest

import io.reactivex.Observable

interface DataSource {
    /**
     * The only operation with no token parameter, so it can run before any session exists.
     */
    fun login(mLoginRequest: LoginRequest):Observable<User>

    fun getQueue(token: String, mScanQueueRequest: ScanQueueRequest):Observable<ScanQueue>

    fun getQueueList(token: String, mGetQueueListRequest: GetQueueListRequest): Observable<GetQueueList>

    fun getStatusQueueList(token: String, mGetStatusQueueListRequest: GetStatusQueueListRequest): Observable<GetStatusQueueList>

    fun updateStatusQueue(token: String, mUpdateStatusQueueRequest: UpdateStatusQueueRequest): Observable<UpdateStatusQueue>

    fun getQueueTransInfo(token: String, mGetQueueTransInfoRequest: GetQueueTransInfoRequest): Observable<GetQueueTransInfo>

    fun callQueue(token: String, mCallQueueRequest: CallQueueRequest): Observable<CallQueue>
}
