package kd.ebg.receipt.common.framework.receipt.parse.impl;

import java.util.regex.Pattern;

/** Stand-in for the host platform's base of a receipt file name reader: it splits the name, less its extension. */
public abstract class AbstractFileParser {
    private String[] parsed = new String[0];

    public abstract String getFileSplit();

    public abstract String getBankVersion();

    public void parse(String fileName) {
        int dot = fileName.lastIndexOf('.');
        parsed = (dot < 0 ? fileName : fileName.substring(0, dot)).split(Pattern.quote(getFileSplit()));
    }

    public String getParsedString(int index) {
        return parsed[index];
    }
}
