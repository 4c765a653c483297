package com.selderix.serial.utils;

/**
 * Finds the serial devices of the hand-held. ApplicationPort keeps one; it opens its port by
 * path and asks nothing of it yet.
 */
public class SerialPortFinder {
}
