/*
 * Fluent builder that collects reprint values; each setter stores one value and returns the same
 * instance for chaining. builderReprint packs the current values into a ReprintDetail and passes
 * it to FragmentDialogRePrint.newInstance. Strings left unset stay empty and ints stay 0.
 */
package com.oblevel.queqmedfin.main.dialog.reprint

class BuilderDialogReprint {
    var reprintQueueNum: String = ""
    var reprintFirstTime: String = ""
    var reprintWaitingTime: String = ""
    var reprintStationName: String = ""
    var reprintRoomName: String = ""
    var receiptAmount: Int = 0
    var receiptQueueWait: Int = 0
    var reprintDate: String = ""

    fun reprintQueueDialog(queueNum: String): BuilderDialogReprint{
        reprintQueueNum = queueNum
        return this
    }

    fun reprintFirstTimeDialog(firstTime: String): BuilderDialogReprint{
        reprintFirstTime = firstTime
        return this
    }

    fun reprintWaitingTimeDialog(waitingTime: String): BuilderDialogReprint{
        reprintWaitingTime = waitingTime
        return this
    }

    fun reprintStationNameDialog(stationName: String): BuilderDialogReprint{
        reprintStationName = stationName
        return this
    }

    fun reprintRoomNameDialog(roomName: String): BuilderDialogReprint{
        reprintRoomName = roomName
        return this
    }

    fun reprintReceiptAmountDialog(receiptAmount: Int): BuilderDialogReprint{
        this.receiptAmount = receiptAmount
        return this
    }

    fun reprintDateDialog(date: String): BuilderDialogReprint {
        reprintDate = date
        return this
    }

    fun reprintQueueWait(queueWait: Int) : BuilderDialogReprint{
        receiptQueueWait = queueWait
        return this
    }

    /**
     * Arguments are positional and include five Strings in a row, so reordering them would still
     * compile but would swap the values. The date comes before the queue wait here, unlike the
     * field order. All values are immutable Strings or Ints, so later setter calls do not change a
     * detail that was already built.
     */
    fun builderReprint() : FragmentDialogRePrint {
        return FragmentDialogRePrint.newInstance(
            ReprintDetail(
                reprintQueueNum,
                reprintFirstTime,
                reprintWaitingTime,
                reprintStationName,
                reprintRoomName,
                receiptAmount,
                reprintDate,
                receiptQueueWait
            )
        )
    }
}
