/*
 * Builds the query parameters for an image search and turns the JSON response into a
 * CategoryResultVO. buildRequestParams fills fixed entries plus the caller's fields and turns maxn
 * into an int. parseResult starts from a success result and reads region, categories and
 * properties under pict_pp, then auction items from the top-level itemsArray. It falls back to
 * error_1 on empty input or any exception.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.cyrarex.feimagesearch.model.AuctionItemVO;
import com.cyrarex.feimagesearch.model.BaseWSearchResultVO;
import com.cyrarex.feimagesearch.model.CategoryResultVO;
import com.cyrarex.feimagesearch.model.CategoryVO;
import com.cyrarex.feimagesearch.model.PictProperty;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class WSearchApi {
    public static Map<String, Object> buildRequestParams(String bizType, String cat,
                                                         String searchimg, String region, String pictSearch,
                                                         String pictProperty, String maxn) {
        Map<String, Object> requestParam = new HashMap<String, Object>(8);
        // m and setSpApp are fixed entries present on every request.
        requestParam.put("m", "api4etao");
        requestParam.put("setSpApp", "imgsearch");

        requestParam.put("biz_type", bizType);    //业务方
        requestParam.put("cat", cat);  //类目id
        requestParam.put("searchimg", searchimg);  //tfs key
        requestParam.put("region", region);  //识别图区域
        requestParam.put("pict_search", pictSearch);
        requestParam.put("pict_property", pictProperty);  //属性id
        // maxn falls back to 8 when empty or not an integer, and is stored as an Integer. Example:
        // null gives 8, 20 gives 20, abc gives 8.
        String size = TextUtils.isEmpty(maxn) ? "8" : maxn;  //默认指定maxn
        int tmp_maxn = 8;
        try {
            tmp_maxn = Integer.parseInt(size);
        } catch (Exception e) {

        }

        requestParam.put("maxn", tmp_maxn);
        return requestParam;
    }

    public static CategoryResultVO parseResult(String response) {
        CategoryResultVO result = new CategoryResultVO();
        // Starts as success, so the parsing path only has to switch to error_1 when something
        // fails.
        result.isSuccess = true;
        result.msgCode = BaseWSearchResultVO.Result.success.code;
        result.msgInfo = BaseWSearchResultVO.Result.success.info;
        if (TextUtils.isEmpty(response)) {
            result.isSuccess = false;
            result.msgInfo = BaseWSearchResultVO.Result.error_1.info;
            result.msgCode = BaseWSearchResultVO.Result.error_1.code;
        } else {
            try {
                // The raw response is stored before parsing, so it stays on the result even when
                // parsing fails.
                result.response = response;
                // getJSONObject throws when pict_pp is missing or not an object. The catch then
                // marks the whole result error_1, and itemsArray is not read.
                JSONObject pictObj = new JSONObject(response).getJSONObject("pict_pp");
                if (pictObj != null) {
                    result.isSuccess = true;
                    result.msgCode = BaseWSearchResultVO.Result.success.code;
                    result.msgInfo = BaseWSearchResultVO.Result.success.info;

                    /**
                     * 获取pict_pp下的字段
                     */
                    //region
                    if (!pictObj.isNull("region")) {
                        result.region = pictObj.optString("region");
                    }

                    //category
                    if (!pictObj.isNull("category")) {
                        JSONArray categoryItems = pictObj.getJSONArray("category");
                        List<CategoryVO> categoryList = new LinkedList<CategoryVO>();
                        for (int i = 0; i < categoryItems.length(); i++) {
                            // Each element is turned back into a string and parsed into a
                            // CategoryVO with JSON.parseObject.
                            categoryList.add(JSON.parseObject(categoryItems.getString(i), CategoryVO.class));
                        }
                        result.categoryItems = categoryList;
                    }

                    //all_category
                    if (!pictObj.isNull("all_category")) {
                        JSONArray allcategoryItems = pictObj.getJSONArray("all_category");
                        List<CategoryVO> allcategoryList = new LinkedList<CategoryVO>();
                        if (allcategoryItems != null || allcategoryItems.length() > 0) {
                            for (int i = 0; i < allcategoryItems.length(); i++) {
                                allcategoryList.add(JSON.parseObject(allcategoryItems.getString(i), CategoryVO.class));
                            }
                        }
                        result.allCategoryItems = allcategoryList;
                    }

                    //pict_property
                    if (!pictObj.isNull("pict_property")) {
                        JSONArray propertyItem = pictObj.getJSONArray("pict_property");
                        if (propertyItem != null && propertyItem.length() > 0) {
                            // Only the first pict_property element is used.
                            PictProperty pictProperty = JSON.parseObject(propertyItem.optString(0), PictProperty.class);
                            result.pictProperty = pictProperty;
                        }
                    }

                }

                /** 获取itemsArray内容 **/
                JSONArray itemsArray = new JSONObject(response).optJSONArray("itemsArray");
                if (itemsArray != null && itemsArray.length() > 0) {
                    List<AuctionItemVO> auctionList = new LinkedList<AuctionItemVO>();

                    for (int i = 0; i < itemsArray.length(); i++) {
                        AuctionItemVO auctionVo = JSON.parseObject(itemsArray.getString(i), AuctionItemVO.class);
                        // Each item's srpTarget is copied from its auctionURL.
                        auctionVo.srpTarget = auctionVo.auctionURL;
                        auctionList.add(auctionVo);
                    }
                    result.auctionItems = auctionList;
                }
            } catch (Exception e) {
                // A failure after some pict_pp fields were set switches the result to error_1 but
                // keeps the fields already filled.
                result.isSuccess = false;
                result.msgInfo = BaseWSearchResultVO.Result.error_1.info;
                result.msgCode = BaseWSearchResultVO.Result.error_1.code;
            }
        }
        return result;
    }

}
