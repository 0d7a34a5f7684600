/*
 * Holds the shared codes and keys that screens use to talk to each other. It has int request and
 * type codes, string keys for Intent or Bundle extras, broadcast action strings and build-mode
 * names. Interface fields are implicitly public static final, so any class can read them without
 * an instance. Many groups reuse the same small numbers, so a value means something only together
 * with the key or request it travels with. For example, 1 stands for WALLET_RECHARGE_CODE,
 * DJB_REFUND, FROM_HISTORY, ORDER_TYPE_PICK, SHOP_IN_SELLING_CAR, TYPE_SELLER, BANK_SCB_TYPE and
 * RELEASE_DRIVERING.
 */
package com.daldario.dealer.constant;

/**
 * Boundle  常量
 */
public interface BundleConstants {
    /**
     * 20 does not clash with the wallet codes 1 and 2, so a handler that switches on these request
     * codes can tell bank selection apart from recharge and withdrawal.
     */
    int SELECT_BANK_CODE = 20; // 选择银行卡
    int WALLET_RECHARGE_CODE = 1; //充值
    int WALLET_WITHDRAW_CODE = 2; //提现
    int ACCOUNT_APPROVE_CODE = 36;//认证 支付回调



    /**
     * 18 is also the value of TYPE_VEHICLE and RELEASE_DISPLACEMENT.
     */
    int SHOP_BRAND_CODE = 18;   // 选择车辆品牌
    /**
     * These refund kinds reuse 1 and 2 from WALLET_RECHARGE_CODE and WALLET_WITHDRAW_CODE. Only
     * the context of the call separates them.
     */
    int DJB_REFUND = 1;                             // 底价宝
    int SCB_REFUND = 2;                             // 聚合贷
    //车辆详情界面类型
    int FROM_QUERY = 0; // 从车辆查询界面进入
    /**
     * Paired with FROM_QUERY = 0, which gives the two entry points to the car detail screen.
     */
    int FROM_HISTORY = 1;//从我的历史车辆详情界面进入

    //底价宝列表订单状态
    int ORDER_TYPE_PICK = 1;            //提车
    int ORDER_TYPE_REFUND = 2;          //退款
    /**
     * 3 selects every order, while 1 and 2 narrow the list to pick-up or refund orders.
     */
    int ORDER_TYPE_ALL = 3;             //全部



    //车辆状态
    int SHOP_IN_SELLING_CAR = 1; //在售车辆
    /**
     * The car states run from 1 to 5 with no gaps, from on sale through to taken down.
     */
    int SHOP_IN_CHECK_CAR = 2; //审核中
    int SHOP_DID_NOT_PASS_CAR = 3;  //未通过
    int SHOP_SELLED_CAR = 4;        //已售
    int SHOP_OFF_THE_SHELVES_CAR = 5;        //下架车辆

    String SHOP_CAR_LIST = "shop_car_list_bundle"; //车辆列表


    //通知消息类型

    int NOTICES_ACTION_TYPE = 33;         //动态通知
    int NOTICES_SYSTEM_TYPE = 34;         //系统通知


    int LOAN_PURPOSE = 51; //设置贷款用途
    /**
     * The string key that carries the loan-purpose value, while LOAN_PURPOSE (51) is the int code.
     */
    String LOAN_PURPOSE_TYPE = "LOAN_PURPOSE_TYPE"; //贷款用途类型

    //证件类型
    int TYPE_IDCARD = 17;         //身份证
    /**
     * Shares 17 and 18 with RELEASE_COLOR and RELEASE_DISPLACEMENT.
     */
    int TYPE_VEHICLE = 18;         //行驶证

    //买卖方
    int TYPE_BUYER = 0;         //买方
    int TYPE_SELLER = 1;        //卖方


    String REFRESH_USER_PERMISSION_SUCCEED = "REFRESH_USER_PERMISSION_SUCCEED";

    //底价宝购车信息实体
    String DJB_CUST_DETAILS_OBJ = "DJB_CUST_DETAILS_OBJ";
    //银行卡类型

    String BANK_TYPE = "BANK_TYPE";
    /**
     * These are the two values the BANK_TYPE extra carries: 0 for the DJB bank type and 1 for the
     * SCB bank type.
     */
    int BANK_DJB_TYPE = 0;
    int BANK_SCB_TYPE = 1;

    // 援助激活
    String ACTION_AD = "com.daldario.dealer.ACTION_AD";
    //执行短轮询的action
    String ACTION_POLLING = "com.daldario.dealer.ACTION_POLLING";

    //通知消息
    String NOTICES_TYPE = "NOTICES_TYPE";
    /**
     * The broadcast action strings carry the app package as a prefix, following the Android
     * convention for custom action names. Plain extra keys do not.
     */
    String ACTION_NOTICE = "com.daldario.dealer.ACTION_NOTICE";

    //底价宝退款申请
    String DJB_REFUND_STATE = "DJB_REFUND_STATE";
    //推送标题
    String EXTRA_TITLE = "EXTRA_TITLE";


    /**
     * 136 is a request code kept apart from the small codes above.
     */
    int USER_DETAIL_REQUEST = 136;       //获取个人信息


    String INTECT_CUST_ID = "custID";
    /**
     * The values are camelCase ("custID", "carID"), unlike most keys here, so they must be matched
     * exactly.
     */
    String INTENT_CAR_ID = "carID";

    String ADD_PLEDGE = "addPledge";//碰资宝跳转

    String GO_MINE_FRAGMENT = "GO_MINE_FRAGMENT";      //回车源


    String ACCOUNT_APPROVE = "account_approve";      //是否认证
    String ACCOUNT_REFRESH = "account_refresh";


    //日历中选择的
    String EXTARA_LOCATION_NAME = "EXTAR_LOCATION_NAME"; //位置
    String EXTARA_CITY_NAME = "EXTARA_CITY_NAME"; //城市

    //车辆参数
    String CAR_DESC_STR = "CAR_DESC_STR";
    String CAR_DESC = "CAR_DESC";
    String CAR_PRICE_DATA = "CAR_PRICE_DATA";
    String CAR_KM_DATA = "CAR_KM_DATA";

    //打开浏览器
    String URL_TYPE = "URL_TYPE";
    String URL_STRING = "URL_STRING";


    String CAR_INVENT_OBJ = "CAR_INVENT_OBJ";

    int RELEASE_IMG = 2; //图片
    int RELEASE_DRIVERING = 1;//行驶证
    int RELEASE_COLOR = 17;//颜色
    int RELEASE_DISPLACEMENT = 18; //排量

    /**
     * Holds the same string as RELEASE_CAR_COVERPOSITION on the next line, so both names read and
     * write one single extra.
     */
    String RELEASE_SHIOP_COVERPOSITION = "car_cover_position"; //封面位置
    String RELEASE_CAR_COVERPOSITION = "car_cover_position"; //封面位置
    String RELEASE_CAR_IMG = "car_img";
    String RELEASE_FILE_TIPE = "intent_file_type"; //照片类型

    //同步数据

    String NEET_CHANGE_RELEASE = "NEET_CHANGE_RELEASE";//是否要更新

    String EXTRA_LATITUDE = "EXTRA_LATITUDE";
    String EXTRA_LONGITUDE = "EXTRA_LONGITUDE";

    String LOCAL_FOLDER_NAME = "local_folder_name"; //本地文件存放路径

    String MODE_DEBUG = "DEBUG"; //开发模式
    String MODE_RELEASE = "RELEASE"; //发布模式
    /**
     * The value is "RELEASE_PREP", not the constant's own name. These mode strings are compared by
     * value.
     */
    String MODE_PREP_RELEASE = "RELEASE_PREP"; //发布模式
    String MODE_TEST = "TEST"; //测试模式


    //免密到车辆
    String EXTRA_SHOP_USER_ID = "EXTRA_SHOP_USER_ID";
    String EXTRA_SHOP_USER_NAME = "EXTRA_SHOP_USER_NAME";

    String EXTRA_CAR_DETAIL = "carDetail";

    //配售车值
    String GARAGE_CUST_ID = "GARAGE_CUST_ID";

    //发送轮询 shareprefrence 存储
    String ACTION_REFRESH_USER_PERMISSION = "ACTION_REFRESH_USER_PERMISSION"; //刷新用户权限
    String ACTION_YSB_INDEX_REFRESH = "ACTION_YSB_INDEX_REFRESH"; //聚合贷申请完成刷新页面
    /**
     * Has a different value from ACTION_YSB_INDEX_REFRESH, so the two are separate keys despite
     * sharing a comment.
     */
    String YSB_RECORD_REFRESH = "YSB_RECORD_REFRESH"; //聚合贷申请完成刷新页面



    //红包值
    String ACTION_REDPACKET_ID = "ACTION_REDPACKET_ID"; //红包ID
    String ACTION_REDPACKET_STATUS= "ACTION_REDPACKET_STATUS"; //红包领取信息


    String EXTRA_CREDIT_DETAIL = "EXTRA_CREDIT_DETAIL";  //信用购申请详情

    String EXTRA_ORDER_ID = "EXTRA_ORDER_ID";           //订单
    String EXTRA_ORDER_TYPE = "EXTRA_ORDER_TYPE";  //订单区分

    /**
     * The generic name "EXTRA_DATA" holds the remaining quota, while AVALIABLEQUOTA carries the
     * available quota under its own key.
     */
    String EXTRA_DATA = "EXTRA_DATA";  //剩余额度
    String AVALIABLEQUOTA = "availableQuota";  //可用额度
    String EXTRA_IMAGES_CONFIRM_OBJECT = "EXTRA_IMAGES_CONFIRM_OBJECT";


    /**
     * EXTRA_CAPATURE_OBJECT further down has this same value, so either name reaches the same
     * extra.
     */
    String EXTRA_RECO_OBJECT = "EXTRA_RECO_OBJECT";  //扫描识别类型
    String ACTION_PLEDGE_BUNDLE = "ACTION_PLEDGE_BUNDLE";  //从碰资宝的list跳转到home
    String ACTION_PLEDGE_CARID = "ACTION_PLEDGE_CARID";  //从碰资宝的list跳转到home
    String ACTION_PLEDGE_TYPE = "ACTION_PLEDGE_TYPE";  //从碰资宝的list跳转到home

    String EXTRA_IMAGE_TYPE = "EXTRA_IMAGE_TYPE";  //图片资料分类
    String EXTRA_APPLY_REASON = "EXTRA_APPLY_REASON";  //拒绝理由
    String EXTRA_IMAGE_LIST = "EXTRA_IMAGE_LIST";  // 单组图片资料分类  ，  用于统一数据显示
    String EXTRA_IMAGE_URLS = "EXTRA_IMAGE_URLS";  // 显示图片url
    String EXTRA_IMAGE_COVER_POSITION = "EXTRA_IMAGE_COVER_POSITION";  // 封面图片位置

    String EXTRA_IMAGE_URLS_POSITION = "EXTRA_IMAGE_URLS_POSITION";  // 显示图片位置
    String EXTRA_RECOGNIZE_TYPE = "EXTRA_RECOGNIZE_TYPE";  // 扫描 区分
    String EXTRA_SIGNATURE_URL = "EXTRA_SIGNATURE_URL";//签名
    String EXTRA_STATIC_RESULT_DATA = "EXTRA_STATIC_RESULT_DATA";//数据集合
    String EXTRA_STATIC_DATA_TYPE = "EXTRA_STATIC_DATA_TYPE";//数据集合
    String EXTRA_STATIC_INIT_DATA = "EXTRA_STATIC_INIT_DATA";//数据集合
    String EXTRA_CAR_INFO = "EXTRA_CAR_INFO";//选中的汽车品牌ID



    String EXTRA_CAR_MODEL_ID = "EXTRA_CAR_MODEL_ID";//选中的汽车类型ID
    String EXTRA_CAR_MODEL_NAME = "EXTRA_CAR_MODEL_NAME";//选中的汽车类型名称

    String EXTRA_CAR_STYLE_ID = "EXTRA_CAR_STYLE_ID";//选中的汽车款式Id
    String EXTRA_CAR_FILTER_BEGIN = "EXTRA_CAR_FILTER_BEGIN";
    /**
     * Used as a pair with EXTRA_CAR_FILTER_BEGIN to bound a car filter.
     */
    String EXTRA_CAR_FILTER_END = "EXTRA_CAR_FILTER_END";

    String EXTRA_CAR_FILTER_NAME = "EXTRA_CAR_FILTER_NAME";//选中的汽车款式名称


    String EXTRA_BRAND_ID = "EXTRA_BRAND_ID";//选中的汽车品牌Id
    String EXTRA_BRAND_NAME = "EXTRA_BRAND_NAME";//选中的汽车品牌名称

    String EXTRA_LINK = "EXTRA_LINK";//链接


    //*********************************个人信息模块**************************************

    String EXTRA_PERSON_TYPE = "EXTRA_PERSON_TYPE";  //个人信息  汽车类型
    /**
     * The value is "EXTRA_RECO_OBJECT", the same as EXTRA_RECO_OBJECT, not a string of its own.
     */
    String EXTRA_CAPATURE_OBJECT = "EXTRA_RECO_OBJECT";


    String EXTRA_SEL_CONTACTS = "EXTRA_SEL_CONTACTS";//选中的联系人



    String EXTRA_SELECT_BRAND_USE_DJB = "EXTRA_SELECT_BRAND_USE_DJB";//选中的品牌



    String WALLET_INDEX_OBJ = "WALLET_INDEX_OBJ";// 钱包


    String WALLET_WITHDRAW_RECHARGE = "wallet_withdraw_recharge";// 钱包


    //*********************************个人信息模块**************************************

    //*********************************服务律模块**************************************
    String SERVICE_CASHIER_PAY_OBJECT = "service_cashier_object";
    String SERVICE_VOUCHER_OBJECT = "service_voucher_object";


    //*********************************服务律模块**************************************


    //*********************************赎楼宝模块**************************************
    String YSB_LOAN_ID = "YSB_LOAN_ID";// 赎楼宝放款
    String YSB_RECORD_ID = "YSB_RECORD_ID";// 赎楼宝放款

    //*********************************赎楼宝模块**************************************
    String DJB_DEPOSIT_USER_ID = "DJB_DEPOSIT_USER_ID";// 底价宝金融客户id
    /**
     * The stored value is "DJB_DEPOSIT_LOAN_ID", not the constant's name. Look it up through the
     * constant rather than a literal.
     */
    String DJB_LOAN_ID = "DJB_DEPOSIT_LOAN_ID";// 底价宝放款
    String EXTRA_DEPOSIT_AMOUNT = "EXTRA_DEPOSIT_AMOUNT";// 保证金金额
    //*********************************底价宝模块**************************************
    String DJB_ORDER_ID = "DJB_ORDER_ID";

    //贷款明细
    String DJB_REFUND_ID = "DJB_REFUND_ID";
    String DJB_REFUND_OBJ = "DJB_REFUND_OBJ";
    String DJB_PAYEE_DETAILS = "DJB_PAYEE_DETAILS";
    String BILL_ID = "BILL_ID";

    //城配地址
    String ADDRESS = "TV_CAR_BOOK_LOCATION";

    // 无日期展示
    String FIRST_REG_DATE = "FIRST_REG_DATE";

    /**
     * The key for the last-time value, kept beside FIRST_REG_DATE in the DJB block.
     */
    String LAST_TIME = "LAST_TIME";


    //*********************************底价宝模块**************************************
}
