package kd.ebg.receipt.business.receipt.bank.task;

import java.util.List;

import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import lombok.AllArgsConstructor;
import lombok.Getter;

/** Stand-in for the host platform's result of a receipt task: the details it listed or handled. */
@Getter
@AllArgsConstructor
public class BankReceiptHandleResponseEB {
    private List<DownloadListDetail> details;

    public static BankReceiptHandleResponseEB success(List<DownloadListDetail> details) {
        return new BankReceiptHandleResponseEB(details);
    }
}
