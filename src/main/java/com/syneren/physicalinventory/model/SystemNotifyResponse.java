/*
 * Models a notification response: a status, a SystemNotifyMessage that groups messages into
 * personal, enterprise and global lists, and a flat results list. The accessors are plain field
 * reads and writes. Only the personal list and results are typed as SystemMessage.
 */
package com.syneren.physicalinventory.model;

import com.syneren.physicalinventory.ui.signature.bean.SystemMessage;

import java.util.List;

public class SystemNotifyResponse {

    private ResponseStatus responseStatus;
    private SystemNotifyMessage messages;
    /**
     * toString leaves out this list, so logged output does not show the results.
     */
    private List<SystemMessage> results;

    public List<SystemMessage> getResults() {
        return results;
    }

    public void setResults(List<SystemMessage> results) {
        this.results = results;
    }

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public SystemNotifyMessage getMessages() {
        return messages;
    }

    public void setMessages(SystemNotifyMessage messages) {
        this.messages = messages;
    }

    @Override
    public String toString() {
        return "SystemNotifyResponse{" +
                "responseStatus=" + responseStatus +
                ", messages=" + messages +
                '}';
    }

    /**
     * Static, so it can be created without an enclosing SystemNotifyResponse instance.
     */
    public static class SystemNotifyMessage {
        private List<SystemMessage> personalMessages;
        /**
         * Raw Lists, so their element type isn't checked at compile time and callers must cast
         * each element.
         */
        private List enterpriseMessages;
        private List globalMessages;

        public List<SystemMessage> getPersonalMessages() {
            return personalMessages;
        }

        public void setPersonalMessages(List<SystemMessage> personalMessages) {
            this.personalMessages = personalMessages;
        }

        public List getEnterpriseMessages() {
            return enterpriseMessages;
        }

        public void setEnterpriseMessages(List enterpriseMessages) {
            this.enterpriseMessages = enterpriseMessages;
        }

        public List getGlobalMessages() {
            return globalMessages;
        }

        public void setGlobalMessages(List globalMessages) {
            this.globalMessages = globalMessages;
        }

        @Override
        public String toString() {
            return "SystemNotifyMessage{" +
                    "personalMessages=" + personalMessages +
                    ", enterpriseMessages=" + enterpriseMessages +
                    ", globalMessages=" + globalMessages +
                    '}';
        }
    }

}
