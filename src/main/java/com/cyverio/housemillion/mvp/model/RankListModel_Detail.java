package com.cyverio.housemillion.mvp.model;

/**
 * A ranking entry (RankListModel).
 */
public class RankListModel_Detail extends BaseModel {
}
