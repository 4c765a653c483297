package com.obrovik.usdk.bean;

/**
 * A user-defined frequency region; each one-element array is filled by the reader.
 */
public class CustomRegionBean {
    public int[] band = new int[1];
    public int[] FreSpace = new int[1];
    public int[] FreNum = new int[1];
    public int[] StartFre = new int[1];
}
