package com.cyverio.housemillion.mvp.model;

/**
 * A picture of a product review (EvalutionProductModel).
 */
public class PicModel extends BaseModel {
}
