/*
 * Helpers for checking bank responses, plus small conversions. getRecvMsg decides success from the
 * error code that BSZJSONRequest reads. It either returns the plain data or throws a
 * ReceiptException built from the code and the header's RET_MSG, read through
 * getDataFromRspHeader. checkRspCode runs the same kind of check against a success code the caller
 * supplies.
 */
package kd.ebg.receipt.banks.bsz.dc.service.util;

import com.bsz.becp.signature.BSZJSONRequest;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.receipt.common.core.utils.EBGStringUtils;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;

import net.sf.json.JSONObject;

/**
 * 工具类
 */
public class Utils {

    public static EBGLogger logger = EBGLogger.getInstance().getLogger(Utils.class);
    private static final String RET_MSG = "RET_MSG";
    private static final String DETAIL_NOT_FOUND_CODE = "HDQP2001";
    private static final char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7',

            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    private static String toHexString(long x) {
        StringBuffer sb = new StringBuffer();
        // Emits one hex digit per 4 bits, prepending each. For 255 the low nibble gives f, the
        // shift leaves 15 which gives f, so the result is "ff". Zero or a negative value skips the
        // loop and yields an empty string.
        for (; x > 0; x >>>= 4) {
            char c = hexDigits[(int) (x & 0xf)];
            sb.insert(0, c);
        }
        return new String(sb);
    }

    /**
     * 报文解析
     */
    public static String getRecvMsg(String responseMsg) throws Exception {
        BSZJSONRequest responseJson = new BSZJSONRequest();
        String retCode = responseJson.getErrorCode(responseMsg);
        // Both "0" and "000000" count as success.
        if (!"0".equals(retCode) && !"000000".equals(retCode)) {
            // DETAIL_NOT_FOUND_CODE is not treated as an error; its plain data is returned just
            // like a success.
            if (DETAIL_NOT_FOUND_CODE.equals(retCode)) {
                return responseJson.getPlainData(responseMsg);
            }

            // The error text takes the form RET_CODE:<code>;RET_MSG:<message>, and is logged and
            // then thrown as the exception message.
            String retMsg = getDataFromRspHeader(responseMsg, RET_MSG);
            StringBuffer errorMsg = new StringBuffer();
            errorMsg.append("RET_CODE:");
            errorMsg.append(retCode);
            errorMsg.append(";RET_MSG:");
            errorMsg.append(retMsg);
            logger.error("返回错误信息：" + errorMsg);
            throw new ReceiptException(errorMsg.toString());
        }
        return responseJson.getPlainData(responseMsg);
    }

    public static String nullAsBlank(String msg) {
        return EBGStringUtils.isEmpty(msg) ? "" : msg;
    }


    public static void checkRspCode(String responseCode, String responseMessage, String successCode) throws Exception {
        // successCode must be non-null, since equals is called on it; a null responseCode simply
        // fails the comparison.
        if (!successCode.equals(responseCode)) {
            String errorMsg = String.format(ResManager.loadKDString("银行返回 :%s。", "Utils_1", "ebg-receipt-banks-bsz-dc"), EBGStringUtils.catWithSpace(new String[]{responseCode, responseMessage}));
            throw new ReceiptException(errorMsg);
        }
    }

    public static LocalDateTime parserDateTime(String dateStr, String formatter){
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern(formatter);
        // The pattern must include time fields, because LocalDateTime.parse throws
        // DateTimeParseException when the text cannot yield a time.
        return LocalDateTime.parse(dateStr, dateTimeFormatter);
    }

    // 判断对象是否为空
    public static boolean allfieldIsNUll(Object o) {
        // Checks only the reference; the object's fields are not inspected.
        return o == null;
    }

    // 从返回报文的header中取字段值
    public static String getDataFromRspHeader(String rsp,String fieldName){
        // rsp must be a JSON object that contains a header object; the named field is read from
        // that header as a string.
        JSONObject jsonContent = JSONObject.fromObject(rsp);
        JSONObject jsonHeader = jsonContent.getJSONObject("header");
        return jsonHeader.getString(fieldName);
    }


}
