package kd.ebg.receipt.business.receipt.atom;

import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import lombok.Getter;
import lombok.Setter;

/** Stand-in for the host platform's base of a bank request: it keeps the page state of a paged query. */
@Getter
@Setter
public abstract class AbstractBankReceiptImpl implements IBankReceipt {
    private String currentPage;
    private boolean lastPage;

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = String.valueOf(currentPage);
    }

    @Override
    public void configFactory(ConnectionFactory connectionFactory) {
    }
}
