package com.evsazo.lwblibrary.bean.user;

/**
 * The WeChat profile a UserInfoCache instance may hold; nothing reads any field of it.
 */
public class UserWXInfo {
}
