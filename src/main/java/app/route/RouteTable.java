/*
 * Holds a fixed table of page entries, each a three-string array, and two static lookups over
 * plain strings. findRouteByKey matches a key against paired case labels, usually an identifier
 * and a Chinese page title, and returns the shared array for that page or a new empty array.
 * activityToPageName turns a class name into a Chinese page title by substring tests. Several of
 * those titles, such as 品牌列表 or 订单状态列表页, are also case labels of findRouteByKey. The only shared
 * state is the static arrays, created when the class is initialized and never reassigned by this
 * class.
 */
package app.route;

/**
 * Every member is static, so callers use the class directly and never need an instance.
 */
public class RouteTable {
    /**
     * Each entry has three elements: index 0 is a group name (a model_ identifier or a Chinese
     * section title), index 1 is the Chinese page title, and index 2 is an identifier.
     * findRouteByKey never reads these elements and matches only on its own case labels, so a
     * label and the stored strings can differ. For example, codeLogin stores CODE_LOGIN, while the
     * case that returns it is CODE_PHONE_LOGIN.
     */
    private static String[] oneKeyLogin = {"model_login","一键登录","one_key_login"};
    private static String[] codeLogin = {"model_login","验证码登录","CODE_LOGIN"};
    private static String[] mainRecommend = {"model_main_page","首页推荐","main_recommend"};
    private static String[] mainVlog = {"model_main_page","vlog","main_vlog"};
    private static String[] attention = {"model_main_page","首页关注","attention"};
    private static String[] evaluateDetail = {"model_main_page","测评详情页","EVALUATE_DETAIL"};
    private static String[] videoPlay = {"model_main_page","视频播放页","video_play"};
    private static String[] userWorkHome= {"model_main_page","用户的作品主页","user_work_home"};
    private static String[] mainCategoryDetail= {"model_main_category","首页分类详情页","main_category_detail"};
    private static String[] couponSpecial = {"model_coupon_special","红包专属首页","coupon_special"};
    private static String[] shoppingCarList = {"model_life","购物车列表页","shopping_car_list"};
    private static String[] shoppingEntrance = {"model_life","电商页","shopping_entrance"};
    private static String[] footprint = {"model_life","足迹页","footprint"};
    private static String[] generalOrderDetail = {"model_pay","订单支付页","general_order_detail"};
    private static String[] generalOrderSuccess = {"model_pay","支付成功页","GENERAL_ORDER_SUCCESS"};
    /**
     * From here many group names are Chinese section titles rather than model_ identifiers, and
     * the identifiers are upper case. Neither method in this class reads index 0 or index 2, so
     * the mix of styles changes no result here.
     */
    private static String[] strictPeopleList = {"买嘢官","严选官列表","STRICT_PEOPLE_LIST"};
    private static String[] strictPeoplePage = {"买嘢官","严选官客态主页","STRICT_PEOPLE_PAGE"};
    private static String[] zeroList = {"0元试用","0元试用","ZERO_LIST"};
    private static String[] zeroCommodityDetail = {"0元试用","0元商详页","ZERO_COMMODITY_DETAIL"};
    private static String[] search = {"搜索","搜索","SEARCH"};
    private static String[] searchResultEvaluate = {"搜索","测评列表","SEARCH_RESULT_EVALUATE"};
    private static String[] searchResultCommodity = {"搜索","商品列表","SEARCH_RESULT_COMMODITY"};
    private static String[] searchResultUser = {"搜索","用户列表","SEARCH_RESULT_USER"};
    private static String[] groupEntrance = {"全民拼团","拼团页","GROUP_ENTRANCE"};
    private static String[] groupOrderDetail = {"全民拼团","拼团订单页","GROUP_ORDER_DETAIL"};
    private static String[] groupCommodityDetail = {"全民拼团","拼团商详页","GROUP_COMMODITY_DETAIL"};
    private static String[] categoryHomeLife = {"商城分类","居家生活","GROUP_ENTRANCE"};
    private static String[] categoryDigital3c = {"商城分类","数码3c","CATEGORY_DIGITAL_3C"};
    private static String[] categoryKitchenToilet = {"商城分类","餐厨卫浴","CATEGORY_KITCHEN_TOILET"};
    private static String[] categoryDressOrnament = {"商城分类","服装配饰","CATEGORY_RRESS_ORNAMENT"};
    private static String[] categoryFoodDrink = {"商城分类","美食酒水","CATEGORY_FOOD_DRINK"};
    private static String[] categoryBeautyCare = {"商城分类","美妆个护","CATEGORY_BEAUTY_CARE"};
    private static String[] categoryHealthyFitness = {"商城分类","健康保健","CATEGORY_HEALTHY_FITNESS"};
    private static String[] categoryBaby = {"商城分类","母婴亲子","CATEGORY_BABY"};
    private static String[] categoryDigitalFurniture = {"商城分类","智慧家居(数字家电)","CATEGORY_DIGITAL_FURNITURE"};
    private static String[] categoryShoesBaggage = {"商城分类","鞋靴箱包鞋靴箱包","CATEGORY_SHOES_BAGGAGE"};
    private static String[] generalCommodityDetail = {"普通商品","普通商品商详页","GENERAL_COMMODITY_DETAIL"};
    private static String[] brandDetail = {"普通商品","品牌详情页","BRAND_DETAIL"};
    private static String[] scoreEntrance = {"积分兑换","积分兑换","SCORE_ENTRANCE"};
    private static String[] scoreCommodityDetail = {"积分兑换","积分商详页","SCORE_COMMODITY_DETAIL"};
    private static String[] lifeHouse = {"model_life","生活馆","LIFE_HOUSE"};
    private static String[] livingCenterList = {"model_life","生活馆列表页","living_center_list"};
    private static String[] brandDiscountsList = {"model_brand","品牌折扣列表","brand_discounts_list"};
    private static String[] globalDirectSupplyList = {"model_global_direct","全球直供列表页","global_direct_supply_list"};
    private static String[] agriculturalSidelineList = {"model_agricultural","农副生鲜列表页","agricultural_sideline_list"};
    private static String[] messageHomeEntrance = {"model_message","消息主页","message_home_entrance"};
    private static String[] messageOrderList = {"model_message","订单状态列表页","message_order_list"};
    private static String[] messageLogisticsList = {"model_message","物流通知列表页","message_logistics_list"};
    private static String[] chatCustomerService = {"model_message","客服聊天","chat_customer_service"};
    private static String[] hotTopicList = {"model_hot_topic","热门话题列表页","hot_topic_list"};
    private static String[] couponList = {"大额神券","神券列表页","COUPON_LIST"};
    private static String[] subsidiesCentre = {"全民补贴","补贴中心","SUBSIDIES_CENTRE"};
    private static String[] rechargeCentre = {"model_recharge","充值中心","recharge_centre"};
    private static String[] givePhoneCharge = {"model_recharge","购物返话费","GIVE_PHONE_CHARGE"};
    private static String[] peoplePostEntrance = {"model_post","发布列表页","people_post_entrance"};
    private static String[] peoplePostGrade = {"model_post","发布分享页","people_post_grade"};
    private static String[] peoplePostEdit = {"model_post","发布赞过页","people_post_edit"};
    private static String[] post = {"model_post","发布页","post"};
    private static String[] mineEntrance = {"model_mine","我的","mine_entrance"};
    private static String[] mineOrderEntrance = {"model_mine","订单页","mine_order_entrance"};
    private static String[] mineOrderDetail = {"model_mine","订单详情页","mine_order_detail"};
    private static String[] mineSalesReturnInput = {"model_mine","退换申请录入页","mine_sales_return_input"};
    private static String[] mineSalesReturnList = {"model_mine","退款/售后列表","mine_sales_return_list"};
    private static String[] mineSalesReturnDetail = {"model_mine","退款/售后详情页","mine_sales_return_detail"};
    private static String[] mineSalesReturnStatus = {"model_mine","退款/售后状态页","mine_sales_return_status"};
    private static String[] subscriberCertificationInformationList = {"model_mine","订购人认证信息列表页","subscriber_certification_information_list"};
    private static String[] addSubscriberInformation = {"model_mine","添加订购人信息页","add_subscriber_information"};
    private static String[] mineBusinessCooperation = {"model_mine","商务合作页","MINE_BUSINESS_COOPERATION"};
    private static String[] mineSetting = {"model_mine","账户设置页","mine_setting"};
    private static String[] mineUserInfo = {"model_mine","用户信息页","mine_user_info"};
    private static String[] mineManageAddress = {"model_mine","地址管理页","mine_manage_address"};
    private static String[] mineEditAddress = {"model_mine","编辑地址页","mine_edit_address"};
    private static String[] mineChangePhone = {"model_mine","更改手机页","mine_change_phone"};
    private static String[] minePrivacyPolicy = {"model_mine","隐私政策","MINE_PRIVACY_POLICY"};
    private static String[] mineFeedback = {"model_mine","意见反馈","MINE_FEEDBACK"};
    private static String[] mineAboutUs = {"model_mine","关于我们","mine_about_us"};
    private static String[] mineWallet = {"model_mine","钱包页","mine_wallet"};
    private static String[] mineWalletDetail = {"model_mine","钱包明细页","mine_wallet_detail"};
    private static String[] mallHomeEntrance = {"model_mall","商场首页","shopping_entrance"};
    private static String[] shoppingScene = {"model_mall","场景","shopping_scene"};
    private static String[] shoppingHomegrown = {"model_mall","国货","shopping_homegrown"};
    private static String[] shoppingProduct = {"model_product","商品详情","shopping_product"};
    private static String[] shoppingScore = {"model_score","兑换中心","shopping_score"};

    // Looks up the route entry for a page key or page title; unknown keys give an empty array
    public static String[] findRouteByKey(String key){

        // A switch on a String matches exactly and is case-sensitive, using the hash code and then
        // equals. RECHARGE_CENTRE finds rechargeCentre, but recharge_centre, the identifier stored
        // in that array, falls to default. A null key throws NullPointerException before any case
        // is tried.
        switch (key){
            // Each pair of labels shares one return. Java rejects duplicate labels, so every label
            // appears once and the order of the cases never changes which entry comes back.
            case "RECHARGE_CENTRE":
            case "充值中心":
                // The value returned is the static field itself, not a copy. Writing into the
                // result therefore changes what every later lookup of this page sees.
                return rechargeCentre;

            case "people_post_edit":
            case "发布赞过页":
                return peoplePostEdit;

            case "main_recommend":
            case "首页推荐":
                return mainRecommend;

            case "message_home_entrance":
            case "消息主页":
                return messageHomeEntrance;

            case "subscriber_certification_information_list":
            case "订购人认证信息列表页":
                return subscriberCertificationInformationList;

            case "mine_entrance":
            case "我的":
                return mineEntrance;

            case "agricultural_sideline_list":
            case "农副生鲜列表页":
                return agriculturalSidelineList;

            case "message_logistics_list":
            case "物流通知列表页":
                return messageLogisticsList;

            case "mine_sales_return_input":
            case "退换申请录入页":
                return mineSalesReturnInput;

            case "user_work_home":
            case "用户的作品主页":
                return userWorkHome;

            case "video_play":
            case "视频播放页":
                return videoPlay;

            // Here the title label comes first and the identifier is upper case, unlike the stored
            // mine_user_info. The order of the labels within a pair does not matter.
            case "用户信息页":
            case "MINE_USER_INFO":
                return mineUserInfo;

            case "shopping_product":
            case "商品详情":
                return shoppingProduct;

            case "退款/售后列表":
            case "mine_sales_return_list":
                return mineSalesReturnList;

            case "支付成功页":
            case "general_order_success":
                return generalOrderSuccess;

            case "hot_topic_list":
            case "热门话题列表页":
                return hotTopicList;

            case "添加订购人信息页":
            case "add_subscriber_information":
                return addSubscriberInformation;

            case "MINE_EDIT_ADDRESS":
            case "编辑地址页":
                return mineEditAddress;

            case "one_key_login":
            case "一键登录":
                return oneKeyLogin;

            // Tracing the stored identifier: findRouteByKey(codeLogin[2]) passes CODE_LOGIN, which
            // matches no label, so it returns the empty array rather than codeLogin. Only 验证码登录 or
            // CODE_PHONE_LOGIN reach this entry.
            case "验证码登录":
            case "CODE_PHONE_LOGIN":
                return codeLogin;

            case "MINE_WALLET_DETAIL":
            case "钱包明细页":
                return mineWalletDetail;

            case "发布分享页":
            case "people_post_grade":
                return peoplePostGrade;

            case "发布列表页":
            case "people_post_entrance":
                return peoplePostEntrance;

            case "红包专属首页":
            case "coupon_special":
                return couponSpecial;

            case "订单支付页":
            case "general_order_detail":
                return generalOrderDetail;                  // 订单支付页

            case "订单详情页":
            case "mine_order_detail":
                return mineOrderDetail;

            case "MINE_WALLET":
            case "钱包页":
                return mineWallet;

            case "footprint":
            case "足迹页":
                return footprint;                           // 足迹页

            case "更改手机页":
            case "MINE_CHANGE_PHONE":
                return mineChangePhone;

            case "退款/售后状态页":
            case "mine_sales_return_status":
                return mineSalesReturnStatus;

            case "退款/售后详情页":
            case "mine_sales_return_detail":
                return mineSalesReturnDetail;

            case "chat_customer_service":
            case "客服聊天":
                return chatCustomerService;

            case "attention":
            case "首页关注":
                return attention;

            case "main_vlog":
            case "vlog":
                return mainVlog;

            case "账户设置页":
            case "MINE_SETTING":
                return mineSetting;

            // This label is also the index-2 value of shoppingEntrance, but it always yields
            // mallHomeEntrance. The title label here is 商城首页, while mallHomeEntrance stores 商场首页
            // at index 1.
            case "shopping_entrance":
            case "商城首页":
                return mallHomeEntrance;

            case "地址管理页":
            case "MINE_MANAGE_ADDRESS":
                return mineManageAddress;

            case "全球直供列表页":
            case "global_direct_supply_list":
                return globalDirectSupplyList;

            case "场景":
            case "shopping_scene":
                return shoppingScene;

            case "国货":
            case "shopping_homegrown":
                return shoppingHomegrown;

            case "post":
            case "发布页":
                return post;

            case "订单页":
            case "mine_order_entrance":
                return mineOrderEntrance;

            case "living_center_list":
            case "生活馆列表页":
                return livingCenterList;

            case "shopping_score":
            case "兑换中心":
                return shoppingScore;

            // Neither label equals the array's own title or identifier (品牌折扣列表,
            // brand_discounts_list). 品牌列表 is the title activityToPageName produces for a name
            // containing MallBrandHomeActivity. Passing that result here therefore returns
            // brandDiscountsList.
            case "品牌列表":
            case "brand_list":
                return brandDiscountsList;

            case "订单状态列表页":
            case "message_order_list":
                return messageOrderList;

            case "意见反馈":
            case "MINE_FEEDBACK":
                return mineFeedback;

            case "main_category_detail":
            case "首页分类详情页":
                // The class-qualified name reads the same static field that the unqualified
                // returns elsewhere would reach.
                return RouteTable.mainCategoryDetail;

            // The label is MAIN_EVALUATE_DETAIL, while the entry stores EVALUATE_DETAIL. Only this
            // label or the title 测评详情页 returns evaluateDetail.
            case "测评详情页":
            case "MAIN_EVALUATE_DETAIL":
                return evaluateDetail;

            case "shopping_car_list":
            case "购物车列表页":
                return shoppingCarList;                     //购物车列表页

            // Every miss builds a fresh zero-length array, never null and never shared between
            // calls. Callers can test length == 0 to detect an unknown key without a null check,
            // and indexing the result at 0 throws ArrayIndexOutOfBoundsException.
            default:
                return new String[]{};
        }
    }

    // Maps an activity class name to its page title; other names are returned unchanged
    public static Object activityToPageName(String name){
        // The tests run top to bottom and the first substring hit wins, so order matters when one
        // class name contains another. A name containing SaleLogisticsDetailActivity also contains
        // LogisticsDetailActivity, but it stops at the earlier test and gets 物流状态页, not 物流详情. A
        // null name throws NullPointerException from contains. Matching is by substring, so a
        // fully qualified name with a package prefix still matches.
        if (name.contains("WelcomeActivity"))
            name = "启动页";
        else if (name.contains("UserCenterActivity"))
            name = "用户中心";
        else if (name.contains("MallGlobalActivity"))
            name = "全球直供列表页";
        else if (name.contains("MallBrandHomeActivity"))
            name = "品牌列表";
        else if (name.contains("MallNew99ChargeActivity"))
            name = "生活馆列表页";
        else if (name.contains("FarmingActivity"))
            name = "农副生鲜列表页";
        else if (name.contains("MessageOrderListActivity"))
            name = "订单状态列表页";
        else if (name.contains("MessageLogisticsListActivity"))
            name = "物流通知列表页";
        else if (name.contains("ChatActivity"))
            name = "客服聊天";
        else if (name.contains("BargainActivity"))
            name = "钱包页";
        else if (name.contains("UserInfoActivity"))
            name = "用户信息页";
        else if (name.contains("MeAddressActivity"))
            name = "地址管理页";
        else if (name.contains("AddAddressActivity"))
            name = "编辑地址页";
        else if (name.contains("SubscribePeopleListActivity"))
            name = "订购人认证信息列表页";
        else if (name.contains("SubscribeDataActivity"))
            name = "添加订购人信息页";
        else if (name.contains("SettingActivity"))
            name = "账户设置页";
        else if (name.contains("ChangePhoneActivity"))
            name = "更改手机页";
        else if (name.contains("SuggestActivity"))
            name = "意见反馈";
        else if (name.contains("TopUpActivity"))
            name = "充值中心";
        else if (name.contains("BargainDetailActivity"))
            name = "钱包明细页";
        else if (name.contains("TalentActivity"))
            name = "测评分类列表";
        else if (name.contains("NewMeasurementVideoDetailActivity"))
            name = "视频播放列表页";
        else if (name.contains("ShoppingCartActivity"))
            name = "购物车列表页";
        else if (name.contains("SaleLogisticsDetailActivity"))
            name = "物流状态页";
        else if (name.contains("AfterSaleDetailActivity"))
            name = "售后详情页";
        else if (name.contains("AfterSaleOrderActivity"))
            name = "售后列表页";
        else if (name.contains("LogisticsDetailActivity"))
            name = "物流详情";
        else if (name.contains("OrderDetailActivity"))
            name = "订单详情页";
        else if (name.contains("MeOrderActivity"))
            name = "订单列表详情";
        else if (name.contains("AfterSaleApplyActivity"))
            name = "退换申请录入页";
        else if (name.contains("PayDetailActivity"))
            name = "订单支付页";
        else if (name.contains("PlayCompleteActivity"))
            name = "支付成功页";
        // The result is always a String, even though it is typed as Object, so callers need a cast
        // or toString to use it as text. A name that matches no test comes back unchanged. Some
        // titles produced above, such as 启动页, 用户中心 or 物流详情, are not case labels of findRouteByKey,
        // so passing them on yields the empty array.
        return name;
    }

}
