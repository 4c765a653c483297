/*
 * Plain serializable holder for an address record: an id, a display name and the id of its address
 * type. Each value is read and written through its own getter and setter with no checks, so any
 * value, including a null name, is kept exactly as given.
 */
package com.syneren.physicalinventory.model;

import java.io.Serializable;

public class Address implements Serializable{
    private static final long serialVersionUID = -164119424933827334L;
    private int AddressTypeId;

    private int Id;

    private String Name;

    public int getAddressTypeId() {
        return AddressTypeId;
    }

    public void setAddressTypeId(int addressTypeId) {
        AddressTypeId = addressTypeId;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    @Override
    public String toString() {
        return "Address{" +
                "Id=" + Id +
                ", Name='" + Name + '\'' +
                ", AddressTypeId=" + AddressTypeId +
                '}';
    }
}
