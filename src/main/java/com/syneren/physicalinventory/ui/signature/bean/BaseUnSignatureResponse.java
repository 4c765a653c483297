/*
 * Holds the reply that lists sign tasks not yet signed: a status object carrying the server's
 * message, and the task list, which the sample reply shows can be empty.
 */
package com.syneren.physicalinventory.ui.signature.bean;

import com.syneren.physicalinventory.model.ResponseStatus;

import java.io.Serializable;
import java.util.List;

public class BaseUnSignatureResponse implements Serializable {


    /**
     * Kept fixed so a serialized instance can still be read after the class is rebuilt, as long as
     * its fields stay compatible.
     */
    private static final long serialVersionUID = -6734355248943915343L;
    /**
     * responseStatus : {"message":"获取未签收的TP单成功！"}
     * signTasks : []
     */

    private ResponseStatus responseStatus;
    private List<UnSignature> signTasks;

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }


    public List<UnSignature> getSignTasks() {
        return signTasks;
    }

    public void setSignTasks(List<UnSignature> signTasks) {
        this.signTasks = signTasks;
    }

    @Override
    public String toString() {
        return "BaseUnSignatureResponse{" +
                "responseStatus=" + responseStatus +
                ", signTasks=" + signTasks +
                '}';
    }


}
