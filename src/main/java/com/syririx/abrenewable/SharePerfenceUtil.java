package com.syririx.abrenewable;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Singleton over the app's SharedPreferences. The preferences are looked up through GlobalApp on
 * every call, so a new application (as in each test) is always the one read and written.
 */
public class SharePerfenceUtil {

    private static final SharePerfenceUtil instance = new SharePerfenceUtil();

    public static SharePerfenceUtil getInstance() {
        return instance;
    }

    private SharedPreferences sp() {
        // Looked up on every call rather than kept, so the current GlobalApp context is used;
        // throws if GlobalApp has not been created yet.
        return GlobalApp.getContext().getSharedPreferences("abrenewable", Context.MODE_PRIVATE);
    }

    public void saveInt(String name, int value) {
        // apply writes to disk in the background; a read right after already sees the new value.
        sp().edit().putInt(name, value).apply();
    }

    public int getIntByName(String name) {
        // A missing key reads as 0, which cannot be told apart from a stored 0.
        return sp().getInt(name, 0);
    }

    public void saveLoginCookie(String cookie) {
        sp().edit().putString("loginCookie", cookie).apply();
    }

    public String getLoginCookie() {
        // Empty when nothing is saved; AddCookiesInterceptor then adds no Cookie header.
        return sp().getString("loginCookie", "");
    }

    /** Holds the whole login data as JSON (see LoginActivity). */
    public void savePermisson(String permisson) {
        sp().edit().putString("permisson", permisson).apply();
    }

    public String getPermisson() {
        return sp().getString("permisson", "");
    }

    public void saveUserInfo(String name, String tel) {
        sp().edit().putString("name", name).putString("phoneNum", tel).apply();
    }

    public String getPhoneNum() {
        return sp().getString("phoneNum", "");
    }

    /** The chosen site and when it was chosen (millis); -1 means none. */
    public void saveSiteId(int siteId, long time) {
        sp().edit().putInt("siteId", siteId).putLong("siteIdTime", time).apply();
    }

    public int getSiteId() {
        return sp().getInt("siteId", -1);
    }

    public long getSiteIdTime() {
        // 0 when no time has been saved.
        return sp().getLong("siteIdTime", 0);
    }
}
