/*
 * Holds the client's network addresses as String constants, which Java makes implicitly public,
 * static and final because they are declared in an interface. Most are built by appending a path
 * to ROOT_URL, so they share its scheme, host and leading path segments and all change together
 * when ROOT_URL changes. Six constants besides ROOT_URL are complete literals instead: three
 * agreement pages, two file-storage prefixes and the service phone number. They stay the same when
 * ROOT_URL is edited. Each value is a constant expression, so the compiler joins the strings and
 * copies the finished text into every class that reads it; an edit here reaches only code that is
 * recompiled against this interface.
 */
package com.daldario.dealer.constant;

/**
 * @desc 关于Url的接口都写在这个类里
 */
public interface Urls {
    /**
     * 经销商系统根路径
     */
    String ROOT_URL = "https://www.carfinance.example/V2.1.2/car-seller-client-interfaces/m";
    /**
     * 登录接口
     */
    String LOGIN = ROOT_URL + "/system/login";
    /**
     * A complete literal rather than ROOT_URL plus a path. Pointing ROOT_URL at another host
     * leaves this page address unchanged.
     */
    String REGISTER_AGREEMENT = "http://m.carfinance.example/carseller/html5/agreement-reg.html";

    /**
     * 获取注册验证码接口
     */
    String REGISTER_SMS_CODE = ROOT_URL + "/system/register/sms/verificationCode";
    /**
     * 获取注册语音验证码接口
     */
    String REGISTER_VOICE_CODE = ROOT_URL + "/system/register/voice/verificationCode";
    /**
     * 注册接口
     */
    String REGISTER = ROOT_URL + "/system/register";
    /**
     * 获取找回密码验证码接口
     */
    String RESET_SMS_CODE = ROOT_URL + "/system/resetPwd/sms/verificationCode";
    /**
     * 获取找回密码语音验证码接口
     */
    String RESET_VOICE_CODE = ROOT_URL + "/system/resetPwd/voice/verificationCode";
    /**
     * 找回密码接口
     */
    String FORGET_PWD = ROOT_URL + "/system/resetPwd";

    /**
     * The first segment after ROOT_URL sorts every endpoint into a group: /system, /index, /mine,
     * /business, /common and /service all appear below. Each constant stores its whole path
     * verbatim, so a new entry must copy the server's path exactly rather than rely on any shared
     * prefix other than ROOT_URL.
     */
    String INDEX_AD = ROOT_URL + "/index/advertisementPicture";
    /**
     * 首页信息接口
     */
    String USER_INFO = ROOT_URL + "/index/index";
    /**
     * 消息未读数量
     */
    String NOTIFICATION_COUNT = ROOT_URL + "/system/notice/unReadCount";
    /**
     * 系统消息
     */
    String SYSTEM_NOTICE = ROOT_URL + "/system/notice/list";
    /**
     * 补充信息
     */
    String USERINFO_UPDATE = ROOT_URL + "/mine/userinfo/update";
    /**
     * 补充信息中的下拉列表接口
     */
    String UPDATE_TREGION = ROOT_URL + "/system/data/regionInfo";
    /**
     * 云闪贷接口
     */
    String YSB_INDEX = ROOT_URL + "/index/ysb/index/2_3_2";
    /**
     * The trailing /2_3_2 segment is written into each of these strings separately and does not
     * come from ROOT_URL or any shared constant. Editing it on one line leaves the others
     * untouched, so each path must be checked on its own.
     */
    String YSB_LOAN_APPLY = ROOT_URL + "/index/ysb/loanApply/2_3_2";
    String YSB_REDEEM_LOAN = ROOT_URL + "/index/ysb/repay/2_3_2";
    String YSB_REDEEM_DETAIL = ROOT_URL + "/index/ysb/unRepaymentDetail/2_3_2";
    String YSB_REPAY_DETAIL = ROOT_URL + "/index/ysb/repaymentDetail/2_3_2";
    String YSB_RATE_INFO = ROOT_URL + "/index/ysb/rateInfo/2_3_2";
    String YSB_CHECK_DETAIL = ROOT_URL + "/index/ysb/auditedDetail/2_3_2";

    String YSB_GET_RED_PACKAGE = ROOT_URL + "/index/ysb/applyRedPacket/2_3_2";
    /*担保币*/
    String DJB_INDEX = ROOT_URL + "/index/deposit/index";
    /**
     * Like REGISTER_AGREEMENT, this is a full literal page address that ignores ROOT_URL.
     */
    String DJ_AGREEMENT = "http://m.carfinance.example/carseller/html5/agreement-djb.html";
    /**
     * Differs from CAR_EVALUATE only by the ForDeposit suffix on the last segment, so the two name
     * distinct server paths and are not interchangeable.
     */
    String INDEX_DJB_CAR_EVALUATe = ROOT_URL + "/common/cust/car/evaluateForDeposit";
    String DJB_APPLY = ROOT_URL + "/index/deposit/apply";

    /*商家保证金*/
    String BUSINESS_INDEX = ROOT_URL + "/business/car/list";
    String BUSINESS_RELEASE_CAR = ROOT_URL + "/business/car/publish";
    String BUSINESS_DEPOSIT = ROOT_URL + "/business/deposit/apply";
    /*商家保证金 */
    String BUSINESS_USE_DEPOSIT_COUNT = ROOT_URL + "/business/deposit/useLimit";//商家保证金可用额度\剩余可开担保币个数
    String BUSINESS_DEPOSIT_VALIDINFO = ROOT_URL + "/business/deposit/validInfo";//商家保证金申请验证信息

    /*担保币*/
    String INDEX_CECHK_USE_DEPOSIT_COUNT = ROOT_URL + "/index/deposit/upLimit";//商家保证金可用额度\剩余可开担保币个数
    /**
     * Ends in the same validInfo segment as BUSINESS_DEPOSIT_VALIDINFO but sits under
     * /index/deposit instead of /business/deposit, so the two strings differ and the code shares
     * no base between them.
     */
    String INDEX_DEPOSIT_VALIDINFO = ROOT_URL + "/index/deposit/validInfo";//商家保证金申请验证信息
    /*已还款详情*/
    String REFUND_FINISH_DETAILS = ROOT_URL + "/index/deposit/repaymented/detail";
    /**
     * The only constant here that is not an address. It holds digits alone, and keeping it a
     * String lets callers concatenate it or pass it on character for character.
     */
    String CUSTOMER_SERVICE_PHONE = "4001234567";
    /**
     * Login-password update, pay-password reset and MY_WALLET_UPDATE_PAYPWD (the variant ending in
     * /new) are three separate paths under /mine/userinfo.
     */
    String UPDATE_LOGIN_PWD = ROOT_URL + "/mine/userinfo/updatePwd";
    String RESET_PAY_PASSWD = ROOT_URL + "/mine/userinfo/payPwd/reset";
    String H5_UPDATE = ROOT_URL + "/system/data/htmlIsNeedUpdate";
    /**
     * VERSION_CHANGE, H5_UPDATE and VERSION_HOTFIX are three distinct /system/data queries, one
     * request each.
     */
    String VERSION_CHANGE = ROOT_URL + "/system/data/versionUpdate";
    String SUGGEST = ROOT_URL + "/mine/suggest";
    String CAR_SELL_UP = ROOT_URL + "/mine/car/sell/upList";
    String CAR_SELL_ALL = ROOT_URL + "/mine/car/sell/all";
    String CAR_INCOMPLETE = ROOT_URL + "/mine/car/incompleteList";

    /**
     * Car and dealer collections each have a collect, cancel and list path under /mine/collection.
     * The detail view for a collected car lives under /business and the one for a dealer under
     * /common, so the detail paths follow a different layout.
     */
    String COLLECTION_CAR = ROOT_URL + "/mine/collection/car/collect";
    String COLLECTION_CUST = ROOT_URL + "/mine/collection/cust/collect";
    String COLLECTION_CAR_CANCEL = ROOT_URL + "/mine/collection/car/cancel";
    String COLLECTION_CAR_DETAIL = ROOT_URL + "/business/car/detailContainCollectInfo";

    /**
     * Follows the same sms/voice pair pattern as the register and reset-password code requests
     * above; only the middle of the path differs.
     */
    String SET_PAY_PASSWD_SMS_CODE = ROOT_URL + "/mine/userinfo/payPwd/sms/verificationCode";
    String SET_PAY_PASSWD_VOICE_CODE = ROOT_URL + "/mine/userinfo/payPwd/voice/verificationCode";

    String GET_APPLY_SCB_MSG = ROOT_URL + "/index/scb/interestAndBail";
    String CHECK_REDPACKET_INFO = ROOT_URL + "/mine/myWallet/redPacket/info/2_3_2";

    String PAY_CANCEL_DEFEAT = ROOT_URL + "/mine/myWallet/payMoneyNotSuccess";

    String DJB_DEPOSIT_DETAILS = ROOT_URL + "/index/deposit/trading/detail";
    String DJB_DEPOSIT_NOREPAY_DETAILS = ROOT_URL + "/index/deposit/norepayment/detail";
    String DJB_LOAN_REFUND = ROOT_URL + "/index/deposit/repayment";
    String SCB_REPAYMENT_RECORDS = ROOT_URL + "/index/scb/repayment/records";

    String SCB_REPAYMENT_SELECTCAR = ROOT_URL + "/index/scb/repayment/selectCar";
    String DOWN_SELL_CAR = ROOT_URL + "/mine/car/sell/down";
    String UP_SELL_CAR = ROOT_URL + "/mine/car/sell/up";
    String DELETE_CAR = ROOT_URL + "/mine/car/sell/delete";

    String SELLER_AGREE_ORDER = ROOT_URL + "/mine/order/seller/confirm";
    String SELLER_DEL_ORDER = ROOT_URL + "/mine/order/seller/delete";
    String SELLER_REFUND_DETAIL = ROOT_URL + "/mine/order/refundApply/seller/detail";

    /**
     * The mortgage car lists all share /mine/car/mortgage/ and differ only in their last segment,
     * which selects the list state.
     */
    String MINE_PLEDGE_WAIT_CHECK = ROOT_URL + "/mine/car/mortgage/checkingCarsList";//抵押质押待审核车辆列表
    String MINE_PLEDGE_COMPLETE = ROOT_URL + "/mine/car/mortgage/incompleteCarsList";//抵押质押待完善车辆列表

    String MINE_PLEDGE_ABLE = ROOT_URL + "/mine/car/mortgage/able";
    String MINE_PLEDGE_ALREADY = ROOT_URL + "/mine/car/mortgage/already";
    String MINE_PLEDGE_NOPASS = ROOT_URL + "/mine/car/mortgage/nopassCarsList";
    String MINE_PLEDGE_INVENTORY = ROOT_URL + "/mine/car/mortgage/waitInventoryCarsList";

    String COLLECTION_CUST_DETAIL = ROOT_URL + "/common/cust/detailContainCollectInfo";
    String COLLECTION_CUSt_CANCEL = ROOT_URL + "/mine/collection/cust/cancel";

    String SCB_INDEX = ROOT_URL + "/index/scb/index";
    String SCB_REFUND = ROOT_URL + "/index/scb/repayment";
    String NEW_SCB_REPAYMENT = ROOT_URL + "/index/scb/NewRepayment";

    String SELLER_DISAGREE_ORDER = ROOT_URL + "/mine/order/seller/refuse";

    String AUTH_FUNCTION_LIST = ROOT_URL + "/system/data/authFunction/list";//授权功能表列表
    String AUTH_FUNCTION_ROLE_LIST = ROOT_URL + "/system/data/authFunctionRole/list";//授权功能角色列表
    String AUTH_CUST_ROLE_LIST = ROOT_URL + "/system/data/custRole/list";//客户角色列表
    String AUTH_FUNCTION_DISABLE_LIST = ROOT_URL + "/system/data/authFunctionDisable/list";//授权功能禁用列表
    /**
     * Unlike the other authorization lists beside it, this path ends with the /2_3_2 segment, so
     * it is not formed the same way as its neighbours.
     */
    String PERMISSION_LIST = ROOT_URL + "/system/data/findAuth/2_3_2";//权限列表

    String COLLECT_CAR_LIST = ROOT_URL + "/mine/collection/car/list";
    String COLLECT_CARDEALER_LIST = ROOT_URL + "/mine/collection/cust/list";
    String POLLING_EVENT = ROOT_URL + "/system/data/datasUpdate";

    String BUYER_CONFRIM_GET_CAR = ROOT_URL + "/mine/order/buyer/confirmGetCar";
    String COMMON_CUST_CAR_ONSELL = ROOT_URL + "/common/cust/car/sellList";
    String NEW_DJB_REAPYMENT = ROOT_URL + "/index/deposit/NewRepayDeposit";
    String CUST_APPLY = ROOT_URL + "/index/custApply/apply";
    String CUST_APPLY_DETAIL = ROOT_URL + "/index/custApply/detail";
    String CUST_DETAILS = ROOT_URL + "/common/cust/detail";
    /**
     * Two wallet families exist: /mine/wallet here and /mine/myWallet from WALLET_RECHARGE onward.
     * They are different paths, so a feature must use the family its server endpoint belongs to.
     */
    String MY_WALLET_INDEX = ROOT_URL + "/mine/wallet/index";
    String MY_WALLET_RECHARGE = ROOT_URL + "/mine/wallet/recharge";
    String MY_WALLET_WITHDRAW = ROOT_URL + "/mine/wallet/withdraw";
    String MY_WALLET_ENTRY = ROOT_URL + "/mine/wallet/entrys";//收入流水记录列表
    String MY_WALLET_FROZEN = ROOT_URL + "/mine/wallet/frozenEntrys";//冻结资金列表
    /**
     * Ends with /new, which makes it a different address from a pay-password update path without
     * that segment.
     */
    String MY_WALLET_UPDATE_PAYPWD = ROOT_URL + "/mine/userinfo/payPwd/update/new";
    String MY_WALLET_BANKACCOUNT_BIND = ROOT_URL + "/mine/bankAccount/bind";
    String MY_WALLET_BANK_DETAILS = ROOT_URL + "/mine/bankAccount/detail";
    String CREDIT_WRITE = ROOT_URL + "/index/selCredit/apply";
    String SCB_APPLY_PLEDGE = ROOT_URL + "/mine/car/capableMortgageList";
    String BUYER_MODIFY_REFUND_APPLY = ROOT_URL + "/mine/order/refundApply/buyer/update";

    //反馈
    String CRASH_ERROR_SUBMIT = ROOT_URL + "/system/log/appException/2_3_2";

    String WALLET_RECHARGE = ROOT_URL + "/mine/myWallet/payIndex";//账户余额挂失充值
    String WALLET_RECHARGE_GET_ORDER_INFO = ROOT_URL + "/mine/myWallet/pay";

    String WALLET_INDEX = ROOT_URL + "/mine/myWallet/index";
    String WALLET_WITHDRAW = ROOT_URL + "/mine/myWallet/withdraw";
    String WALLET_OFFLINE_RECHARGE = ROOT_URL + "/mine/myWallet/offlinePay";//线下充值
    String WALLET_NEW_BANK_RECHARG = ROOT_URL + "/mine/myWallet/newBankPay";//新卡充值

    String WALLET_RECHARGE_BANK_LIST = ROOT_URL + "/mine/myWallet/rechargeBank/Index";
    String WALLET_RECHARGE_UNBIND_CARD = ROOT_URL + "/mine/myWallet/rechargeBank/del";
    String WALLET_RECHARGE_BANK_DETAIL = ROOT_URL + "/mine/myWallet/rechargeBank/detail";

    String WALLET_WITHDRAW_BANK_LIST = ROOT_URL + "/mine/myWallet/drawIndex";
    String WALLET_WITHDRAW_BANK_DETAIL = ROOT_URL + "/mine/myWallet/drawDetail";
    String WALLET_WITHDRAW_INDEX_INFO = ROOT_URL + "/mine/myWallet/withdrawDetail";//到账详情
    String WALLET_WITHDRAW_UPDATE_BANK = ROOT_URL + "/mine/myWallet/drawModify";
    String WALLET_WITHDRAW_ADD_BANK = ROOT_URL + "/mine/myWallet/drawAdd";
    String WALLET_WITHDRAW_CHECK_BANK = ROOT_URL + "/mine/myWallet/drawVerify";//验证卡是否存在

    /**
     * Its suffix /2.3.2 uses dots where other versioned paths use underscores. The strings differ
     * character by character, so the suffix must be kept exactly as written.
     */
    String RESET_HX_PASSWORD = ROOT_URL + "/mine/userinfo/imUpdatePwd/2.3.2";

    String NEGOTIATE_DETAIL = ROOT_URL + "/mine/order/refundApply/entryList";

    String BUYER_CANCEL_ORDER = ROOT_URL + "/mine/order/buyer/cancel";
    String BUYER_DEL_ORDER = ROOT_URL + "/mine/order/buyer/delete";

    String BUYER_OREDR_DETAIL = ROOT_URL + "/mine/order/buyer/detail";
    String SELL_OREDR_DETAIL = ROOT_URL + "/mine/order/seller/detail";
    String BUYER_OREDR_LIST = ROOT_URL + "/mine/order/buyer/list";

    String BUYER_CONFRIM_RE_POST_CAR = ROOT_URL + "/mine/order/refundApply/seller/refuse";

    String BUYER_REFUND_APPLY = ROOT_URL + "/mine/order/refundApply/buyer/apply";

    String SELLER_AGREE_APPLY = ROOT_URL + "/mine/order/refundApply/seller/agree";

    /**
     * The three agreement pages share a host and directory but each spells them out in full.
     * Moving them means editing REGISTER_AGREEMENT, DJ_AGREEMENT and this line separately.
     */
    String SC_AGREEMENT = "http://m.carfinance.example/carseller/html5/agreement-scb.html";
    String SELL_OREDR_LIST = ROOT_URL + "/mine/order/seller/list";
    String BUYER_REFUND_DETAIL = ROOT_URL + "/mine/order/refundApply/buyer/detail";

    String SHOP_INDEX = ROOT_URL + "/mine/store/index";
    String SHOP_DATA_SUBMIT = ROOT_URL + "/mine/store/edit";
    String SHOP_DATA_DETAILS = ROOT_URL + "/mine/store/information";

    String SHOP_CAR_UP = ROOT_URL + "/mine/store/car/up";
    String SHOP_CAR_DOWN = ROOT_URL + "/mine/store/car/down";
    String SHOP_CAR_DETAIL = ROOT_URL + "/mine/store/car/detail";
    String SHOP_CAR_SOLDLIST = ROOT_URL + "/mine/store/car/soldList";
    String SHOP_CAR_SALELIST = ROOT_URL + "/mine/store/car/saleList";
    String SHOP_CAR_NOTPASSLIST = ROOT_URL + "/mine/store/car/notPassList";
    String SHOP_CAR_AUDITLIST = ROOT_URL + "/mine/store/car/auditList";
    String SHOP_CAR_DOWNLIST = ROOT_URL + "/mine/store/car/downList";
    String MINE_INDEX = ROOT_URL + "/mine/index";
    String SHOP_ADD_PERSONAL = ROOT_URL + "/mine/store/user/add";
    String SHOP_PERSONAL_DELETE = ROOT_URL + "/mine/store/user/delete";
    String SHOP_PERSONAL_LIST = ROOT_URL + "/mine/store/user/userList";
    String SHOP_SELECT_PERSONAL_LIST = ROOT_URL + "/mine/store/user/identityList";
    String SHOP_USER_SELECTLIST = ROOT_URL + "/mine/store/user/selectList";
    String SHOP_ADD_BUSINESS = ROOT_URL + "/mine/store/mainModel/add";
    String SHOP_BUSINESS_DELETE = ROOT_URL + "/mine/store/mainModel/delete";
    String SHOP_BUSINESS_LIST = ROOT_URL + "/mine/store/mainModel/list";
    String SHOP_BRAND_SELECTLIST = ROOT_URL + "/mine/store/brand/selectlist";
    String SHOP_DETAIL = ROOT_URL + "/business/store/detail";

    //oss地址
    String PRIVATE_FILE_PATH = "http://private.upload.carfinance.example/download?fileID=";
    /**
     * Has no trailing slash, so an appended relative path needs a leading one: appending /a.jpg
     * gives the host followed by /a.jpg, while appending a.jpg would run into the host name.
     * PRIVATE_FILE_PATH above instead ends in fileID=, so appending an id such as abc directly
     * forms a request whose fileID parameter is abc.
     */
    String FILE_ROOT_URL = "http://public.upload.carfinance.example";

    /*车辆录入界面*/
    String CAR_CAPABLE_MORTAGE = ROOT_URL + "/mine/car/capableAndMortgagedList"; //车辆能质押列表
    String CAR_TO_UPDATE_DETAIL = ROOT_URL + "/mine/car/toUpdate";//待完善车辆信息详情
    String UPDATE_CAR_INFO = ROOT_URL + "/mine/car/update";//车辆信息修改
    /**
     * The general evaluation path under /common, distinct from the deposit variant
     * INDEX_DJB_CAR_EVALUATe.
     */
    String CAR_EVALUATE = ROOT_URL + "/common/cust/car/evaluate";//车辆评估
    String CAR_DETAIL = ROOT_URL + "/business/car/detail";
    /**
     * Holds exactly the same string as MINE_PLEDGE_COMPLETE_SUBMIT. As compile-time constants the
     * two are interned to one String object, so both equals and == hold between them, but editing
     * one line does not change the other.
     */
    String CAR_COMPLETE = ROOT_URL + "/mine/car/complete";//完善车辆信息
    String CAR_COOKIES = ROOT_URL + "/mine/view/list";

    String COOKIES_CANCEL = ROOT_URL + "/mine/view/delete";
    /**
     * 对手机通讯录的操作
     */
    String UPLOAD_CONTACTS = ROOT_URL + "/system/telBook/up";


    /**
     * CustPerson 经销商人员
     */
    String CUST_PERSON_ADD = ROOT_URL + "/mine/custPerson/add";
    String CUST_PERSON_LIST = ROOT_URL + "/mine/custPerson/list";

    String INDEX_CHECK_CAR_BIN = ROOT_URL + "/common/cardBin";

    /*-------------------------------静态数据表-------------------------------------------*/
    String STATIC_BANK = ROOT_URL + "/system/data/bank/list";//银行列表
    /**
     * Brand, style and model lists share /system/data/ and differ only in their final segment.
     */
    String STATIC_CAR_BRAND = ROOT_URL + "/system/data/brand/list";
    String STATIC_CAR_STYLE = ROOT_URL + "/system/data/style/list";
    String STATIC_CAR_MODEL = ROOT_URL + "/system/data/model/list";
    String STATIC_GET_REASON = ROOT_URL + "/system/data/order/refundApply/reason/list";//订单退款原因
    String STATIC_CONFIG = ROOT_URL + "/system/data/staticConfig/list";
    String BIND_DEVICE_TOKEN = ROOT_URL + "/system/bindDeviceToken";//绑定DeviceToken


    /*---------------------------------车辆质押相关-------------------------------------------*/
    String SCB_MORTGAGECARS = ROOT_URL + "/index/scb/mortgageCars";
    /**
     * The SCB mortgage endpoints mix plain paths with one ending in /2_3_2 (SCB_APPLY_VALID), so
     * they cannot be produced from a single base.
     */
    String SCB_NOREQPAYMENT_DETAIL = ROOT_URL + "/index/scb/norepayment/detail";
    String SCB_REFUND_DETAILS = ROOT_URL + "/index/scb/repayment/record/detail";
    String SCB_APPLY_VALID = ROOT_URL + "/index/scb/applyValid/2_3_2";//申请质押验证
    String SCB_INDEX_APPLY = ROOT_URL + "/index/scb/apply";

    String MINE_PLEDGE_INDEX = ROOT_URL + "/mine/car/mortgage/index";//押车首页 车辆数
    String MINE_PLEDGE_DETAILS = ROOT_URL + "/mine/car/mortgage/Detail";//押车首页 详情

    String MINE_PLEDGE_COMPLETE_SUBMIT = ROOT_URL + "/mine/car/complete";//完善车辆提交待审核

    /**
     * These two payment paths differ only in the un prefix on the final segment, which yields two
     * distinct server addresses.
     */
    String SERVICE_PAYMENT = ROOT_URL + "/service/identify/unNewBankPay"; // 合规服务费支付-老用户
    String SERVICE_PAYMENT_BY_NEW_BANKCARD = ROOT_URL + "/service/identify/newBankPay"; // 合规服务费支付-新用户
    String SERVICE_RESULT_QUERY_VAIDATE = ROOT_URL + "/service/breakRules/query/validate"; // 合规租务费支付结果查询
    String SERVICE_BREACH_HISTORY_DELETE = ROOT_URL + "/service/breakRules/history/delete";//违约服务费历史记录删除
    String SERVICE_BREACH_HISTORY = ROOT_URL + "/service/breakRules/history/list";//获取合规租务费历史记录列表
    /**
     * Equals SERVICE_BREAKINFO followed by /new. Both constants are kept, and each names its own
     * address.
     */
    String SERVICE_BREAKINFO_NEW = ROOT_URL + "/system/data/breakRules/paramInfo/new"; // 机器码和MD5认证的参数
    String SERVICE_ASSESS_QUERY = ROOT_URL + "/service/evaluate/query";
    String SERVICE_BREAKINFO = ROOT_URL + "/system/data/breakRules/paramInfo"; // 机器码和MD5认证的参数

    String VERSION_HOTFIX = ROOT_URL + "/system/data/bugRepairIsNeedUpdate";//热修复
    String SERVICE_PAY_MONEY = ROOT_URL + "/service/identify/payMoney";  //合规服务费支付提交
    String SERVICE_CASHIER_PAYMENT = ROOT_URL + "";//服务费跳转的收银台地址


    /*红包*/
    String REDPACKET_INFO = ROOT_URL + "/mine/myWallet/redPacket/index/2_3_2";
    String REDPACKET_INFO_LIST = ROOT_URL + "/mine/myWallet/redPacket/indexList/2_3_2";

    String LOAN_RECORDS = ROOT_URL + "/index/loan/records/2_3_2";
    /**
     * AVAILABLEFINANCE sits directly under /mine, with no further group segment, unlike most /mine
     * entries.
     */
    String AVAILABLEFINANCE = ROOT_URL + "/mine/availableFinance";
    String CREDIT_WRITE_RECORD_LIST = ROOT_URL + "/index/selCredit/applyRecoreList";
    String DJB_REGEX_USER = ROOT_URL + "/index/deposit/newValidatePayeeInfo";
    String DJB_LOAN_USE = ROOT_URL + "/index/loan/use";

    /**
     * Submit and detail for certification share /mine/certification/, and a caller picks one by
     * the final segment.
     */
    String ACOUNT_AUTH = ROOT_URL + "/mine/certification/submit";
    String ACOUNT_AUTH_DETAIL = ROOT_URL + "/mine/certification/detail";
    /**
     * Like INDEX_CHECK_CAR_BIN, this is a /common lookup with a single segment after the group.
     */
    String AIKA_BANK_DETAILS = ROOT_URL + "/common/icarBank";
}
