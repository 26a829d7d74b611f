package kd.ebg.receipt.business.receipt.bank.frontProxy;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** Stand-in for the host platform's bank response: the data that a request parsed. */
@Getter
@AllArgsConstructor
public class BankReceiptResponseEB {
    private Object data;
}
