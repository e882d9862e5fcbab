/*
 * Enumerates server endpoints as constants, each holding a path, the response class used to parse
 * its reply and an HTTP method. getOpt builds the full URL by joining the per-constant host with
 * the path. Callers such as the order fragments pass a constant to execApi and receive data typed
 * by getClazz. Several constants share one path but differ in response class, so the constant
 * chosen decides how the reply is parsed.
 */
package tesco.rndchina.com.protocol;

import tesco.rndchina.com.bean.BaseBean;
import tesco.rndchina.com.classification.bean.ClassificationDetailsBean;
import tesco.rndchina.com.classification.bean.ClassificationListBean;
import tesco.rndchina.com.classification.bean.Collection;
import tesco.rndchina.com.classification.bean.SpecificationBean;
import tesco.rndchina.com.classification.bean.UserEvaLuateList;
import tesco.rndchina.com.home.bean.GoodsInfo;
import tesco.rndchina.com.home.bean.HomeBean;
import tesco.rndchina.com.home.bean.Search;
import tesco.rndchina.com.my.bean.CalculationBean;
import tesco.rndchina.com.my.bean.CollectionBean;
import tesco.rndchina.com.my.bean.MessesBean;
import tesco.rndchina.com.my.bean.MyOrderBean;
import tesco.rndchina.com.my.bean.OrderDetails;
import tesco.rndchina.com.my.bean.Register;
import tesco.rndchina.com.my.bean.RepairBean;
import tesco.rndchina.com.my.bean.RepairDetialsBean;
import tesco.rndchina.com.my.bean.SearchBean;
import tesco.rndchina.com.my.bean.VersionBean;
import tesco.rndchina.com.shopping.bean.AddressesList;
import tesco.rndchina.com.shopping.bean.OrderBean;
import tesco.rndchina.com.shopping.bean.Repertoire;
import tesco.rndchina.com.shopping.bean.ShoppingList;
import tesco.rndchina.com.shopping.bean.WixinBean;
import tesco.rndchina.com.shopping.bean.ZhifubaoBean;

public enum ApiType {

    /**
     * With only a path given, clazz stays null and the method is POST. DOWNFILE also has an empty
     * path, so getOpt yields just the host.
     */
    DOWNFILE(""),
    REQ("/Api/user/reg", Register.class),// 注册
    SMS("/Api/index/sms", BaseBean.class),// 发送验证码
    LOGIN("/Api/user/login", Register.class),// 登录
    UPDATA("/Api/user/findUserPasswordInfo"),// 修改密码
    HOME("/Api/goods/getIndexListInfo", HomeBean.class),  //1. 获取首页所有分类信息
    CLASSIFICATION("/Api/goods/getGoodsCategoryListInfo/", ClassificationListBean.class),  //1. 获取所有分类信息
    ClASSIFICATIONDETAILS("/Api/goods/getGoodsListInfo/", ClassificationDetailsBean.class),  //1. 获取所有分类下的商品信息
    COMMODITY("/Api/goods/getGoodsOneInfo/", SpecificationBean.class), //获取  商品详情
    SHOPPINGCAR("/api/cart/getShoppingCartListInfo", ShoppingList.class),
    ADDRESS("/api/UserAddress/getUserAddressListInfo", AddressesList.class),
    UPDATAADDRESS("/api/UserAddress/addOrUpdateUserAddressInfo", BaseBean.class),
    DELETEADDRESS("/api/UserAddress/delUserAddressInfo", BaseBean.class),
    DELETESHOPPINGCAR("/api/cart/delShoppingCartInfo", BaseBean.class),
    UPDATASHOPPINGCAR("/api/cart/addShoppingCartInfo", BaseBean.class),
    SHOPPINGSTATC("/api/cart/addShoppingSelectCartListInfo", BaseBean.class),
    ORDER("/api/order/affirmOrderOneInfo", OrderBean.class),
    REPERTOIRE("/api/cart/getShoppingSelectCartListInfo", Repertoire.class),
    /**
     * These three post to the same path. UPDATASUBMITZFB parses the reply into ZhifubaoBean, and
     * the other two parse it into WixinBean.
     */
    UPDATASUBMITZFB("/api/order/addApiOrderInfo", ZhifubaoBean.class),
    UPDATASUBMITHD("/api/order/addApiOrderInfo", WixinBean.class),
    UPDATASUBMITWX("/api/order/addApiOrderInfo", WixinBean.class),
    SEARCH("/Api/goods/getGoodsKeywordsListInfo/", Search.class),  //  搜索接口
    COLLECTION("/api/Collection/addUserCollectionOneInfo", Collection.class),  //   收藏
    COLLECTIONLIST("/api/Collection/getUserCollectionListInfo/", CollectionBean.class),  //收藏列表
    MEAAES("/api/message/getMessageListInfo", MessesBean.class),  //消息列表
    ORDERLIST("/api/userorder/getUserOrderListInfo", MyOrderBean.class),  //订单列表
    ORDERDETAILS("/api/userorder/getUserOrderOneInfo", OrderDetails.class),  //订单详情
    SEARCHLIST("/Api/goods/getGoodsListInfo/", SearchBean.class),  //  搜索结果列表
    ADDSHOPPINGCAT("/api/cart/addShoppingCartMoreInfo", BaseBean.class),  //   多数量添加购物车
    REPAIRLIST("/api/Userorderreturn/getUserOrderReturnListInfo", RepairBean.class),  //   获取订单列表
    REPAIDETAILS("/api/Userorderreturn/getUserOrderReturnOneInfo", RepairDetialsBean.class),  //   获取订单详情


    ORDERINFO("/api/userorder/updateUserOrderOneInfo", BaseBean.class),  //  点击订单的操作接口
    UPDATAORDERINFO("/api/userorderreturn/addUserOrderReturnInfo", BaseBean.class),  //  点击申请的操作接口

    ADDEVALUATE("/api/comment/addUserOrderOneCommentInfo", BaseBean.class),  //  提交评价
    EVALUATELIST("/api/comment/getApiCommentListInfo", UserEvaLuateList.class),  //  获取评价列表

    LOGINTHIRD("/api/user/getAppidIsBindUserName", Register.class),   //第三方登录
    LOGINGNFOR("/api/user/extendLogin", Register.class),  //三方登录后绑定手机号，获取登录接口

    FEEDBACK("/api/user/addApiUserFeedbackInfo", Register.class),  //意见反馈
    GOODSINFO("/Api/user/getRecommendGoodsListInfo", GoodsInfo.class),  //应用程序-搜索-获取推荐商品
    UPDATAVERSION("/api/index/getVersionOneInfo", VersionBean.class),  //应用程序-搜索-获更新
    UPDATAUESR("/Api/user/updateUserInfo", Register.class),  //应用程序-用户信息更新
    GETUSERINFO("/api/user/getUserinfo", Register.class),//用户信息获取

    CALCULATIONPAY("/api/cart/getShoppingCartPriceInfo", CalculationBean.class),//计算支付总价
    /**
     * These three also share one path and differ only in the response class that the reply is
     * parsed into.
     */
    UPDATAZHIFUBAOPAY("/api/order/editPaymentApiOrderInfo", ZhifubaoBean.class),//支付宝支付接口
    UPDATAWIXINPAY("/api/order/editPaymentApiOrderInfo", WixinBean.class),//微信支付接口
    UPDATASUBMITHDPAY("/api/order/editPaymentApiOrderInfo", WixinBean.class);  //华东通支付接口

    /**
     * Evaluated once per constant when the enum class loads. The system property "tesco.server"
     * overrides the built-in default for every constant, and only the four-argument constructor
     * replaces the host for a single constant.
     */
    private String host = System.getProperty("tesco.server", "https://203.0.113.10:8080");
    private String opt;
    private Class<? extends ResponseResult> clazz;
    /**
     * Every constant declared here uses a constructor without a method argument, so all of them
     * start as POST until setMethod changes them.
     */
    private RequestMethod requestMethod = RequestMethod.POST;

    ApiType(String opt) {
        this.opt = opt;
        requestMethod = RequestMethod.POST;
    }

    ApiType(String opt, Class<? extends ResponseResult> clazz) {
        this.opt = opt;
        this.clazz = clazz;
        requestMethod = RequestMethod.POST;
    }

    ApiType(String opt, Class<? extends ResponseResult> clazz, RequestMethod requestMethod) {
        this.opt = opt;
        this.clazz = clazz;
        this.requestMethod = requestMethod;
    }

    ApiType(String host, String opt, Class<? extends ResponseResult> clazz) {
        this.host = host;
        this.opt = opt;
        this.clazz = clazz;
        requestMethod = RequestMethod.POST;
    }


    public String getHost() {
        return host;
    }

    /**
     * Returns the full URL, not the bare path. For ORDERLIST it is the resolved host followed by
     * "/api/userorder/getUserOrderListInfo".
     */
    public String getOpt() {
        return host + opt;
    }

    public Class<? extends ResponseResult> getClazz() {
        return clazz;
    }

    public RequestMethod getRequestMethod() {
        return requestMethod;
    }

    /**
     * Enum constants are single shared instances, so this changes the method for every later user
     * of the constant, not just one request. It returns the constant so the call can be chained,
     * e.g. ApiType.SEARCH.setMethod(RequestMethod.GET).
     */
    public ApiType setMethod(RequestMethod method) {
        this.requestMethod = method;
        return this;
    }

    /**
     * Each method constant carries its own name as a string, returned by getRequestMethodName. The
     * constructor always replaces the field's "POST" initializer.
     */
    public enum RequestMethod {
        POST("POST"),
        GET("GET"),
        FILE("FILE"),
        DOWNFILE("DOWNFILE");

        private String requestMethod = "POST";

        RequestMethod(String requestMethod) {
            this.requestMethod = requestMethod;
        }

        public String getRequestMethodName() {
            return this.requestMethod;
        }
    }
}
