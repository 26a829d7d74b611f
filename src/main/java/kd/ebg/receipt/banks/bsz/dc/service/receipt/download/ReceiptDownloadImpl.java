/*
 * Runs the download step of a receipt task. It reads back the list details stored under the task
 * id and asks BankReceiptDownloadImpl for each receipt's file. It writes the bytes to the backup
 * path that FileStorageUtil builds from "BSZ_DC" and the detail's file name. The list step must
 * have saved the details for this task id first; ReceiptExample does so with
 * DownloadListDetailService.saveAll. With an empty list nothing is fetched and success is
 * returned. The first failure ends the loop: earlier files stay written and later ones are not
 * requested.
 */
package kd.ebg.receipt.banks.bsz.dc.service.receipt.download;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import kd.ebg.receipt.banks.bsz.dc.service.receipt.api.BankReceiptDownloadImpl;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptHandleImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.SpringContextUtil;

/**
 * 回单文件下载: downloads the file of each detail of the task and saves it under the detail's file name.
 */
public class ReceiptDownloadImpl extends AbstractBankReceiptHandleImpl implements IBankReceiptHandle {

    private static EBGLogger logger = EBGLogger.getInstance().getLogger(ReceiptDownloadImpl.class);

    /**
     * Public, and set only by init, so it stays null until init or doBiz has run.
     */
    public DownloadListDetailService downloadListDetailService;

    public void init(BankReceiptHandleRequest bankReceiptRequest) {
        downloadListDetailService = SpringContextUtil.getBean(DownloadListDetailService.class);
    }

    public String getDeveloper() {
        return "kingdee";
    }

    public String getBizCode() {
        return "RECEIPT_DOWNLOAD";
    }

    public String getBizDesc() {
        return "";
    }

    @Override
    public boolean match(BankReceiptHandleRequest bankHandleRequest) {
        // Integer.valueOf(...).equals gives false for a null status instead of throwing. So a task
        // with no status, or any status other than PROCESSING, is skipped.
        return bankHandleRequest != null && Integer.valueOf(TaskStatus.PROCESSING.getId()).equals(bankHandleRequest.getTaskStatus());
    }

    @Override
    public BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest bankReceiptHandleRequest) {
        init(bankReceiptHandleRequest);
        List<DownloadListDetail> details = downloadListDetailService.findByTaskId(bankReceiptHandleRequest.getTaskId());
        BankReceiptDownloadImpl bankReceiptDownload = new BankReceiptDownloadImpl();
        for (DownloadListDetail detail : details) {
            // The file link of a detail is the receipt number that the receipt list gave.
            BankReceiptRequest bankReceiptRequest = BankReceiptRequest.builder().transDate(bankReceiptHandleRequest.getTransDate()).accNo(bankReceiptHandleRequest.getAccNo()).requestStr(detail.getFileLink()).build();
            // The response data must be the decoded file bytes, or this cast throws
            // ClassCastException.
            byte[] fileBytes = (byte[]) bankReceiptDownload.doBiz(bankReceiptRequest).getData();
            String filePath = FileStorageUtil.getFileBatchBakPathByTransDate("BSZ_DC", detail.getFileName());
            try {
                // Files.write creates the file or truncates an existing one. Two details with the
                // same file name therefore leave only the later one's bytes.
                Files.write(Paths.get(filePath), fileBytes);
            } catch (IOException e) {
                // The unchecked ReceiptException carries the IOException out of doBiz and stops
                // the remaining details.
                throw new ReceiptException(e);
            }
            logger.info("回单文件已保存：{}", filePath);
        }
        // Returns the same detail objects that were read, so callers can rebuild each saved path
        // from getFileName.
        return BankReceiptHandleResponseEB.success(details);
    }
}
