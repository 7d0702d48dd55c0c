package com.cyverio.housemillion.mvp.model;

/**
 * A home page category (HomePageModel).
 */
public class HomePageModel_Kind extends BaseModel {
}
