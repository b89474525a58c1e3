package com.bravoro.transfer3.entitys;

import java.io.Serializable;

/**
 * A contact as read from the contacts provider. nameHead is the key the contact history is
 * ordered and de-duplicated by; select > 0 means ticked.
 */
public class PhoneNameInfo implements Serializable {
    private String name;
    private String phoneNumber;
    private String nameHead;
    private int select;

    public PhoneNameInfo(String name, String phoneNumber, String nameHead) {
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.nameHead = nameHead;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getNameHead() {
        return nameHead;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    @Override
    public String toString() {
        return "PhoneNameInfo{name=" + name + ", phoneNumber=" + phoneNumber + ", nameHead=" + nameHead + ", select=" + select + "}";
    }
}
