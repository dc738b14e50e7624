/*
 * Keeps the server endpoint as a constant, on the loopback host.
 */
package com.talvonex.hry.network;

public class Urls {
    public static final String BLOCK_CURRENCY_TURN = "http://127.0.0.1/fnuoos_qkb/?mod=appapi&act=block_currency&ctrl=turn";
}
