/*
 * Holds the app-wide constants: the API and image hosts, dotted service method names grouped by
 * feature area, HTTP client timeouts and cache size, the page size, storage paths, and keys for
 * stored values and refresh signals. The values are static fields, so all of them are fixed when
 * the class is first loaded, which sets its ordering rules. BASE_URL reads a system property only
 * at that moment. STORE_PATH dereferences the application context, which must already be set.
 * LIST_COUNT is the single mutable field and is shared by every reader.
 */
package com.cyverio.housemillion.config;

import android.os.Environment;

import com.cyverio.housemillion.MyApplication;

public class Constant {
    /**
     * Host for image links; it carries no trailing slash, unlike BASE_URL.
     */
    public static final String PIC_URL = "https://img.shop.example";
    /**
     * The backend. The system property housemillion.base_url points the app at another server (the local
     * stand-in in tests and in the start command); a real device keeps the default.
     */
    public static final String BASE_URL = System.getProperty("housemillion.base_url", "https://api.shop.example/");

    /**
     * Service method names follow a dotted area-and-action pattern; the strings must match the
     * server exactly, since only these literal values identify the calls.
     */
    public static final String GETFORUMLIST = "ExchangeGcoin.CommunityList";//论坛列表
    public static final String GETFORUMLIST_MYAPPOINTMENT = "ExchangeGcoin.BuyerAppointmentList";//我的约单
    public static final String GETFORUMLIST_MYPUBLISH = "ExchangeGcoin.SellerCommunityList";//我的发布
    public static final String EXCHANGECOIN = "ExchangeGcoin.Appointment";//约定G币
    public static final String MYTRANSCATIONFLIST_SELL = "ExchangeGcoin.SellerTradeList";//卖家交易列表
    public static final String MYTRANSCATIONFLIST_BUY = "ExchangeGcoin.BuyerTradeList";//买家交易列表
    public static final String CANCELTRANSCATIONF_SELLER = "ExchangeGcoin.SellerCancelTrade";//卖家取消交易
    public static final String CANCELTRANSCATIONF_BUYER = "ExchangeGcoin.BuyerCancelTrade";//买家取消交易
    public static final String APPEAL = "ExchangeGcoin.SellerTradeAppeal";//申述
    public static final String PAY_SELLER = "ExchangeGcoin.SellerConfirmPaymentTrade";//卖家确定收款
    public static final String CHEAKAPPLY_SELLER = "ExchangeGcoin.SellerVerifyAppointment";//卖家审核约单
    public static final String PAY_BUYER = "ExchangeGcoin.BuyerConfirmPaymentTrade";//买家确认付款




    public static final String GETLOGISTICS = "Member.Address.LgsTrackData";//物流追踪
    public static final String GETBANNER = "Information.Advertisement";//Banner
    public static final String GETMESSAGELIST = "MessageCenter.Item";//消息列表
    public static final String GETMESSAGENUM = "MessageCenter.Unread";//未读消息数
    public static final String GETNEWS = "Information.News";//新闻列表
    public static final String GETWEB = "Information.Single";//获取网页信息

    public static final String GET_USERINFO = "Member.Information";//用户信息


    public static final String CONFIG = "Common.Basic.Information";//配置

    public static final String PRODUCT_KIND_LIST = "Goods.Type.List";//二级产品种类列表
    public static final String PRODUCT_LIST = "Goods.Item.List";//产品列表
    public static final String PRODUCT_DETAIL = "Goods.Item.Detail";//产品详情
    public static final String CONFIRMORDER_INFO = "Order.Confirm.Infor";//确认提交订单的信息获取

    public static final String GET_VERIFYCODE = "ShortMessageService";//获取验证码
    public static final String LOGIN_VERIFYCODE = "Member.Login.ShortMessageVerifyCode";// 登录验证码接口
    /**
     * A directory name used for the HTTP cache, as opposed to a service method name.
     */
    public static final String OKHTTP_CACHE_DIR = "okhttp_cache_dir"; //okhttp缓存目录
    /**
     * The unit of these three timeouts is set by the code that reads them; connect waits less than
     * read and write.
     */
    public static final long CONNECT_TIME_OUT = 15L;
    public static final long READ_TIME_OUT = 20L;
    public static final long WRITE_TIME_OUT = 20L;
    /**
     * Computed in int arithmetic as 52,428,800, which fits in an int before being widened to long.
     */
    public static final long MAX_CACHE_SIZE_INBYTES = 50 * 1024 * 1024;      //最多缓存50M
    /**
     * Page size for paged lists: page 3 covers items 21 to 30.
     */
    public static final int PSIZE = 10; // 分页加载
    /**
     * Not final, so it is global mutable state that any screen can overwrite; its value belongs to
     * whichever list set it last.
     */
    public static int LIST_COUNT = 0; // 列表条目总数

    //保存的location路径
    public static final String VEDIO_PATH = Environment.getExternalStorageDirectory() + "/DemoShop/";
    /**
     * MyApplication.mContext must be non-null before this class is first touched, otherwise class
     * initialization fails with a NullPointerException.
     */
    public static final String STORE_PATH = Environment.getExternalStorageDirectory() + "/Android/data/"
            + MyApplication.mContext.getPackageName() + "/HouseMillion/";
    //友盟推送
    public static final String DEVICE_TOKEN = "device_token";
    public static final String DEVICE_TOKEN_UMENGPUSH = "device_token_umengpush";

    public static final String FORGETPASSWORD = "Member.ForgetPassword";//忘记密码
    public static final String LOGIN = "Member.Login.Password"; //登陆
    public static final String REGISTER = "Member.Register.Mobile"; //注册
    public static final String MODIFY_PASSWORD = "Member.Modify.Password";//修改密码
    public static final String RECHAREG = "Member.Recharge.Android";//充值
    public static final String CAPITALDETAIL = "Member.Statistics.Paylog";//余额资金明细
    public static final String PUBLISH_JNVITATION = "ExchangeGcoin.Release";//发布邀约
    public static final String COMMITORDER = "Order.Confirm.Submit";//提交提交订单

    public static final String UPDATEUSERINFO = "Member.Modify.Information";// 修改个人信息
    public static final String SETPAYPASSWORD = "Member.Modify.PaymentPassword";//设置支付密码
    public static final String RECHARGE_RECORDS = "Member.Recharge.Log";//充值记录

    public static final String ADDRESS_LIST  =   "Member.Address.List";//地址管理默认显示
    public static final String ADDRESS_ADD   =   "Member.Address.Add";//地址管理添加地址
    public static final String ADDRESS_EDIT  =   "Member.Address.Modify";//地址管理编辑地址
    public static final String ADDRESS_DELETE =  "Member.Address.Remove";//地址管理删除地址
    public static final String ADDRESS_SETDEFAULT =  "Member.Address.Default";//地址管理设置为默认地址

    public static final String HOUSE_RESOURCE_LIST =  "Member.Address.Estate";//房源列表
    public static final String BIND_HOUSE_RESOURCE =  "Member.Bind.Estate";//绑定房源

    public static final String UPLOAD_FILE = "Upload.Files";//上传文件

    public static final String ORDERLIST = "Order.Manage.List";//订单列表
    public static final String ORDERDETAIL = "Order.Manage.Detail";//订单详情
    public static final String ORDER_CANCEL  = "Order.Manage.Cancel";//取消订单
    /**
     * Holds the same method string as ORDER_CANCEL, so both constants name one server call.
     */
    public static final String ORDER_CANCELPRODUCT = "Order.Manage.Cancel";//取消订单商品
    public static final String ORDER_CUSTOMERSERVICE = "Order.Manage.AfterServiceApply";//订单售后
    public static final String ORDER_SIGN = "Order.Manage.Sign";//订单确认
    //支付
    public static final String PAY_ALIPAY = "Payment.Alipay.Parameter";//支付宝
    public static final String PAY_WECHAT = "Payment.Wxpay.Parameter";//微信

    public static final String ADD_SHOPPINGCAR  =   "ShoppingCar.Add";//购物车加入
    public static final String SHOPPINGCAR_LIST ="ShoppingCar.List";//购物车列表
    public static final String SHOPPINGCAR_MODIFYNUM  =   "ShoppingCar.Num";//修改购物车商品数量
    public static final String SHOPPINGCAR_DELETE =  "ShoppingCar.Remove";//购物车删除商品

    //停车查找
    public static final String GETDISTRIBUTEMAP = "Parking.DistributeMap";//停车场高亮
    public static final String POSITIONLIST = "Parking.PositionList";//车位列表
    public static final String POSITIONDETAIL = "Parking.PositionDetail";//车位详情
    public static final String SIGNINGELECONTRACT = "Parking.SigningEleContract";//签订电子合同
    public static final String BOOKINGLOCKCAR= "Parking.BookingLockCar";//提交和查询预约地锁
    public static final String SUBMITBOOKINGCAR= "Parking.SubmitBookingCar";//提交预约车续租
    public static final String CARAPPOINTMENT_LIST= "Parking.OrderList";//车位预约列表
    public static final String CARAPPOINTMENT_DETAIL= "Parking.OrderDetail";//车位预约详情

    //微信
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Plain lowercase identifiers rather than dotted method names, separate from the service
     * calls.
     */
    public static final String REFRESHINGMYORDERLIST = "refreshingmyorderlist";
    public static final String REFRESHINGSHOPPINGCARLIST = "refreshingshoppingcarlist";


    /**
     * Service name for looking up the activity link address of a topic product.
     */
    public static final String THEME_PRODUCT_LINK = "Goods.Item.TopicActivityUrl";//专题产品活动链接地址查询

    public static final String COLLECTION = "Goods.Collection.Join";//加入收藏
    public static final String COLLECTION_LIST = "Goods.Collection.List";//商品收藏列表
    public static final String COLLECTION_REMOVE = "Goods.Collection.Remove";//取消收藏

    /**
     * Marks messages as read; it sits in the same MessageCenter area as the message list and the
     * unread count.
     */
    public static final String SETMESSAGE_STATUS = "MessageCenter.SetReadState";//设置消息已读状态

}
