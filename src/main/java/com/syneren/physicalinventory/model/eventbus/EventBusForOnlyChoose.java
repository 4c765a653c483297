/*
 * Wraps one boolean flag that the constructor sets. isMoreChoose reads it, setMoreChoose replaces
 * it, and toString prints it.
 */
package com.syneren.physicalinventory.model.eventbus;

public class EventBusForOnlyChoose {
    private boolean isMoreChoose;

    public EventBusForOnlyChoose(boolean isMoreChoose) {
        this.isMoreChoose = isMoreChoose;
    }

    public boolean isMoreChoose() {
        return isMoreChoose;
    }

    public void setMoreChoose(boolean moreChoose) {
        isMoreChoose = moreChoose;
    }

    @Override
    public String toString() {
        return "EventBusForOnlyChoose{" + "isMoreChoose=" + isMoreChoose + '}';
    }
}
