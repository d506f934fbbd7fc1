package com.tt.education;

import android.net.InetAddresses;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Robolectric's InetAddresses.isNumericAddress says true for host names, so the Aliyun OSS SDK takes
 * https://oss-....aliyuncs.com for an IP and refuses it: this one answers true only for an IPv4 or IPv6 literal.
 */
@Implements(InetAddresses.class)
public class ShadowInetAddresses {

    @Implementation
    protected static boolean isNumericAddress(String address) {
        if (!address.matches("[0-9.]+|[0-9a-fA-F.]*:[0-9a-fA-F:.%]*")) return false;
        try {
            InetAddress.getByName(address); // a literal is parsed, never looked up
            return true;
        } catch (UnknownHostException e) {
            return false;
        }
    }
}
