/*
 * Reformats a date string from one SimpleDateFormat pattern to another, and returns an empty
 * string when any argument is null or the input does not parse.
 */
package com.drarivel.schomemaster.chat;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 根据特定日期格式返回对应格式时间的静态工具类
 * 
 */
public class DateUtils
{
    /**
     * 根据指定输出格式返回时间
     * @param inputDate 要转换的日期
     * @param inputFormat 指定输入的日期格式
     * @param outputFormat 指定输出的日期格式
     */
    public static String convertDateFormat(String inputDate, String inputFormat, String outputFormat)
    {
        String outputDate = "";
        if (null != inputDate && null != inputFormat && null != outputFormat)
        {
            SimpleDateFormat uFormat, oFormat;
            uFormat = new SimpleDateFormat(inputFormat);
            oFormat = new SimpleDateFormat(outputFormat);
            Date temp = null;
            try
            {
                // A parse error is printed and leaves temp null, so the method returns the empty
                // string.
                temp = uFormat.parse(inputDate);
            }catch (Exception e){
                e.printStackTrace();
            }
            if (temp != null)
            {
                outputDate = oFormat.format(temp);
            }
        }
        return outputDate;
    }
    
    /**
     * 返回指定标准格式日期
     * @param inputDate yyyy-MM-dd格式
     */
    public static String normalizeDate(String inputDate)
    {
        // Uses the same pattern on both sides; because parsing is lenient by default, a
        // single-digit month or day comes back padded to two digits.
        return convertDateFormat(inputDate, "yyyy-MM-dd", "yyyy-MM-dd");
    }
}
