/*
 * Builds the JSON reply string that the disposers return, holding a status code, a message and an
 * optional result object.
 */
package com.calbedor.plugin.price.provider.disposer;

import org.json.JSONException;
import org.json.JSONObject;

public class DisposerResult {

    private int returncode = 0;
    private String msg;
    private JSONObject result;

    public DisposerResult(int returncode,String message) {
        this.returncode = returncode;
        this.msg = message;
    }

    public DisposerResult(int returncode,String message,JSONObject result){
        this.returncode = returncode;
        this.msg = message;
        this.result = result;
    }

    public String format(){

        JSONObject jsonroot = new JSONObject();
        try {
            jsonroot.put("returncode",returncode);
            jsonroot.put("message",msg);
            // The result key is omitted when result is null, so a reply from the two-argument
            // constructor has only returncode and message.
            if(result != null){
                jsonroot.put("result",result);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonroot.toString();
    }

}
