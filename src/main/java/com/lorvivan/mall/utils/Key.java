package com.lorvivan.mall.utils;

/**
 * 存放 SharePreferences KEY
 */

public class Key {

    /**
     * SharedPreferences key for the user's mobile number.
     */
    public static final String USERMOBILE = "user_mobile";
}
