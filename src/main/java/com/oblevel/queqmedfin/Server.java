package com.oblevel.queqmedfin;

/**
 * SERVER_DEMO has the same value, 0, as the unset server-mode default.
 */
class Server {
    static final int SERVER_DEMO = 0;
    static final int SERVER_PROD = 1;
}
