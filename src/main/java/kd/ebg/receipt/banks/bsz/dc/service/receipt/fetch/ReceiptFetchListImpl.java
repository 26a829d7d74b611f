/*
 * Turns the bank's receipt list for one account and transaction date into download entries. match
 * accepts a request only when its task status is PROCESSING. doBiz then looks up the Spring
 * services and asks BankReceiptInfoRequestImpl for that day's receipt items. It maps each item to
 * a DownloadListDetail whose link is the receipt number and whose name encodes account, date,
 * sequence number, amount and debit/credit flag. An empty bank list is reported as a
 * ReceiptException rather than as an empty success.
 */
package kd.ebg.receipt.banks.bsz.dc.service.receipt.fetch;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.receipt.banks.bsz.dc.service.receipt.api.BankReceiptInfoRequestImpl;
import kd.ebg.receipt.banks.bsz.dc.service.receipt.api.bean.OPCB000016_ReceiveItem;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptHandleImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.framework.services.receipt.DownloadTaskService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.PropertiesConstantsUtils;
import kd.ebg.receipt.common.utils.SpringContextUtil;

/**
 * 回单信息下载
 */
public class ReceiptFetchListImpl extends AbstractBankReceiptHandleImpl implements IBankReceiptHandle {

    private static EBGLogger logger = EBGLogger.getInstance().getLogger(ReceiptFetchListImpl.class);

    public DownloadListDetailService downloadListDetailService;
    public DownloadTaskService downloadTaskService;

    /**
     * Resolves both services from the Spring context; doBiz calls this first on every run, so the
     * fields are set before anything else in the run.
     */
    public void init(BankReceiptHandleRequest bankReceiptRequest) {
        downloadListDetailService = SpringContextUtil.getBean(DownloadListDetailService.class);
        downloadTaskService = SpringContextUtil.getBean(DownloadTaskService.class);
    }

    public String getDeveloper() {
        return "kingdee";
    }

    public String getBizCode() {
        return "RECEIPT_FETCHLIST";
    }

    public String getBizDesc() {
        return "";
    }

    @Override
    public boolean match(BankReceiptHandleRequest bankHandleRequest) {
        if (bankHandleRequest == null) {
            return false;
        }
        Integer status = bankHandleRequest.getTaskStatus();
        if (status == null) {
            return false;
        }
        if (status.intValue() != TaskStatus.PROCESSING.getId()) {
            return false;
        }
        return true;
    }

    @Override
    public BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest bankReceiptHandleRequest) {
        init(bankReceiptHandleRequest);
        List<DownloadListDetail> result = new ArrayList<>(16);
        BankReceiptInfoRequestImpl bankReceiptInfoRequest = new BankReceiptInfoRequestImpl();
        String requestStr = "";
        // The bank request carries only the transaction date and account number; requestStr is
        // always the empty string built above.
        BankReceiptRequest bankReceiptRequest = BankReceiptRequest.builder().transDate(bankReceiptHandleRequest.getTransDate()).accNo(bankReceiptHandleRequest.getAccNo()).requestStr(requestStr).build();
        List<OPCB000016_ReceiveItem> opcb000016_receiveItems = bankReceiptInfoRequest.queryReceiptList(bankReceiptRequest);

        // No items means nothing to download, so the task fails with an exception instead of
        // succeeding with an empty list.
        if(opcb000016_receiveItems.size() == 0){
            throw new ReceiptException(ResManager.loadKDString("没有回单记录", "ReceiptFetchListImpl_0", "ebg-receipt-banks-bsz-dc"));
        }
        String accNo = bankReceiptHandleRequest.getAccNo();
        LocalDate transDate = bankReceiptHandleRequest.getTransDate();
        // Account and formatted date are computed once, outside the loop, because every item in
        // the list shares them.
        String transDateStr = LocalDateUtil.formatDate(transDate);
        for (OPCB000016_ReceiveItem opcb000016_receiveItem : opcb000016_receiveItems) {
            DownloadListDetail downloadListDetail = new DownloadListDetail();
            String amount = opcb000016_receiveItem.getTRAN_AMT();
            String cdFlag = opcb000016_receiveItem.getDR_CR_FLAG();
            String seqNo = opcb000016_receiveItem.getCORE_SEQ_NO(); // 交易流水号
            // A bank flag equal to the configured CD_CREDIT value becomes "C" (credit). Any other
            // value becomes "D".
            if (Objects.equals(cdFlag, PropertiesConstantsUtils.getValue("CD_CREDIT"))) {
                cdFlag = "C";
            } else {
                cdFlag = "D";
            }
            // Name layout is account_date_sequence_amount_flag.pdf; for example account 123,
            // sequence 987, amount 10.00 and a credit flag give 123_<formatted
            // date>_987_10.00_C.pdf.
            StringBuilder fileName = new StringBuilder();
            fileName.append(accNo).append("_");
            fileName.append(transDateStr).append("_");
            fileName.append(seqNo).append("_");
            fileName.append(amount).append("_");
            fileName.append(cdFlag).append(".pdf");
            // The receipt number becomes the file link, while the core sequence number is what
            // appears in the file name.
            downloadListDetail.setFileLink(opcb000016_receiveItem.getRECEIPT_NO());
            downloadListDetail.setFileName(fileName.toString());
            result.add(downloadListDetail);

        }
        return BankReceiptHandleResponseEB.success(result);
    }
}
