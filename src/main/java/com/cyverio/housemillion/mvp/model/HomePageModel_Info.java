package com.cyverio.housemillion.mvp.model;

/**
 * A home page news line (HomePageModel).
 */
public class HomePageModel_Info extends BaseModel {
}
