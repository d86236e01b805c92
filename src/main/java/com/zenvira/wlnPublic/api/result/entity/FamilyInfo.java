/*
 * Holds a family's id and name plus a select flag. The flag is false on a new object and changes
 * only through setSelect.
 */
package com.zenvira.wlnPublic.api.result.entity;

public class FamilyInfo {
    private String familyId;
    private String familyName;
    private boolean select;

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
