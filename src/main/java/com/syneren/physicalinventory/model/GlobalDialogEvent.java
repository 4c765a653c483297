/*
 * Carries one boolean dialog outcome, required by the only constructor and changeable later
 * through the setter.
 */
package com.syneren.physicalinventory.model;

public class GlobalDialogEvent {

    private boolean isSureOrCancle;

    public GlobalDialogEvent(boolean sureOrCancle) {
        isSureOrCancle = sureOrCancle;
    }

    public boolean isSureOrCancle() {
        return isSureOrCancle;
    }

    public void setSureOrCancle(boolean sureOrCancle) {
        isSureOrCancle = sureOrCancle;
    }
}
