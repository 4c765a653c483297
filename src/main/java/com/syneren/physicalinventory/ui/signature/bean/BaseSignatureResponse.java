/*
 * Holds the parsed reply to a signature upload: a success flag, a server message and a nested
 * SignaturePic that describes where the stored picture is. The fields are named exactly like the
 * capitalized keys in the sample reply, so a JSON mapper that goes by field names can fill them,
 * and toString prints both levels for logging.
 */
package com.syneren.physicalinventory.ui.signature.bean;

public class BaseSignatureResponse {

    /**
     * Success : true
     * Message : 成功!
     * Data : {"PicPath":"6CE5D73DEEC3428C94A967154FD13DDB20181207111042.png","ThumbPicPath":"","OSSPicUrl":"..."}
     */

    private boolean Success;
    /**
     * Carries text even when Success is true, as the sample reply shows.
     */
    private String Message;
    private SignaturePic Data;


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

    public SignaturePic getData() {
        return Data;
    }

    public void setData(SignaturePic data) {
        Data = data;
    }

    @Override
    public String toString() {
        return "BaseSignatureResponse{" +
                "Success=" + Success +
                ", Message='" + Message + '\'' +
                ", Data=" + Data +
                '}';
    }

    /**
     * Describes where the picture is. PicPath is a file name on the server, ThumbPicPath may be an
     * empty string as in the sample, and OSSPicUrl is the full address of the same picture.
     */
    public static class SignaturePic {
        /**
         * PicPath : 6CE5D73DEEC3428C94A967154FD13DDB20181207111042.png
         * ThumbPicPath :
         * OSSPicUrl : full URL of the picture in OSS
         */

        private String PicPath;
        private String ThumbPicPath;
        private String OSSPicUrl;

        public String getPicPath() {
            return PicPath;
        }

        public void setPicPath(String picPath) {
            PicPath = picPath;
        }

        public String getThumbPicPath() {
            return ThumbPicPath;
        }

        public void setThumbPicPath(String thumbPicPath) {
            ThumbPicPath = thumbPicPath;
        }

        public String getOSSPicUrl() {
            return OSSPicUrl;
        }

        /**
         * Needs this. here because the parameter has the same name as the field, unlike the other
         * setters.
         */
        public void setOSSPicUrl(String OSSPicUrl) {
            this.OSSPicUrl = OSSPicUrl;
        }

        @Override
        public String toString() {
            return "SignaturePic{" +
                    "PicPath='" + PicPath + '\'' +
                    ", ThumbPicPath='" + ThumbPicPath + '\'' +
                    ", OSSPicUrl='" + OSSPicUrl + '\'' +
                    '}';
        }
    }
}
