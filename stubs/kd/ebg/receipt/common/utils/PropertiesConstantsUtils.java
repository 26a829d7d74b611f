package kd.ebg.receipt.common.utils;

/** Stand-in for the host platform's settings: a setting is read from the system property of that name. */
public class PropertiesConstantsUtils {
    public static String getValue(String key) {
        return System.getProperty(key);
    }
}
