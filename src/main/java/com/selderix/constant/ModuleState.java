/*
 * Four int state constants, numbered 0 to 3, each value distinct.
 */
package com.selderix.constant;

public class ModuleState {

    public static final int CLOSE = 0;
    public static final int SEPARATE = 1;
    public static final int ON = 2;
    public static final int OFF = 3;

}
