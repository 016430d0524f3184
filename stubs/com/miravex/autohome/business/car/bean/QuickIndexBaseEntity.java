package com.miravex.autohome.business.car.bean;

import java.io.Serializable;

/**
 * Stand-in for the host's quick-index list row: an int id, a base id, a base name, an icon URL
 * and a checked state.
 */
public class QuickIndexBaseEntity implements Serializable {

    private int id;
    private String baseId;
    private String baseName;
    private String baseIcon;
    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBaseId() {
        return baseId;
    }

    public void setBaseId(String baseId) {
        this.baseId = baseId;
    }

    public String getBaseName() {
        return baseName;
    }

    public void setBaseName(String baseName) {
        this.baseName = baseName;
    }

    public String getBaseIcon() {
        return baseIcon;
    }

    public void setBaseIcon(String baseIcon) {
        this.baseIcon = baseIcon;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
