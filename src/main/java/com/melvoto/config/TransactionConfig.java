/*
 * Static login token for the trading module, null until the host writes it.
 */
package com.melvoto.config;

/**
 * 账号交易模块的登录凭证，由宿主应用在登录 / 设置密码后写入。
 */
public class TransactionConfig {
    public static String token;
}
