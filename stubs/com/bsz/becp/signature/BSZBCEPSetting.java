package com.bsz.becp.signature;

import java.util.Properties;

/** Stand-in for the bank client library's settings: what the client last loaded from its config file. */
public class BSZBCEPSetting {
    public static boolean isAPIInitialize = false;
    public static Properties settings = new Properties();
}
