package com.cyverio.housemillion.mvp.model;

/**
 * A level of the ranking (RankListModel).
 */
public class RankListModel_Item extends BaseModel {
}
