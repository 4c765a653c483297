/*
 * Wraps a success flag, a message and a payload of any type T. Unlike the other models here it is
 * not Serializable. Its fields are named with a capital first letter.
 */
package com.syneren.physicalinventory.model;

public class PrintPicResponse<T> {
    private boolean Success;
    private String Message;
    private T Data;

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public T getData() {
        return Data;
    }

    public void setData(T data) {
        Data = data;
    }

    @Override
    public String toString() {
        // Data is printed through its own toString, and a null payload prints as null.
        return "PrintPicResponse{" +
                "Success=" + Success +
                ", Message='" + Message + '\'' +
                ", Data=" + Data +
                '}';
    }
}
