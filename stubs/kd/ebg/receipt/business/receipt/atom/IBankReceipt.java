package kd.ebg.receipt.business.receipt.atom;

import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;

/** Stand-in for the host platform's type of one bank request: pack, send and parse. */
public interface IBankReceipt {
    BankReceiptResponseEB doBiz(BankReceiptRequest bankReceiptRequest);

    String pack(BankReceiptRequest bankReceiptRequest);

    BankReceiptResponseEB parse(BankReceiptRequest bankReceiptRequest, String responseStr);

    String getDeveloper();

    String getBizCode();

    String getBizDesc();

    void configFactory(ConnectionFactory connectionFactory);
}
