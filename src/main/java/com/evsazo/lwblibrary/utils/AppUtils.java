/*
 * Reads an app's signing certificate from PackageManager and turns it into a hex fingerprint with
 * MD5, SHA1 or SHA256, with a colon helper for display. Lookup and hashing failures are caught and
 * yield the string error!, which colon passes through untouched.
 */
package com.evsazo.lwblibrary.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.evsazo.lwblibrary.utils.digest.DigestUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppUtils {

    /**
     * Matches the error! literal the other methods return on failure, so colon can recognize a
     * failed fingerprint.
     */
    private static String ERROR = "error!";
    public static final String MD5="MD5";
    public static final String SHA1="SHA1";
    public static final String SHA256="SHA256";

    /**
     * With upperCase, inserts a colon after every two characters unless one is already present:
     * "ab12cd" gives AB: at i=2, 12: at i=4, then the last two, CD, so AB:12:CD. Without upperCase
     * it lowercases and removes colons, so AB:12:CD becomes ab12cd.
     */
    public static String colon(String s, boolean upperCase) {
        if (s.equals(ERROR)){
            return ERROR;
        }
        StringBuffer buffer = new StringBuffer();
        boolean isContains = s.contains(":");
        if (upperCase){
            //大写
            if (isContains){
                //原来就有，大写直接返回
                return s.toUpperCase();
            }
            s = s.toUpperCase();
            for (int i = 2; i < s.length(); i = i + 2) {
                buffer.append(s.substring(i - 2, i)).append(":");
            }
            buffer.append(s.substring(s.length() - 2));
        }else {
            //需小写
            s = s.toLowerCase();
            if (isContains){
                //原来就有，将原语符替代
                String[] split = s.split(":");
                for (String value : split){
                    buffer.append(value);
                }
            }else {
                //原来没有，小写直接返回
                buffer.append(s);
            }
        }
        return buffer.toString();
    }

    public static String getSignatureString(Signature sig, String type) {
        // Hashes the raw certificate bytes with MessageDigest under the given algorithm name; an
        // unknown name leaves the result as error!.
        byte[] hexBytes = sig.toByteArray();
        String fingerPrint = "error!";
        try {
            StringBuffer sb = new StringBuffer();
            MessageDigest digest = MessageDigest.getInstance(type);
            LogUtil.Companion.getInstance().e("==f digest:"+digest.digest());
            digest.reset();
            digest.update(hexBytes);
            byte[] digestBytes = digest.digest();
            // 0xFF masks each signed byte to 0..255 and single-digit results get a leading zero,
            // so every byte becomes two hex digits, e.g. 0x0A gives 0a rather than a; the string
            // is upper-cased afterwards.
            for(int i=0;i<digestBytes.length;i++){
                if(Integer.toHexString(0xFF & digestBytes[i]).length()==1){
                    sb.append("0").append(Integer.toHexString(0xFF & digestBytes[i]));
                }else{
                    sb.append(Integer.toHexString(0xFF & digestBytes[i]));
                }
            }
            fingerPrint = sb.toString();
            fingerPrint = fingerPrint.toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return fingerPrint;
    }

    public static Signature[] getSignatures(Context context, String packageName)
    {
        // Stays null when PackageManager throws NameNotFoundException.
        Signature[] sig = null;
        try
        {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    packageName, PackageManager.GET_SIGNATURES);
            sig = packageInfo.signatures;
        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return sig;
    }

    public static String getSingInfo(Context context,String type){
        String signInfo = "error!";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Only the first signature is used, hashed over toCharsString(), its hex text, so the
            // result differs from getSignatureString, which hashes raw bytes.
            Signature signature = packageInfo.signatures[0];
            LogUtil.Companion.getInstance().d("==md51 sig:"+signature.toCharsString());
            // A type other than the MD5, SHA1 or SHA256 constants falls through every branch and
            // returns error!.
            if (MD5.equals(type)){
                signInfo = DigestUtils.md5Hex(signature.toCharsString());
            }else if(SHA1.equals(type)){
                signInfo = DigestUtils.sha1Hex(signature.toCharsString());
            }else if (SHA256.equals(type)){
                signInfo = DigestUtils.sha256Hex(signature.toCharsString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return signInfo;
    }

    public static String getSingInfo(Context context,String packageName, String type){
        String signInfo = "error!";
        try {
            // A null or empty array from getSignatures makes the index below throw; the catch
            // turns that into the error! result.
            Signature[] signatures = getSignatures(context, packageName);
            Signature signature = signatures[0];
            LogUtil.Companion.getInstance().d("==char:"+signature.toCharsString());
            if (MD5.equals(type)){
                signInfo = DigestUtils.md5Hex(signature.toCharsString());
            }else if(SHA1.equals(type)){
                signInfo = DigestUtils.sha1Hex(signature.toCharsString());
            }else if (SHA256.equals(type)){
                signInfo = DigestUtils.sha256Hex(signature.toCharsString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return signInfo;
    }
}
