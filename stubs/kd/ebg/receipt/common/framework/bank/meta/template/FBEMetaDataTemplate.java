package kd.ebg.receipt.common.framework.bank.meta.template;

import java.util.List;

import kd.ebg.receipt.common.framework.bank.meta.BankMetaDataCollector;
import lombok.Getter;
import lombok.Setter;

/** Stand-in for the host platform's metadata base class: it keeps what a bank's init steps set. */
@Getter
@Setter
public abstract class FBEMetaDataTemplate implements BankMetaDataCollector {
    private String exchangeProtocol;
    private int timeOut;
    private String charSet;
    private String bankName;
    private String bankVersionID;
    private String bankShortName;
    private String bankVersionName;
    private String description;
    private List<String> keyNames;

    /** Runs both init steps, as the host does when it loads a bank. */
    public void init() {
        baseConfigInit();
        metaDataInit();
    }
}
