/*
 * Declares an empty request class with no fields or behaviour.
 */
package com.oblevel.queqmedfin.main.getStatusQueueList

class GetStatusQueueListRequest
