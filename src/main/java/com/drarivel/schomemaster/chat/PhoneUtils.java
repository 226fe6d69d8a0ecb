/*
 * Accepts a string only if it is exactly eleven ASCII digits; null or empty input is rejected
 * first.
 */
package com.drarivel.schomemaster.chat;

import android.text.TextUtils;

/**
 * @description 用于处理电话号码相关功能
 */
public class PhoneUtils
{
    /**
     * 检查电话号是否合法（11位数字）
     */
    public static boolean isMobileNumber(String phoneNum)
    {
        if (TextUtils.isEmpty(phoneNum))
        {
            return false;
        }
        // The whole string must match, so a leading plus sign or any spaces fail.
        if (phoneNum.matches("\\d{11}"))
        {
            return true;
        }
        return false;
    }
}
