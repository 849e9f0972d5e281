package com.oblevel.queqmedfin;

/**
 * SERVER_DEMO is the unset server-mode default.
 */
class Server {
    static final int SERVER_DEMO = 0;
    static final int SERVER_PROD = 1;
}
