/*
 * Static text helpers for views and input checks. They measure text width with a Paint, validate
 * email, mobile and ID numbers by regex, and read and write the system clipboard. They also test
 * for JSON with fastjson, color a label prefix with spans, build a GradientDrawable and wrap text
 * in HTML font tags. No method reads the stored Context, and isIDCard is the only method that
 * needs an instance. Clipboard reads happen only when the 'bcfa_is_new_user_pri' preference is 1.
 */
package com.evsazo.lwblibrary.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;

import com.alibaba.fastjson.JSON;
import com.evsazo.lwblibrary.utils.shared.MySharedPrences;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TCTextUtil {

    private Context mContext;

    public TCTextUtil(Context mContext){
        this.mContext = mContext;
    }

    public static String[] splitUrl(String url){
        // indexOf returns -1 when there is no '?', so the whole string is split; e.g. "a?x=1&y=2"
        // gives ["x=1", "y=2"].
        String psUrl =  url.substring(url.indexOf("?")+1);
        return psUrl.split("&");
    }


    /**
    * 计算文字在指定画笔下的宽度
    *
    * @param paint  用于测量的画笔
    * @param text  要计算宽度的文字
    */
    public static int textWidth(Paint paint, String text){

        if(text == null)
            return 0;

        // The running sum is kept as a float and truncated once at the end. Three characters of
        // 10.6 px each give 31.
        float iRet = 0;
        int len = text.length();//获取传入字符串长度
        float[] widths = new float[len];
        paint.getTextWidths(text, 0, text.length(), widths);//将字符串中的每个字符宽度取出
        for (int j = 0; j < len; j++) {
            iRet = iRet + widths[j];
        }
        return (int) iRet;
    }

    /**
     * 判断是不是一个合法的电子邮件地址
     */
    public static boolean checkEmail(String email) {
        boolean flag = false;
        try {
            String check = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
            Pattern regex = Pattern.compile(check);
            Matcher matcher = regex.matcher(email);
            flag = matcher.matches();
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    public static void  copy(Context mContext, String content){
        // Uses the text-only clipboard call; null content becomes an empty string, and other
        // content is trimmed first.
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setText(content!=null?content.trim():"");
    }

    /**
     * 验证是否是手机号码
     */
    public static boolean isMobileNO(String mobiles) {
        boolean flag = false;
        try {
            // Eleven digits, starting with 1 and then 3 to 9, e.g. 13912345678 passes and
            // 12912345678 fails; null falls into the catch and returns false.
            Pattern p = Pattern
                    .compile("^1[3-9]\\d{9}$");
            Matcher m = p.matcher(mobiles);

            flag = m.matches();
        } catch (Exception e) {
            flag = false;
        }

        return flag;
    }

    public static synchronized String getClipboardText(Context context) {
        /**
         * 新用户获取剪切数据
         */
        if(MySharedPrences.getInt(context, "bcfa_is_new_user_pri",0) == 1){
            try {
                // Any missing piece, such as no primary clip or an item without text, throws and
                // returns an empty string; the method is synchronized on the class.
                return ((ClipboardManager) context
                        .getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
            } catch (Throwable e) {
                e.printStackTrace();
                return "";
            }
        }else{
            return "";
        }
    }

    /**
     * 将传入String设置进剪切板
     *
     * @param content
     */
    public static void setClipboardText(Context context, String content) {
        // Failures are swallowed, so the caller cannot tell whether the clip was set.
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", content);
            clipboard.setPrimaryClip(clip);
        } catch (Throwable e) {
        }
    }

    /**
     * 判断是否为 Json 格式. * * @param jsonStr 判断的 Json 字符串. * @return 是否为 Json 格式 .
     */
    public static boolean isJson(String jsonStr) {
        boolean parseState = true;
        try {
            // Any parse exception marks the input as not JSON; the parsed result is discarded.
            JSON.parse(jsonStr);
        } catch (Exception e) {
            parseState = false;
        }
        return parseState;

    }

    /**
     * 将字符里面的某一个字符串设置颜色
     *
     * @param lable
     *            标题部分
     * @param value
     *            内容部分
     * @param labelColor
     *            标题颜色
     */
    public static SpannableStringBuilder setTextColor(String lable,
                                                      String value, int labelColor) {
        String str = lable + value;
        // The label is the prefix of str, so indexOf finds it at 0 and the span covers only the
        // label, e.g. label "Name:" and value "Tom" color indexes 0 to 5.
        int fstart = str.indexOf(lable);
        int fend = fstart + lable.length();
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        style.setSpan(new ForegroundColorSpan(labelColor), fstart, fend,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return style;
    }

    /**
     * 将字符里面的某一个字符串设置背景颜色
     *
     * @param lable
     *            标题部分
     * @param value
     *            内容部分
     * @param labelColor
     *            标题颜色
     */
    public static SpannableStringBuilder setTextBackColor(String lable,
                                                          String value, int labelColor) {
        String str = lable + value;
        // Same span range as setTextColor, painted as a background instead of a text color.
        int fstart = str.indexOf(lable);
        int fend = fstart + lable.length();
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        style.setSpan(new BackgroundColorSpan(labelColor), fstart, fend,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return style;
    }

    /**
     * 创建一个drawable
     * @param strokeWidth 描边的宽度(px)
     * @param cornersRadius 圆角大小(px)
     * @param strokeColor 边框颜色
     * @param crolor 填充颜色
     */
    public static GradientDrawable getDrawable(int strokeWidth, int cornersRadius, String strokeColor, String crolor) {
        GradientDrawable drawable = new GradientDrawable();
        // Color.parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException on
        // anything it cannot parse; nothing here catches it.
        drawable.setColor(Color.parseColor(crolor));//内部填充颜色
        drawable.setCornerRadius(cornersRadius);//圆角大小
        drawable.setStroke(strokeWidth, Color.parseColor(strokeColor));//第一个参数为描边宽度，第二个参数为描边颜色
        return drawable;
    }

    /**
     * 判断字符串是不是全部是数字
     */
    public static boolean isNumber(String str) {
        // Scans from the last character back; an empty string returns true because no character is
        // checked, and Character.isDigit also accepts non-ASCII digits.
        int count = str.length();
        while (--count >= 0) {
            if (!Character.isDigit(str.charAt(count))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断是否包含中文
     */
    public static boolean isContainChinese(String checkStr) {
        boolean isChinese = false;
        // Matches any single character from U+4E00 to U+9FA5, so one such character anywhere is
        // enough.
        String chineseREGEX = "[\u4e00-\u9fa5]";

        Pattern chinesePattern = Pattern.compile(chineseREGEX);
        Matcher chineseMatcher = chinesePattern.matcher(checkStr);

        if (chineseMatcher.find())
            isChinese = true;

        return isChinese;
    }

    /**
     * 验证身份证
     */
    public boolean isIDCard(String idCard) {
        // Only 15 digits, or 17 digits followed by a digit or X, match.
        String reg = "(^\\d{17}[\\dXx]$)|(^\\d{15}$)";
        //匹配身份证格式
        return Pattern.matches(reg, idCard);
    }

    public static String getHtmlTextString(String text, String color) {

        return "<font color='" + color + "'><b>" + text + "</b></font>";

    }

    public static String getHtmlTextString(String text, int color) {

        // The int is concatenated in decimal, so 0xFFFF0000 is written as -65536.
        return "<font color='" + color + "'><b>" + text + "</b></font>";

    }

    public static String getHtmlTextBoldString(String text, String color) {

        // The bold tag wraps the font tag here, the reverse of the nesting in getHtmlTextString.
        return "<b><font color='" + color + "'>" + text + "</font></b>";

    }

    public static String getHtmlTextString(String text, int size, String color) {

        // Adds a size attribute and no bold tag.
        return "<font size='" + size + "' color='" + color + "'>" + text + "</font>";

    }

}
