package kd.ebg.receipt.business.receipt.query;

import kd.ebg.egf.common.framework.bank.api.IBankService;

/** Stand-in for the host platform's own file receipt service, which banks register as it is. */
public class FileReceiptImpl implements IBankService {
}
