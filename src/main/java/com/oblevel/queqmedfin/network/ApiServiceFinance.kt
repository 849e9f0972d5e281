/*
 * Declares the finance counter's HTTP API as a Retrofit interface. Each method sends one POST with
 * its request object serialized as the body and delivers the response as an RxJava Observable.
 * Login is the only call without a user token; every queue call passes the token in the
 * X-QueqHospital-UserToken header. Instances come through ApiServiceFactoryFinance, which chooses
 * demo or production.
 */
package com.oblevel.queqmedfin.network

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

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface ApiServiceFinance {

    /**
     * The path starts with '/', so Retrofit resolves it from the host root and drops any path in
     * the base URL. It also differs from the pharmacy login path.
     */
    @POST("/Hospital20/Authen_V2/Login_V2")
    fun login(@Body mRequestLogin: LoginRequest): Observable<User>

    /**
     * There is no leading '/', so this path is appended relative to the base URL's path, unlike
     * the slash-prefixed paths that follow.
     */
    @POST("Hospital20_V2/PharmacyFinanceCounter/GetQueueList")
    fun getQueueListFinance(@Header("X-QueqHospital-UserToken") token: String, @Body mGetQueueListRequest: GetQueueListRequest): Observable<GetQueueList>

    @POST("Hospital20_V2/PharmacyFinanceCounter/GetQueue")
    fun getQueueFinance(@Header("X-QueqHospital-UserToken") token: String, @Body mScanQueueRequest: ScanQueueRequest): Observable<ScanQueue>

    @POST("/Hospital20_V2/PharmacyFinanceCounter/CallQueue")
    fun callQueueFinance(@Header("X-QueqHospital-UserToken") token: String, @Body mCallQueueRequest: CallQueueRequest): Observable<CallQueue>

    @POST("/Hospital20_V2/PharmacyFinanceCounter/GetQueueTransInfo")
    fun getQueueTransInfoFinance(@Header("X-QueqHospital-UserToken") token: String, @Body mGetQueueTransInfoRequest: GetQueueTransInfoRequest): Observable<GetQueueTransInfo>

    @POST("Hospital20_V2/PharmacyFinanceCounter/UpdateStatusQueue_V2")
    fun updateStatusQueueFinance(@Header("X-QueqHospital-UserToken") token: String, @Body mUpdateStatusQueueRequest: UpdateStatusQueueRequest): Observable<UpdateStatusQueue>

    @POST("Hospital20_V2/PharmacyFinanceCounter/GetStatusQueueList")
    fun getStatusQueueListFinance(@Header("X-QueqHospital-UserToken") token: String, @Body mGetStatusQueueListRequest: GetStatusQueueListRequest): Observable<GetStatusQueueList>
}
