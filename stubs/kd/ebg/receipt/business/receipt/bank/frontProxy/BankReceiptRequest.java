package kd.ebg.receipt.business.receipt.bank.frontProxy;

import java.time.LocalDate;

import lombok.Builder;
import lombok.Getter;

/** Stand-in for the host platform's bank request: account, transaction date and a request string. */
@Getter
@Builder
public class BankReceiptRequest {
    private LocalDate transDate;
    private String accNo;
    private String requestStr;
}
