package com.just.agentweb;

/** Stand-in for AgentWeb's DefaultWebClient: only its choice of how other apps are opened. */
public class DefaultWebClient {
    public enum OpenOtherPageWays {
        DERECT, ASK, DISALLOW
    }
}
