package kd.ebg.receipt.banks.bsz.dc.service.receipt.api.helper;

import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import kd.ebg.receipt.banks.bsz.dc.service.receipt.api.bean.OPCB000016_ReceiveItem;
import kd.ebg.receipt.banks.bsz.dc.service.receipt.api.bean.Root;
import kd.ebg.receipt.banks.bsz.dc.service.util.Utils;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;

import net.sf.json.JSONObject;

/**
 * 解析: reads the body of a bank response.
 */
public class Parser {

    /**
     * Checks the response code through Utils.getRecvMsg and maps the body onto Root.
     */
    public static Root getRecvObject(String responseStr, String bizCode) throws Exception {
        String body = Utils.getRecvMsg(responseStr);
        Map<String, Class<?>> classMap = new HashMap<>(1);
        classMap.put("LIST", OPCB000016_ReceiveItem.class);
        return (Root) JSONObject.toBean(JSONObject.fromObject(body), Root.class, classMap);
    }

    /**
     * OPCB000016 gives the page's receipt items as data, OPCB000027 the decoded file bytes.
     */
    public static BankReceiptResponseEB analyse(String bizCode, BankReceiptRequest bankReceiptRequest, Root root) {
        if ("OPCB000027".equals(bizCode)) {
            return new BankReceiptResponseEB(Base64.getDecoder().decode(root.getFILE_CONTENT()));
        }
        return new BankReceiptResponseEB(root.getLIST());
    }
}
