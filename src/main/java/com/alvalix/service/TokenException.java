package com.alvalix.service;

/**
 * Thrown when the server says the user token is no longer valid.
 */
public class TokenException extends Exception {
    public TokenException(String message) {
        super(message);
    }
}
