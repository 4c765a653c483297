package com.obrovik.usdk.bean;

/**
 * One 18000-6C tag as the reader last saw it (FindEPC).
 */
public class Tag6C {
    public String epcId;
    public String memId;
    public int rssi;
    public int antId;
    public int phase;
}
