/*
 * The Serializable root of the models, whose toJson turns any subclass into a JSON string through
 * fastjson.
 */
package com.cyverio.housemillion.mvp.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class BaseModel implements Serializable {

    public String toJson() {
        return JSON.toJSONString(this);
    }

}
