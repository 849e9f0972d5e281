/*
 * Wraps one station ID as an element of GetQueueListRequest's station_list.
 */
package com.oblevel.queqmedfin.model

class StationList(var station_id: Int) {

}
