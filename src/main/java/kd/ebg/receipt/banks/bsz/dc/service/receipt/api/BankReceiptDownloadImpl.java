/*
 * Sends one receipt download call under business code OPCB000027 and turns the reply into a
 * framework response. doBiz builds the request map through Packer, posts it with ApiUtils and
 * passes the raw text to parse, which reads it with Parser. Any failure along the way is recorded
 * in the request context and rethrown as a localized service exception.
 */
package kd.ebg.receipt.banks.bsz.dc.service.receipt.api;

import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.receipt.banks.bsz.dc.service.receipt.api.bean.Root;
import kd.ebg.receipt.banks.bsz.dc.service.receipt.api.helper.Packer;
import kd.ebg.receipt.banks.bsz.dc.service.receipt.api.helper.Parser;
import kd.ebg.receipt.banks.bsz.dc.service.util.ApiUtils;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceipt;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.common.framework.frame.EBGLogger;

public class BankReceiptDownloadImpl extends AbstractBankReceiptImpl implements IBankReceipt {
    private static EBGLogger logger = EBGLogger.getInstance().getLogger(BankReceiptDownloadImpl.class);
    @Override
    public BankReceiptResponseEB doBiz(BankReceiptRequest bankReceiptRequest) {
        try {
            //打包
            Map bodyMap = Packer.getSendObject(bankReceiptRequest, getBizCode());

            //请求银行接口
            logger.info("请求报文：{}", bodyMap.toString());
            String responseStr = ApiUtils.doPostRequest(bodyMap);
            // Replies of 1000 characters or more are not logged, which keeps large download bodies
            // out of the log; shorter replies are logged in full.
            if(responseStr.length()<1000){
                logger.info("响应报文：{}", responseStr);
            }
            //解析
            return parse(bankReceiptRequest, responseStr);
        } catch (Exception e) {
            // Failures from packing, posting or parsing all land here, including ones parse has
            // already wrapped, so their message is wrapped a second time.
            EBContext.getContext().setExceptionMsg(e);
            logger.error("查询电子回单出现异常:" + e.getMessage());
            String errorMsg = ResManager.loadKDString("查询电子回单出现异常。", "BankReceiptDownloadImpl_0", "ebg-receipt-banks-bsz-dc", new Object[0]);
            // When the exception has no message, the generic text is kept; otherwise the message
            // fills the %s placeholder.
            if (!StringUtils.isEmpty(e.getMessage())) {
                errorMsg = String.format(ResManager.loadKDString("查询电子回单出现异常:%s。", "BankReceiptDownloadImpl_1", "ebg-receipt-banks-bsz-dc", new Object[0]), e.getMessage());
            }
            throw EBExceiptionUtil.serviceException(errorMsg, e);
        }
    }

    @Override
    public String pack(BankReceiptRequest bankReceiptRequest) {
        // The request body is built as a map inside doBiz, so this string form returns null.
        return null;
    }

    @Override
    public BankReceiptResponseEB parse(BankReceiptRequest bankReceiptRequest, String responseStr) {
        try {
            //解析
            Root root = Parser.getRecvObject(responseStr, getBizCode());
            return Parser.analyse(getBizCode(), bankReceiptRequest, root);
        } catch (Exception e) {
            // Marks the last page before rethrowing, so a paging loop that checks the flag stops
            // instead of repeating the request.
            setLastPage(true);
            throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("解析下载电子回单报文异常：%s。", "BankReceiptDownloadImpl_2", "ebg-receipt-banks-bsz-dc", new Object[0]), e.getMessage()), e);
        }
    }

    @Override
    public String getDeveloper() {
        return "kingdee";
    }
    public String getBizCode(){
        return "OPCB000027";
    }

    @Override
    public String getBizDesc() {
        return "";
    }

    @Override
    public void configFactory(ConnectionFactory connectionFactory) {
        super.configFactory(connectionFactory);
        // The XML content type is set after the parent's settings, on top of whatever the parent
        // configures.
        connectionFactory.setHttpHeader("Content-Type", "application/xml");
    }
}
