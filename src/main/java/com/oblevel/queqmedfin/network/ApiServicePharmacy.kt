/*
 * Declares the pharmacy counter's HTTP API for Retrofit, with the same queue endpoints and request
 * and response types as the finance interface but its own login path. Each method sends one POST
 * with the request object as its body and returns an RxJava Observable. Every call except login
 * needs the user token in the X-QueqHospital-UserToken header. Clients are obtained from
 * ApiServiceFactoryPharmacy.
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

interface ApiServicePharmacy {

    /**
     * Login takes no token header. ApiServiceFactoryPharmacy hands out separately injected login
     * instances for this call through loginPharmacy, apart from the instances used for queue
     * calls.
     */
    @POST("/Hospital20_V2/Authen/Login_V2")
    fun login(@Body mRequestLogin: LoginRequest): Observable<User>

    @POST("Hospital20_V2/PharmacyFinanceCounter/GetQueueList")
    fun getQueueListPharmacy(@Header("X-QueqHospital-UserToken") token: String, @Body mGetQueueListRequest: GetQueueListRequest): Observable<GetQueueList>

    @POST("Hospital20_V2/PharmacyFinanceCounter/GetQueue")
    fun getQueuePharmacy(@Header("X-QueqHospital-UserToken") token: String, @Body mScanQueueRequest: ScanQueueRequest): Observable<ScanQueue>

    /**
     * A leading '/' resolves from the host root, while GetQueueList and GetQueue above resolve
     * relative to the base URL path. The two agree only if the base URL has no path.
     */
    @POST("/Hospital20_V2/PharmacyFinanceCounter/CallQueue")
    fun callQueuePharmacy(@Header("X-QueqHospital-UserToken") token: String, @Body mCallQueueRequest: CallQueueRequest): Observable<CallQueue>

    @POST("/Hospital20_V2/PharmacyFinanceCounter/GetQueueTransInfo")
    fun getQueueTransInfoPharmacy(@Header("X-QueqHospital-UserToken") token: String, @Body mGetQueueTransInfoRequest: GetQueueTransInfoRequest): Observable<GetQueueTransInfo>

    @POST("Hospital20_V2/PharmacyFinanceCounter/UpdateStatusQueue_V2")
    fun updateStatusQueuePharmacy(@Header("X-QueqHospital-UserToken") token: String, @Body mUpdateStatusQueueRequest: UpdateStatusQueueRequest): Observable<UpdateStatusQueue>

    @POST("Hospital20_V2/PharmacyFinanceCounter/GetStatusQueueList")
    fun getStatusQueueListPharmacy(@Header("X-QueqHospital-UserToken") token: String, @Body mGetStatusQueueListRequest: GetStatusQueueListRequest): Observable<GetStatusQueueList>
}
