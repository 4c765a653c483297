/*
 * Copies an Immediate consumable into a new StorageItem, field by field, and shares no state
 * between calls. It sets twenty-two fields. The stock amount, price and quantity go to the plain
 * amount, unit price and quantity, and the source id becomes the item's consumableId. Any field
 * not copied keeps the StorageItem default.
 */
package com.syneren.physicalinventory.util;

import com.syneren.physicalinventory.model.consumable.Immediate;
import com.syneren.physicalinventory.model.consumable.StorageItem;

/**
 * 这个工具类是用来使Model克隆的
 */
public class ModelUtils {

    /**
     * Throwing here means no instance can be made, not even through reflection, because the class
     * only offers static helpers.
     */
    private ModelUtils() {
        throw new AssertionError();
    }

    /**
     * Convert Immediate to StorageItem
     */
    public static StorageItem immediateToStorageItem(Immediate immediateConsumable) {
        // The result is a new object, so changing it afterwards does not touch the Immediate it
        // came from.
        StorageItem consumable = new StorageItem();
        // Stock-prefixed getters feed the unprefixed setters, e.g. getStockPrice becomes the unit
        // price.
        consumable.setAmount(immediateConsumable.getStockAmount());
        consumable.setUnitPrice(immediateConsumable.getStockPrice());
        consumable.setQuantity(immediateConsumable.getStockQuantity());
        consumable.setBatchNo(immediateConsumable.getBatchNo());
        consumable.setSafeStockLowerLimit(immediateConsumable.getSafeStockLowerLimit());
        consumable.setSafeStockUpperLimit(immediateConsumable.getSafeStockUpperLimit());
        consumable.setCode(immediateConsumable.getCode());
        consumable.setBarcode(immediateConsumable.getBarcode());
        consumable.setSpecification(immediateConsumable.getSpecification());
        consumable.setThumbnailPath(immediateConsumable.getThumbnailPath());
        consumable.setPicturePath(immediateConsumable.getPicturePath());
        consumable.setCategoryCode(immediateConsumable.getCategoryCode());
        consumable.setCategoryName(immediateConsumable.getCategoryName());
        // The source's own id is stored as consumableId, not as the new item's id.
        consumable.setConsumableId(immediateConsumable.getId());
        consumable.setCreatedTime(immediateConsumable.getCreatedTime());
        consumable.setDisabled(immediateConsumable.isDisabled());
        consumable.setLogo(immediateConsumable.getLogo());
        consumable.setMeasureUnit(immediateConsumable.getMeasureUnit());
        consumable.setName(immediateConsumable.getName());
        consumable.setRemark(immediateConsumable.getRemark());
        consumable.setWarehouseCode(immediateConsumable.getWarehouseCode());
        consumable.setWarehouseName(immediateConsumable.getWarehouseName());
        return consumable;
    }
}
