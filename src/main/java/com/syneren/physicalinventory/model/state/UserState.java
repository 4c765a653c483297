/*
 * Int codes for user tiers: 0 free, 1 business, 2 basic.
 */
package com.syneren.physicalinventory.model.state;

/**
 * 用户状态实体类
 */
public class UserState {

    /**用户状态*/
    public static final int FREE_USER = 0;
    public static final int BUSINESS_USER = 1;
    public static final int BASICS_USER = 2;
}
