/*
 * Builds requests for an image-search API and turns its replies into ResultItemVO lists. Each
 * request method starts from getCommonApiRequest, which sets the API name, version and
 * Base64-encoded device identifiers. It then adds its own data, builds a URL against getBaseUrl
 * and hands it to the shared ApiRequestMgr, whose listener receives the reply asynchronously; the
 * returned ApiID refers to that call. parseSearchResultString converts search reply text into
 * display-ready items, reshaping numeric strings with formatPrice and formatDsrScore.
 */
package com.cyrarex.feimagesearch.imageupload;

import android.content.Context;
import android.taobao.apirequest.ApiID;
import android.taobao.apirequest.ApiRequestMgr;
import android.taobao.apirequest.AsyncDataListener;
import android.taobao.apirequest.TaoApiRequest;
import android.taobao.common.SDKConfig;
import android.taobao.util.Base64;
import android.text.TextUtils;

import com.cyrarex.feimagesearch.model.ResultItemVO;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import unnamed.ImageSearchLog;

public class SearchApi {

	public static final String API_ETAO_SEARCH="mtop.etao.wanke.api";
	public static final String API_FILE_UPLOAD = "com.taobao.mtop.uploadFile";
	public static final String API_GET_FILE_UPLOAD_TOKEN = "com.taobao.mtop.getUploadFileToken";
	
	/**
	 * Falls back to a fixed key when SDKConfig has none; getBaseUrl follows the same rule for the
	 * endpoint.
	 */
	public static String getKey() {
		String appkey = SDKConfig.getInstance().getGlobalAppkey();
		return TextUtils.isEmpty(appkey)? "YOUR_APP_KEY": appkey;
	}
	
	public static String getBaseUrl() {
		String baseUrl = SDKConfig.getInstance().getGlobalBaseUrl();
		return TextUtils.isEmpty(baseUrl)? "http://api.m.market.example/rest/api3.do?" : baseUrl;
	}
	
	/**
	 * Requests an upload token for uniqueKey with API version 2.0; the reply goes to listener.
	 */
	public ApiID getUpLoadFileToken(Context context, String uniqueKey,AsyncDataListener listener) {
		TaoApiRequest mApiRequest = getCommonApiRequest(context, API_GET_FILE_UPLOAD_TOKEN, "2.0");
		mApiRequest.addDataParam("uniqueKey", uniqueKey);
		String requestUrl = mApiRequest.generalRequestUrl(SearchApi.getBaseUrl());
		ImageSearchLog.logDebug("FEISApiProcesser", "getUpLoadFileToken url:" + requestUrl);
		return ApiRequestMgr.getInstance().asyncConnect(requestUrl,listener);
	}
	
	/**
	 * All search options travel as one JSON object serialized into the single "params" data field,
	 * with numbers sent as strings, sex sent as "gender" and token sent as "utdid".
	 */
	public ApiID asyncImageSearchRequest(Context context, String imageUrl, int start, int step, String region, int sex, String category, String token, AsyncDataListener listener) {
		TaoApiRequest mApiRequest = getCommonApiRequest(context, API_ETAO_SEARCH, "1.0");
		JSONObject params = new JSONObject();
		try {
			params.put("etao_mtop_inf_code", "0101");
			params.put("yhsrc", "android");
			params.put("s", Integer.toString(start));
			params.put("n", Integer.toString(step));
			params.put("image", imageUrl);
			params.put("v", "imagesearch");
			params.put("region", region);
			params.put("gender", Integer.toString(sex));
			params.put("cat", category);
			// Holds the current time in milliseconds, so this value differs on every call.
			params.put("kakaClothFlag", "kaka_cloth_flag_" + Long.toString(new Date().getTime()));
			params.put("utdid", token);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		ImageSearchLog.logDebug("pp_cloth", "time: " + Long.toString(new Date().getTime()));
		ImageSearchLog.logDebug("pp_cloth", "search params: " + params.toString());
		
		mApiRequest.addDataParam("params", params.toString());
		return ApiRequestMgr.getInstance().asyncConnect(mApiRequest.generalRequestUrl(SearchApi.getBaseUrl()), listener);
	}

    /**
     * Same request shape as asyncImageSearchRequest, but keyed by epid instead of an image URL and
     * without region, gender or category fields.
     */
    public ApiID asyncSameStyleSearchRequest(Context context, String epid, int start, int step, String token, AsyncDataListener listener) {
        TaoApiRequest mApiRequest = getCommonApiRequest(context, API_ETAO_SEARCH, "1.0");
        JSONObject params = new JSONObject();
        try {
            params.put("etao_mtop_inf_code", "0101");
            params.put("yhsrc", "android");
            params.put("s", Integer.toString(start));
            params.put("n", Integer.toString(step));
            params.put("epid", epid);
            params.put("v", "imagesearch");
            params.put("utdid", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ImageSearchLog.logDebug("pp_cloth", "time: " + Long.toString(new Date().getTime()));
        ImageSearchLog.logDebug("pp_cloth", "search params: " + params.toString());

        mApiRequest.addDataParam("params", params.toString());
        return ApiRequestMgr.getInstance().asyncConnect(mApiRequest.generalRequestUrl(SearchApi.getBaseUrl()), listener);
    }

	
	/**
	 * The reply nests JSON inside text: data.result is a string that is parsed again, and its
	 * data.itemList holds the items. A missing required field (data, the result content, itemList,
	 * or an item's isTm, isTb or title) throws JSONException, which ends parsing and returns the
	 * items collected so far; empty input returns an empty list.
	 */
	public static ArrayList<ResultItemVO> parseSearchResultString(String jsonString) {
		ArrayList<ResultItemVO> modelList = new ArrayList<ResultItemVO>();
		if (TextUtils.isEmpty(jsonString)) {
			return modelList;
		}
		JSONObject dataResponse;
		try {
			dataResponse = new JSONObject(jsonString);
			JSONObject dataResult = dataResponse.getJSONObject("data");
			String dataResultString = dataResult.optString("result");
			JSONObject dataResultObject = new JSONObject(dataResultString);
			JSONObject dataDataObject = dataResultObject.getJSONObject("data");
			JSONArray itemArray = dataDataObject.getJSONArray("itemList");
			
			for(int i=0; i<itemArray.length(); i++) {
				ImageSearchLog.logDebug("pp_", "item index - " + Integer.toString(i));
				JSONObject itemObject = itemArray.getJSONObject(i);
				boolean isTmallItem = itemObject.getBoolean("isTm");
				boolean isTaobaoItem = itemObject.getBoolean("isTb");
				if(!isTmallItem && !isTaobaoItem) {
					//Skip items that are neither Tmall nor Taobao items
					continue;
				}
				
				ResultItemVO resultItem = new ResultItemVO();
				// Strips the highlight span markup from titles.
				String title = itemObject.getString("title").replaceAll("<span class=H>", "").replaceAll("</span>", "");
				ImageSearchLog.logDebug("pp_", "title: " + title);
				resultItem.setTitle(title);
				if (!itemObject.isNull("price")) {
					resultItem.setPrice(formatPrice(itemObject.getString("price")));
				}
				// image is preferred over pic; with neither present, imgUrl stays unset.
				if (!itemObject.isNull("image")) {
					String imgUrl = itemObject.getString("image");
					resultItem.setImgUrl(imgUrl + "_160x160");  		//Set search result thumbnails size to 160px by 160px
				} else if (!itemObject.isNull("pic")) {
					String imgUrl = itemObject.getString("pic");
					resultItem.setImgUrl(imgUrl + "_160x160");  		//Set search result thumbnails size to 160px by 160px
				}
				if (!itemObject.isNull("nid")) {
					resultItem.setNid(itemObject.getString("nid"));
				}
				ImageSearchLog.logDebug("pp_item_pic", Integer.toString(i) + " : " + resultItem.getImgUrl());
				
				if(isTmallItem) {
					resultItem.setItemType(2);
					resultItem.setItemUrl("http://detail.store.example/item.htm?id="+resultItem.getNid());
				}
				// If both isTm and isTb are true, this block runs last, so the item ends with type
				// 1 and this URL form; both URLs are built from the nid set above.
				if(isTaobaoItem) {
					resultItem.setItemType(1);
					resultItem.setItemUrl("http://item.market.example/item.htm?id="+resultItem.getNid());
				}

				if(!itemObject.isNull("spSamePicture")) {
					ImageSearchLog.logDebug("FEISApiProcesser", "spSamePicture: " + itemObject.getInt("spSamePicture"));
					// A value of 1 marks an identical match and swaps the thumbnail for a 240x240
					// one from the same image or pic field; any other value, or no field, marks
					// the item not identical.
					if(itemObject.getInt("spSamePicture") == 1) {
						resultItem.setIsIdentical(true);
						if (!itemObject.isNull("image")) {
							String imgUrl = itemObject.getString("image");
							resultItem.setImgUrl(imgUrl + "_240x240");
						} else if (!itemObject.isNull("pic")) {
							String imgUrl = itemObject.getString("pic");
							resultItem.setImgUrl(imgUrl + "_240x240");
						}
					} else {
						resultItem.setIsIdentical(false);
					}
				} else {
					resultItem.setIsIdentical(false);
				}
				
				/* Get more details for the result items */
				if(!itemObject.isNull("epid")) {
					resultItem.setEpid(itemObject.getString("epid"));
				}
				if(!itemObject.isNull("sales")) {
					resultItem.setSales(itemObject.getString("sales"));
				}
				if(!itemObject.isNull("loc")) {
					resultItem.setLoc(itemObject.getString("loc"));
				}
				if(!itemObject.isNull("dsrScore")) {
					resultItem.setDsrScore(formatDsrScore(itemObject.getString("dsrScore")));
				}
				
				/*Get the Sp data of the result items*/
				if(!itemObject.isNull("spUniqCount")) {
					resultItem.setSpUniqCount(itemObject.getInt("spUniqCount"));
				}
				if(!itemObject.isNull("spCategoryName")) {
					resultItem.setSpCategoryName(itemObject.getString("spCategoryName"));
				}
				
				// Items whose price was missing, null or empty are dropped.
				if(!TextUtils.isEmpty(resultItem.getPrice())) {
					modelList.add(resultItem);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return modelList;
	}
	
	/**
	 * Resets the shared ApiRequestMgr timeouts to 5000, 1000 and 10000 on every call, which
	 * applies to every request made through that manager. Device identifiers are added only when
	 * context is non-null; empty identifiers are sent as empty strings by getBase64Encrypt.
	 */
	public static TaoApiRequest getCommonApiRequest(Context context, String apiMethod, String apiVersion) {
		ApiRequestMgr.getInstance().setTimeout(5*1000, 1*1000, 10*1000);
		TaoApiRequest apiRequest = new TaoApiRequest();
		apiRequest.addParams("api", apiMethod);
		apiRequest.addParams("v", apiVersion);
		if (null != context) {
			apiRequest.addParams("imei", getBase64Encrypt(SearchUtils.getIMEI(context)));
			apiRequest.addParams("imsi", getBase64Encrypt(SearchUtils.getIMSI(context)));
		}
		return apiRequest;
	}

	public static String getBase64Encrypt(String param) {
		if (TextUtils.isEmpty(param)) {
			return "";
		} else {
			// getBytes uses the platform default charset.
			return new String(Base64.encodeBase64(param.getBytes()));
		}
	}

	/**
	 * Returns the query part of the generated URL as UTF-8 bytes; if the URL has no "?", indexOf
	 * gives -1 and the whole URL is used. Returns null only if UTF-8 encoding fails.
	 */
	public static byte[] generatePostByte(String host, TaoApiRequest mApiRequest) {
		String u = mApiRequest.generalRequestUrl(host);
		String p = u.substring(u.indexOf("?") + 1);
		byte[] data = null;
		try {
			data = p.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return data;
	}

    /**
     * Cuts the price to at most two decimal digits without rounding and adds ".00" to whole
     * numbers. For "12.3456" the point is at index 2 and the end is min(5, 7) = 5, giving "12.34";
     * "12.3" stays "12.3", and "12" becomes "12.00". Empty or null input is returned as is.
     */
    private static String formatPrice(String priceString) {
        String retPriceString = priceString;
        if(!TextUtils.isEmpty(priceString)) {
            int pointIndex = priceString.indexOf(".");
            int priceLength = priceString.length();
            if(pointIndex >= 0) {
                String priceLeftStr = priceString.substring(0, pointIndex);
                int length = pointIndex + 3 > priceLength ? priceLength : pointIndex + 3;
                String priceRightStr = priceString.substring(pointIndex, length);
                retPriceString = priceLeftStr + priceRightStr;
            } else {
                retPriceString = priceString + ".00";
            }
        }

        ImageSearchLog.logDebug("FEISApiProcesser", "formated price string: " + retPriceString +
                ", original price string: " + priceString);
        return retPriceString;
    }

    /**
     * Reads the input as a score with two implied decimal places: "4875" becomes "48.75", "75"
     * becomes "0.75" and "5" becomes "0.5"; empty or null input is returned unchanged.
     */
    private static String formatDsrScore(String dsrString) {
        String retDsrString = dsrString;
        if(!TextUtils.isEmpty(dsrString)) {
            int dsrLength = dsrString.length();
            if(dsrLength > 2) {
                String leftDsr = dsrString.substring(0, dsrLength - 2);
                String rightDsr = dsrString.substring(dsrLength - 2);
                retDsrString = leftDsr + "." + rightDsr;
            } else {
                retDsrString = "0." + dsrString;
            }
        }

        return retDsrString;
    }
}
