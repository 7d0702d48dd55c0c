/*
 * A product record with many text fields, int flags, lists of picture strings, AttrModel and
 * FormatModel entries and pytype strings, plus a boolean isCheck flag.
 */
package com.cyverio.housemillion.mvp.model;

import java.util.ArrayList;
import java.util.List;

public class ProductModel extends BaseModel {
    /**
     * Every String defaults to empty and every list to an empty ArrayList, so the getters return
     * non-null values until a setter passes null.
     */
    private String no = "";
    private String title = "";
    private String titles = "";
    private String pic = "";
    private String fno = "";
    /**
     * money, sprice and price are three separate strings, and none is computed from another.
     */
    private String money = "";
    private String sprice = "";
    private String price = "";
    private String sale = "";
    /**
     * isfav and chk are ints that start at 0, not booleans, so callers test them against numbers.
     */
    private int isfav = 0;
    private int chk = 0;
    private String ftitle = "";
    private String gidd = "";
    private String gno = "";
    private String num = "";
    private String times = "";
    private String text = "";
    private String freight = "";
    private String party3d = "";

    /**
     * pics is a list of picture strings, separate from the single pic string.
     */
    private List<String> pics = new ArrayList<>();
    private List<AttrModel> attr = new ArrayList<>();
    private List<FormatModel> format = new ArrayList<>();
    private String cont = "";
    /**
     * Here pytype is a list of strings, unlike the single pytype string in BannerTypeModel.
     */
    private List<String> pytype = new ArrayList<>();
    /**
     * afs is an int that starts at 0, and afscont is a separate string that starts empty.
     */
    private int afs = 0;
    private String afscont = "";

    /**
     * No other field sets this flag. The isCheck and setCheck pair names its bean property check,
     * which is distinct from the int chk.
     */
    private boolean isCheck = false;

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getFno() {
        return fno;
    }

    public void setFno(String fno) {
        this.fno = fno;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getSprice() {
        return sprice;
    }

    public void setSprice(String sprice) {
        this.sprice = sprice;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitles() {
        return titles;
    }

    public void setTitles(String titles) {
        this.titles = titles;
    }

    public String getPic() {
        return pic;
    }

    public String getFtitle() {
        return ftitle;
    }

    public void setFtitle(String ftitle) {
        this.ftitle = ftitle;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public List<String> getPics() {
        return pics;
    }

    /**
     * The list setters replace the reference, so a caller who keeps the old list does not see
     * later changes.
     */
    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public List<AttrModel> getAttr() {
        return attr;
    }

    public void setAttr(List<AttrModel> attr) {
        this.attr = attr;
    }

    public List<FormatModel> getFormat() {
        return format;
    }

    public void setFormat(List<FormatModel> format) {
        this.format = format;
    }

    public String getCont() {
        return cont;
    }

    public void setCont(String cont) {
        this.cont = cont;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getSale() {
        return sale;
    }

    public void setSale(String sale) {
        this.sale = sale;
    }

    public String getParty3d() {
        return party3d;
    }

    public void setParty3d(String party3d) {
        this.party3d = party3d;
    }

    public int getIsfav() {
        return isfav;
    }

    public void setIsfav(int isfav) {
        this.isfav = isfav;
    }

    public String getGidd() {
        return gidd;
    }

    public void setGidd(String gidd) {
        this.gidd = gidd;
    }

    public String getGno() {
        return gno;
    }

    public void setGno(String gno) {
        this.gno = gno;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<String> getPytype() {
        return pytype;
    }

    public void setPytype(List<String> pytype) {
        this.pytype = pytype;
    }

    public int getChk() {
        return chk;
    }

    public void setChk(int chk) {
        this.chk = chk;
    }

    public int getAfs() {
        return afs;
    }

    public void setAfs(int afs) {
        this.afs = afs;
    }

    public String getAfscont() {
        return afscont;
    }

    public void setAfscont(String afscont) {
        this.afscont = afscont;
    }
}
