/*
 * Holds one row of the OPCB000016 list as four strings. Parser's class map makes json-lib's
 * JSONObject.toBean build one of these for each LIST element. It fills them by bean property name,
 * so the getter and setter names must match the JSON keys of each row.
 */
package kd.ebg.receipt.banks.bsz.dc.service.receipt.api.bean;

/**
 * One row of the OPCB000016 receipt list.
 */
public class OPCB000016_ReceiveItem {
    private String RECEIPT_NO;
    private String CORE_SEQ_NO;
    /**
     * Kept as the text the bank sent, for example "12.50", so no rounding or reformatting happens
     * before the amount goes into a file name.
     */
    private String TRAN_AMT;
    private String DR_CR_FLAG;

    public String getRECEIPT_NO() {
        return RECEIPT_NO;
    }

    public void setRECEIPT_NO(String RECEIPT_NO) {
        this.RECEIPT_NO = RECEIPT_NO;
    }

    public String getCORE_SEQ_NO() {
        return CORE_SEQ_NO;
    }

    public void setCORE_SEQ_NO(String CORE_SEQ_NO) {
        this.CORE_SEQ_NO = CORE_SEQ_NO;
    }

    public String getTRAN_AMT() {
        return TRAN_AMT;
    }

    public void setTRAN_AMT(String TRAN_AMT) {
        this.TRAN_AMT = TRAN_AMT;
    }

    public String getDR_CR_FLAG() {
        return DR_CR_FLAG;
    }

    public void setDR_CR_FLAG(String DR_CR_FLAG) {
        this.DR_CR_FLAG = DR_CR_FLAG;
    }
}
