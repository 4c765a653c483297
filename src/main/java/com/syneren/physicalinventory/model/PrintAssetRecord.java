/*
 * Holds a serializable record of an id, a barcode and an int user id, built by the full
 * constructor or by the no-arg one plus setters.
 */
package com.syneren.physicalinventory.model;

import java.io.Serializable;

public class PrintAssetRecord implements Serializable {
    private static final long serialVersionUID = -4875784969068968407L;
    /**
     * Boxed Long, so it stays null after the no-arg constructor.
     */
    private Long id;
    private String barcode;
    /**
     * Primitive int, reading 0 when unset.
     */
    private int downUserId;

    public PrintAssetRecord(Long id, String barcode, int downUserId) {
        this.id = id;
        this.barcode = barcode;
        this.downUserId = downUserId;
    }

    public PrintAssetRecord() {

    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public int getDownUserId() {
        return downUserId;
    }

    public void setDownUserId(int downUserId) {
        this.downUserId = downUserId;
    }

    @Override
    public String toString() {
        return "PrintAssetRecord{" +
                "id=" + id +
                ", barcode='" + barcode + '\'' +
                ", downUserId=" + downUserId +
                '}';
    }
}
