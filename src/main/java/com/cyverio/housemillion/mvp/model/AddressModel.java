/*
 * Plain holder for one address entry that the views read through its getters and setters.
 */
package com.cyverio.housemillion.mvp.model;

/**
 * A delivery address of the user; chk is 1 for the default address.
 */
public class AddressModel extends BaseModel {
    /**
     * Every text field starts as "", so a model built without these keys reads empty text rather
     * than null; a setter can still store null.
     */
    private String id = "";
    private String name = "";
    private String phone = "";
    private String prov = "";
    private String city = "";
    private String area = "";
    private String addr = "";
    /**
     * Defaults to 0 when the value is never set, so such an address is not marked as the default.
     */
    private int chk;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProv() {
        return prov;
    }

    public void setProv(String prov) {
        this.prov = prov;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public int getChk() {
        return chk;
    }

    public void setChk(int chk) {
        this.chk = chk;
    }
}
