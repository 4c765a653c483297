/*
 * Response object extending NewOrganBaseResponse with six parallel count and amount pairs, one
 * pair each for the free, use, borrow, repair, transfer and clear states. Values are only stored
 * and read back. Nothing here sums them or derives shares, so any percentage is computed by the
 * caller.
 */
package com.syneren.physicalinventory.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or removing
 * a field then breaks deserialization of previously serialized instances.
 */
public class HomePagerAssetStatPrecent extends NewOrganBaseResponse implements Serializable {

    /**
     * Counts are ints defaulting to 0. A caller deriving a share must guard against a zero total
     * and divide in floating point: for useCount 1 of a total of 4, int arithmetic gives 1 / 4 =
     * 0, while 1.0 / 4 gives 0.25.
     */
    private int freeCount;
    private int useCount;
    private int borrowCount;
    private int repairCount;
    private int transferCount;
    private int clearCount;


    /**
     * Amounts are doubles paired by name with the counts above, so freeAmount belongs with
     * freeCount. They default to 0.0 and carry the usual binary rounding of decimal values.
     */
    private double freeAmount;
    private double useAmount;
    private double borrowAmount;
    private double repairAmount;
    private double transferAmount;
    private double clearAmount;

    public int getFreeCount () {
        return freeCount;
    }

    public void setFreeCount (int freeCount) {
        this.freeCount = freeCount;
    }

    public int getUseCount () {
        return useCount;
    }

    public void setUseCount (int useCount) {
        this.useCount = useCount;
    }

    public int getBorrowCount () {
        return borrowCount;
    }

    public void setBorrowCount (int borrowCount) {
        this.borrowCount = borrowCount;
    }

    public int getRepairCount () {
        return repairCount;
    }

    public void setRepairCount (int repairCount) {
        this.repairCount = repairCount;
    }

    public int getTransferCount () {
        return transferCount;
    }

    public void setTransferCount (int transferCount) {
        this.transferCount = transferCount;
    }

    public int getClearCount () {
        return clearCount;
    }

    public void setClearCount (int clearCount) {
        this.clearCount = clearCount;
    }

    public double getFreeAmount () {
        return freeAmount;
    }

    public void setFreeAmount (double freeAmount) {
        this.freeAmount = freeAmount;
    }

    public double getUseAmount () {
        return useAmount;
    }

    public void setUseAmount (double useAmount) {
        this.useAmount = useAmount;
    }

    public double getBorrowAmount () {
        return borrowAmount;
    }

    public void setBorrowAmount (double borrowAmount) {
        this.borrowAmount = borrowAmount;
    }

    public double getRepairAmount () {
        return repairAmount;
    }

    public void setRepairAmount (double repairAmount) {
        this.repairAmount = repairAmount;
    }

    public double getTransferAmount () {
        return transferAmount;
    }

    public void setTransferAmount (double transferAmount) {
        this.transferAmount = transferAmount;
    }

    public double getClearAmount () {
        return clearAmount;
    }

    public void setClearAmount (double clearAmount) {
        this.clearAmount = clearAmount;
    }

    @Override
    public String toString () {
        // Only this class's twelve fields are printed; anything inherited from
        // NewOrganBaseResponse is left out.
        return "HomePagerAssetStatPrecent{" +
                "freeCount=" + freeCount +
                ", useCount=" + useCount +
                ", borrowCount=" + borrowCount +
                ", repairCount=" + repairCount +
                ", transferCount=" + transferCount +
                ", clearCount=" + clearCount +
                ", freeAmount=" + freeAmount +
                ", useAmount=" + useAmount +
                ", borrowAmount=" + borrowAmount +
                ", repairAmount=" + repairAmount +
                ", transferAmount=" + transferAmount +
                ", clearAmount=" + clearAmount +
                '}';
    }
}
