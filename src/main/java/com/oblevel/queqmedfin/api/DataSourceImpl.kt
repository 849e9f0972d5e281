/*
 * Implements the data source as a thin pass-through: each method hands its token and request
 * straight to a network service and returns that service's Observable unchanged, with no caching,
 * mapping or error handling. Login alone chooses between two injected services by reading a global
 * server flag. Every other call goes through the first constructor parameter. Dagger creates one
 * instance and shares it.
 */
package com.oblevel.queqmedfin.api

import com.oblevel.queqmedfin.GlobalVar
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
import com.oblevel.queqmedfin.network.ApiServiceFactoryFinancePharmacy

import io.reactivex.Observable

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The three parameters share one type and carry no qualifier, so Dagger fills each of them from
 * the same binding for ApiServiceFactoryFinancePharmacy.
 */
@Singleton class DataSourceImpl @Inject constructor(private val api: ApiServiceFactoryFinancePharmacy, private val demoLogin: ApiServiceFactoryFinancePharmacy, private val prodLogin: ApiServiceFactoryFinancePharmacy) : DataSource {

    /**
     * GlobalVar.select_server is read on every call, not at construction. A value of 0 sends the
     * login through demoLogin, and any other value, say 1 or 2, sends it through prodLogin.
     */
    override fun login(mLoginRequest: LoginRequest): Observable<User> = if(GlobalVar.select_server==0)demoLogin.login().login(mLoginRequest) else prodLogin.login().login(mLoginRequest)

    /**
     * Unlike login, this and the methods below ignore select_server and always use api, passing
     * the token as the first argument.
     */
    override fun getQueue(token: String, mScanQueueRequest: ScanQueueRequest): Observable<ScanQueue> = api.api.getQueue(token,mScanQueueRequest)

    override fun getQueueList(token: String, mGetQueueListRequest: GetQueueListRequest): Observable<GetQueueList> = api.api.getQueueListPharmacy(token,mGetQueueListRequest)

    override fun getStatusQueueList(token: String, mGetStatusQueueListRequest: GetStatusQueueListRequest): Observable<GetStatusQueueList> = api.api.getStatusQueueList(token,mGetStatusQueueListRequest)

    override fun updateStatusQueue(token: String, mUpdateStatusQueueRequest: UpdateStatusQueueRequest): Observable<UpdateStatusQueue> = api.api.updateStatusQueue(token,mUpdateStatusQueueRequest)

    override fun getQueueTransInfo(token: String, mGetQueueTransInfoRequest: GetQueueTransInfoRequest): Observable<GetQueueTransInfo> = api.api.getQueueTransInfo(token,mGetQueueTransInfoRequest)

    override fun callQueue(token: String, mCallQueueRequest: CallQueueRequest): Observable<CallQueue> = api.api.callQueue(token,mCallQueueRequest)
}
