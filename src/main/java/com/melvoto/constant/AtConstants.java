/*
 * Shared constants for the account-trading screens and requests: string keys, order-tab codes as
 * strings, review-state codes as ints, an emoji-matching regex, colour strings and one mutable
 * static token. PRODUCT_ID 4, PLATFORM_ID 1 and TERMINAL "android" are the same values the request
 * module puts into query maps, sometimes as literals rather than through these fields. ACCESSTOKEN
 * is the only field meant to be assigned at run time, and BmAccountTransactionModule.gameBindChild
 * reads it first before falling back to the cached user token.
 */
package com.melvoto.constant;

import com.pellanix.basecommonlib.BmConstants;

/**
 * 交易平台全局静态变量
 */

public class AtConstants {
    public static final String TITLE = "title";
    public static final int REQUEST_SUCCESS = 1; // 请求成功
    public static final int PRODUCT_ID = 4; // 交易平台产品ID
    public static final int PLATFORM_ID = 1; // 八门安卓平台ID
    public static final String TERMINAL = "android"; // 安卓设备标志
    public static final int PAGE_SIZE = 10;
    public static final String SYSTEM = "system";
    public static final String KEY_ID = "";
    public static final String KEY_SHOPID = "id";
    public static final String KEY_ADD_GAME = "addGame";
    public static final String SAVE_COPYWRITE = "copyWrite";
    public static final String KEY_SELECT_TRUMPET = "selectTrumpet";
    public static int COMMON_ZERO = 0;
    public static int COMMON_ONE = 1;
    public static int COMMON_TWO = 2;
    public static int COMMON_THREE = 3;
    public static int COMMON_FOUR = 4;
    public static int COMMON_FIVE = 5;
    public static final String PATH_NEW_SELL = "sale";
    /**
     * Null until something assigns it; gameBindChild treats both null and empty as absent and then
     * uses SystemUserCache's token instead.
     */
    public static String ACCESSTOKEN; // 八门token
    public static final String AT_APP = "account-transaction";
    public static final String PATH_NEW_CLINCH = "clinch";
    public static final String CANCEL = "cancel";
    public static final String EDITPRICE = "editPrice";
    public static final String APPLY_SUCCESS = "applySuccess";
    public static final String PAY_SUCCESS = "paySuccess";

    /**
     * Order tab codes are strings, while the review states below are ints, so compare each kind
     * only against its own group.
     */
    public static final String ORDER_YGM = "1"; // 已购买
    public static final String ORDER_CSZ = "2"; // 寄售中
    public static final String ORDER_SHZ = "3"; // 审核中
    public static final String ORDER_SHZ_YGB = "6";
    public static final String ORDER_YCS = "4"; // 已出售
    public static final String ORDER_YGB = "5";

    public static final int ORDER_STATE_WSH = 0; //未审核
    public static final int ORDER_STATE_SHZ = 1; //审核中
    public static final int ORDER_STATE_SHTG = 2; //审核通过
    public static final int ORDER_STATE_SHBTG = 3; //审核不通过
    public static final int ORDER_STATE_YGB = 4;
    public static final int ORDER_STATE_HTGB = 5;

    public static final String KEY_IS_CLINCH = "is_clinch";

    public static final String EMOJI_PATTERN = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]";
    public static final String CUSTOMER_SERVICE = BmConstants.CUSTOMER_SERVICE;


    /**
     * Evaluates to 40100, an HTTP 401 scaled by 100 so it does not collide with plain status
     * values.
     */
    public static final int TOKENFAIL = 401 * 100; // token已过期或验证不正确
    public static final int TREASURE_LATEST = 1;//最新
    public static final int TREASURE_PAST = 2; //最久

    public interface AtColor {
        public static final String BLACK_000000 = "#000000";
        public static final String WHITE_FFFFFF = "#FFFFFF";

    }

    private String headHttp = "";

}
