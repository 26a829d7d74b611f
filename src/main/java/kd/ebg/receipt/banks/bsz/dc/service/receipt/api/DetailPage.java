package kd.ebg.receipt.banks.bsz.dc.service.receipt.api;

import net.sf.json.JSONObject;

/**
 * Tells from an OPCB000016 response whether the current page is the last one.
 */
public class DetailPage {

    /**
     * True when the body has no TOTAL_PAGE, or TOTAL_PAGE is not above the current page.
     */
    public static boolean isLastPage(String responseStr, String currentPage) {
        JSONObject body = JSONObject.fromObject(responseStr).optJSONObject("body");
        if (body == null || !body.has("TOTAL_PAGE")) {
            return true;
        }
        return Integer.parseInt(body.getString("TOTAL_PAGE")) <= Integer.parseInt(currentPage);
    }
}
