package com.oblevel.queqmedfin.exception

/** A scanned or typed query that is null or blank. */
class ScanQueryInvalidException(message: String) : Exception(message)
