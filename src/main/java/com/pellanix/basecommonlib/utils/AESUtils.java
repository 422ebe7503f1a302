/*
 * Offers static encode and decode helpers over AES. The one-argument forms share a single AES
 * instance built once at class load from PRIVATE_KEY. The two-argument forms build a fresh AES
 * from the given key on each call. Each helper prints any exception and returns null instead of
 * throwing.
 */
package com.pellanix.basecommonlib.utils;

public class AESUtils {
    private static final String PRIVATE_KEY = "<PRIVATE_KEY_PLACEHOLDER>";
    public static final String REPORTED_KEY = "<REPORTED_KEY_PLACEHOLDER>";//埋点上报使用的密钥
    /**
     * Built during class initialization, so the key and both ciphers are ready before any static
     * method here runs, and every caller of the one-argument forms shares this instance.
     */
    private static final AES aes = new AES(PRIVATE_KEY);

    /**
     * AES解密
     * @param content
     * @return
     */
    public static String decode(String content){
        try {
            return aes.decrypt(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * AES加密
     * @param content
     * @return
     */
    public static String encode(String content){
        try {
            return  aes.encrypt(content);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;

    }



    /**
     * AES解密
     * @param content
     * @return
     */
    public static String decode(String content,String key){
        try {
            // Each call repeats the key derivation and both Cipher setups, so calling it many
            // times with the same key pays that cost each time.
            return new AES(key).decrypt(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * AES加密
     * @param content
     * @return
     */
    public static String encode(String content,String key){
        try {
            return  new AES(key).encrypt(content);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;

    }

    /**
     * Round-trips a short mixed-script string, decodes a fixed hex cipher text, and round-trips a
     * JSON text, all with REPORTED_KEY, printing each result.
     */
    public static void main(String[] args){

        String encode = encode("示例abcd{\'1234\'}",REPORTED_KEY);
        System.out.println(encode);
        System.out.println(decode(encode,REPORTED_KEY));

        String tmpResult4CLogin = "013F0922C1CD89A54AE04BF1DB5F2BB1B9730584415CA47D4F46E7CED11562BE";
        System.out.println(decode(tmpResult4CLogin,REPORTED_KEY));




        String tmpContent = "{" +
                "\"imei\":\"860000000000000\"," +
                "\"ipAddress\":\"192.168.3.155\"," +
                "\"mac\":\"02:00:00:00:00:00\"," +
                "\"model\":\"vivo Y55A\"," +
                "\"name\":\"互传,清闲手机电视高清直播,疯狂动物园,滑雪大冒险中国风,magictower,部落冲突,微信,应用宝,魔法门传奇,意见反馈,玩Android,八门GM游戏中心,百度贴吧,QQ,瑞狮广告,当前Activity,Google 日历同步,八门神器社区,一键锁屏,TapTap,钉钉,幸存者:危城,RxPermissions sample\"," +
                "\"tdId\":\"1\"," +
                "\"userId\":\"10000000\"" +
                "}";
        String encode3 = encode(tmpContent,REPORTED_KEY);
        System.out.println(encode3);
        System.out.println(decode(encode3,REPORTED_KEY));


    }



}
