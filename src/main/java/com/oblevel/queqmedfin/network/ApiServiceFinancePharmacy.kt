/*
 * Declares the Retrofit POST endpoints used by the pharmacy finance counter. Six calls send the
 * X-QueqHospital-UserToken header and a JSON body and return an RxJava Observable of the response
 * model. The login call sends only a body. The server these calls reach depends on which injected
 * instance ApiServiceFactoryFinancePharmacy returns.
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

interface ApiServiceFinancePharmacy {
    @POST("PharmacyFinanceCounter/CallQueue")
    fun callQueue(@Header("X-QueqHospital-UserToken") token: String,
                  @Body mCallQueueRequest: CallQueueRequest): Observable<CallQueue>

    /**
     * The GetQueue path takes a ScanQueueRequest and returns ScanQueue, not a queue-list type.
     */
    @POST("PharmacyFinanceCounter/GetQueue")
    fun getQueue(@Header("X-QueqHospital-UserToken") token: String,
                 @Body mScanQueueRequest: ScanQueueRequest): Observable<ScanQueue>

    @POST("PharmacyFinanceCounter/GetQueueList")
    fun getQueueListPharmacy(@Header("X-QueqHospital-UserToken") token: String,
                             @Body mGetQueueListRequest: GetQueueListRequest): Observable<GetQueueList>

    @POST("PharmacyFinanceCounter/GetQueueTransInfo")
    fun getQueueTransInfo(@Header("X-QueqHospital-UserToken") token: String,
                          @Body mGetQueueTransInfoRequest: GetQueueTransInfoRequest): Observable<GetQueueTransInfo>

    @POST("PharmacyFinanceCounter/GetStatusQueueList")
    fun getStatusQueueList(@Header("X-QueqHospital-UserToken") token: String,
                           @Body mGetStatusQueueListRequest: GetStatusQueueListRequest): Observable<GetStatusQueueList>

    /**
     * This call posts to the _V2 path of the status update endpoint.
     */
    @POST("PharmacyFinanceCounter/UpdateStatusQueue_V2")
    fun updateStatusQueue(@Header("X-QueqHospital-UserToken") token: String,
                          @Body mUpdateStatusQueueRequest: UpdateStatusQueueRequest): Observable<UpdateStatusQueue>

    /**
     * This is the only call without the token header; it returns the User and sits under the
     * Authen path rather than PharmacyFinanceCounter.
     */
    @POST("Authen/Login_V2")
    fun login(@Body mRequestLogin: LoginRequest): Observable<User>
}
