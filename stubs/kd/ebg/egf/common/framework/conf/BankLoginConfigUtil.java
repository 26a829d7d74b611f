package kd.ebg.egf.common.framework.conf;

import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

/** Stand-in for the host platform's factory of login fields. */
public class BankLoginConfigUtil {
    public static BankLoginConfig getBankLoginConfig(String key, String name, String defaultValue, String description) {
        return new BankLoginConfig(key, name, defaultValue, description, false, false, false);
    }

    public static BankLoginConfig getBankLoginConfig(String key, String name, String defaultValue, boolean required, boolean editable, boolean encrypt) {
        return new BankLoginConfig(key, name, defaultValue, "", required, editable, encrypt);
    }
}
