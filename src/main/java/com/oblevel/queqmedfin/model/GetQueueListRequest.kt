/*
 * Queue list query with paging; by default it asks for page 1 of 10 items.
 */
package com.oblevel.queqmedfin.model

class GetQueueListRequest(
    var status : Int = 9999,
    var searchText : String = "",
    var pageIndex : Int = 1,
    var pageSize : Int = 10,
    var station_list:ArrayList<StationList> = arrayListOf(),
) {
}
