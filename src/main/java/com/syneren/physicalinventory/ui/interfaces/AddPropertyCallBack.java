/*
 * Callback contract that hands one ExtensionField to the implementer's addProperty.
 */
package com.syneren.physicalinventory.ui.interfaces;

import com.syneren.physicalinventory.model.ExtensionField;

public interface AddPropertyCallBack {
    void addProperty(ExtensionField property);
}
