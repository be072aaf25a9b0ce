/*
 * Shows image-search results for a source image passed in an intent bundle, and pages, filters and
 * opens details for them. onCreate decodes the source bitmap and parses the first result string.
 * doResultClassification splits the items into one same-style item and a similar list, and
 * generateListItemVOs turns those into rows for FEISResultListViewAdapter. Later work arrives as
 * messages on messageHandler, which this activity handles itself: search result and error strings,
 * a tapped item, fetched detail images, a chosen category and the same-style outcome. Paging and
 * category searches both go through doImageSearch, and refreshType decides whether the next result
 * string is appended or replaces the list.
 */
package com.cyrarex.feimagesearch;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.taobao.deviceid.DeviceIDManager;
import android.taobao.imagebinder.ImagePoolBinder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrarex.feimagesearch.imageupload.SearchApi;
import com.cyrarex.feimagesearch.model.CategoryFilterItemVO;
import com.cyrarex.feimagesearch.model.ImageInfo;
import com.cyrarex.feimagesearch.model.ResultItemVO;
import com.cyrarex.feimagesearch.model.BaseItemVO;
import com.cyrarex.feimagesearch.model.DoubleResultItemVO;
import com.cyrarex.feimagesearch.model.SingleResultItemVO;
import com.cyrarex.feimagesearch.model.SourceImageItemVO;
import com.cyrarex.feimagesearch.ui.FEIResultItemDetailListViewAdapter;
import com.cyrarex.feimagesearch.ui.FEISCategoryFilterListViewAdapter;
import com.cyrarex.feimagesearch.ui.FEISResultListViewAdapter;
import unnamed.ImageSearchLog;
import com.cyrarex.imagesearch.utils.ISUtils;
import com.cyrarex.imagesearch.utils.ResourceUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.CancellationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理图像搜索的返回结果，并将内容展示给用户
 */
public class FEISResultActivity extends FEISBaseActivity implements
		Callback, OnClickListener, OnScrollListener {

	/**
	 * LOG TAG for this class
	 */
	private static final String TAG = "FEISResultActivity";

	/**
	 * Bundle传递参数的Key
	 */
	public static final String KEY_BUNDLE_PARAM = "FEISResultActivity.KEY_BUNDLE_PARAM";

	/**
	 * Image Binder所需的Pool Name
	 */
	private static final String STR_IMAGE_POOL_NAME = "FEISResultActivity.STR_IMAGE_POOL_NAME";

	/**
	 * Bundle传递参数的源图参数Key
	 */
	public static final String KEY_PARAM_IMAGE_SOURCE = "FEISResultActivity.KEY_PARAM_IMAGE_SOURCE";

	/**
	 * Bundle传递参数的搜索结果Key
	 */
	public static final String KEY_PARAM_RESULT_STRING = "FEISResultActivity.KEY_PARAM_RESULT_STRING";

	/**
	 * Bundle传递参数的结果起始位置Key
	 */
	public static final String KEY_PARAM_QUERY_START = "FEISResultActivity.KEY_PARAM_QUERY_START";

	/**
	 * Bundle传递参数的结果个数Key
	 */
	public static final String KEY_PARAM_QUERY_NUM = "FEISResultActivity.KEY_PARAM_QUERY_NUM";

	/**
	 * Bundle传递参数的Image Region Key
	 */
	public static final String KEY_PARAM_QUERY_REGION = "FEISResultActivity.KEY_PARAM_QUERY_REGION";

	/**
	 * Bundle传递参数的TfsKey Key
	 */
	public static final String KEY_PARAM_QUERY_TFSKEY = "FEISResultActivity.KEY_PARAM_QUERY_TFSKEY";

	/**
	 * Bundle传递参数的Gender Key
	 */
	public static final String KEY_PARAM_QUERY_GENDER = "FEISResultActivity.KEY_PARAM_QUERY_GENDER";

	/**
	 * Bundle传递参数的Category Key
	 */
	public static final String KEY_PARAM_QUERY_CATEGORY = "FEISResultActivity.KEY_PARAM_QUERY_CATEGORY";

	/**
	 * 刷新类型
	 * 
	 * <pre>
	 * 0 加载下一页
	 * 1 重新搜索
	 * </pre>
	 */
	private int refreshType = 0;

	/**
	 * 原始图像
	 */
	private Bitmap sourceImageBitmap;

	/**
	 * 原始结果String
	 */
	private String rawResultString;

	/**
	 * 原始搜索结果
	 */
	private ArrayList<ResultItemVO> rawResultItems;

	/**
	 * 相似款结果列表
	 */
	private ArrayList<ResultItemVO> similarStyleResultItems;

	/**
	 * 同款结果项
	 */
	private ResultItemVO sameStyleResultItem;

	/**
	 * 结果页展现Adapter
	 */
	private FEISResultListViewAdapter listViewAdapter;

	/**
	 * 结果页展现列表
	 */
	private ArrayList<BaseItemVO> resultListItemVOs;

	/**
	 * Item Detail List Item
	 */
	private ArrayList<ImageInfo> resultListItemDetailVOs;

	/**
	 * Handler对象
	 */
	Handler messageHandler;

	/**
	 * Listview对象，用于展示搜索得到的结果
	 */
	private ListView contentListView;

	/**
	 * 是否应该加载更多
	 */
	private boolean shouldLoadMore;

	/**
	 * 查询起始位置
	 */
	private int queryStart;

	/**
	 * 查询结果个数
	 */
	private int queryNumber;

	/**
	 * 查询区域
	 */
	private String queryRegion;

	/**
	 * 图片对应的TfsKey
	 */
	private String queryTfsKey;

	/**
	 * 用户性别
	 */
	int queryGender;

	/**
	 * 查询类目
	 */
	private String queryCategory;

	/**
	 * 当查询结果超过一页时，更多条目提示TextView
	 */
	private TextView tipLoadmoreView;

	/**
	 * 刷新提示布局
	 */
	private FrameLayout tipRefreshView;

	/**
	 * 刷新提示TextView
	 */
	private TextView tipRefreshTextView;

	/**
	 * 屏幕宽度
	 */
	private int screenWidth;

	/**
	 * 屏幕高度
	 */
	private int screenHeight;

	/**
	 * ImagePoolBinder对象
	 */
	private ImagePoolBinder imagePoolBinder;

	/**
	 * ResultDetail弹出层
	 */
	ViewGroup resultDetail;

	/**
	 * 弹出层的图片列表对象
	 */
	private ListView resultDetailImageListView;

	/**
	 * 弹出层图片列表对应的父容器对象
	 */
	private ViewGroup resultDetailImageListViewLayout;

	/**
	 * ResultDetail弹出层的关闭按钮
	 */
	private Button detailClose;
	
	/**
	 * ResultDetail弹出层的搜同款按钮
	 */
	private Button btnSearchSameStyle;

	/**
	 * ResultDetail弹出层的查看详情按钮
	 */
	private Button btnGotoDetailPage;

	/**
	 * 当前被点选图片对应的宝贝对象
	 */
	private ResultItemVO selectedItemVO;
	
	/**
	 * Nav Bar
	 */
	RelativeLayout navBarLayout;
	
	/**
	 * Back button in the nav bar; initViews registers this activity as its listener, and onClick
	 * finishes the activity when it is tapped.
	 */
	private Button navButtonBack;
	
	/**
	 * Title in the nav bar; onCreate sets it from queryGender, and the category branch of
	 * handleMessage appends the chosen category name after " - ".
	 */
	private TextView navTitleView;

	/**
	 * 弹出的分类window
	 */
	PopupWindow mPop;

	/**
	 * 弹出的分类window的view
	 */
	private View popupView;

	/**
	 * 弹出的分类列表
	 */
	private ListView categoryFilterListView;

	/**
	 * 弹出的分类列表对应的适配器
	 */
	FEISCategoryFilterListViewAdapter categoryFilterListViewAdapter;

	/**
	 * 弹出的分类列表对应的数据源
	 */
	ArrayList<CategoryFilterItemVO> categoryFilterListItemVOs;

	/**
	 * 状态栏高度
	 */
	private int statusBarHeight;

	/**
	 * Entry
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getLayoutIdByName(this, "feis_activity_result", R.layout.feis_activity_result));
		// The Handler is built on the thread running onCreate and hands every message to this
		// activity's handleMessage; it must exist before the list adapter receives it below.
		messageHandler = new Handler(this);
		// initViews looks views up in the layout set just above, so it has to follow
		// setContentView, and the view fields it fills are used in the rest of this method.
		initViews();
		// One image pool is shared by the result list, the category list and the detail image list
		// adapters, and onDestroy destroys it.
		imagePoolBinder = new ImagePoolBinder(STR_IMAGE_POOL_NAME, getApplication(), 1, 0);
		// Without a bundle, rawResultItems stays null, so the no-results branch below runs and
		// paging is never enabled.
		Bundle bundle = getIntent().getBundleExtra(KEY_BUNDLE_PARAM);
		if (bundle != null) {
			byte[] sourceImageByteArray = bundle.getByteArray(KEY_PARAM_IMAGE_SOURCE);
			// Missing or empty bytes leave sourceImageBitmap null, which drops the source row from
			// the list and skips the scroll to row 1.
			if (sourceImageByteArray != null && sourceImageByteArray.length > 0) {
				sourceImageBitmap = BitmapFactory.decodeByteArray(
						sourceImageByteArray, 0, sourceImageByteArray.length);
			}
			String resultJSONString = bundle
					.getString(KEY_PARAM_RESULT_STRING);
			rawResultString = bundle
					.getString(KEY_PARAM_RESULT_STRING);
			// The split into same-style and similar items must follow the parse, so that
			// generateListItemVOs below sees the new items.
			rawResultItems = SearchApi.parseSearchResultString(resultJSONString);
			doResultClassification();
			// Defaults when a key is missing: start 0, page size 10, gender 0. queryCategory
			// starts out null and is only set later by the category filter or the gender buttons.
			queryStart = bundle.getInt(KEY_PARAM_QUERY_START, 0);
			queryNumber = bundle.getInt(KEY_PARAM_QUERY_NUM, 10);
			queryRegion = bundle.getString(KEY_PARAM_QUERY_REGION);
			queryTfsKey = bundle.getString(KEY_PARAM_QUERY_TFSKEY);
			queryGender = bundle.getInt(KEY_PARAM_QUERY_GENDER, 0);
		}
		// With at least one parsed item, paging is enabled; otherwise the refresh tip shows a
		// no-results text and onScroll never calls loadNextPageSearch.
		if (rawResultItems != null && rawResultItems.size() > 0) {
			shouldLoadMore = true;
		} else {
			tipRefreshView.setVisibility(View.VISIBLE);
			tipRefreshTextView.setText("很遗憾，没有找到相似的宝贝");
			shouldLoadMore = false;
		}
		// This list object is created once and afterwards only cleared and refilled, so
		// handleMessage calls notifyDataSetChanged and never hands the adapter a new list.
		resultListItemVOs = new ArrayList<BaseItemVO>();
		generateListItemVOs();
		// screenWidth must be filled before it is passed to setScreenWidth on the adapter.
		getScreenSize();
		listViewAdapter = new FEISResultListViewAdapter(this);
		listViewAdapter.setImagePoolBinder(imagePoolBinder);
		listViewAdapter.setScreenWidth(screenWidth);
		listViewAdapter.setItemList(resultListItemVOs);
		listViewAdapter.setMessageHandler(messageHandler);
		contentListView.setAdapter(listViewAdapter);
		// When a bitmap was decoded, scrolls so that the row at index 1 is at the top. Index 0
		// then holds the source image row, so that row starts scrolled past.
		if (sourceImageBitmap != null && listViewAdapter.getCount() > 0) {
			contentListView.setSelection(1);
		}
		// Gender 1 shows the menswear title; 0 or any other value shows the womenswear title,
		// matching how the other branches on queryGender treat non-1 values.
		if (queryGender == 1) {
			this.navTitleView.setText("男装");
		} else {
			this.navTitleView.setText("女装");
		}

		ImageButton popupwindowBtn = (ImageButton)this.findViewById(ResourceUtil.getIdByName(
				FEISResultActivity.this, "feis_result_popupwindow", R.id.feis_result_popupwindow));
		popupwindowBtn.setOnClickListener(new OnClickListener() {

			// The first tap builds the popup and shows it. Later taps show it or dismiss it.
			@Override
			public void onClick(View v) {
				if (mPop == null) {
					initPopWindow();
					mPop.showAtLocation((View) findViewById(R.id.feis_result_nav_bar),
							Gravity.NO_GRAVITY, 0, statusBarHeight);
				} else {
					if (mPop.isShowing()) {
						mPop.dismiss();
					} else {
						mPop.showAtLocation((View) findViewById(R.id.feis_result_nav_bar),
								Gravity.NO_GRAVITY, 0, statusBarHeight);
					}
				}

			}
		});
	}

	/**
	 * Builds the category popup. The PopupWindow and its view are created only while mPop is null,
	 * but the list, adapter, gender buttons and listeners below are set up again on every call.
	 * The popup button's listener calls this only while mPop is null, and shows the window
	 * afterwards.
	 */
	final void initPopWindow() {
		if (mPop == null) {
			popupView = getLayoutInflater().inflate(
					R.layout.feis_frame_category_filter_popup_window, null);
			// 创建popWindow
			mPop = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, true);
			// Refreshes screenWidth and screenHeight so the window size uses current values.
			this.getScreenSize();
			mPop.setWidth(this.screenWidth);
			// The popup fills the screen height minus the status bar, and is shown just below it.
			statusBarHeight = this.getStatusBarHeight();
			mPop.setHeight(this.screenHeight - statusBarHeight);
		}
		if (mPop.isShowing()) {
			mPop.dismiss();
		}
		categoryFilterListView = (ListView) popupView
				.findViewById(ResourceUtil.getIdByName(FEISResultActivity.this,
						"feis_category_filter_listview", R.id.feis_category_filter_listview));
		// Replaced just below by the list for the current gender.
		categoryFilterListItemVOs = new ArrayList<CategoryFilterItemVO>();
		categoryFilterListViewAdapter = new FEISCategoryFilterListViewAdapter(
				this);
		ImageView btn = (ImageView) popupView
				.findViewById(ResourceUtil.getIdByName(FEISResultActivity.this,
						"feis_category_filter_dismiss_button", R.id.feis_category_filter_dismiss_button));
		btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPop.dismiss();
			}
		});

		final ImageView genderSwitcher = (ImageView) popupView
				.findViewById(ResourceUtil.getIdByName(FEISResultActivity.this,
						"feis_category_gender_switcher", R.id.feis_category_gender_switcher));
		ImageView girlIcon = (ImageView) popupView.findViewById(ResourceUtil
				.getIdByName(FEISResultActivity.this, "feis_category_icon_girl", R.id.feis_category_icon_girl));
		ImageView boyIcon = (ImageView) popupView
				.findViewById(ResourceUtil.getIdByName(FEISResultActivity.this,
						"feis_category_icon_boy", R.id.feis_category_icon_boy));
		Button btnFemale = (Button) popupView.findViewById(ResourceUtil
				.getIdByName(FEISResultActivity.this,
						"feis_category_btn_gender_female", R.id.feis_category_btn_gender_female));
		Button btnMale = (Button) popupView.findViewById(ResourceUtil
				.getIdByName(FEISResultActivity.this, "feis_category_btn_gender_male", R.id.feis_category_btn_gender_male));

		DisplayMetrics dm = getResources().getDisplayMetrics();

		// Half the switcher width in pixels from 166 dp; at density 2.0, (int) 332.0 / 2 gives 166
		// px, the distance the icon animations below are based on.
		int halfSwitcherWidth = (int) (166 * dm.density) / 2;
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) genderSwitcher
				.getLayoutParams();

		// Initial state follows queryGender: 0 disables the female button, pins the switcher left
		// with a 2 dp margin (6 px at density 3) and loads the female categories; any other value
		// does the mirror image for male.
		if (queryGender == 0) {
			btnFemale.setEnabled(false);
			btnMale.setEnabled(true);
			layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
			layoutParams.leftMargin = (int) (2 * dm.density);
			girlIcon.setImageResource(ResourceUtil.getDrawableIdByName(
					FEISResultActivity.this, "feis_littlegirl", R.drawable.feis_littlegirl));
			boyIcon.setImageResource(ResourceUtil.getDrawableIdByName(
					FEISResultActivity.this, "feis_littleboy_off", R.drawable.feis_littleboy_off));
			categoryFilterListItemVOs = getFemaleCategoryFilterListConfig();
		} else {
			btnFemale.setEnabled(true);
			btnMale.setEnabled(false);
			layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
			layoutParams.rightMargin = (int) (2 * dm.density);
			girlIcon.setImageResource(ResourceUtil.getDrawableIdByName(
					FEISResultActivity.this, "feis_littlegirl_off", R.drawable.feis_littlegirl_off));
			boyIcon.setImageResource(ResourceUtil.getDrawableIdByName(
					FEISResultActivity.this, "feis_littleboy", R.drawable.feis_littleboy));
			categoryFilterListItemVOs = getMaleCategoryFilterListConfig();
		}

		// The listeners below capture these final local copies, since anonymous classes can only
		// read final locals.
		final int halfSwitcherWidthClosure = halfSwitcherWidth;
		final ImageView girlIconClosure = girlIcon;
		final ImageView boyIconClosure = boyIcon;

		final Button btnFemaleClosure = btnFemale;
		final Button btnMaleClosure = btnMale;

		btnFemale.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the already active gender does nothing. Otherwise the list switches to
				// the female categories, both icons animate together for 500 ms, the buttons swap
				// enabled states, and queryCategory is reset to ""; this listener itself starts no
				// search.
				if (queryGender == 0) {
					return;
				}
				categoryFilterListItemVOs = getFemaleCategoryFilterListConfig();
				categoryFilterListViewAdapter
						.setItemList(categoryFilterListItemVOs);
				categoryFilterListViewAdapter.notifyDataSetChanged();
				// The girl icon moves from x 0 to -(half + its width), the boy icon from 2*half -
				// width to 2*half + width; with half 166 and width 40 that is 0 to -206 and 292 to
				// 372.
				ObjectAnimator animationGirlIcon = ObjectAnimator.ofFloat(
						girlIconClosure, "x", 0, -1 * halfSwitcherWidthClosure
								- (girlIconClosure.getWidth()));
				ObjectAnimator animationBoyIcon = ObjectAnimator.ofFloat(
						boyIconClosure, "x", 2 * halfSwitcherWidthClosure
								- (boyIconClosure.getWidth()),
						2 * halfSwitcherWidthClosure + boyIconClosure.getWidth());
				animationGirlIcon.setDuration(500);
				animationBoyIcon.setDuration(500);
				AnimatorSet set = new AnimatorSet();
				set.play(animationGirlIcon).with(animationBoyIcon);
				set.start();
				btnFemaleClosure.setEnabled(false);
				btnMaleClosure.setEnabled(true);
				queryCategory = "";
				queryGender = 0;
				Button btnGender = (Button) popupView
						.findViewById(ResourceUtil.getIdByName(
								FEISResultActivity.this,
								"feis_category_btn_gender", R.id.feis_category_btn_gender));
				btnGender.setText("女装");
			}
		});
		btnMale.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Mirror of the female button: an early return when already male, else the male
				// categories are loaded.
				if (queryGender == 1) {
					return;
				} else {
					categoryFilterListItemVOs = getMaleCategoryFilterListConfig();
				}
				categoryFilterListViewAdapter
						.setItemList(categoryFilterListItemVOs);
				categoryFilterListViewAdapter.notifyDataSetChanged();
				// Reverses the female animation endpoints; with half 166 and width 40 the girl
				// icon goes from -206 back to 0 and the boy icon from 372 to 292.
				ObjectAnimator animationGirlIcon = ObjectAnimator.ofFloat(
						girlIconClosure, "x", -1 * halfSwitcherWidthClosure
								- girlIconClosure.getWidth(), 0);
				ObjectAnimator animationBoyIcon = ObjectAnimator.ofFloat(
						boyIconClosure, "x", 2 * halfSwitcherWidthClosure
								+ boyIconClosure.getWidth(), 2 * halfSwitcherWidthClosure
								- boyIconClosure.getWidth());
				animationGirlIcon.setDuration(500);
				animationBoyIcon.setDuration(500);
				AnimatorSet set = new AnimatorSet();
				set.play(animationGirlIcon).with(animationBoyIcon);
				set.start();
				btnFemaleClosure.setEnabled(true);
				btnMaleClosure.setEnabled(false);
				queryCategory = "";
				queryGender = 1;
				Button btnGender = (Button) popupView
						.findViewById(ResourceUtil.getIdByName(
								FEISResultActivity.this,
								"feis_category_btn_gender", R.id.feis_category_btn_gender));
				btnGender.setText("男装");
			}
		});

		// The adapter is bound after the gender branch above has chosen its item list.
		categoryFilterListViewAdapter.setImagePoolBinder(imagePoolBinder);
		categoryFilterListViewAdapter.setItemList(categoryFilterListItemVOs);
		categoryFilterListView.setAdapter(categoryFilterListViewAdapter);
		categoryFilterListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				FEISCategoryFilterListViewAdapter adapter = (FEISCategoryFilterListViewAdapter) parent
						.getAdapter();
				if (adapter != null) {
					CategoryFilterItemVO item = (CategoryFilterItemVO) adapter
							.getItem(position);
					if (item != null) {
						// Message 4096 carries the chosen CategoryFilterItemVO to handleMessage.
						// That handler closes the popup and reruns the search.
						messageHandler.obtainMessage(4096, item)
								.sendToTarget();
					}
				}
			}
		});
	}

	/**
	 * Looks up the platform status_bar_height dimension by name; when the id lookup returns 0 the
	 * height stays 0, so the popup gets the full screen height and is shown at y 0.
	 */
	private int getStatusBarHeight() {
		int result = 0;
		int resourceId = getResources().getIdentifier("status_bar_height",
				"dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	/**
	 * Finds each view by name with the R id as fallback and wires events: back, refresh tip,
	 * detail close, same-style and detail-page clicks go to this activity's onClick, and the
	 * content list's scroll events go to onScroll. The load-more tip, refresh tip and detail layer
	 * start hidden.
	 */
	private void initViews() {
		navBarLayout = (RelativeLayout) findViewById(ResourceUtil.getIdByName(this, "feis_result_nav_bar", R.id.feis_result_nav_bar));
		navButtonBack = (Button) findViewById(ResourceUtil.getIdByName(this, "feis_result_nav_btn_back", R.id.feis_result_nav_btn_back));
		navButtonBack.setOnClickListener(this);
		navTitleView = (TextView) findViewById(ResourceUtil.getIdByName(this, "feis_result_nav_title_view", R.id.feis_result_nav_title_view));
		contentListView = (ListView) findViewById(ResourceUtil.getIdByName(
				FEISResultActivity.this, "feis_result_content_listview", R.id.feis_result_content_listview));
		contentListView.setOnScrollListener(this);
		tipLoadmoreView = (TextView) findViewById(ResourceUtil.getIdByName(
				this, "feis_result_tip_loadmore", R.id.feis_result_tip_loadmore));
		tipLoadmoreView.setVisibility(View.GONE);
		tipRefreshView = (FrameLayout) findViewById(ResourceUtil.getIdByName(
				this, "feis_result_tip_refresh_layout", R.id.feis_result_tip_refresh_layout));
		tipRefreshView.setOnClickListener(this);
		tipRefreshView.setVisibility(View.GONE);
		tipRefreshTextView = (TextView) findViewById(ResourceUtil
				.getIdByName(FEISResultActivity.this, "feis_result_tip_refresh", R.id.feis_result_tip_refresh));
		resultDetail = (ViewGroup) findViewById(ResourceUtil.getIdByName(this,
				"feis_result_item_detail_layout", R.id.feis_result_item_detail_layout));
		resultDetail.setVisibility(View.GONE);
		resultDetailImageListView = (ListView) findViewById(ResourceUtil
				.getIdByName(this, "feis_result_item_detail_imagelist", R.id.feis_result_item_detail_imagelist));
		detailClose = (Button) findViewById(ResourceUtil.getIdByName(this,
				"feis_result_item_detail_close", R.id.feis_result_item_detail_close));
		detailClose.setOnClickListener(this);
		btnSearchSameStyle = (Button) findViewById(ResourceUtil
				.getIdByName(this,
						"feis_result_item_detail_btn_search_same_style", R.id.feis_result_item_detail_btn_search_same_style));
		btnSearchSameStyle.setOnClickListener(this);
		btnGotoDetailPage = (Button) findViewById(ResourceUtil
				.getIdByName(this,
						"feis_result_item_detail_btn_goto_detail", R.id.feis_result_item_detail_btn_goto_detail));
		btnGotoDetailPage.setOnClickListener(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Clearing messageHandler first lets a running ItemDetailFetchTask see null and skip
		// posting its message once the activity is being destroyed.
		messageHandler = null;
		imagePoolBinder.destroy();
		// Recycled only when a source bitmap was decoded in onCreate; the field is then cleared
		// either way.
		if (sourceImageBitmap != null) {
			sourceImageBitmap.recycle();
		}
		sourceImageBitmap = null;
		System.gc();
		super.onDestroy();
	}

	/**
	 * Dispatches on the clicked view's id, resolved by name the same way initViews looked the
	 * views up; an id matching no branch does nothing.
	 */
	@Override
	public void onClick(View v) {
		if (ResourceUtil.getIdByName(this, "feis_result_nav_btn_back", R.id.feis_result_nav_btn_back) == v.getId()) {
			finish();
		} else if (ResourceUtil.getIdByName(this,
				"feis_result_item_detail_close", R.id.feis_result_item_detail_close) == v.getId()) {
			resultDetail.setVisibility(View.GONE);
		} else if (ResourceUtil.getIdByName(this,
				"feis_result_item_detail_btn_search_same_style", R.id.feis_result_item_detail_btn_search_same_style) == v
				.getId()) {
			// The device id is requested first and a CancellationException from it is only
			// printed; the value used for the request is the one read back by getLocalDeviceID on
			// the next line.
			try {
				DeviceIDManager.getInstance().getDeviceID(getApplicationContext(), 
						ISUtils.getAppKey(0, getApplication()));
			} catch (CancellationException e1) {
				e1.printStackTrace();
			}
			String utdidString = DeviceIDManager.getInstance().getLocalDeviceID(getApplicationContext(),  ISUtils.getAppKey(0, getApplication()));
			ImageSearchLog.logDebug(TAG, "utdid: " + utdidString);
			// Same-style search runs only for an item whose epid is non-empty and contains no "-"
			// and whose spUniqCount is above 0, the same test handleMessage uses to decide whether
			// this button is visible; otherwise a toast is shown.
			if (!TextUtils.isEmpty(selectedItemVO.epid) && !selectedItemVO.epid.contains("-") && selectedItemVO.spUniqCount > 0) {
				SearchApi api = new SearchApi();
				api.asyncSameStyleSearchRequest(
						this, selectedItemVO.epid, 0, 100, utdidString,
								new ItemDetailListener(this));
			} else {
				Toast toast = Toast.makeText(FEISResultActivity.this, "抱歉，没有找到同款", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		} else if (ResourceUtil.getIdByName(this,
				"feis_result_item_detail_btn_goto_detail", R.id.feis_result_item_detail_btn_goto_detail) == v.getId()) {
			// Opens the item's URL in FEISWebviewActivity only when an item is selected and its
			// itemUrl is non-empty.
			if (selectedItemVO != null && !TextUtils.isEmpty(selectedItemVO.itemUrl)) {
				Intent intent = new Intent(this, FEISWebviewActivity.class);
				intent.putExtra("FEISWebviewActivity.KEY_PARAM_URL", selectedItemVO.itemUrl);
				startActivity(intent);
			}
		}
	}

	/**
	 * Runs on the Handler's thread and returns true for every message. 8192 and 8193 carry a
	 * search result or error string, 12288 a tapped item, 16384 marks fetched detail images, 4096
	 * carries a chosen category, and 20480 and 20481 carry a same-style result or error; any other
	 * code is ignored.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 8192:
			// Paging is re-armed up front and only turned off below when a page comes back short.
			shouldLoadMore = true;
			String resultString = (String) msg.obj;
			ImageSearchLog.logDebug(TAG, "---result: " + resultString);
			if (!TextUtils.isEmpty(resultString)) {
				ArrayList<ResultItemVO> newRawResultItems = SearchApi
						.parseSearchResultString(resultString);
				// A short page ends paging: with queryNumber 10, a page of 7 items sets
				// shouldLoadMore to false, while a full page of 10 keeps it true.
				if (newRawResultItems.size() < queryNumber) {
					shouldLoadMore = false;
				}
				// refreshType 0 appends the page to rawResultItems, and 1 replaces the list;
				// either way the split and every row are rebuilt from the whole list.
				if (refreshType == 0) {
					if (rawResultItems != null) {
						rawResultItems.addAll(newRawResultItems);
					}
				} else {
					if (rawResultItems != null) {
						rawResultItems.clear();
					}
					rawResultItems = newRawResultItems;
				}
				doResultClassification();
				generateListItemVOs();
				ImageSearchLog.logDebug("PP_PP", "item count: " + Integer.toString(rawResultItems.size()));
				
				listViewAdapter.notifyDataSetChanged();
				// After a replacing search the list jumps back to row 1, as in onCreate; appended
				// pages keep the scroll position.
				if (refreshType == 1 && sourceImageBitmap != null && listViewAdapter.getCount() > 0) {
					contentListView.setSelection(1);
				}
			} else {
				// An empty string changes no items, but the tips below are still hidden and paging
				// stays enabled.
				ImageSearchLog.logDebug(TAG, "resultObject is null");
				ImageSearchLog.logDebug(TAG, "no search result");
			}
			if (refreshType == 0) {
				tipLoadmoreView.setVisibility(View.GONE);
			} else {
				tipRefreshView.setVisibility(View.GONE);
			}
			break;
		case 8193:
			String errorMessage = (String) msg.obj;
			if (!TextUtils.isEmpty(errorMessage)) {
				Toast toast = Toast.makeText(FEISResultActivity.this, errorMessage, Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			// On failure, paging is re-enabled, so reaching the bottom again sends another
			// request. A failed page load rolls back its offset and hides the load-more tip, and a
			// failed category search hides the refresh tip.
			shouldLoadMore = true;
			if (refreshType == 0) {
				queryStart -= queryNumber;
				tipLoadmoreView.setVisibility(View.GONE);
			} else {
				tipRefreshView.setVisibility(View.GONE);
			}
			break;
		case 12288:
			// Message 12288 carries a ResultItemVO. An item with no nid only shows a toast and opens
			// no detail layer.
			selectedItemVO = (ResultItemVO) msg.obj;
			if (selectedItemVO == null || TextUtils.isEmpty(selectedItemVO.nid)) {
				Toast toast = Toast.makeText(FEISResultActivity.this, "抱歉，宝贝不存在或链接已失效", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return true;
			}
			String nid = selectedItemVO.nid;
			ImageSearchLog.logDebug(TAG, "Selected Item NID: " + nid);
			
			ImageSearchLog.logDebug(TAG, "Selected Item UniqCount: " + Integer.toString(selectedItemVO.spUniqCount));
			// The same epid and spUniqCount test as in onClick decides whether the same-style
			// button is shown.
			if (!TextUtils.isEmpty(selectedItemVO.epid) && !selectedItemVO.epid.contains("-") && selectedItemVO.spUniqCount > 0) {
				ImageSearchLog.logDebug(TAG, "show search same style btn");
				btnSearchSameStyle.setVisibility(View.VISIBLE);
			} else {
				ImageSearchLog.logDebug(TAG, "hide search same style btn");
				btnSearchSameStyle.setVisibility(View.GONE);
			}
			// The layer is shown at once, before its images arrive; the fetch runs on a new thread
			// and posts 16384 once parsing is done.
			resultDetail.setVisibility(View.VISIBLE);
			String itemDetailUrl = "http://item-detail.example/cache/wdetail/5.0/?id=" + nid;
			Thread thread = new Thread(new ItemDetailFetchTask(itemDetailUrl));
			thread.start();
			break;
		case 16384:
			// A fresh adapter is built each time from the list that parseResultDetailJson filled
			// on the fetch thread before posting this message, so the list is complete when read
			// here. Tapping any image hides the layer.
			FEIResultItemDetailListViewAdapter resultItemDetailListViewAdapter = new FEIResultItemDetailListViewAdapter(
					this);
			resultItemDetailListViewAdapter
					.setItemDetailVOs(resultListItemDetailVOs);
			resultItemDetailListViewAdapter
					.setImagePoolBinder(imagePoolBinder);
			resultItemDetailListViewAdapter.setMscrWidth(screenWidth);
			resultDetailImageListView.setAdapter(resultItemDetailListViewAdapter);
			resultDetailImageListView.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					resultDetail.setVisibility(View.GONE);
				}
			});
			break;
		case 4096:
			mPop.dismiss();
			CategoryFilterItemVO item = (CategoryFilterItemVO) msg.obj;
			String category = item.getCategoryId();
			String categoryName = item.getCategoryName();
			// An empty category id keeps the previous queryCategory, and an empty name leaves the
			// title unchanged.
			if (!TextUtils.isEmpty(category)) {
				queryCategory = category;
			}
			if (!TextUtils.isEmpty(categoryName)) {
				if (queryGender == 0) {
					navTitleView.setText("女装" + " - " + categoryName);
				} else {
					navTitleView.setText("男装" + " - " + categoryName);
				}
			}
			// Marks the next result as a replacement and shows the refresh tip, which the 8192
			// branch hides. Paging waits for that result, so no page is appended to the old list.
			shouldLoadMore = false;
			refreshType = 1;
			tipRefreshView.setVisibility(View.VISIBLE);
			redoImageSearchWithNewCategory(queryCategory);
			break;
		case 20480:
			// Hands the raw same-style result and the selected item's spUniqCount to
			// FEISResultSameStyleActivity; selectedItemVO is the item last set by the 12288
			// branch.
			String sameStyleResultJsonStr = (String) msg.obj;
			Bundle bundle = new Bundle();
			bundle.putString("FEISResultSameStyleActivity.KEY_PARAM_RAW_RESULT", sameStyleResultJsonStr);
			bundle.putInt("FEISResultSameStyleActivity.KEY_PARAM_TOTAL_COUNT", selectedItemVO.spUniqCount);
			Intent intent = new Intent(FEISResultActivity.this, FEISResultSameStyleActivity.class);
			intent.putExtra("FEISResultSameStyleActivity.KEY_BUNDLE_PARAM", bundle);
			startActivity(intent);
			break;
		case 20481:
			// A same-style error only shows a toast when its text is non-empty.
			String errMessage = (String) msg.obj;
			if (!TextUtils.isEmpty(errMessage)) {
				Toast toast = Toast.makeText(FEISResultActivity.this, errMessage, Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			break;
		}
		return true;
	}

	/**
	 * Splits the raw results. The last item marked identical becomes the single same-style item,
	 * and every other item goes to the similar list. Both are cleared first, so when rawResultItems
	 * is null or empty, nothing from before is kept.
	 */
	private void doResultClassification() {
		sameStyleResultItem = null;
		similarStyleResultItems = null;
		if (rawResultItems != null && rawResultItems.size() > 0) {
			similarStyleResultItems = new ArrayList<ResultItemVO>();
			for (ResultItemVO item : rawResultItems) {
				if (item.isIdentical) {
					sameStyleResultItem = item;
				} else {
					similarStyleResultItems.add(item);
				}
			}
		}
	}

	/**
	 * Rebuilds the rows from scratch in a fixed order: the source image row when a bitmap exists,
	 * then the same-style row when there is one, then the similar items two per row. This order is
	 * why setSelection(1) moves past exactly the source row.
	 */
	private void generateListItemVOs() {
		resultListItemVOs.clear();
		if (sourceImageBitmap != null) {
			SourceImageItemVO sourceImageItemVO = new SourceImageItemVO();
			sourceImageItemVO.setSourceBitmap(sourceImageBitmap);
			if (!resultListItemVOs.contains(sourceImageItemVO)) {
				resultListItemVOs.add(sourceImageItemVO);
			}
		}
		if (sameStyleResultItem != null) {
			SingleResultItemVO sameStyleItemVO = new SingleResultItemVO();
			sameStyleItemVO.setResultItemVO(sameStyleResultItem);
			if (!resultListItemVOs.contains(sameStyleItemVO)) {
				resultListItemVOs.add(sameStyleItemVO);
			}
		}
		if (similarStyleResultItems != null
				&& similarStyleResultItems.size() > 0) {
			DoubleResultItemVO understandingPairListItem = null;
			// With 5 similar items, i takes 0, 2 and 4, giving rows (0,1), (2,3) and (4) with no
			// right item.
			for (int i = 0; i < similarStyleResultItems.size(); i += 2) {
				understandingPairListItem = new DoubleResultItemVO();
				understandingPairListItem
						.setLeftResultItemVO(similarStyleResultItems.get(i));
				if (i + 1 < similarStyleResultItems.size()) {
					understandingPairListItem
							.setRightResultItemVO(similarStyleResultItems
									.get(i + 1));
				}
				// Since i steps by 2, only the first pair row, where i is 0, is marked to show the
				// title.
				if (i < 2) {
					understandingPairListItem.setShouldShowTitle(true);
				} else {
					understandingPairListItem.setShouldShowTitle(false);
				}
				if (!resultListItemVOs.contains(understandingPairListItem)) {
					resultListItemVOs.add(understandingPairListItem);
				}
			}
		}
	}

	/**
	 * Fills screenWidth and screenHeight from ISUtils; called before the list adapter is built and
	 * again when the popup is sized.
	 */
	private void getScreenSize() {
		Point screenSize = ISUtils.getScreenSize(this.getApplicationContext());
		this.screenWidth = screenSize.x;
		this.screenHeight = screenSize.y;
	}

	/**
	 * Back closes the detail layer if it is open and otherwise finishes the activity. Every other
	 * key goes to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (resultDetail.getVisibility() == View.VISIBLE) {
				resultDetail.setVisibility(View.GONE);
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Fires when the last row is visible, e.g. first visible 12 plus 4 visible gives 16, which
		// is >= 16 total. shouldLoadMore is cleared at once, so later scroll events send no second
		// request until a result or error re-arms it.
		if ((firstVisibleItem + visibleItemCount >= totalItemCount)
				&& shouldLoadMore) {
			ImageSearchLog.logDebug("pp_cloth", "$$$$");
			shouldLoadMore = false;
			tipLoadmoreView.setVisibility(View.VISIBLE);
			loadNextPageSearch();
			// Resetting refreshType to 0 makes the next result string append to the list; a
			// category search sets it back to 1.
			refreshType = 0;
		}
	}

	/**
	 * Restarts at offset 0 with the given category; the page size stays queryNumber.
	 */
	private void redoImageSearchWithNewCategory(String category) {
		queryStart = 0;
		queryCategory = category;
		doImageSearch(queryStart, queryNumber, queryCategory);
	}

	/**
	 * Advances the offset by one page before requesting: with queryNumber 10, offsets go 0, 10,
	 * 20. The error branch of handleMessage subtracts the same amount.
	 */
	private void loadNextPageSearch() {
		queryStart += queryNumber;
		doImageSearch(queryStart, queryNumber, queryCategory);
	}

	/**
	 * Reads data.itemInfoModel.picsPath as an array of image URLs, and runs on the fetch thread.
	 * On any parse error, the exception is printed and resultListItemDetailVOs is left as an empty
	 * list.
	 */
	final void parseResultDetailJson(String jsonString) {
		try {
			JSONObject jo = null;
			jo = new JSONObject(jsonString);
			jo = jo.getJSONObject("data");
			jo = jo.getJSONObject("itemInfoModel");
			JSONArray ja = jo.getJSONArray("picsPath");
			resultListItemDetailVOs = new ArrayList<ImageInfo>();
			for (int i = 0; i < ja.length(); i++) {
				ImageInfo itemDetailVO = new ImageInfo();
				String imageUrl = ja.getString(i);
				itemDetailVO.setImageUrl(imageUrl);
				resultListItemDetailVOs.add(itemDetailVO);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			resultListItemDetailVOs = new ArrayList<ImageInfo>();
		}
	}

	/**
	 * 调用图像搜索 API
	 * 
	 * @param start 结果起始位置
	 * @param count 结果个数
	 * @param category 查询类目
	 */
	private void doImageSearch(int start, int count, String category) {
		// Same device-id sequence as the same-style button: the first call's result is not used,
		// and a CancellationException from it is only printed.
		try {
			DeviceIDManager.getInstance().getDeviceID(getApplicationContext(), 
					ISUtils.getAppKey(0, getApplication()));
		} catch (CancellationException e1) {
			e1.printStackTrace();
		}
		String utdidString = DeviceIDManager.getInstance().getLocalDeviceID(getApplicationContext(),  ISUtils.getAppKey(0, getApplication()));
		ImageSearchLog.logDebug(TAG, "utdid: " + utdidString);
		SearchApi api = new SearchApi();
		// Sends the stored tfs key, region and gender together with the given offset, count and
		// category.
		api.asyncImageSearchRequest(this, queryTfsKey, start, count,
				queryRegion, queryGender, category, utdidString,
				new ItemDetailLegacyListener(this));
	}

	/**
	 * Builds a new list of five fixed female categories on every call, each with an icon resolved
	 * by name, a display name and an id string; the gender buttons call it again on every switch.
	 */
	final ArrayList<CategoryFilterItemVO> getFemaleCategoryFilterListConfig() {
		ArrayList<CategoryFilterItemVO> returnList = new ArrayList<CategoryFilterItemVO>();
		CategoryFilterItemVO item = new CategoryFilterItemVO();
		item.setIconResourceId(ResourceUtil.getDrawableIdByName(
				FEISResultActivity.this, "feis_female_dress", R.drawable.feis_female_dress));
		item.setCategoryName("连衣裙");
		item.setCategoryId("50010850");
		returnList.add(item);
		item = new CategoryFilterItemVO();
		item.setIconResourceId(ResourceUtil.getDrawableIdByName(
				FEISResultActivity.this, "feis_female_t_shirt", R.drawable.feis_female_t_shirt));
		item.setCategoryName("T恤");
		item.setCategoryId("50000671");
		returnList.add(item);
		item = new CategoryFilterItemVO();
		item.setIconResourceId(ResourceUtil.getDrawableIdByName(
				FEISResultActivity.this, "feis_female_shirt", R.drawable.feis_female_shirt));
		item.setCategoryName("衬衫");
		item.setCategoryId("162104");
		returnList.add(item);
		item = new CategoryFilterItemVO();
		item.setIconResourceId(ResourceUtil.getDrawableIdByName(
				FEISResultActivity.this, "feis_female_suit", R.drawable.feis_female_suit));
		item.setCategoryName("西装");
		item.setCategoryId("50008897");
		returnList.add(item);
		item = new CategoryFilterItemVO();
		item.setIconResourceId(ResourceUtil.getDrawableIdByName(
				FEISResultActivity.this, "feis_female_chiffon_shirt", R.drawable.feis_female_chiffon_shirt));
		item.setCategoryName("雪纺衫");
		item.setCategoryId("162116");
		returnList.add(item);
		return returnList;
	}

	/**
	 * Builds a new list of five fixed male categories on every call, in the same shape as the
	 * female list.
	 */
	final ArrayList<CategoryFilterItemVO> getMaleCategoryFilterListConfig() {
		ArrayList<CategoryFilterItemVO> returnList = new ArrayList<CategoryFilterItemVO>();
		CategoryFilterItemVO item = new CategoryFilterItemVO();
		item.setIconResourceId(ResourceUtil.getDrawableIdByName(
				FEISResultActivity.this, "feis_male_jacket", R.drawable.feis_male_jacket));
		item.setCategoryName("夹克");
		item.setCategoryId("50010158");
		returnList.add(item);
		item = new CategoryFilterItemVO();
		item.setIconResourceId(ResourceUtil.getDrawableIdByName(
				FEISResultActivity.this, "feis_male_t_shirt", R.drawable.feis_male_t_shirt));
		item.setCategoryName("T恤");
		item.setCategoryId("50000436");
		returnList.add(item);
		item = new CategoryFilterItemVO();
		item.setIconResourceId(ResourceUtil.getDrawableIdByName(
				FEISResultActivity.this, "feis_male_shirt", R.drawable.feis_male_shirt));
		item.setCategoryName("衬衫");
		item.setCategoryId("50011123");
		returnList.add(item);
		item = new CategoryFilterItemVO();
		item.setIconResourceId(ResourceUtil.getDrawableIdByName(
				FEISResultActivity.this, "feis_male_suit", R.drawable.feis_male_suit));
		item.setCategoryName("西装");
		item.setCategoryId("50010160");
		returnList.add(item);
		item = new CategoryFilterItemVO();
		item.setIconResourceId(ResourceUtil.getDrawableIdByName(
				FEISResultActivity.this, "feis_male_sweater", R.drawable.feis_male_sweater));
		item.setCategoryName("卫衣");
		item.setCategoryId("50010159");
		returnList.add(item);
		return returnList;
	}

	/**
	 * show item details
	 */
	private void showResultDetail() {
		// Clears any running fade before a 200 ms fade-in; fillAfter keeps the final alpha after
		// the animation ends.
		resultDetail.clearAnimation();
		AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
		fadeIn.setDuration(200);
		fadeIn.setFillAfter(true);
		resultDetail.setVisibility(View.VISIBLE);
		resultDetail.startAnimation(fadeIn);
	}

	/**
	 * dismiss item details
	 */
	private void dismissResultDetail() {
		// Fades out over 200 ms and keeps alpha at 0; the layer is set to GONE at the end only
		// when SDK_INT is above 10, otherwise it stays VISIBLE but fully transparent.
		resultDetail.clearAnimation();
		AlphaAnimation fadeOut = new AlphaAnimation(1, 0);
		fadeOut.setDuration(200);
		fadeOut.setFillAfter(true);
		fadeOut.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (Build.VERSION.SDK_INT > 10) {
					resultDetail.setVisibility(View.GONE);
				}
			}
		});
		resultDetail.startAnimation(fadeOut);
	}

	/**
	 * 拉取宝贝详情，解析图片列表后通知界面刷新
	 */
	private class ItemDetailFetchTask implements Runnable {

		/**
		 * Address fetched by run, set once in the constructor.
		 */
		private final String url;

		ItemDetailFetchTask(String url) {
			this.url = url;
		}

		@Override
		public void run() {
			HttpURLConnection connection = null;
			try {
				connection = (HttpURLConnection) new URL(url).openConnection();
				BufferedReader reader = new BufferedReader(new InputStreamReader(
						connection.getInputStream(), "UTF-8"));
				StringBuilder builder = new StringBuilder();
				String line;
				while ((line = reader.readLine()) != null) {
					builder.append(line);
				}
				reader.close();
				parseResultDetailJson(builder.toString());
				// messageHandler is read into a local once, so the null check and the send use the
				// same value even if onDestroy clears the field in between.
				Handler handler = messageHandler;
				if (handler != null) {
					handler.obtainMessage(16384).sendToTarget();
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (connection != null) {
					connection.disconnect();
				}
			}
		}
	}
}
