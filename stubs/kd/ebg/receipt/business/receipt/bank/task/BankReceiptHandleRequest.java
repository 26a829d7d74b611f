package kd.ebg.receipt.business.receipt.bank.task;

import java.time.LocalDate;

import lombok.Data;

/** Stand-in for the host platform's receipt task: its id, status, account and transaction date. */
@Data
public class BankReceiptHandleRequest {
    private Long taskId;
    private Integer taskStatus;
    private String accNo;
    private LocalDate transDate;
}
