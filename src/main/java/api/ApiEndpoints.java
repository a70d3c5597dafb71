/*
 * Holds the relative request paths that the rest of the program pairs with a server base address
 * to reach its backend, one public static String per call. Paths are grouped by leading segment:
 * mallv2, users, cms, inform, config, sale and eventData, with the sale group ending in ".json".
 * Most paths are bare relative paths, but some start with a slash, some end with a slash or an "="
 * for the caller to append a value, and some carry a fixed query string or a fixed trailing
 * segment. Several names hold identical strings. Because the fields are not final, any class can
 * reassign one at runtime, and every later reader sees the new value.
 */
package api;

/**
 * Every field here is static but not final, so none of them is a compile-time constant. Callers in
 * other classes therefore read the current field value when their code runs, instead of having the
 * literal copied into their own class file. A reassignment anywhere changes all later requests
 * built from that field, but it leaves fields that hold the same text unchanged.
 */
public class ApiEndpoints {

    /**
     * Paths without a leading slash are meant to be appended after a base address ending in "/".
     * Keep the exact spelling and case, since the string is sent as written and any edit changes
     * the request target.
     */
    public static String ANDROID_ADDRESS = "mallv2/address/getAndroidAddress";
    public static String DYNAMIC_LIKE = "mallv2/dynamic/like";
    public static String APP_RECHARGE = "mallv2/order/appRecharge";
    public static String APPLY_TO_MEMBER = "mallv2/memRecords/applyToMember";
    public static String EXPERT_INFO_BY_USER_ID = "users/users/getExpertInfoByUserIdV2";
    public static String CANCEL_LIKE = "mallv2/dynamic/cancelLike";
    public static String MY_SHOPPING = "mallv2/evaluation/myShopping";
    /**
     * This path and the two sale ones lower down begin with "/". Concatenated onto a base that
     * ends in "/", they produce a doubled slash. Resolved as a relative reference, as
     * java.net.URI.resolve does, the leading slash replaces the base's whole path instead of
     * extending it.
     */
    public static String APPLY_MEMBER_AGAIN = "/mallv2/memRecords/applyMemberAgain";
    public static String CHECK_NEW_USER = "users/users/checkNewUserNew";
    public static String CLICK_LIKE = "mallv2/dynamic/clickLike";
    public static String MY_EVALUATION = "mallv2/evaluation/myEvaluation2New";
    public static String SHOW_ADDRESS = "users/users/showAddress";
    public static String VIDEO_PAGE_ADVERT_ALL = "mallv2/home/page/findVideoPageAdvertAll";
    public static String QUERY_SELECTION = "mallv2/evaluation/querySelection";
    public static String MY_DYNAMIC_LIKE = "mallv2/evaluation/getMyDynamicLike";
    public static String ADDRESS_BY_IP = "mallv2/common/addressByIp";
    /**
     * HOME_SYS_CONFIG_BY_KEY and MAIN_SYS_CONFIG_BY_KEY further down hold this same path. Changing
     * one of the three leaves the other two pointing at the old route.
     */
    public static String SYS_CONFIG_BY_KEY = "mallv2/newIndex/findSysConfigByKey";
    public static String FANS_FOLLOW_LIST = "mallv2/evaluation/getFansFollowList";
    public static String TALENT_INCOME = "mallv2/talent/income";
    public static String VISITOR_VISIT = "users/login/visitorVisit";
    public static String HOME_PAGE_INFO = "mallv2/redPacket/findHomePageInfoV2";
    public static String DYNAMIC_CATEGORY = "mallv2/dynamic/getDynamicCategory";
    public static String TALENT_RECOMMENT = "mallv2/talent/recomment";
    public static String RED_PACKET_DEDUCTION_AFTER_PAY = "users/users/getRedPacketDeductionAfterPay";
    public static String RED_PACKET_RECEIVE = "mallv2/redPacket/redPacketConfig/receive";
    public static String EVALUATION_DETAILS = "mallv2/evaluation/evaluationDetails";
    public static String FIVE_SUPERIOR_DYNAMIC = "mallv2/talent/getFiveSuperiorDynamic";
    public static String RED_PACKET_DEDUCTION_CONFIG = "users/users/getRedPacketDeductionConfig";
    public static String COUPON_RECEIVE = "mallv2/coupon/receive";
    public static String EVALUATE_STAR = "mallv2/dynamic/evaluateStar";
    public static String GUESS_LIKE = "mallv2/product/guessLike";
    /**
     * Holds the same text as RED_PACKET_DEDUCTION_CONFIG above. The two are separate fields, so a
     * reassignment of one does not carry over to the other.
     */
    public static String RED_PACKET_DEDUCTION_CONFIG_2 = "users/users/getRedPacketDeductionConfig";
    public static String KEFU_API = "mallv2/home/page/getKefuApi";
    public static String ADD_COMMENT_FOR_DYNAMIC = "mallv2/dynamic/addCommentForDynamic";
    public static String GUESS_LIKE_OR_DYNAMIC_PRODUCT = "mallv2/product/guessLikeOrDynamicProduct";
    public static String UNCOLLEGE_USER_COUNT = "mallv2/order/redPacketDeduction/unCollege/userCount";
    public static String KEYWORD_ALL = "mallv2/search/manager/findKeywordAll";
    public static String ADD_COMMENT_REPLY = "mallv2/dynamic/addCommentReply";
    public static String RELEASE_VIDEOS = "mallv2/evaluation/releaseVideos";
    public static String DO_TASK = "users/userTask/doTask";
    public static String ADVERT_MODULE_BY_PARAM = "cms/home/page/queryAdvertModuleByParam";
    public static String COMMENT_TYPE = "mallv2/dynamic/commentType";
    public static String QUERY_DYNAMIC_BY_ID = "mallv2/evaluation/queryDynamicById";
    public static String QUERY_TASKS = "users/userTask/queryTasks";
    public static String HOT_EVENTS_ALL = "mallv2/search/manager/findHotEventsAll";
    /**
     * The query parameter is part of the literal. Further parameters must be appended with "&",
     * not "?", or the server would see a second "?" inside the value of type.
     */
    public static String COUPON_SCORE = "mallv2/common/doCounponScore?type=PLAY_VIDEO";
    public static String TOPIC_INFO_AND_PV_INFO = "mallv2/dynamicTopicController/getTopicInfoAndPvInfoById";
    public static String NEW_SUBJECTS = "cms/subjects/getNew";
    public static String SEARCH_PRODUCT_DATA = "mallv2/evaluation/searchProductDataNew";
    public static String DYNAMIC_COMMENTS = "mallv2/dynamic/getDynamicComments";
    public static String DYNAMICS_BY_TOPIC = "mallv2/dynamicTopicController/getDynamicsByTopic";
    /**
     * Differs from SUBJECT_NEW_PRODUCT only in its first segment, cms instead of mallv2, so the
     * two reach different routes despite the shared last segment.
     */
    public static String NEW_SUBJECT_PRODUCT = "cms/subjects/getNewSubjectProduct";
    public static String APP_WX_TOKEN = "users/login/getAppWxToken";
    public static String DYNAMIC_COMMENTS_REPLY = "mallv2/dynamic/getDynamicCommentsReply";
    public static String INSERT_AND_TOPIC_FROM_API = "mallv2/dynamicAndTopicApi/insertAndTopicFromApi";
    public static String FAKE_USERS = "mallv2/common/getFakeUsers";
    public static String BIND_WX = "users/login/bindWx";
    public static String RELATED_DYNAMIC_RECOMMEND = "mallv2/dynamic/relatedDynamicRecommend";
    public static String EVALUATION_PRODUCT_BY_USER_ID = "mallv2/evaluation/findEvaluationProductByUserId";
    public static String PAGE_MESSAGE_FAKE_USERS = "cms/pageMessage/getFakeUsers";
    public static String APP_WX_USERINFO = "users/login/getAppWxUserinfo";
    public static String ADD_BARRAGE = "mallv2/dynamic/addBarrage";
    public static String MUSIC_ALL = "mallv2/search/manager/findMusicAll";
    public static String CONSUMPTION_CONFIG = "users/users/getConsumptionConfig";
    public static String LOGIN = "users/login/login";
    /**
     * Same path as DO_TASK and DO_TASK_3. Each is an independent field, so update all of them if
     * the task route moves.
     */
    public static String DO_TASK_2 = "users/userTask/doTask";
    public static String CONTINUE_TO_CHAT = "inform/userMessage/continueToChat";
    public static String QUERY_USERS_JOB = "users/userTask/queryUsersJob";
    public static String REGISTER = "users/login/register";
    public static String PRODUCT_BY_CATEGORY_ID = "mallv2/product/query-Product-By-CategoryId";
    public static String INSERT_CHATTING_RECORDS = "inform/userMessage/insertChattingRecords";
    public static String DO_USER_JOB = "users/userTask/doUserJob";
    public static String GENERATE_AUTH_CODE = "users/sms/generateAuthCode";
    /**
     * Unlike SUBJECTS_INFO, which ends at getSubjectsInfo, this literal fixes the final path
     * segment. Callers must not append another id, or the path would gain an extra segment.
     */
    public static String SUBJECTS_INFO_75 = "mallv2/subjectsController/getSubjectsInfo/75";
    public static String INSERT_REPORT_MESSAGE = "inform/reports/insertReprotMessage";
    public static String GUESS_YOU_LIKE_PRODUCT = "cms/subjects/guessYouLikeProduct";
    public static String BIND_NEW_PHONE = "users/login/bindNewPhone";
    public static String SUBJECT_PRODUCTS = "mallv2/subjectsController/getProducts";
    public static String MESSAGE_UNREAD_NUM = "mallv2/message/messageNoReadNum";
    public static String REPORT_TYPE_LIST = "config/c/yxRepotType/getYxReportTypeList";
    public static String PHONE_REGISTER = "users/login/phoneRegister";
    public static String ACTIVITY_LIST = "mallv2/activity/getActivityList";
    public static String MESSAGE_HISTORY_LIST = "mallv2/message/historyList";
    public static String ADD_REPORT = "users/report/c/addReport";
    public static String TOKEN_LOGIN = "users/login/tokenLogin";
    public static String SUBJECT_NEW_PRODUCT = "mallv2/subjects/getNewSubjectProduct";
    public static String ORDER_INFO_BY_ID = "mallv2/order/getOrderInfoById";
    public static String QUERY_PLATE_PRODUCT = "cms/subjects/queryPlateProduct";
    public static String LOGIN_OUT = "users/users/loginOut";
    /**
     * The final path segment is fixed in the string rather than supplied by the caller. Compare
     * SUBJECT_PLATE_BY_SCENE, which leaves the id open.
     */
    public static String SUBJECT_PLATE_BY_CHANNEL = "mallv2/classifyChannel/querySubjectPlateByChannelId/14";
    /**
     * Path text such as updatOrderDiscount, destory and insertReprotMessage is matched literally
     * by the receiving route. Respelling it in the client alone sends the request to a different
     * path.
     */
    public static String ORDER_DISCOUNT_UPDATE = "mallv2/order/updatOrderDiscount";
    public static String RUSH_PURCHASE_AMOUNT = "cms/pageMessage/rushPurchaseAmount";
    public static String ACCOUNT_DESTROY = "users/users/destory";
    public static String CATEGORY_CHANNEL = "mallv2/product/query-Category-Channel";
    public static String QUERY_ORDER_INFO_BY_ID = "mallv2/order/queryOrderInfoById";
    public static String SECKILL_WINNER_RECORD_LIST = "mallv2/seckillOrder/getWinnerRecordList";
    public static String GET_USERS = "users/users/getUsers";
    public static String CLASSIFY_SCENE = "mallv2/classifyScene/queryClassifyScene";
    public static String CHECK_ORDER_ADDRESS = "mallv2/order/checkOrderAddress";
    public static String SECKILL_PARTICIPANT_COUNT = "mallv2/seckillOrder/getNumberOfParticipants";
    /**
     * Holds the same address-list path as SHOW_ADDRESS, so both names reach one route.
     */
    public static String ADDRESS_LIST = "users/users/showAddress";
    public static String PRODUCT_BY_PLATE_ID = "mallv2/classifyScene/queryProductByPlateId";
    public static String CHECK_LOGISTICS = "mallv2/order/checkLogistics";
    public static String SECKILL_PARTICIPANT_LIST = "mallv2/seckillOrder/getPeopleOfParticipants";
    /**
     * The sale group addresses .json resources. Like every other path here, these rely on the
     * caller to supply the base address in front.
     */
    public static String ASSEMBLE_API = "sale/qmyxappapi/GetAssembleApi.json";
    public static String REAL_NAME_AUTH_LIST = "mallv2/h5/relNameAuth/findList";
    /**
     * Ends with "/" so that the caller appends the scene id directly. For example, this value +
     * "3" gives "mallv2/classifyScene/querySubjectPlateBySceneId/3". Appending "/3" instead would
     * create an empty segment.
     */
    public static String SUBJECT_PLATE_BY_SCENE = "mallv2/classifyScene/querySubjectPlateBySceneId/";
    public static String RETURN_GOODS_PROGRESS = "mallv2/return/goods/getReturnGoodsProgress";
    public static String SECKILL_BUY_TODAY = "mallv2/seckillOrder/isBuyToday";
    public static String ASSEMBLE_CATES_SELECT_API = "sale/qmyxappapi/AssembleCatesSelectApi.json";
    public static String REAL_NAME_AUTH_SAVE = "mallv2/h5/relNameAuth/save";
    public static String PALLET_CHANNEL = "mallv2/palletChannel/queryPalletChannel";
    public static String RECEIVING_GOODS = "mallv2/order/receivingGoods";
    public static String APP_ACTIVATION = "mallv2/app/data/activation";
    public static String MORE_ACTIVITY_API = "sale/qmyxappapi/MorehuodongApi.json";
    public static String REAL_NAME_AUTH_DELETE = "mallv2/h5/relNameAuth/delete";
    /**
     * Same pattern as SUBJECT_PLATE_BY_SCENE but under the palletChannel segment. The caller
     * concatenates the id right after the trailing slash.
     */
    public static String PALLET_SUBJECT_PLATE_BY_SCENE = "mallv2/palletChannel/querySubjectPlateBySceneId/";
    public static String GENERATE_BUY_RECORD = "cms/classifyChannel/generateBuyRecord";
    public static String USER_ACTIVE = "mallv2/app/data/userActive";
    public static String SELECT_MESSAGE_PL_API = "sale/qmyxappapi/SelectMessagePLApi.json";
    public static String REAL_NAME_AUTH_UPDATE = "mallv2/h5/relNameAuth/update";
    public static String PALLET_PRODUCT_BY_PLATE_ID = "mallv2/palletChannel/queryProductByPlateId";
    public static String CREATE_ORDER = "mallv2/order/createOrder";
    public static String USER_BEHAVIOR = "mallv2/app/data/userBehavior";
    /**
     * Begins with "/", unlike most sale paths. See APPLY_MEMBER_AGAIN for how that interacts with
     * joining to a base address.
     */
    public static String FANS_FOLLOW_LIST_API = "/sale/qmyxappapi/FansFollowListApi.json";
    public static String SET_DEFAULT_SELECT = "mallv2/h5/relNameAuth/setDefaultSelect";
    public static String LONG_BUTTON = "mallv2/home/page/findLongButton";
    public static String SECKILL_CREATE_ORDER = "mallv2/seckillOrder/createOrder";
    public static String SAVE_APP_GETUI_INFO = "mallv2/newIndex/saveAppGetuiInfo";
    public static String FANS_LIST_API = "/sale/qmyxappapi/FansListApi.json";
    public static String EDIT_ADDRESS = "users/users/editAddress";
    public static String ACTIVITIES_GOODS = "mallv2/subjectsController/getActivitiesGoods";
    public static String DELETE_ORDER = "mallv2/order/deleteOrder";
    public static String EVALUATION_VIEW = "mallv2/evaluation/evaluationView";
    public static String CARTS_ADD_API = "sale/qmyxappapi/CartsAddApi.json";
    public static String MODIFIED_ADDRESS = "users/users/modifiedAddress";
    public static String SUBJECTS_INFO = "mallv2/subjectsController/getSubjectsInfo";
    public static String CANCEL_ORDER = "mallv2/order/cancelOrder";
    /**
     * The eventData group carries session and page tracking calls: sessionStart, sessionEnd,
     * pageView, pageLeave, userClick, viewScroll and activeReport. They share this first segment
     * and differ only in the last.
     */
    public static String SESSION_START = "eventData/eventPoint/sessionStart";
    public static String SCORE_CENTER_API = "sale/qmyxappapi/ScoreCenterApi.json";
    public static String SET_DEFAULT_ADDRESS = "users/users/setDefaultAddress";
    /**
     * Identical to SUBJECT_PRODUCTS. ACTIVITY_GOODS likewise duplicates ACTIVITIES_GOODS, so edits
     * to one name of a pair leave its twin unchanged.
     */
    public static String SUBJECTS_PRODUCTS = "mallv2/subjectsController/getProducts";
    public static String RETURN_GOODS_COMMIT = "mallv2/return/goods/appCommit";
    public static String SESSION_END = "eventData/eventPoint/sessionEnd";
    public static String NEW_USER_POP = "mallv2/home/page/getNewUserPop";
    public static String DELETE_ADDRESS = "users/users/deleteAddress";
    public static String NEW_USER_DELIVERY_ADDRESS = "mallv2/activity/newUserDeliveryAddress";
    public static String CASH_ON_DELIVERY = "mallv2/order/cashOnDelivery";
    public static String PAGE_VIEW = "eventData/eventPoint/pageView";
    public static String SYSTEM_TIME = "mallv2/common/getSystemTime";
    public static String ORDERS_LIST = "mallv2/order/getOrdersList";
    public static String NEW_SUBJECTS_INFO = "mallv2/subjectsController/newGetSubjectsInfo";
    public static String WX_UNIFIED_ORDER = "mallv2/order/wxDoUnifiedOrder";
    public static String PAGE_LEAVE = "eventData/eventPoint/pageLeave";
    public static String CHANNEL_API = "mallv2/channelApi/getChannelApi";
    public static String RETURN_GOODS_LIST = "mallv2/return/goods/lists";
    public static String SELECT_EXCLUSIVE = "mallv2/product/getSelectExclusive";
    public static String ALIPAY_APP_PAY_ORDER = "mallv2/alipay/appPayOrder";
    public static String USER_CLICK = "eventData/eventPoint/userClick";
    public static String TARGET_ADVERT = "mallv2/home/page/queryTargetAdvert";
    public static String POP_UP_ACTIVITY = "mallv2/home/page/queryPopUpActivity";
    public static String RETURN_GOODS_REVOKE = "mallv2/return/goods/revoke";
    public static String ACTIVITY_GOODS = "mallv2/subjectsController/getActivitiesGoods";
    public static String NINE_PIECES_NINE_SECKILL = "mallv2/order/ninePiecesNineSeckill";
    public static String VIEW_SCROLL = "eventData/eventPoint/viewScroll";
    public static String HOME_PAGE_ADVERT_ALL = "mallv2/home/page/newFindHomePageAdvertAll";
    public static String WALLET = "users/users/wallet";
    public static String SPECIAL_BANNER_LIST = "mallv2/specialBanner/list";
    public static String ALIPAY_NINE_PIECES_NINE_SECKILL = "mallv2/alipay/ninePiecesNineSeckill";
    public static String ACTIVE_REPORT = "eventData/eventPoint/activeReport";
    public static String VIP_PAGE_ALL = "mallv2/home/page/findVipPageAll";
    public static String MY_WALLET_INFO = "users/users/myWalletInfo";
    public static String ADD_SHOPPING_CART = "mallv2/cart/addShoppingCartV2";
    /**
     * Ends inside a query string with "serviceNo=", so the caller appends only the raw value. For
     * example, this value + "7" gives "...getReturnStatus?serviceNo=7". Values containing "&" or
     * spaces would need URL encoding first.
     */
    public static String RETURN_STATUS = "mallv2/return/goods/getReturnStatus?serviceNo=";
    public static String TOP_DYNAMIC_TOPICS = "mallv2/dynamicTopicController/getTopsDynamicTopics";
    public static String WITHDRAWAL_RULE = "users/userApply/c/getWithdrawalRule";
    public static String PRODUCT_INFO_BY_ID = "mallv2/product/getProductInfoById";
    public static String ADD_EXPRESS = "mallv2/return/goods/addExpress";
    public static String INSERT_TOPIC_FROM_API = "mallv2/dynamicTopicApi/insertTopicFromApi";
    public static String WITHDRAWAL_RECORD = "users/userApply/c/selectUsersWithdrawalRecord";
    public static String PRODUCT_TEMPLATE_STYLE = "mallv2/product/handleProductTemplateStyle";
    public static String RETURN_GOODS_CREATE_APP = "mallv2/return/goods/appCreate";
    public static String TOPICS_BY_USER_ID = "mallv2/dynamicTopicApi/listTopicByUserIdToApi";
    public static String ADD_WITHDRAWAL_RECORD = "users/userApply/c/addWithdrawalRecord";
    public static String WELFARE_PRODUCTS = "mallv2/classifyChannel/queryWelfareProducts";
    public static String HOLIDAY_MSG = "mallv2/product/holidayMsgToMall";
    public static String TOPIC_BY_USER_ID = "mallv2/dynamicTopicApi/getTopicByUserIdToApi";
    public static String UNBALANCED_BROKERAGE = "mallv2/brokerage/userUnbalancedBrokerage";
    public static String WELFARE_PRODUCTS_AMOUNT = "mallv2/classifyChannel/queryWelfareProductsAmount";
    public static String RETURN_GOODS_CREATE = "mallv2/return/goods/create";
    public static String IDEA_RESPONSE = "mallv2/common/ideaResponse";
    public static String WATERFALL_SUBJECT_PLATE = "mallv2/waterfallConfig/querySubjectPlate";
    public static String PRODUCTS_BY_PARAM = "mallv2/product/queryProductsByParam";
    public static String MEMBER_INFO = "mallv2/memRecords/getMemberInfo";
    public static String VERSION = "mallv2/common/getVersionV2";
    public static String SHOPPING_CART = "mallv2/cart/getShoppingCartV2";
    public static String PRODUCT_ADVERT = "mallv2/product/findProductAdvert";
    public static String MEMBER_CARD_STYLE = "mallv2/memRecords/queryMemberCardStyle";
    public static String ADVERT_MESSAGE = "mallv2/home/page/getMsgByAdvertId";
    public static String DELETE_SHOPPING_CART ="mallv2/cart/delShoppingCart";
    public static String RECOMMEND_PRODUCT ="mallv2/product/recommendProduct";
    public static String USER_SCORE_PAGE ="users/userScore/queryPage";
    public static String HOME_IMAGE ="mallv2/common/getHomeImage";
    public static String OSS_UPLOAD ="users/oss/upload";
    /**
     * Shares the path of GENERATE_BUY_RECORD but fixes type=1 and ends at "subjectId=". The caller
     * appends the subject id, for example + "12" gives "...generateBuyRecord?type=1&subjectId=12".
     */
    public static String GENERATE_BUY_RECORD_SUBJECT ="cms/classifyChannel/generateBuyRecord?type=1&subjectId=";
    /**
     * Same route as QUERY_TASKS, kept as a separate field.
     */
    public static String TASK_QUERY ="users/userTask/queryTasks";
    public static String EXPRESS_COMPANY ="mallv2/return/goods/getExpressCompany";
    public static String ACCOUNT_MODIFICATION ="users/users/accountModification";
    public static String BIG_BOX_BUY_RECORD ="mallv2/classifyChannel/generateBigBoxBuyRecord";
    public static String CONSUM_AMOUNT_TASK ="users/userTask/doConsumAmountTask";
    public static String SUBJECTS_IMG = "mallv2/subjectsController/getSubjectsImg";
    public static String EVALUATION_HOME = "mallv2/evaluation/evaluationHome";
    public static String CLASSIFY_SYS_CONFIG_BY_KEY = "cms/classifyChannel/querySysConfigByKey";
    public static String DO_TASK_3 = "users/userTask/doTask";
    /**
     * Third field holding the findSysConfigByKey path, after SYS_CONFIG_BY_KEY.
     * MAIN_SYS_CONFIG_BY_KEY below is the same again, whereas CLASSIFY_SYS_CONFIG_BY_KEY just
     * above uses the cms querySysConfigByKey route instead.
     */
    public static String HOME_SYS_CONFIG_BY_KEY = "mallv2/newIndex/findSysConfigByKey";
    public static String MY_IDOL_NUM = "mallv2/evaluation/getMyIdolNum";
    /**
     * Same path as ACTIVITY_LIST. Both fields must be kept in step if the route changes.
     */
    public static String ACTIVITY_LIST_2 = "mallv2/activity/getActivityList";
    public static String SIGN_LIST = "users/userTask/querySignList";
    public static String MAIN_SYS_CONFIG_BY_KEY = "mallv2/newIndex/findSysConfigByKey";
    public static String ATTENTION = "users/users/attention";
    public static String PHONE_CHARGES_LIST = "mallv2/common/getPhoneChargesList";
    /**
     * Sits under users/userTask with the task, sign-list and job calls. It is distinct from
     * SIGN_LIST, which only reads records, and it carries no query part, so any parameters go
     * elsewhere in the request.
     */
    public static String SIGN_IN = "users/userTask/signIn";
}
