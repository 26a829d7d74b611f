/*
 * Reads receipt attributes back out of a file name by position, with getFileSplit declaring the
 * underscore as separator. Positions 0 to 4 line up with the order ReceiptFetchListImpl joins them
 * in: account, date, sequence number, amount and debit/credit flag.
 */
package kd.ebg.receipt.banks.bsz.dc.service.receipt.info;

import java.time.LocalDate;

import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.receipt.common.framework.receipt.parse.impl.AbstractFileParser;

public class ReceiptFileParser extends AbstractFileParser {

    public String getAccNo() {
        return getParsedString(0);
    }

    public LocalDate getDate() {
        return LocalDateUtil.parserDate(getParsedString(1));
    }

    public String getReceiptNo() {
        return getParsedString(2);
    }

    public String getAmount() {
        return getParsedString(3);
    }

    public String getCdFlag() {
        return getParsedString(4);
    }

    public String getFileSplit() {
        return "_";
    }

    public String getBankVersion() {
        return "BSZ_DC";
    }
}
