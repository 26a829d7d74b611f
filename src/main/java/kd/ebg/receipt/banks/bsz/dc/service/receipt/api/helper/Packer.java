/*
 * Builds the flat request map for both bank services. Every map carries the service code, the host
 * and customer numbers from the login's bank parameters, and the request's account and transaction
 * date. OPCB000027 also gets the receipt number. No paging keys are put in here.
 */
package kd.ebg.receipt.banks.bsz.dc.service.receipt.api.helper;

import java.util.HashMap;
import java.util.Map;

import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.receipt.banks.bsz.dc.BszDcMetaDataImpl;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;

/**
 * 打包: builds the body map that the bank client posts.
 */
public class Packer {

    public static Map<String, Object> getSendObject(BankReceiptRequest bankReceiptRequest, String bizCode) {
        Map<String, Object> bodyMap = new HashMap<>(16);
        bodyMap.put("SERVICE_CODE", bizCode);
        // Read from the current login's bank parameters on every call, so a new login changes what
        // the next request sends. The tests show that an empty CST_NO makes the bank answer
        // CST0001.
        bodyMap.put("HOST_NO", RequestContextUtils.getBankParameterValue(BszDcMetaDataImpl.HOST_NO));
        bodyMap.put("CST_NO", RequestContextUtils.getBankParameterValue(BszDcMetaDataImpl.CST_NO));
        bodyMap.put("ACCT_NO", bankReceiptRequest.getAccNo());
        bodyMap.put("TRAN_DATE", LocalDateUtil.formatDate(bankReceiptRequest.getTransDate()));
        // 下载回单时, the request string is the receipt number from the receipt list.
        if ("OPCB000027".equals(bizCode)) {
            bodyMap.put("RECEIPT_NO", bankReceiptRequest.getRequestStr());
        }
        return bodyMap;
    }
}
