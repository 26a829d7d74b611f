package kd.ebg.receipt.business.receipt.atom;

/** Stand-in for the host platform's base of a receipt task service. */
public abstract class AbstractBankReceiptHandleImpl implements IBankReceiptHandle {
}
