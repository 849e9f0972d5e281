/*
 * Wraps one destination ID as an element of UpdateStatusQueueRequest's destination_list.
 */
package com.oblevel.queqmedfin.main.updateStatusQueue

class DestinationID(var destination_id:Int) {}
