/*
 * Five plain constants with no fields or methods.
 */
package com.syneren.physicalinventory.enums;

/**
 * 比较的枚举
 */

public enum CompareEnum {
    change, manage, clean, borrow, useAsset
}
