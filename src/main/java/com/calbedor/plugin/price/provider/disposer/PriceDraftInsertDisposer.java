/*
 * Stores a new draft built from the uri's query parameters and answers with a JSON status.
 * draftid, title and time are required, and each gives returncode -2 when absent. bbstitle,
 * bbstype and bbsid fall back to empty strings, with only a warning logged. type must parse as an
 * integer.
 */
package com.calbedor.plugin.price.provider.disposer;

import android.net.Uri;

import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.plugin.price.storage.PriceDraftDb;

public class PriceDraftInsertDisposer extends AbsDisposer {

    @Override
    public String execute(Uri uri) {

        String result = "";

        String draftId = uri.getQueryParameter("draftid");
        String bbsTitle = uri.getQueryParameter("bbstitle");
        String bbsType = uri.getQueryParameter("bbstype");
        String bbsId = uri.getQueryParameter("bbsid");
        String title = uri.getQueryParameter("title");
        String content = uri.getQueryParameter("content");
        String time = uri.getQueryParameter("time");
        String type = uri.getQueryParameter("type");

        // Checks run in the order draftid, title, time, type, so only the first failing parameter
        // is reported.
        if(draftId == null){
            result = new DisposerResult(-2,"draftid参数错误").format();

        }else{

            String _bbsTitle = "";
            if(bbsTitle != null){
                _bbsTitle = bbsTitle;
            }else{
                LogUtil.w("bbstitle参数错误");
            }

            String _bbsType = "";
            if(bbsType != null){
                _bbsType = bbsType;
            }else{
                LogUtil.w("bbstype参数错误");
            }

            String _bbsId = "";
            if(bbsId != null){
                _bbsId = bbsId;
            }else{
                LogUtil.w("bbsid参数错误");
            }

            if(title == null){
                result = new DisposerResult(-2,"title参数错误").format();
            }else{

                if(time == null){
                    result = new DisposerResult(-2,"time参数错误").format();
                }else{

                    int _type = 0;
                    try{
                        // A missing type also lands in the catch, since Integer.parseInt throws
                        // NumberFormatException for null. For example, type=abc or no type at all
                        // returns -2 before anything is stored.
                        _type = Integer.parseInt(type);
                    }catch(NumberFormatException e){
                        e.printStackTrace();
                        result = new DisposerResult(-2,"type参数错误").format();
                        return result;
                    }

                    PriceDraftDb db = PriceDraftDb.getInstance();
                    // content is passed as it came and may be null, since no check is made on it.
                    int ret = db.addPriceDraft(draftId,_bbsTitle,_bbsType,_bbsId,title, content,time, _type);
                    // addPriceDraft signals success with 0; any other value becomes returncode -1.
                    if(ret == 0){
                        result = new DisposerResult(0,"操作成功").format();
                    }else{
                        result = new DisposerResult(-1,"操作失败").format();
                    }
                }
            }

        }

        return result;
    }
}
