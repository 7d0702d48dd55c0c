/*
 * A home-page row for a multi-type list adapter. getItemType picks the row kind from the five
 * constants, and each instance carries the data lists for all of those kinds.
 */
package com.cyverio.housemillion.mvp.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class HomePageModel extends BaseModel implements MultiItemEntity {
    /**
     * The adapter from the library that defines MultiItemEntity maps these values, 0 through 4 in
     * order, to row layouts.
     */
    public static final int BANNER = 0;
    public static final int KIND = 1;
    public static final int BANNER_MIDDLE = 2;
    public static final int INFO = 3;
    public static final int RECOMMAND = 4;

    //轮播图
    private List<HomePageModel_Banner> bannerList = new ArrayList<>();
    //专区分类
    private List<HomePageModel_Kind> kindList = new ArrayList<>();
    //中部轮播图
    private List<HomePageModel_Banner> bannerList_Middle = new ArrayList<>();
    //头条
    private List<HomePageModel_Info> infoList = new ArrayList<>();
    //推荐
    private HomePageModel_Recommand homePageModelRecommand = new HomePageModel_Recommand();

    /**
     * Defaults to 0, so a model whose type is never set is treated as BANNER.
     */
    private int itemType;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Required by MultiItemEntity; returns whatever setItemType last stored.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public List<HomePageModel_Banner> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<HomePageModel_Banner> bannerList) {
        this.bannerList = bannerList;
    }

    public List<HomePageModel_Kind> getKindList() {
        return kindList;
    }

    public void setKindList(List<HomePageModel_Kind> kindList) {
        this.kindList = kindList;
    }

    public List<HomePageModel_Banner> getBannerList_Middle() {
        return bannerList_Middle;
    }

    public void setBannerList_Middle(List<HomePageModel_Banner> bannerList_Middle) {
        this.bannerList_Middle = bannerList_Middle;
    }

    public List<HomePageModel_Info> getInfoList() {
        return infoList;
    }

    public void setInfoList(List<HomePageModel_Info> infoList) {
        this.infoList = infoList;
    }

    /**
     * The recommendation holder starts as a fresh instance and is never null unless a setter
     * passes null.
     */
    public HomePageModel_Recommand getHomePageModelRecommand() {
        return homePageModelRecommand;
    }

    public void setHomePageModelRecommand(HomePageModel_Recommand homePageModelRecommand) {
        this.homePageModelRecommand = homePageModelRecommand;
    }
}
