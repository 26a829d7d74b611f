package com.bsz.becp.signature;

import net.sf.json.JSONObject;

/** Stand-in for the bank client library's reply reader: header.RET_CODE and body of a JSON reply. */
public class BSZJSONRequest {
    public String getErrorCode(String response) {
        return JSONObject.fromObject(response).getJSONObject("header").optString("RET_CODE", null);
    }

    public String getPlainData(String response) {
        return JSONObject.fromObject(response).getJSONObject("body").toString();
    }
}
