/*
 * A Scarlet WebSocket interface with two @Receive streams returned as RxJava Flowables, one of
 * connection events and one of MessageAdapter.Factory, and a @Send that pushes a string message.
 */
package com.oblevel.queqmedfin.network

import com.tinder.scarlet.MessageAdapter
import com.tinder.scarlet.WebSocket
import com.tinder.scarlet.ws.Receive
import com.tinder.scarlet.ws.Send

import io.reactivex.Flowable

interface QueueService {
    @Receive
    fun observeOnConnectionOpen(): Flowable<WebSocket.Event>

    @Receive
    fun observeOnConnectionOpenAd(): Flowable<MessageAdapter.Factory>

    @Send
    fun sentPingMessage(mMessage: String)
}
