/*
 * Plain holder for a status code and a message, with a success test on the code.
 */
package com.syneren.physicalinventory.model;

public class EmployeeClientResponse {
    /**
     * Message（错误消息）
     * StatusCode（状态码）
     */


    private int StatusCode;
    private String Message;

    public int getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(int statusCode) {
        StatusCode = statusCode;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    /**
     * Success means a status code of exactly 0. An int field starts at 0, so a response whose code
     * was never set also reports success, while 1 or -1 report failure.
     */
    public boolean isSuccess() {
        return getStatusCode() == 0;
    }

    @Override
    public String toString() {
        return "EmployeeClientResponse{" +
                "StatusCode=" + StatusCode +
                ", Message='" + Message + '\'' +
                '}';
    }
}
