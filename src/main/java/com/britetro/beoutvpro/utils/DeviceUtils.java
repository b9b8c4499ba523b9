package com.britetro.beoutvpro.utils;

import java.net.NetworkInterface;
import java.security.SecureRandom;
import java.util.Collections;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    /**
     * The hardware address of the first network interface that has one, or a random locally
     * administered address where none does.
     */
    public static String getMacAddress() {
        byte[] address = null;
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Only the first interface with a 6-byte address is kept; later ones never replace
                // it.
                if (address == null && networkInterface.getHardwareAddress() != null
                        && networkInterface.getHardwareAddress().length == 6) {
                    address = networkInterface.getHardwareAddress();
                }
            }
        } catch (Exception ignored) {
            // no readable interface: a random address below
        }
        if (address == null) {
            address = new byte[6];
            new SecureRandom().nextBytes(address);
            // Clears the low two bits of the first byte, then sets bit 1: unicast and locally
            // administered. Example: 0xA7 becomes 0xA4 | 0x02 = 0xA6. A random address differs on
            // each call.
            address[0] = (byte) ((address[0] & 0xfc) | 0x02);
        }
        StringBuilder mac = new StringBuilder();
        for (byte b : address) {
            // %02X prints a negative byte as unsigned, so 0xA6 gives "A6". The result looks like
            // "A6:1B:...", 17 characters long.
            mac.append(mac.length() == 0 ? "" : ":").append(String.format("%02X", b));
        }
        return mac.toString();
    }
}
