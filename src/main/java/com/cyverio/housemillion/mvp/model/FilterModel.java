/*
 * A filter entry with a name, an id, a value, a list of Vals options and a separate list of
 * selected Vals, plus an isoPen flag and a display string.
 */
package com.cyverio.housemillion.mvp.model;

import com.cyverio.housemillion.drawer.Vals;

import java.util.List;

public class FilterModel extends BaseModel {
    /**
     * No default here, so attr_value_name, value and attr_value_id stay null until set.
     */
    private String attr_value_name;
    private String value;
    /**
     * Both Vals lists start null, unlike most models here, so check for null before iterating
     * them.
     */
    private List<Vals> vals;
    /**
     * The field name is capitalized, but its accessors use the usual names getSelectVals and
     * setSelectVals.
     */
    private List<Vals> SelectVals;

    private String attr_value_id;

    /**
     * isoPen starts true and showStr starts empty; these are the only two fields with defaults.
     */
    private boolean isoPen = true;

    private String showStr = "";

    public String getAttr_value_name() {
        return attr_value_name;
    }

    public void setAttr_value_name(String attr_value_name) {
        this.attr_value_name = attr_value_name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<Vals> getVals() {
        return vals;
    }

    public void setVals(List<Vals> vals) {
        this.vals = vals;
    }

    public String getAttr_value_id() {
        return attr_value_id;
    }

    public void setAttr_value_id(String attr_value_id) {
        this.attr_value_id = attr_value_id;
    }

    public List<Vals> getSelectVals() {
        return SelectVals;
    }

    public void setSelectVals(List<Vals> selectVals) {
        SelectVals = selectVals;
    }

    public boolean isIsoPen() {
        return isoPen;
    }

    public void setIsoPen(boolean isoPen) {
        this.isoPen = isoPen;
    }

    public String getShowStr() {
        return showStr;
    }

    public void setShowStr(String showStr) {
        this.showStr = showStr;
    }
}
