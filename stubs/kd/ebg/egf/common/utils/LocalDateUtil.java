package kd.ebg.egf.common.utils;

import java.time.LocalDate;

/** Stand-in for the host platform's date helpers: dates are written yyyy-MM-dd. */
public class LocalDateUtil {
    public static String formatDate(LocalDate date) {
        return date.toString();
    }

    public static LocalDate parserDate(String text) {
        return LocalDate.parse(text);
    }
}
