/*
 * Declares no members, so an instance signals only through its type.
 */
package com.syneren.physicalinventory.model.eventbus;

public class UpdateAssetCheckDatas {
}
