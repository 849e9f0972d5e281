/*
 * Request naming one queue by ref_queue_id, which stays 0 if not set.
 */
package com.oblevel.queqmedfin.main.getQueueTransInfo

import java.io.Serializable

class GetQueueTransInfoRequest(
        var ref_queue_id: Int = 0
) : Serializable
