package utils;

import java.net.NetworkInterface;
import java.security.SecureRandom;
import java.util.Collections;

/**
 * The device id: the MAC address of a network interface, or a generated id in the same form where
 * the system hides it (API 30 and above).
 */
public final class DeviceUtils {

    public static String getDeviceId() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = networkInterface.getHardwareAddress();
                if (mac != null && mac.length == 6) {
                    return format(mac);
                }
            }
        } catch (Exception ignored) {
        }
        return generateDeviceId();
    }

    public static String generateDeviceId() {
        byte[] mac = new byte[6];
        new SecureRandom().nextBytes(mac);
        // A locally administered, unicast address
        mac[0] = (byte) ((mac[0] | 0x02) & 0xFE);
        return format(mac);
    }

    private static String format(byte[] mac) {
        StringBuilder builder = new StringBuilder();
        for (byte b : mac) {
            builder.append(builder.length() == 0 ? "" : ":").append(String.format("%02X", b));
        }
        return builder.toString();
    }
}
