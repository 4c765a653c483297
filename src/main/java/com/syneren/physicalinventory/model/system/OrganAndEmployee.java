/*
 * Wraps either an Organization or a NewEmployee in one Serializable list item, with itemType
 * telling callers which kind it is. ORGAN_TYPE (0) and EMPLOYEE_TYPE (1) are the two itemType
 * values. Nothing here ties itemType to whichever reference is set; callers must keep them
 * consistent.
 */
package com.syneren.physicalinventory.model.system;

import com.syneren.physicalinventory.model.NewEmployee;
import com.syneren.physicalinventory.model.datasetting.Organization;

import java.io.Serializable;

/**
 * Description: 组织机构和员工统一类描述类
 *
 */


public class OrganAndEmployee implements Serializable{
    /**
     * A fixed UID keeps existing serialized forms readable as long as the field types stay
     * compatible.
     */
    private static final long serialVersionUID = -6876765608067839860L;

    public static final int ORGAN_TYPE = 0;
    public static final int EMPLOYEE_TYPE = 1;

    private Organization organ;
    private NewEmployee employee;
    /**
     * Defaults to 0, which equals ORGAN_TYPE, if never set.
     */
    private int itemType;

    public Organization getOrgan() {
        return organ;
    }

    public void setOrgan(Organization organ) {
        this.organ = organ;
    }

    public NewEmployee getEmployee() {
        return employee;
    }

    public void setEmployee(NewEmployee employee) {
        this.employee = employee;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * The organ and employee parts rely on those classes' own toString output.
     */
    @Override
    public String toString() {
        return "OrganAndEmployee{" +
                "organ=" + organ +
                ", employee=" + employee +
                ", itemType=" + itemType +
                '}';
    }
}
