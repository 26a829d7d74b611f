package kd.ebg.receipt.common.framework.properties;

/** Stand-in for the host platform's base type of a bank's property config. */
public class BankPropertyConfig {
}
