/*
 * Declares an empty class with no constructor parameters, members or behavior.
 */
package com.oblevel.queqmedfin.network

class QueueWebSocketService
