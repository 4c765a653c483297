package com.syneren.physicalinventory.model.search;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.io.OptionalDataException;
import java.io.Serializable;

public class GlobalSearchOrderModel implements Serializable{

    /**
     * Keep fixed so instances serialized earlier still deserialize.
     */
    private static final long serialVersionUID = -606722776889543238L;
    /**
     * 单据类型
     */
    private int BillType;

    /**
     * 单据实体类
     */
    private JsonElement Bill;

    /**
     * Java serialization writes BillType by default and Bill as JSON text, since JsonElement is
     * not serializable. Bill stays non-transient so that Gson still reads and writes it.
     */
    private static final ObjectStreamField[] serialPersistentFields = {
            new ObjectStreamField("BillType", int.class)};

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(Bill == null ? null : Bill.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String json;
        try {
            json = (String) in.readObject();
        } catch (OptionalDataException e) {
            // Streams written without the bill text carry no extra data.
            json = null;
        }
        Bill = json == null ? null : new JsonParser().parse(json);
    }

    /**
     * Fields start with a capital letter, while the accessors expose them under the bean names
     * billType and bill.
     */
    public int getBillType() {
        return BillType;
    }

    public void setBillType(int billType) {
        BillType = billType;
    }

    public JsonElement getBill() {
        return Bill;
    }

    public void setBill(JsonElement bill) {
        Bill = bill;
    }

    @Override
    public String toString() {
        return "GlobalSearchOrderModel{" +
                "BillType=" + BillType +
                ", Bill=" + Bill +
                '}';
    }
}
