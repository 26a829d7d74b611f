package kd.ebg.receipt.business.receipt.atom;

import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;

/** Stand-in for the host platform's type of a receipt task service: the host asks match, then runs doBiz. */
public interface IBankReceiptHandle extends IBankService {
    boolean match(BankReceiptHandleRequest bankHandleRequest);

    BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest bankReceiptHandleRequest);
}
