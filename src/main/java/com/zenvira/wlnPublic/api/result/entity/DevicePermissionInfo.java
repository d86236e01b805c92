/*
 * Plain holder for one permission row, with a numeric id, its name and whether it is ticked, and
 * no logic; the fields start at 0, null and false.
 */
package com.zenvira.wlnPublic.api.result.entity;

/**
 * A function a shared user may be allowed to use.
 */
public class DevicePermissionInfo {
    private int permissionId;
    private String permissionName;
    /**
     * Kept per object; nothing here ties it to the other rows.
     */
    private boolean checked;

    public int getPermissionId() {
        return permissionId;
    }

    public void setPermissionId(int permissionId) {
        this.permissionId = permissionId;
    }

    public String getPermissionName() {
        return permissionName;
    }

    public void setPermissionName(String permissionName) {
        this.permissionName = permissionName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
