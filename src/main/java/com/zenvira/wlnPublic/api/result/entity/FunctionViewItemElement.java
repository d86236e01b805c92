/*
 * Holds one selectable option: two int drawable resource ids, a name, an int type and a selected
 * flag. The four-argument constructor sets every field except selected.
 */
package com.zenvira.wlnPublic.api.result.entity;

/**
 * An alert line or area option of the human detection rule. itemType is the direction or shape.
 */
public class FunctionViewItemElement {
    /**
     * Both resource ids are plain ints and stay 0 when the no-argument constructor is used.
     */
    private int normalResourceId;
    private int selectedResourceId;
    private String name;
    private int itemType;
    private boolean selected;

    public FunctionViewItemElement() {
    }

    /**
     * Leaves selected false, so a newly built option starts unselected until setSelected(true) is
     * called.
     */
    public FunctionViewItemElement(int normalResourceId, int selectedResourceId, String name, int itemType) {
        this.normalResourceId = normalResourceId;
        this.selectedResourceId = selectedResourceId;
        this.name = name;
        this.itemType = itemType;
    }

    public int getNormalResourceId() {
        return normalResourceId;
    }

    public void setNormalResourceId(int normalResourceId) {
        this.normalResourceId = normalResourceId;
    }

    public int getSelectedResourceId() {
        return selectedResourceId;
    }

    public void setSelectedResourceId(int selectedResourceId) {
        this.selectedResourceId = selectedResourceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
