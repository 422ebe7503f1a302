/*
 * One shared UserCache is loaded lazily from DataPreferencesUtil. Each static setter writes its
 * value to both that instance and the key "user_cache_" plus the field name, e.g.
 * "user_cache_token". Fields assigned directly on an instance are not stored; only the setters or
 * save persist them. save copies each field of its argument into the shared instance through the
 * setters rather than replacing it, so later changes to the argument are not seen.
 */
package com.pellanix.basecommonlib.utils;

/**
 * The phone-login user (id, token, names, contact, avatar, login state), kept in the app's
 * preferences through {@link DataPreferencesUtil}.
 */
public class UserCache {

    /**
     * Renaming this prefix or any field's key means values saved under the old keys are no longer
     * read back.
     */
    private static final String P = "user_cache_";

    public long userId;
    public String token;
    public String username;
    public String password;
    public String birthday;
    public String nickname;
    public String sex;
    public String phone;
    public int usernameStatus;
    public int passwordStatus;
    public String avatar;
    public long expiresIn;
    public boolean isLogin;

    /**
     * Built on the first getInstance call and kept for the life of the process; the setters change
     * it in place.
     */
    private static UserCache sCurrent;

    /**
     * Synchronized, so two threads asking at once cannot each load a separate instance.
     */
    public static synchronized UserCache getInstance() {
        if (sCurrent == null) sCurrent = load();
        return sCurrent;
    }

    public static UserCache getCurrent() {
        return getInstance();
    }

    /**
     * Each key is read with DataPreferencesUtil's default for a missing key, so a fresh install
     * gets whatever defaults that class returns for each type.
     */
    private static UserCache load() {
        UserCache cache = new UserCache();
        cache.userId = DataPreferencesUtil.getLong(P + "userId");
        cache.token = DataPreferencesUtil.getString(P + "token");
        cache.username = DataPreferencesUtil.getString(P + "username");
        // setPassword removes this key, so a reloaded cache holds what DataPreferencesUtil returns
        // for a missing key, not the last password set.
        cache.password = DataPreferencesUtil.getString(P + "password");
        cache.birthday = DataPreferencesUtil.getString(P + "birthday");
        cache.nickname = DataPreferencesUtil.getString(P + "nickname");
        cache.sex = DataPreferencesUtil.getString(P + "sex");
        cache.phone = DataPreferencesUtil.getString(P + "phone");
        cache.usernameStatus = DataPreferencesUtil.getInt(P + "usernameStatus");
        cache.passwordStatus = DataPreferencesUtil.getInt(P + "passwordStatus");
        cache.avatar = DataPreferencesUtil.getString(P + "avatar");
        cache.expiresIn = DataPreferencesUtil.getLong(P + "expiresIn");
        cache.isLogin = DataPreferencesUtil.getBoolean(P + "isLogin");
        return cache;
    }

    /** Stores every field of info and makes it the current user. */
    public static synchronized void save(UserCache info) {
        // Each setter calls getInstance, so if save runs before any load, the stored values are
        // read first and then overwritten one by one.
        setUserId(info.userId);
        setToken(info.token);
        setUsername(info.username);
        setPassword(info.password);
        setBirthday(info.birthday);
        setNickname(info.nickname);
        setSex(info.sex);
        setPhone(info.phone);
        setUsernameStatus(info.usernameStatus);
        setPasswordStatus(info.passwordStatus);
        setAvatar(info.avatar);
        setExpiresIn(info.expiresIn);
        setLoggedIn(info.isLogin);
    }

    public static void setUserId(long userId) {
        getInstance().userId = userId;
        DataPreferencesUtil.putLong(P + "userId", userId);
    }

    public static void setToken(String token) {
        getInstance().token = token;
        DataPreferencesUtil.putString(P + "token", token);
    }

    public static void setUsername(String username) {
        getInstance().username = username;
        DataPreferencesUtil.putString(P + "username", username);
    }

    /** Keeps the password in memory only; the preferences keep none. */
    public static void setPassword(String password) {
        getInstance().password = password;
        DataPreferencesUtil.removeKey(P + "password");
    }

    public static void setBirthday(String birthday) {
        getInstance().birthday = birthday;
        DataPreferencesUtil.putString(P + "birthday", birthday);
    }

    public static void setNickname(String nickname) {
        getInstance().nickname = nickname;
        DataPreferencesUtil.putString(P + "nickname", nickname);
    }

    public static void setSex(String sex) {
        getInstance().sex = sex;
        DataPreferencesUtil.putString(P + "sex", sex);
    }

    public static void setPhone(String phone) {
        getInstance().phone = phone;
        DataPreferencesUtil.putString(P + "phone", phone);
    }

    public static void setUsernameStatus(int status) {
        getInstance().usernameStatus = status;
        DataPreferencesUtil.putInt(P + "usernameStatus", status);
    }

    public static void setPasswordStatus(int status) {
        getInstance().passwordStatus = status;
        DataPreferencesUtil.putInt(P + "passwordStatus", status);
    }

    public static void setAvatar(String avatar) {
        getInstance().avatar = avatar;
        DataPreferencesUtil.putString(P + "avatar", avatar);
    }

    public static void setExpiresIn(long expiresIn) {
        getInstance().expiresIn = expiresIn;
        DataPreferencesUtil.putLong(P + "expiresIn", expiresIn);
    }

    public static void setLoggedIn(boolean loggedIn) {
        // isLogin is only a stored flag; nothing here checks the token or expiresIn against it.
        getInstance().isLogin = loggedIn;
        DataPreferencesUtil.putBoolean(P + "isLogin", loggedIn);
    }
}
