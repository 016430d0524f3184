package com.calbedor.mainlib.common.bean;

/** Stand-in for the host's choice item of a drop-down selector: id, name and checked state. */
public class ChooseEntity {

    private int id;
    private String name;
    private boolean checked;

    public ChooseEntity(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
