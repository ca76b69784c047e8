package com.dianping.logan;

/** Stand-in for Logan's status listener (see {@link Logan}). */
public interface OnLoganProtocolStatus {
    void loganProtocolStatus(String cmd, int code);
}
