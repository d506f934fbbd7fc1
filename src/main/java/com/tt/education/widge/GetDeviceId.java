/*
 * Builds a device identifier, "android-app" plus a hex string, and caches it in a file so later
 * calls return the same value. getDeviceId first reads the cached file. If the file is missing or
 * empty, it joins the telephony device id with the MAC address of eth1 or wlan0. It uses a random
 * UUID only when both give nothing, then hashes the result with MD5 into lowercase hex and saves
 * it. The file is under the app's external files dir when external storage is mounted, otherwise
 * under its internal files dir, so a change in storage state means a different file is read.
 */
package com.tt.education.widge;

import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.tt.education.constans.App;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.util.UUID;

public class GetDeviceId {

    private static final String CACHE_IMAGE_DIR = "aray/cache/devices";
    private static final String DEVICES_FILE_NAME = ".DEVICES";

    /**
     * 获取DeviceId
     */
    public static String getDeviceId() {
        Context context = App.getContext();

        // readDeviceID returns null when the file can't be opened or read, and "" for an empty
        // file. Both lead to regeneration below.
        String deviceID = readDeviceID(context);
        StringBuffer devIdShortBuffer = new StringBuffer();
        if (deviceID!=null && !"".equals(deviceID))
            return "android-app" + deviceID;

        // Each source has its own try, so if one throws (for example a SecurityException from the
        // telephony call), the other can still contribute.
        try {
            String imeistring = getIMIEStatus(context);
            if (imeistring != null)
                devIdShortBuffer.append(imeistring);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // getLocalMac returns "" when neither interface exists, which adds nothing. A value
            // like "0A:FF" becomes "0AFF".
            String macString = getLocalMac(context).replace(":", "");
            devIdShortBuffer.append(macString);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The UUID is used only when both sources gave nothing. It is random each time, so saving
        // it to the file is what keeps this id stable.
        if (devIdShortBuffer.length() <= 0)
            devIdShortBuffer.append(UUID.randomUUID().toString().replace("-", ""));

        // The MD5 digest gives 32 lowercase hex characters, so the returned id is "android-app"
        // followed by 32 characters.
        deviceID = GetDeviceId.getMD5(devIdShortBuffer.toString(), false);

        if (devIdShortBuffer.length() > 0) {
            saveDeviceID(deviceID, context);
        }
        return "android-app" + deviceID;
    }

    public static String readDeviceID(Context context) {
        File deviceFile = getDevicesDir(context);
        StringBuffer deviceID = new StringBuffer();
        try {
            FileInputStream fis = new FileInputStream(deviceFile);
            InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
            Reader br = new BufferedReader(isr);
            int ch = 0;
            // Reads the whole file one char at a time as UTF-8, with no trimming.
            while ((ch = br.read()) > -1) {
                deviceID.append((char) ch);
            }
            br.close();
            return deviceID.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取IMIEStatus
     */
    private static String getIMIEStatus(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        //需要添加权限 android.permission.READ_PHONE_STATE
        String deviceid = tm.getDeviceId();
        return deviceid;
    }


    /**
     * 获取mac地址
     */
    private static String getLocalMac(Context context) {
        String macSerial = "";
        StringBuffer sb = new StringBuffer();
        NetworkInterface netInterface;
        try {
            // eth1 is tried first and wlan0 second.
            netInterface = NetworkInterface.getByName("eth1");
            if(netInterface == null){
                netInterface = NetworkInterface.getByName("wlan0");
            }
            if(netInterface == null){
                return "";
            }else {
                byte[] addr = netInterface.getHardwareAddress();

                // Each byte becomes two uppercase hex digits and a colon, and the trailing colon
                // is then removed. For example, bytes 0x0A and 0xFF give "0A:FF".
                for(byte b : addr){
                    sb.append(String.format("%02X:", b));
                }

                if(sb.length() > 0){
                    sb.deleteCharAt(sb.length()-1);
                }

                macSerial = sb.toString();
            }

        } catch (SocketException e) {
            e.printStackTrace();
        }
        return macSerial;
    }

    /**
     * 存储deviceID到文本文件中
     */
    public static void saveDeviceID(String deviceID, Context context) {
        File deviceFile = getDevicesDir(context);
        try {
            FileOutputStream fos = new FileOutputStream(deviceFile);
            Writer osw = new OutputStreamWriter(fos, "UTF-8");
            // Writes exactly the given string with no newline, so readDeviceID gets it back
            // unchanged.
            osw.write(deviceID);
            osw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 返回md5的生成字符串
     */
    public static String getMD5(String string, boolean isUpperCase) {
        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // The string is encoded with the platform default charset. On any exception the result
            // stays "".
            byte[] bytes = md.digest(string.getBytes());
            result = bytesToHex(bytes, isUpperCase);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String bytesToHex(byte[] bytes, boolean isUpperCase) {
        StringBuffer md5str = new StringBuffer();
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            // Java bytes are signed, so adding 256 maps -1 to 255. Values under 16 get a leading
            // zero so every byte is two digits: 10 gives "0a" and -1 gives "ff".
            digital = bytes[i];
            if (digital < 0)
                digital += 256;
            if (digital < 16)
                md5str.append("0");
            md5str.append(Integer.toHexString(digital));
        }
        if (isUpperCase)
            return md5str.toString().toUpperCase();
        return md5str.toString().toLowerCase();
    }


    private static File getDevicesDir(Context context) {

        File deviceFile;

        // mkdirs creates every missing parent directory. Both branches use the same relative path
        // and file name under a different root.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            String rootDir = context.getExternalFilesDir(null).getAbsolutePath();
            File devicesDir = new File(rootDir, CACHE_IMAGE_DIR);
            if (!devicesDir.exists()) {
                devicesDir.mkdirs();
            }
            deviceFile = new File(devicesDir, DEVICES_FILE_NAME);
        } else {
            File devicesDir = new File(context.getFilesDir(), CACHE_IMAGE_DIR);
            if (!devicesDir.exists()) {
                devicesDir.mkdirs();
            }
            deviceFile = new File(devicesDir, DEVICES_FILE_NAME);
        }
        return deviceFile;
    }
}
