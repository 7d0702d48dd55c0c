package com.cyverio.housemillion.mvp.model;

/**
 * The home page's recommended products (HomePageModel).
 */
public class HomePageModel_Recommand extends BaseModel {
}
