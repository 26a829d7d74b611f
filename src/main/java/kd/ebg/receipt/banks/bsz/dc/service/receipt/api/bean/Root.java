package kd.ebg.receipt.banks.bsz.dc.service.receipt.api.bean;

import java.util.List;

/**
 * The body of a bank response: the receipt list and page count of OPCB000016, or the Base64 file
 * of OPCB000027.
 */
public class Root {
    private List<OPCB000016_ReceiveItem> LIST;
    private String TOTAL_PAGE;
    private String FILE_CONTENT;

    public List<OPCB000016_ReceiveItem> getLIST() {
        return LIST;
    }

    public void setLIST(List<OPCB000016_ReceiveItem> LIST) {
        this.LIST = LIST;
    }

    public String getTOTAL_PAGE() {
        return TOTAL_PAGE;
    }

    public void setTOTAL_PAGE(String TOTAL_PAGE) {
        this.TOTAL_PAGE = TOTAL_PAGE;
    }

    public String getFILE_CONTENT() {
        return FILE_CONTENT;
    }

    public void setFILE_CONTENT(String FILE_CONTENT) {
        this.FILE_CONTENT = FILE_CONTENT;
    }
}
