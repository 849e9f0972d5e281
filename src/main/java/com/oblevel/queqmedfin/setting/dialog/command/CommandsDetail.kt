/*
 * A chainable set of receipt print options. Each print method stores its argument in the matching
 * property and returns the same instance. The amount and style defaults are read from GlobalVar
 * when an instance is created. Only printReceiptMount also writes back to GlobalVar, so its value
 * becomes the default amount for instances created after it.
 */
package com.oblevel.queqmedfin.setting.dialog.command

import com.oblevel.queqmedfin.GlobalVar

class CommandsDetail {
    /**
     * Defaults apply until a setter is called: the current print amount and style, false, or
     * empty strings.
     */
    var setPrintMount : Int = GlobalVar.receipt_amount;
    var setPrintDepartment : Boolean = false;
    var setPrintRoom : Boolean = false;
    var setPrintQRCode : Boolean = false;
    var setPrintCommentLine1 : String = ""
    var setPrintCommentLine2 : String = ""
    var setPrintWaitingQueue : Boolean = false;
    var setPrintStyle : String = GlobalVar.receipt_style;

    fun printReceiptMount(receiptMount: Int): CommandsDetail {
        this.setPrintMount = receiptMount;
        // For example, printReceiptMount(2) sets this instance and GlobalVar.receipt_amount to 2,
        // so the next new CommandsDetail starts at 2. Instances that already exist keep their own
        // amount.
        GlobalVar.receipt_amount = this.setPrintMount;
        return this
    }

    fun printDepartment(printDepartment: Boolean): CommandsDetail {
        this.setPrintDepartment = printDepartment;
        return this
    }

    fun printRoom(printRoom: Boolean): CommandsDetail {
        this.setPrintRoom = printRoom;
        return this
    }

    fun printQRCode(printQRCode: Boolean): CommandsDetail {
        this.setPrintQRCode = printQRCode;
        return this
    }

    fun printCommentLine1(printCommentLine1: String): CommandsDetail {
        this.setPrintCommentLine1 = printCommentLine1;
        return this
    }

    fun printCommentLine2(printCommentLine2: String): CommandsDetail {
        this.setPrintCommentLine2 = printCommentLine2;
        return this
    }

    fun printWaitingQueue(printWaitingQueue: Boolean): CommandsDetail {
        this.setPrintWaitingQueue = printWaitingQueue;
        return this
    }

    /**
     * This does not write to GlobalVar.receipt_style, so new instances still start with the style
     * GlobalVar holds.
     */
    fun printStyle(printStyle: String): CommandsDetail {
        this.setPrintStyle = printStyle;
        return this
    }
}
