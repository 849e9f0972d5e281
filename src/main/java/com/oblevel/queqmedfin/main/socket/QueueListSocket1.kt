/*
 * A Gson model of a socket payload with room, queue and waiting lists. Every parameter has a
 * default, so absent keys keep empty lists.
 */
package com.oblevel.queqmedfin.main.socket

import com.google.gson.annotations.SerializedName

data class QueueListSocket1 (
        @SerializedName("room_list")
        var room_list : ArrayList<RoomListSocket> = arrayListOf(),
        @SerializedName("queue_List_")
        var queue_list : ArrayList<QueueListSocket2> = arrayListOf(),
        @SerializedName("waiting_queue_list")
        var waiting_queue_list : ArrayList<WaitingQueueListSocket> = arrayListOf()
)
