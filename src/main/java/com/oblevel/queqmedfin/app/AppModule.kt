/*
 * Supplies the app-wide singletons: preferences, the application context, a WebSocket queue
 * service, six Retrofit services, two OkHttpClients and one shared CompositeDisposable. The
 * Retrofit services are told apart by qualifier: three for ordinary calls and three for login,
 * each aimed at one of three server bases and all built on the @ApiClient client. The WebSocket
 * service uses its own @WebSocketClient client, so changes to one client's timeouts or
 * interceptors do not reach the other. Because every provider is @Singleton, each qualified
 * instance is built once per component and then reused.
 */
package com.oblevel.queqmedfin.app

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

import com.oblevel.queqmedfin.BuildConfig
import com.oblevel.queqmedfin.network.ApiServiceFinancePharmacy
import com.oblevel.queqmedfin.network.QueueService
import com.tinder.scarlet.Scarlet
import com.tinder.scarlet.messageadapter.gson.GsonMessageAdapter
import com.tinder.scarlet.streamadapter.rxjava2.RxJava2StreamAdapterFactory
import com.tinder.scarlet.websocket.okhttp.newWebSocketFactory

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Also pulls in ViewModelModule, so its bindings join this module's in the root component.
 */
@Module(includes = [ViewModelModule::class])
class AppModule {

    @Provides
    @Singleton
    fun provideDefaultSharePreference(application: Application): SharedPreferences{
        return PreferenceManager.getDefaultSharedPreferences(application)
    }
    @Provides
    @Singleton
    fun provideContext(application: Application): Context {
        return application.applicationContext
    }
    @Sit
    @Provides
    @Singleton
    fun provideScarletClient(@WebSocketClient client: OkHttpClient): QueueService {
        // Gson turns WebSocket frames into message objects, and the RxJava2 adapter lets
        // QueueService methods return Rx streams. The socket runs on the @WebSocketClient client.
        val scarlet = Scarlet.Builder()
            .webSocketFactory(client.newWebSocketFactory(serverUrl("https://sit.pharmacy-queue.example/") + "Hospital20_V2/"))
            .addMessageAdapterFactory(GsonMessageAdapter.Factory())
            .addStreamAdapterFactory(RxJava2StreamAdapterFactory())
            .build()
        return scarlet.create(QueueService::class.java)
    }
    @Sit
    @Provides
    @Singleton
    fun provideApiServiceSit(@ApiClient client: OkHttpClient):ApiServiceFinancePharmacy{
        // The base URL ends in a slash, as Retrofit requires, so relative endpoint paths are
        // appended after Hospital20_V2/ instead of replacing that segment.
        return Retrofit.Builder().baseUrl(serverUrl("https://sit.pharmacy-queue.example/") + "Hospital20_V2/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(client)
            .build()
            .create(ApiServiceFinancePharmacy::class.java)
    }
    @Uat
    @Provides
    @Singleton
    fun provideApiServiceUat(@ApiClient client: OkHttpClient):ApiServiceFinancePharmacy{
        return Retrofit.Builder().baseUrl(serverUrl("https://uat.pharmacy-queue.example/") + "Hospital20_V2/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(client)
            .build()
            .create(ApiServiceFinancePharmacy::class.java)
    }
    @Production
    @Provides
    @Singleton
    fun provideApiServiceProduction(@ApiClient client: OkHttpClient):ApiServiceFinancePharmacy{
        return Retrofit.Builder().baseUrl(serverUrl("https://api.pharmacy-queue.example/") + "Hospital20_V2/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(client)
            .build()
            .create(ApiServiceFinancePharmacy::class.java)
    }
    @LoginSit
    @Provides
    @Singleton
    fun provideApiServiceLoginSit(@ApiClient client: OkHttpClient):ApiServiceFinancePharmacy{
        return Retrofit.Builder().baseUrl(serverUrl("https://sit.pharmacy-queue.example/") + "Hospital20_V2/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(client)
            .build()
            .create(ApiServiceFinancePharmacy::class.java)
    }
    @LoginUat
    @Provides
    @Singleton
    fun provideApiServiceLoginUat(@ApiClient client: OkHttpClient):ApiServiceFinancePharmacy{
        return Retrofit.Builder().baseUrl(serverUrl("https://uat.pharmacy-queue.example/") + "Hospital20_V2/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(client)
            .build()
            .create(ApiServiceFinancePharmacy::class.java)
    }
    @LoginProduction
    @Provides
    @Singleton
    fun provideApiServiceLoginProduction(@ApiClient client: OkHttpClient):ApiServiceFinancePharmacy{
        return Retrofit.Builder().baseUrl(serverUrl("https://api.pharmacy-queue.example/") + "Hospital20_V2/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(client)
            .build()
            .create(ApiServiceFinancePharmacy::class.java)
    }
    /**
     * One client shared by all six Retrofit services. Connect and read each time out after 20
     * seconds. A read timeout always fails with the message "timeout", which the screens match,
     * whether the client's timer or the socket's own fires first. Debug builds log headers and
     * full request and response bodies; release builds log nothing.
     */
    @ApiClient
    @Provides
    @Singleton
    fun provideOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .readTimeout(20, TimeUnit.SECONDS)
            .connectTimeout(20, TimeUnit.SECONDS)
            .addNetworkInterceptor { chain ->
                try {
                    // As a network interceptor, this wraps only the real exchange on the wire. It
                    // does not cover cache hits or the logging interceptor, which is added as an
                    // application interceptor.
                    chain.proceed(chain.request())
                } catch (e: SocketTimeoutException) {
                    // initCause keeps the socket's own exception and message as the cause, so
                    // stack traces still show where the timeout happened.
                    throw SocketTimeoutException("timeout").apply { initCause(e) }
                }
            }
            .addInterceptor(HttpLoggingInterceptor().apply {
                level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
            }).build()
    }

    @WebSocketClient
    @Provides
    @Singleton
    fun provideScarletOkHttpClient(): OkHttpClient {
        // Same timeouts and logging as the @ApiClient client but without the timeout-rewriting
        // interceptor, so WebSocket timeouts keep the message the socket gave them.
        return OkHttpClient.Builder()
            .readTimeout(20, TimeUnit.SECONDS)
            .connectTimeout(20, TimeUnit.SECONDS)
            .addInterceptor(HttpLoggingInterceptor().apply {
                level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
            }).build()
    }

    /**
     * One CompositeDisposable serves the whole app. Once dispose() is called, it immediately
     * disposes anything added later, whereas clear() empties it and leaves it usable.
     */
    @Provides
    @Singleton
    fun provideGlobalCompositeDisposable() = CompositeDisposable()
}
