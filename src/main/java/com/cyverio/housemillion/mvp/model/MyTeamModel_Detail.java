package com.cyverio.housemillion.mvp.model;

/**
 * A member of the user's team (MyTeamModel_New).
 */
public class MyTeamModel_Detail extends BaseModel {
}
