package kd.ebg.egf.common.utils.string;

import java.nio.charset.StandardCharsets;

/** Stand-in for the host platform's string helpers. */
public class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static String byteToString(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
