package kd.ebg.receipt.banks.bsz.dc;

import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;

/**
 * 银行配置类. The bank needs no business properties of its own beyond the host's.
 */
public class BankBusinessConfig extends BankPropertyConfig {
}
