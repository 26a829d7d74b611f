package kd.ebg.egf.common.model.bank.login;

import lombok.AllArgsConstructor;
import lombok.Data;

/** Stand-in for the host platform's login field: its key, shown name, default value and flags. */
@Data
@AllArgsConstructor
public class BankLoginConfig {
    private String key;
    private String name;
    private String defaultValue;
    private String description;
    private boolean required;
    private boolean editable;
    private boolean encrypt;
}
