/*
 * Response type that adds a single FinancialInformation payload to what NewOrganBaseResponse
 * carries.
 */
package com.syneren.physicalinventory.model;

public class FinanceInfoResponse extends NewOrganBaseResponse {
    private FinancialInformation financialInformation;

    public FinancialInformation getFinancialInformation() {
        return financialInformation;
    }

    public void setFinancialInformation(FinancialInformation financialInformation) {
        this.financialInformation = financialInformation;
    }

    @Override
    public String toString() {
        // Prints only the payload and leaves out inherited fields; a null payload shows as null.
        return "FinanceInfoResponse{" +
                "financialInformation=" + financialInformation +
                '}';
    }

}
