package com.alvalix.service;

/**
 * The result codes that CheckResult compares against, as numbers and as the server's strings.
 */
public class APPConfig {
    public static final int REUSLT_SUCCESS = 0;
    public static final int TOKEN_INVALID = 9001;
    public static final String RETURN_SUCCESS = "0000";
    public static final String RETURN_TOKEN_INVALID = "9001";
}
