/*
 * Queries the bank's receipt list under business code OPCB000016 page by page and collects the
 * returned items. queryReceiptList drives a loop on the instance's current-page and last-page
 * state. Each round calls doBiz, which packs the request with a fixed page size and the current
 * page, posts it and calls parse. parse sets the last-page flag from DetailPage before reading the
 * items, so the loop ends after the final page is read or when any step throws.
 */
package kd.ebg.receipt.banks.bsz.dc.service.receipt.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.receipt.banks.bsz.dc.service.receipt.api.bean.OPCB000016_ReceiveItem;
import kd.ebg.receipt.banks.bsz.dc.service.receipt.api.bean.Root;
import kd.ebg.receipt.banks.bsz.dc.service.receipt.api.helper.Packer;
import kd.ebg.receipt.banks.bsz.dc.service.receipt.api.helper.Parser;
import kd.ebg.receipt.banks.bsz.dc.service.util.ApiUtils;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceipt;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.common.framework.frame.EBGLogger;

/**
 * 查询电子回单结果接口：OPCB000016
 *
 * */
public class BankReceiptInfoRequestImpl extends  AbstractBankReceiptImpl implements IBankReceipt {
    private static EBGLogger logger = EBGLogger.getInstance().getLogger(BankReceiptInfoRequestImpl.class);

    public List<OPCB000016_ReceiveItem> queryReceiptList(BankReceiptRequest bankReceiptRequest) {

        List<OPCB000016_ReceiveItem> detailInfos = new ArrayList<>(1);

        // Paging state is reset here so that a flag left set by an earlier run does not end this
        // query before its first request.
        setCurrentPage("1");
        setLastPage(false);
        // Example: if page 2 is the final one, page 1 is fetched and the page moves to 2. Page 2's
        // reply then sets the flag, its items are still added, the page moves to 3 and the loop
        // exits. If doBiz throws, the exception leaves this method and the items collected so far
        // are dropped.
        while(!isLastPage()){
            //请求银行查询接口
            BankReceiptResponseEB response = doBiz(bankReceiptRequest);
            List<OPCB000016_ReceiveItem> receiveItems = (List<OPCB000016_ReceiveItem>)response.getData();
            if (Objects.nonNull(response) && Objects.nonNull(receiveItems)) {
                detailInfos.addAll(receiveItems);
            }
            // The page number is kept as a string, so it is parsed, incremented and stored back
            // after every round, including the last.
            setCurrentPage(Integer.parseInt(getCurrentPage())+1);
        }

        return detailInfos;
    }

    /**
     * 每个银行单独实现
     */
    @Override
    public BankReceiptResponseEB doBiz(BankReceiptRequest bankReceiptRequest) {
        try {
            //打包
            Map bodyMap = Packer.getSendObject(bankReceiptRequest, getBizCode());
            // Adds a page size of 20 rows and the current page number to the map that Packer
            // builds.
            bodyMap.put("PAGE_ROW_COUNT", "20");
            bodyMap.put("CURRENT_PAGE", getCurrentPage());

            //请求银行接口
            logger.info("请求报文：{}", bodyMap.toString());
            String responseStr = ApiUtils.doPostRequest(bodyMap);
            // Unlike the download call, every reply is logged in full, whatever its length.
            logger.info("响应报文：{}", responseStr);
            //解析
            return parse(bankReceiptRequest, responseStr);
        } catch (Exception e) {
            // Failures from packing, posting or parsing all end here and leave as a service
            // exception, which also ends the paging loop in queryReceiptList.
            EBContext.getContext().setExceptionMsg(e);
            logger.error("查询电子回单出现异常:" + e.getMessage());
            String errorMsg = ResManager.loadKDString("查询电子回单出现异常。", "BankReceiptInfoRequestImpl_0", "ebg-receipt-banks-bsz-dc", new Object[0]);
            if (!StringUtils.isEmpty(e.getMessage())) {
                errorMsg = String.format(ResManager.loadKDString("查询电子回单出现异常:%s。", "BankReceiptInfoRequestImpl_1", "ebg-receipt-banks-bsz-dc", new Object[0]), e.getMessage());
            }
            throw EBExceiptionUtil.serviceException(errorMsg, e);
        }
    }

    @Override
    public String pack(BankReceiptRequest bankReceiptRequest) {
        return null;
    }

    @Override
    public BankReceiptResponseEB parse(BankReceiptRequest bankReceiptRequest, String responseStr) {

        try {
            // Checked before parsing, so paging stops even when the final page's items then fail
            // to parse.
            if(DetailPage.isLastPage(responseStr,getCurrentPage())){
                setLastPage(true);
            }
            //解析
            Root root = Parser.getRecvObject(responseStr, getBizCode());
            return Parser.analyse(getBizCode(), bankReceiptRequest, root);
        } catch (Exception e) {
            // Ends paging on failure; doBiz wraps this exception again, and it propagates out of
            // queryReceiptList.
            setLastPage(true);
            throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("解析电子回单报文异常：%s。", "BankReceiptInfoRequestImpl_2", "ebg-receipt-banks-bsz-dc", new Object[0]), e.getMessage()), e);
        }
    }

    @Override
    public String getDeveloper() {
        return "kingdee";
    }

    @Override
    public String getBizCode() {
        return "OPCB000016";
    }

    @Override
    public String getBizDesc() {
        return "";
    }
    @Override
    public void configFactory(ConnectionFactory connectionFactory) {
        super.configFactory(connectionFactory);
        // Requests go out with an XML content type, set after the parent's defaults.
        connectionFactory.setHttpHeader("Content-Type", "application/xml");
    }
}
