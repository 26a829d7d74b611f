package kd.ebg.receipt.common.core.utils;

/** Stand-in for the host platform's string helpers. */
public class EBGStringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static String catWithSpace(String[] parts) {
        return String.join(" ", parts);
    }
}
