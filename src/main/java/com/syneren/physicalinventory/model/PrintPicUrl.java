/*
 * Holds the result of a label print request: a ResponseStatus, a page width and height, a type
 * code, a tag-paper flag and a list of nested Label entries. All fields are plain data with no
 * validation or defaults. Each Label keeps its own enterprise id, label id, picture name, creation
 * text, pdf flag, html text and type. toString on the outer object prints the label list, so every
 * label's full text, html included, goes into the result.
 */
package com.syneren.physicalinventory.model;

import java.util.List;

public class PrintPicUrl {
    private ResponseStatus responseStatus;
    /**
     * Floats with no unit fixed by this class; they read 0 when unset.
     */
    private float pdfWidth;
    private float pdfHeight;
    /**
     * Lower-case field and accessor names, unlike the mixed case used elsewhere.
     */
    private int typevalue;
    /**
     * Accessors follow the bean style for a boolean named isTagPaper: the getter keeps the name,
     * and the setter is setTagPaper.
     */
    private boolean isTagPaper;
    /**
     * Null until set; no empty list is created here.
     */
    private List<Label> labels;

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public float getPdfWidth() {
        return pdfWidth;
    }

    public void setPdfWidth(float pdfWidth) {
        this.pdfWidth = pdfWidth;
    }

    public float getPdfHeight() {
        return pdfHeight;
    }

    public void setPdfHeight(float pdfHeight) {
        this.pdfHeight = pdfHeight;
    }

    public int getTypevalue() {
        return typevalue;
    }

    public void setTypevalue(int typevalue) {
        this.typevalue = typevalue;
    }

    public boolean isTagPaper() {
        return isTagPaper;
    }

    public void setTagPaper(boolean tagPaper) {
        isTagPaper = tagPaper;
    }

    public List<Label> getLabels() {
        return labels;
    }

    public void setLabels(List<Label> labels) {
        this.labels = labels;
    }

    @Override
    public String toString() {
        return "PrintPicUrl{" +
                "responseStatus=" + responseStatus +
                ", pdfWidth=" + pdfWidth +
                ", pdfHeight=" + pdfHeight +
                ", typevalue=" + typevalue +
                ", isTagPaper=" + isTagPaper +
                ", labels=" + labels +
                '}';
    }

    /**
     * Static nested class, so a Label can be created and filled without any outer PrintPicUrl
     * object.
     */
    public static class Label {
        private int enterpriseId;
        private int labelId;
        private String labelPictureName;
        /**
         * Kept as a string; this class does no date parsing or formatting.
         */
        private String dateCreated;
        private boolean usePdfTools;
        /**
         * Raw text field; toString prints it in full.
         */
        private String tagHtml;
        private int labelType;

        public int getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(int enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public int getLabelId() {
            return labelId;
        }

        public void setLabelId(int labelId) {
            this.labelId = labelId;
        }

        public String getLabelPictureName() {
            return labelPictureName;
        }

        public void setLabelPictureName(String labelPictureName) {
            this.labelPictureName = labelPictureName;
        }

        public String getDateCreated() {
            return dateCreated;
        }

        public void setDateCreated(String dateCreated) {
            this.dateCreated = dateCreated;
        }

        public boolean isUsePdfTools() {
            return usePdfTools;
        }

        public void setUsePdfTools(boolean usePdfTools) {
            this.usePdfTools = usePdfTools;
        }

        public String getTagHtml() {
            return tagHtml;
        }

        public void setTagHtml(String tagHtml) {
            this.tagHtml = tagHtml;
        }

        public int getLabelType() {
            return labelType;
        }

        public void setLabelType(int labelType) {
            this.labelType = labelType;
        }

        @Override
        public String toString() {
            return "Label{" +
                    "enterpriseId=" + enterpriseId +
                    ", labelId=" + labelId +
                    ", labelPictureName='" + labelPictureName + '\'' +
                    ", dateCreated='" + dateCreated + '\'' +
                    ", usePdfTools=" + usePdfTools +
                    ", tagHtml='" + tagHtml + '\'' +
                    ", labelType=" + labelType +
                    '}';
        }
    }
}
