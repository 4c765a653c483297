/*
 * Plain holder for a token's subject type, token type, access token string and expiry value, with
 * accessors and a toString.
 */
package com.syneren.physicalinventory.model;

public class EmployeeToken {
    /*
    SubjectType（主题类型）
    TokenType（令牌类型）
    AccessToken（用户令牌）
    ExpiresIn（过期时间）
     */

    private String SubjectType;
    private String TokenType;
    private String AccessToken;
    /**
     * ExpiresIn is an int that defaults to 0, so an unset expiry cannot be told apart from an
     * explicit 0; no method here turns it into a point in time.
     */
    private int ExpiresIn;

    public String getSubjectType() {
        return SubjectType;
    }

    public void setSubjectType(String subjectType) {
        SubjectType = subjectType;
    }

    public String getTokenType() {
        return TokenType;
    }

    public void setTokenType(String tokenType) {
        TokenType = tokenType;
    }

    public String getAccessToken() {
        return AccessToken;
    }

    public void setAccessToken(String accessToken) {
        AccessToken = accessToken;
    }

    public int getExpiresIn() {
        return ExpiresIn;
    }

    public void setExpiresIn(int expiresIn) {
        ExpiresIn = expiresIn;
    }

    @Override
    public String toString() {
        // Prints all four fields, the access token included, exactly as stored.
        return "EmployeeToken{" +
                "SubjectType='" + SubjectType + '\'' +
                ", TokenType='" + TokenType + '\'' +
                ", AccessToken='" + AccessToken + '\'' +
                ", ExpiresIn=" + ExpiresIn +
                '}';
    }
}
