package com.daldario.dealer.constant;

/**
 * @类作用说明：接口编码
 */
public interface Actions {

    /**
     * Interface fields are implicitly public static final, so each code is a compile-time
     * constant. It is inlined into callers and can serve as a switch case label. Codes are grouped
     * by feature, not sorted by value, so check the whole file before picking a new number.
     */
    int ACTION_CREDIT_RECORED_LIST = 530;//芝麻信用指数


    /**
     * Each code identifies one request type, so a value must not be renumbered without the
     * matching change on the receiving side.
     */
    int ACTION_USER_INFO = 1;              // 用户基本信息

    //注册登录模块
    int ACTION_REGISTER = 2;               // 注册接口
    int ACTION_LOGIN = 3;                  // 登录接口
    int ACTION_FORGET_PWD = 4;             // 忘记密码
    int ACTION_REGISTER_SMS_CODE = 5;      // 注册短信验证码
    int ACTION_REGISTER_VOICE_CODE = 6;    // 注册语音验证码
    int ACTION_RESET_SMS_CODE = 7;        //  重置短信验证码
    int ACTION_RESET_VOICE_CODE = 8;       // 重置语音验证码

    // 首页
    int ACTION_UPDATE_LOGIN_PWD = 9;       // 修改登录密码
    int ACTION_INDEX_CREDIT_WRITE = 10;    // 信用购
    int ACTION_INDEX_DJB_INDEX = 11;       // 底价宝主页
    int ACTION_REGEX_USER = 12;            // 登记过户接口
    int ACTION_CAR_ONSELL = 13;            // 在售车辆
    int ACTION_SCB_INDEX = 14;              // 首次首付主页
    int ACTION_DJB_APPLY = 15;              // 申请底价宝
    int ACTION_CAR_EVALUATE = 16;          // 卖家车辆录入

    // 底价宝
    int ACTION_LOAN_RECORDS = 17;           // 贷款记录
    int ACTION_CUST_APPLY = 18;             // 客户申请
    int ACTION_BUSINESS_INDEX = 20;         // 经营信息
    /**
     * Declared between 20 and 21; the order of declaration carries no meaning, only the value
     * does.
     */
    int ACTION_DJB_DEPOSIT = 19;            // 申请底价宝 新增车辆 有经营信息
    int ACTION_DJB_DEPOSIT_NOREPAYMENT = 21;// 申请底价宝 新增车辆 无经营信息
    int ACTION_CUST_APPLY_DEATIL = 22;      // 底价宝 贷款客户申请详情
    int ACTION_DJB_LOAN_USE = 23;           // 底价宝 贷款客户申请详情

    int ACTION_CAR_CAPABLEMORTAGE = 24;      // 搜索根据条形码获取车辆信息可抵押
    int ACTION_CAR_NOT_CAPABLEMORTAGE = 26; // 搜索根据条形码获取车辆信息不可抵押


    int ACTION_SHOP_ADD_BUSINESS = 200;     // 添加业务 信用购
    int ACTION_SHOP_BUSINESS_LIST = 201;    // 业务列表 信用购
    int ACTION_SHOP_BUSINESS_DELETE = 202;  // 解除信用购 信用购
    int ACTION_SHOP_PERSONAL = 203;         // 信用购信贷列表
    int ACTION_SHOP_ADD_PERSONAL = 204;     // 信用购新增录入
    int ACTION_SHOP_PERSONAL_DELETE = 205;  // 信用购取消录入
    int ACTION_SHOP_SELECT_PERSONAL = 206;  // 信用购搜索人 信用购
    int ACTION_SHOP_DATA_SUBMIT = 207;      // 申请信贷
    int ACTION_SHOP_DETAILS = 208;          // 卖方信息详情
    int ACTION_SHOP_INDEX = 209;            // 首付使用详情
    int ACTION_SHOP_CAR_SALELIST = 210;     // 在售车辆

    int ACTION_SHOP_CAR_SOLDLIST = 211;     //已售
    int ACTION_SHOP_CAR_AUDITLIST = 212;    // 审核中
    int ACTION_SHOP_CAR_NOTPASSLIST = 213;  //审核未通过
    int ACTION_SHOP_CAR_DOWNLIST = 214;     //下架

    int ACTION_SHOP_BRAN_SELECT = 215;     // 品牌选择

    int ACTION_SHOP_USER_SELECT = 216;     // 信用狗相关人员查看接口

    int ACTION_BUSINESS_SHOP_DETAIL = 217;  //业务员信息

    int ACTION_SHOP_CAR_UP = 218;       // 车辆上架

    int ACTION_SHOP_CAR_DOWN = 219;     // 车辆下架

    int ACTION_SHOP_CAR_DETAIL = 221;   // 车辆详情

    //账户信息
    int ACTION_ACCOUNT_INDEX = 220;         //金融
    int ACTION_ACCOUNT_DETAIL = 222;        //补贴
    int ACTION_EVENT = 223;              // qq群二维码
    int ACTION_UPDATE_NOTIFICATION_COUNT = 224;     //修改通知数量
    int ACTION_UPLOAD_CONTACTS = 225;       //上传通讯录

    //相关权限查询接口
    int ACTION_AUTH_FUNCTION_ROLE_LIST = 226; //功能列表
    int ACTION_AUTH_FUNCTION_DISABLE_LIST = 227; //禁用功能列表
    int ACTION_AUTH_FUNCTION_LIST = 229;             //功能
    int ACTION_AUTH_CUST_ROLE_LIST = 230;     //角色
    int ACTION_STATIC_CONFIG_LIST = 231;     //静态配置列表


    //检查版本
    int ACTION_VERSION_CHANGE = 228;
    int ACTION_VERSION_HOTFIX = 232;

    //价格录入收款须知
    int ACTION_PAY_CANCEL_DEFEAT = 400; // 博弈见流程中放弃博弈

    /**
     * Grouped here by feature although its value falls in the low range used by the registration
     * and home-page codes above.
     */
    int ACTION_SCB_APPLY_LOAN = 28;             // 聚合贷款申请
    int ACTION_SERVICE_NEW_BANK_PAY = 307;      //金融新登记过户

    int ACTION_SCB_REPAYMENT_SELECT_CAR = 92;   // 查询还款车辆列表
    int ACTION_SCB_MORTGAGE_CARS = 94;          // 补贴抵押列表

    int ACTION_SCB_MORTGAGELIST = 103;          // 支用申请查询抵押车辆


    /**
     * Same 800-block as the 赎楼宝 codes below; 808 follows their last value, 807.
     */
    int ACTION_SCB_APPLY_VALID = 808;          // 金融合同有效性奖验


    int ACTION_CAR_COOKIES = 37;                // APP间跳转 C端LOGO跳转
    int ACTION_CAR_DETAIL = 40;                 // APP间跳转 车辆详情B端or C端详情
    //APP内跳转
    int ACTION_SCB_NOREPAYMENT_DETAIL = 90;      // APP内跳转 金融在还款 无在保订单查看
    int ACTION_SCB_REPAYMENT_RECORDS = 88;       // APP内跳转 金融在还款查询和贷款记录列表
    int ACTION_SCB_REFUND = 100;                 //APP内跳转 金融贷款订单退款
    /**
     * Value 1100 sits outside the 1000–1007 refund block below, so range checks on that block will
     * not include it.
     */
    int ACTION_SCB_REFUND_FINISH_DETAILS = 1100;// APP内跳转 金融异议退款贷款订单退款详情
    int ACTION_DJB_REFUND_FINISH_DETAILS = 59;  // APP内跳转 底价宝贷款订单退款详情

    int ACTION_SCB_NEW_REPAYMENT = 299;          // APP内跳转 金融还款
    int ACTION_DJB_NEW_REPAYMENT = 298;          // APP内跳转 底价宝新还款


    //***********************统一获取钱包金额********************
    int ACTION_AVAILABLE_FINANCE = 58;          // 获取还款列表
    int ACTION_DJB_REFUND = 25;                 // 获取钱包金额
    //*******************************************************


    //***********************统一获底价宝订单退款列表********************
    int ACTION_BUYER_REFUND_APPLY = 1004;       //系统退款
    int ACTION_BUYER_MODIFY_REFUND_APPLY = 1007; //修改底价宝退款申请
    int ACTION_BUYER_REFUND_DETAIL = 1005; // 买方底价宝退款详情
    int ACTION_SELLER_REFUND_DETAIL = 1006;  // 卖家底价宝退款详情
    int ACTION_NEGOTIATE_DETAIL = 1001;     // 底价宝订单详情
    int ACTION_SELLER_APPLY_CHECK = 1003;  // 卖家申请详情
    int ACTION_HXK_REJECT_REASON = 1000;    //获取拒绝理由

    //***********************统一获车辆年限********************
    int ACTION_CARBREAKRULE = 501;          //根据登记时间获取车辆年限
    int ACTION_TREGION = 500;               //北京版本用户城市接口


    //***********************银行卡********************
    int ACTION_CHECK_BANK_CAR_BIN = 541;          //根据银行卡卡bin查询银行卡信息接口
    int ACTION_DEPOSIT_VALIDINFO = 543;          //判断是否交纳过首付保证金接口
    int ACTION_CHECK_DEPOSIT_COUNT = 545;          //检查用户可用保证金数量接口
    int ACTION_USE_DJB_EVALUATE = 547;          //开启“不使用底价宝”

    //底价宝额度列表接口
    int ACTION_BUSINESS_DEPOSIT_VALIDINFO = 544;          // 判断用户保证金是否有效接口
    int ACTION_BUSINESS_USE_DEPOSIT = 542;          //业务员验证用户保证金接口
    int ACTION_CHECK_BUSINESS_DEPOSIT_COUNT = 546;          //业务员分页查询可用保证金信息接口






    //***********************钱包********************
    int ACTION_WALLET_GET_PAY_ORDER_INFO = 247;  //根据订单号获取充值金额

    int ACTION_WALLET_WITHDRAW_CHECK_BANK = 254;
    int ACTION_WALLET_WITHDRAW_UPDATE_BANK = 253;
    int ACTION_WALLET_WITHDRAW_ADD_BANK = 252;
    int ACTION_WALLET_WITHDRAW_INDEX = 251;
    int ACTION_WALLET_UNBIND_RECHARGE_BANK = 250;
    int ACTION_WALLET_WITHDRAW_BANK_DETAIL = 249;
    int ACTION_WALLET_RECHARGE_BANK_DETAIL = 248;

    int ACTION_WALLET_RECHARGE_BANK = 245;
    int ACTION_WALLET_WITHDRAW_BANK = 246;
    int ACTION_WALLET_WITHDRAW = 244;
    int ACTION_WALLET_NEW_BANK_PAY = 243;


    int ACTION_WALLET_OFFLINE_RECHARGE = 242;   // 获取钱包线下充值参数

    int ACTION_WALLET_RECHARGE_LIST_DATA = 241;// 充值记录列表接口

    int ACTION_WALLET_INDEX = 240; // 我的钱包首页

    // 我的红包
    int ACTION_WALLET_RED_PACKET = 710; // 查询红包信息
    int ACTION_WALLET_RED_PACKET_INFO = 711; //查询现金雨红包信息
    int ACTION_WALLET_RED_PACKET_HEAD = 712; // 查询红包头像

    // 权限列表 ----------------
    int ACTION_PERMISSION = 713;  //获取当前用户权限

    int ACTION_RESET_HX_PASSWORD = 714;  //重置环信密码


    //服务律免费&付费接口 三位数字300~399
    //车贷宝服务录页面跳转 300~399
    int ACTION_SERVICE_BREACH_HISTORY = 300;    //首次首付违约
    int ACTION_SERVICE_BREACH_HISTORY_DELETE = 301; //删除首次首付违约记录
    int ACTION_UPDATE_HTML5 = 304;              //查询是否要更新H5
    int ACTION_UPDATE_ADS = 305;                //查询广告接口

    int ACTION_SERVIC_PAYMENT = 306;            //服务律付款上传
    int ACTION_SERVICE_ASSESS_QUERY = 303;       //决策评估页面

    int ACTION_SERVICE_PAY_MONEY = 308;      // 购买服务律接口
    int ACTION_SERVICE_CHECK_ISSUPPORT = 309; //是否支持购买服务律接口


    int ACTION_BIND_DEVICE_TOKEN = 104;

    //***********************车辆变更信息********************
    int ACTION_MINE_CAR_DETAIL = 96;        //我的 车辆详情
    int ACTION_UPDATE_CAR = 98;             //APP内跳转 变更车辆信息
    int ACTION_SUGGEST = 86;             //意见反馈




    int ACTION_STATIC_GET_REFUND_PRESENT_REASON = 432;  //获取拒绝理由接口(存在车辆)
    int ACTION_STATIC_GET_REFUND_NOT_PRESENT_REASON = 433;  //获取拒绝理由接口(不存在车辆)
    //**********************************************************
    int ACTION_MY_WALLET_INDEX = 39;       // 我却的钱包首
    int ACTION_RELEASE_CAR = 31;           // 释放车辆
    int ACTION_SELL_ORDER = 55;                 // 卖方订单
    int ACTION_SELL_ORDER_DETAIL = 60;          // 卖方订单详情
    int ACTION_BUYER_ORDER = 57;                // 买方订单
    int ACTION_BUYER_ORDER_DETAIL = 61;         // 买方订单详情
    int ACTION_BUYER_DEL_ORDER = 66;             // 买家删除订单
    int ACTION_BUYER_CANCEL_ORDER = 65;          //买家取关订单
    int ACTION_BUYER_CONFIRM_GET_CAR = 67;       //买家确认收车
    int ACTION_SELLER_DEL_ORDER = 62;             // 卖家删除订单
    int ACTION_SELLER_AGREE_TRADE = 63;           // 卖方同意交易
    int ACTION_SELLER_DISAGREE_TRADE = 64;       //卖家取消交易
    int ACTION_RESET_PAY_PASSWD = 68;             // 设置和重置支付密码
    int ACTION_SET_PAY_SMS_CODE = 62;            // 设置支付密码发送短信验证码
    int ACTION_SET_PAY_VOICE_CODE = 64;             //设置支付密码发送语音验证码
    int ACTION_CAR_COMPLETE = 70;                 // 车辆完善信息
    int ACTION_COOKIES_CANCEL = 71;               // 车辆释放取消
    int ACTION_TRANSFER_LIST = 72;                // 车辆所有过户列表
    int ACTION_ADD_TRANSFER = 76;                 //添加过户
    int ACTION_USERINFO_UPDATE = 78;           // 修改用户基本信息
    int ACTION_NOTICE_LIST = 79;                 //公告列表
    int ACTION_DELETE_CAR = 80;
    int ACTION_AIKA_BANKDETAILS = 27;             // 业务信息详情
    int ACTION_CUST_DETAILS = 29;                 // 客户银行卡信息开户行


    //车源相关
    int ACTION_UP_SELL_CAR = 82;                  //业务员车辆上架
    int ACTION_DOWN_SELL_CAR = 84;                //业务员车辆下架


    int ACTION_SCB_APPLY_MSG = 102;                //购买服务律消息通知


    // 我的钱包
    int ACTION_MY_WALLET_BANKACCOUNT_BIND = 47; // 绑定银行卡
    int ACTION_MY_WALLET_BANK_DETAILS = 49;    // 银行卡相关信息
    int ACTION_MY_WALLET_UPDATE_PAYPWD = 51;   // 修改支付密码
    int ACTION_MY_WALLET_ENTRYS = 53;          // 钱包明细


    //个人信息
    int ACTION_MY_WALLET_FROZEN = 45;           // 冻结金额
    int ACTION_MY_WALLET_RECHARGE = 43;         // 非易宝充值
    int ACTION_STATIC_GET_BANK = 42;            // 获取支持支付的银行卡信息
    int ACTION_MY_WALLET_WITHDRAW = 41;         // 提现
    int ACTION_CAR_SELL_ALL = 30;               // 可售车辆  注:列表中的字段该接口并未包含
    int ACTION_CAR_SELL_UP = 38;                // 卖家车辆上下架
    int ACTION_MINE_INDEX = 44;                 //我的钱包详情


    //聚合贷款 各种状态
    int ACTION_YSB_INDEX = 800;        //赎楼宝首页
    int ACTION_YSB_RATE_INFO = 801;   // 赎楼宝准备放款 801
    int ACTION_YSB_LOAN_APPLY = 802;   // 赎楼宝申请
    int ACTION_YSB_GET_RED_PACKAGE = 803;   // 聚合贷领取红包
    int ACTION_YSB_CHECK_DETAIL = 804;   // 赎楼宝查询放款详情接口
    int ACTION_YSB_REPAY_DETAIL = 805;   //赎楼宝查询是否还款
    int ACTION_YSB_REDEEM_DETAIL = 806; // 赎楼宝赎楼中
    int ACTION_YSB_REDEEM_LOAN = 807;   //赎楼宝赎楼完成


    //支付,交割
    int ACTION_CASHIER_PAYMENT = 302;   //收银台支付


    //车辆品牌、车型、款式
    int ACTION_STATIC_GET_CAR_MODEL = 32;
    int ACTION_STATIC_GET_CAR_STYLE = 34;
    int ACTION_STATIC_GET_CAR_BRAND = 36;

    int ACTION_COLLECT_CUST_COLLECT = 46;       //客户自己进行配车
    int ACTION_COLLECT_CUST_CANCEL = 48;        // 客户配车取消
    int ACTION_COLLECT_CUST_DETAIL = 54;             // 客户进行配车详情


    int ACTION_COLLECT_CAR_COLLECT = 50;             // 车辆配售
    int ACTION_COLLECT_CAR_CANCEL = 52;              // 车辆配售释放 合并到配售取消
    int ACTION_COLLECT_CAR_DETAIL = 56;              // 客户的收车详情 全款赎楼的配售车辆

    //配售车辆配置客户
    int ACTION_COLLECT_CARDEALER = 35;    //  配车


    //获取配售车辆list 车辆
    int ACTION_COLLECT_CAR = 33;

    // 碰瓷宝相关接口
    int ACTION_PLEDGE_INDEX = 700;  //碰瓷宝首页
    int ACTION_PLEDGE_ALREADY = 702;//碰瓷宝已抵押
    int ACTION_PLEDGE_MAY = 703;//碰瓷宝可抵押
    int ACTION_PLEDGE_STOCK = 704; //碰瓷宝备货中
    int ACTION_PLEDGE_COMPLETION = 705; //碰瓷宝

    int ACTION_PLEDGE_AUDIT = 706;  //碰瓷宝
    int ACTION_PLEDGE_NOPASS = 707; //碰瓷宝
    int ACTION_PLEDGE_CARDETAILS = 708; //碰瓷宝
    int ACTION_PLEDGE_COMPLETION_SUBMIT = 709; //完善信息提交
}
