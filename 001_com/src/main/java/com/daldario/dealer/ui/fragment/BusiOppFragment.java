/*
 * Shows a paged list of cars for sale that can be filtered by brand/model, price, mileage, age and
 * region. After setup, getListData sends an action-20 request built from the filter fields and
 * currentPage. doResponse then replaces or extends carModelList, and BusinessAdapter draws that
 * list. Tapping a filter row toggles a child fragment in fl_sel_container, keyed by a tag. The
 * child reports its choice through a local "ACTION_SEL_EVENT" broadcast, and the receiver stores
 * the bounds and reloads from page 0. The receiver is registered in onCreateView and unregistered
 * in onDestroy.
 */
package com.daldario.dealer.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.Page;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.CarListModel;
import com.daldario.dealer.model.TRegion;
import com.daldario.dealer.ui.MainActivity;
import com.daldario.dealer.ui.base.BaseFragment;
import com.daldario.dealer.ui.business.CarDetailActivity;
import com.daldario.dealer.ui.business.CityActivity;
import com.daldario.dealer.ui.business.ReleaseCarActivity;
import com.daldario.dealer.ui.business.SearchCarActivity;
import com.daldario.dealer.util.BaseLoadingHelper;
import com.daldario.dealer.util.BigDecimalUtil;
import com.daldario.dealer.util.FormatMoneyUtil;
import com.daldario.dealer.util.FrescoUtils;
import com.daldario.dealer.util.L;
import com.daldario.dealer.util.T;
import com.daldario.dealer.util.TimeUtil;
import com.daldario.dealer.view.loadmore.LoadMoreContainer;
import com.daldario.dealer.view.loadmore.LoadMoreHandler;
import com.daldario.dealer.view.loadmore.LoadMoreListViewContainer;
import com.daldario.dealer.view.ptr.PtrCustomFrameLayout;
import com.daldario.dealer.view.ptr.PtrUIRefreshCompleteHandler;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

/**
 * 商机
 */
public class BusiOppFragment extends BaseFragment {

	@Bind(R.id.car_title)
	TextView carTitle;
	@Bind(R.id.layout_search)
	LinearLayout layoutSearch;
	@Bind(R.id.toolbar_menu)
	TextView toolbarMenu;
	@Bind(R.id.toolbar)
	Toolbar toolbar;
	@Bind(R.id.car_type)
	TextView carType;
	@Bind(R.id.car_price)
	TextView carPrice;
	@Bind(R.id.car_mileage)
	TextView carMileage;
	@Bind(R.id.car_years)
	TextView carYears;
	@Bind(R.id.item_car_years)
	RelativeLayout itemCarYears;
	@Bind(R.id.listView)
	ListView listView;
	@Bind(R.id.classic_ptr_frame)
	PtrCustomFrameLayout classicPtrFrame;
	@Bind(R.id.load_more_list_view)
	LoadMoreListViewContainer loadMoreListView;
	@Bind(R.id.ll_base_loading)
	LinearLayout llBaseLoading;
	@Bind(R.id.fl_sel_container)
	FrameLayout flSelContainer;
	/**
	 * Drives the empty, failed and loaded states inside llBaseLoading. Its retry button reissues
	 * getListData for the current page.
	 */
	private BaseLoadingHelper baseLoadingHelper;

	private BusinessAdapter adapter;

	/**
	 * This list is shared with BusinessAdapter, which reads it without copying. It stays null
	 * until the first successful response. Page 0 replaces it and later pages are appended to it.
	 */
	private List<CarListModel> carModelList;
	/**
	 * Holds the tag of the filter panel now shown, or an empty string when none is open. The
	 * receiver uses it to decide which filter an incoming result belongs to.
	 */
	private String currentSelTag = "";
	public static final String TAG_CAR_TYPE = "TAG_CAR_TYPE";
	public static final String TAG_CAR_PRICE = "TAG_CAR_PRICE";
	public static final String TAG_CAR_MILEAGE = "TAG_CAR_MILEAGE";
	public static final String TAG_CAR_YEARS = "TAG_CAR_YEARS";

	/**
	 * For every filter field, both 0 (the initial value) and -1 (cleared) mean "no filter", and
	 * getListData leaves that parameter out.
	 */
	private int brandID;
	private int modelID;
	private int styleID;


	/**
	 * These are read from the broadcast as ints but stored as doubles. They are scaled by 10000
	 * when sent, so 5 is sent as "50000.0".
	 */
	private double minPrice;

	private double maxPrice;

	/**
	 * These are scaled by 10000 when sent, so 3 is sent as "30000".
	 */
	private int minKm;

	private int maxKm;


	/**
	 * Unlike price and mileage, these are sent unscaled, so 3 is sent as "3.0".
	 */
	private double minCarAge;

	private double maxCarAge;



	/**
	 * Only filterCity sets these. It always sets one of them to -1 so that only the other is sent.
	 */
	private int provinceID;

	private int cityID;

	/**
	 * currentPage is the page the next request asks for. loadedPage is the last page the server
	 * confirmed, and doResponse restores currentPage to it on failure.
	 */
	private int currentPage = 0;
	private int loadedPage = 0;
	/**
	 * Copied from the server's page info after each success and passed to the load-more footer.
	 */
	private boolean hasMore = true;
	/**
	 * This is the request code used when opening CityActivity from the title.
	 */
	public static final int INTENT_CITY = 18;
	public static final int INTENT_SEARCH = 19;

	/**
	 * Handles every selection broadcast. It closes the open panel, applies the chosen bounds and
	 * reloads the list from page 0.
	 */
	private BroadcastReceiver selEventReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("ACTION_SEL_EVENT")) {
				FragmentManager fm = getActivity().getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fm.beginTransaction();
				// Any of the four labels may be highlighted, so all of them are cleared. Hiding is
				// skipped when no panel is recorded as open.
				if (!TextUtils.isEmpty(currentSelTag)) {
					Fragment fragment = fm.findFragmentByTag(currentSelTag);
					fragmentTransaction.hide(fragment);
					fragmentTransaction.commit();
					carType.setSelected(false);
					carPrice.setSelected(false);
					carMileage.setSelected(false);
					carYears.setSelected(false);
				}
				// When no panel is open (empty tag), the final else treats the event as a
				// brand/model choice.
				if (TAG_CAR_TYPE.equals(currentSelTag)) {
					//选择品牌-车型返回结果处理
					brandID = intent.getIntExtra("EXTRA_BRAND_ID", -1);
					modelID = intent.getIntExtra("EXTRA_CAR_MODEL_ID", -1);
					// A brand of -1 restores the default label. If a model was also sent, the
					// model name is shown; otherwise the brand name is.
					if (brandID != -1) {
						if (modelID != -1) {
							carType.setText(intent.getStringExtra("EXTRA_CAR_MODEL_NAME"));
						} else {
							carType.setText(intent.getStringExtra("EXTRA_BRAND_NAME"));
						}
					} else {
						carType.setText(R.string.release_car_type);
					}
				} else if (TAG_CAR_PRICE.equals(currentSelTag)) {
					//价格选择结果处理
					minPrice = intent.getIntExtra("EXTRA_CAR_FILTER_BEGIN", -1);
					maxPrice = intent.getIntExtra("EXTRA_CAR_FILTER_END", -1);
					// The label resets only when both ends are -1. An open-ended choice such as
					// begin 10 and end -1 keeps the name from the extra, and getListData then
					// sends only minPrice.
					if (minPrice == -1 && maxPrice == -1) {
						carPrice.setText(R.string.release_car_price);
					} else {
						carPrice.setText(intent.getStringExtra("EXTRA_CAR_FILTER_NAME"));
					}
				} else if (TAG_CAR_MILEAGE.equals(currentSelTag)) {
					//里程选择结果处理
					minKm = intent.getIntExtra("EXTRA_CAR_FILTER_BEGIN", -1);
					maxKm = intent.getIntExtra("EXTRA_CAR_FILTER_END", -1);
					if (minKm == -1 && maxKm == -1) {
						carMileage.setText(R.string.mileage);
					} else {
						carMileage.setText(intent.getStringExtra("EXTRA_CAR_FILTER_NAME"));
					}
				} else if (TAG_CAR_YEARS.equals(currentSelTag)) {
					//车龄选择结果处理
					minCarAge = intent.getIntExtra("EXTRA_CAR_FILTER_BEGIN", -1);
					maxCarAge = intent.getIntExtra("EXTRA_CAR_FILTER_END", -1);
					if (minCarAge == -1 && maxCarAge == -1) {
						carYears.setText(R.string.car_years);
					} else {
						carYears.setText(intent.getStringExtra("EXTRA_CAR_FILTER_NAME"));
					}
				} else {
					//品牌-车型默认显示处理
					brandID = intent.getIntExtra("EXTRA_BRAND_ID", -1);
					modelID = intent.getIntExtra("EXTRA_CAR_MODEL_ID", -1);
					if (brandID != -1) {
						if (modelID != -1) {
							carType.setText(intent.getStringExtra("EXTRA_CAR_MODEL_NAME"));
						} else {
							carType.setText(intent.getStringExtra("EXTRA_BRAND_NAME"));
						}
					} else {
						carType.setText(R.string.release_car_type);
					}
				}
				// Resetting to page 0 makes doResponse replace the list instead of appending to
				// it.
				currentPage = 0;
				getListData();
				// The tag is cleared last because the branches above need it to pick which filter
				// to update.
				currentSelTag = "";
			}
		}
	};

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_business, null);
		ButterKnife.bind(this, view);
		IntentFilter intentFilter = new IntentFilter("ACTION_SEL_EVENT");
		// This is paired with unregisterReceiver in onDestroy, not in onDestroyView.
		LocalBroadcastManager.getInstance(getMyActivity()).registerReceiver(selEventReceiver, intentFilter);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This must run after ButterKnife.bind, because llBaseLoading is a bound field.
		baseLoadingHelper = BaseLoadingHelper.newInstance(llBaseLoading);
		baseLoadingHelper.setHintImage(R.mipmap.ic_business_car_nodata);
		baseLoadingHelper.setDefaultHintText("暂无车辆信息");
		baseLoadingHelper.setRetryListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getListData();
			}
		});
		// initView starts the first load, and its response uses baseLoadingHelper, so the helper
		// is built first.
		initView();
	}

	private void initView() {
		toolbar.setTitle("");
		((MainActivity) getMyActivity()).setSupportActionBar(toolbar);
		layoutSearch.setVisibility(View.VISIBLE);
		carTitle.setVisibility(View.VISIBLE);
		toolbarMenu.setVisibility(View.VISIBLE);
		toolbarMenu.setText(R.string.btn_release);
		toolbarMenu.setTextColor(getResources().getColor(R.color.btn_red_able_normal));
		adapter = new BusinessAdapter();
		// The adapter is set before getListData so that doResponse's notifyDataSetChanged reaches
		// the list.
		listView.setAdapter(adapter);
		initRefreshAndLoadMore();
		getListData();
	}

	/**
	 * Each case finds the label inside the tapped row and passes it as the view whose selected
	 * state marks the panel as open.
	 */
	@OnClick({R.id.item_car_type, R.id.item_car_price, R.id.item_car_mileage, R.id.item_car_years})
	public void setOnSelClick(View view) {
		switch (view.getId()) {
			case R.id.item_car_type:
				toggleCarType(TAG_CAR_TYPE, view.findViewById(R.id.car_type));
				break;
			case R.id.item_car_price:
				toggleCarType(TAG_CAR_PRICE, view.findViewById(R.id.car_price));
				break;
			case R.id.item_car_mileage:
				toggleCarType(TAG_CAR_MILEAGE, view.findViewById(R.id.car_mileage));
				break;
			case R.id.item_car_years:
				toggleCarType(TAG_CAR_YEARS, view.findViewById(R.id.car_years));
				break;
		}
	}

	/**
	 * If another panel is open, it is hidden in its own transaction and all labels are cleared. A
	 * fresh transaction then opens or closes the tapped panel, depending on whether its label is
	 * selected. For example, with price open, tapping the type row hides price and shows type with
	 * currentSelTag = TAG_CAR_TYPE. Tapping type again hides it and empties the tag.
	 */
	private void toggleCarType(String tag, View view) {
		FragmentManager fm = getActivity().getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fm.beginTransaction();
		if (!TextUtils.isEmpty(currentSelTag) && !tag.equals(currentSelTag)) {
			Fragment fragment = fm.findFragmentByTag(currentSelTag);
			fragmentTransaction.hide(fragment);
			fragmentTransaction.commit();
			carType.setSelected(false);
			carPrice.setSelected(false);
			carMileage.setSelected(false);
			carYears.setSelected(false);
		}
		// A committed FragmentTransaction cannot be committed again, so a new one is begun.
		fragmentTransaction = fm.beginTransaction();
		Fragment frag = fm.findFragmentByTag(tag);
		if (!view.isSelected()) {
			view.setSelected(true);
			// The panel fragment is created and added under its tag only the first time. After
			// that the existing one is shown again, keeping its state.
			if (fm.findFragmentByTag(tag) == null) {
				frag = newInstanceByTag(tag);
				fragmentTransaction.add(R.id.fl_sel_container, frag, tag);
			} else {
				fragmentTransaction.show(frag);
			}
			currentSelTag = tag;
		} else {
			view.setSelected(false);
			fragmentTransaction.hide(frag);
			currentSelTag = "";
		}
		fragmentTransaction.commit();
	}

	/**
	 * 获取筛选（品牌车型，价格，里程，车龄）对应的Fragment
	 */
	private Fragment newInstanceByTag(String tag) {
		// An unknown tag yields null. The only callers pass the four tag constants.
		return TAG_CAR_TYPE.equals(tag) ? new BrandModelFragment() : (TAG_CAR_PRICE.equals(tag) ?
				BusiFilterFragment.newInstance(16) : (
				TAG_CAR_MILEAGE.equals(tag) ? BusiFilterFragment.newInstance(17) : (
						TAG_CAR_YEARS.equals(tag) ? BusiFilterFragment.newInstance(18) : null)));
	}

	@OnClick({R.id.layout_search, R.id.toolbar_menu, R.id.car_title})
	public void setOnClickListener(View view) {
		switch (view.getId()) {
			case R.id.layout_search:
				openActivity(SearchCarActivity.class);
				//禁止动画切换
				getMyActivity().overridePendingTransition(0, 0);
				break;
			case R.id.toolbar_menu:
				openActivity(ReleaseCarActivity.class);
				break;
			case R.id.car_title:
				openActivityForResult(CityActivity.class, INTENT_CITY);
				break;
		}
	}

	@OnItemClick(R.id.listView)
	public void onItemClickListener(int position) {
		Bundle bundle = new Bundle();
		// The position indexes carModelList directly and passes that car's id to the detail screen
		// as "carID".
		bundle.putInt("carID", carModelList.get(position).getId());
		openActivity(CarDetailActivity.class, bundle);
	}

	private void initRefreshAndLoadMore() {
		// The header must be pulled 1.2 times its height to trigger a refresh, and the refresh
		// starts on release because pull-to-refresh is off. The header stays visible while
		// refreshing.
		classicPtrFrame.setResistance(1.7f);
		classicPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
		classicPtrFrame.setDurationToClose(200);
		classicPtrFrame.setDurationToCloseHeader(1000);
		classicPtrFrame.setPullToRefresh(false);
		classicPtrFrame.setKeepHeaderWhenRefresh(true);
		classicPtrFrame.setLastUpdateTimeRelateObject(this);
		classicPtrFrame.setPtrHandler(new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
				// The check uses listView, not the content view passed in, so a pull starts only
				// when the list is scrolled to its top.
				return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, listView, view1);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
				currentPage = 0;
				getListData();
			}
		});
		classicPtrFrame.addPtrUIHandler(new PtrUIRefreshCompleteHandler() {
			@Override
			public void onUIRefreshComplete(PtrFrameLayout frame) {
				// This handler can run after onDestroyView has nulled the bound field, so the null
				// check avoids a crash.
				if (loadMoreListView != null) {
					loadMoreListView.loadMoreFinish(carModelList == null || carModelList.isEmpty(), hasMore);
				}
			}
		});
		loadMoreListView.useDefaultFooter();
		loadMoreListView.setLoadMoreHandler(new LoadMoreHandler() {
			@Override
			public void onLoadMore(LoadMoreContainer loadMoreContainer) {
				// The page number is advanced before the request. doResponse then overwrites it
				// with the server's page, or rolls it back to loadedPage on failure.
				currentPage++;
				getListData();
			}
		});
	}

	/**
	 * A region is either a province or a city. The other id is set to -1 so getListData leaves it
	 * out. The page is reset here, so the list reloads from page 0.
	 */
	public void filterCity(TRegion tRegion) {
		if (tRegion != null) {
			L.d(tRegion.toString());
			carTitle.setText(tRegion.getFName());
			// Only the exact type "Province" counts as a province; any other type is treated as a
			// city.
			if ("Province".equals(tRegion.getFType())) {
				provinceID = tRegion.getFServerID();
				cityID = -1;
			} else {
				cityID = tRegion.getFServerID();
				provinceID = -1;
			}
			currentPage = 0;
			getListData();
		}
	}

	/**
	 * Only action 20, the code set in getListData, is handled. Responses for any other action are
	 * ignored.
	 */
	@Override
	public void doResponse(int Action, HttpObject httpObject) {
		switch (Action) {
			case 20:
				// The refresh animation ends for both success and failure responses.
				if (classicPtrFrame != null && classicPtrFrame.isRefreshing()) {
					classicPtrFrame.refreshComplete();
				}
				if (httpObject.getCode() == 1) {
					List<CarListModel> cml = (List<CarListModel>) httpObject.getObject();
					Page page;
					// A missing page falls back to a new Page, whose values then set currentPage
					// and hasMore.
					if (httpObject.getPage() == null) {
						page = new Page();
					} else {
						page = httpObject.getPage();
					}
					// The server's page number decides whether to replace the list or append to
					// it. Page 0 replaces it, as does a later page while there is none, and any
					// later page is added to the existing list.
					currentPage = page.getCurrentPage();
					loadedPage = currentPage;
					hasMore = page.isHasNextPage();
					if (currentPage == 0 || carModelList == null) {
						carModelList = cml;
						if (carModelList == null || carModelList.size() == 0) {
							baseLoadingHelper.handleNoData();
						} else {
							baseLoadingHelper.handleDataLoadSuccess();
						}
					} else {
						// An appended page always shows the loaded state, even when it is empty,
						// because the earlier rows are still displayed.
						baseLoadingHelper.handleDataLoadSuccess();
						if (cml != null) {
							carModelList.addAll(cml);
						}
					}
					adapter.notifyDataSetChanged();
					loadMoreListView.loadMoreFinish(carModelList == null || carModelList.isEmpty(), hasMore);
				} else {
					// The error view appears only when no rows are shown. Otherwise the old rows
					// stay, and only a toast reports the message.
					if (adapter.getCount() == 0) {
						baseLoadingHelper.handleRequestFailed();
					}
					// Returns to the last page that loaded, undoing a load-more increment or a refresh
					// reset, so the next load-more asks for the page after the rows still shown.
					currentPage = loadedPage;
					loadMoreListView.loadMoreFinish(carModelList == null || carModelList.isEmpty(), hasMore);
					T.showShort(getMyActivity(), httpObject.getMessage());
				}
				break;
		}
	}

	/**
	 * Each request asks for a page of 20 rows. Every filter is added only when it is neither 0 nor
	 * -1; for example, brandID 7 with modelID -1 sends brandID "7" and no modelID. The response
	 * comes back to doResponse under action 20.
	 */
	private void getListData() {
		RequestObject requestObject = new RequestObject(CarListModel.class, true);
		requestObject.setAction(20);
		requestObject.addParam("pageSize", "20");
		requestObject.addParam("currentPage", currentPage + "");
		if (brandID != 0 && brandID != -1) {
			requestObject.addParam("brandID", brandID + "");
		}
		if (modelID != 0 && modelID != -1) {
			requestObject.addParam("modelID", modelID + "");
		}
		if (styleID != 0 && styleID != -1) {
			requestObject.addParam("styleID", styleID + "");
		}
		if (minPrice != 0 && minPrice != -1) {
			requestObject.addParam("minPrice", (minPrice * 10000) + "");
		}
		if (maxPrice != 0 && maxPrice != -1) {
			requestObject.addParam("maxPrice", (maxPrice * 10000) + "");
		}
		if (minKm != 0 && minKm != -1) {
			requestObject.addParam("minKmNum", (minKm * 10000) + "");
		}
		if (maxKm != 0 && maxKm != -1) {
			requestObject.addParam("maxKmNum", (maxKm * 10000) + "");
		}
		if (minCarAge != 0 && minCarAge != -1) {
			requestObject.addParam("minCarAge", minCarAge + "");
		}
		if (maxCarAge != 0 && maxCarAge != -1) {
			requestObject.addParam("maxCarAge", maxCarAge + "");
		}
		if (provinceID != 0 && provinceID != -1) {
			requestObject.addParam("provinceID", provinceID + "");
		}
		if (cityID != 0 && cityID != -1) {
			requestObject.addParam("cityID", cityID + "");
		}
		doBackground(ActionFactory.getActionByType(18), requestObject);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// This nulls the bound fields, so callbacks that arrive later must check for null.
		ButterKnife.unbind(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(getMyActivity()).unregisterReceiver(selEventReceiver);
	}

	/**
	 * Reads carModelList straight from the fragment. The fragment calls notifyDataSetChanged after
	 * each change to the list.
	 */
	class BusinessAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return carModelList == null ? 0 : carModelList.size();
		}

		@Override
		public Object getItem(int i) {
			return carModelList == null ? null : carModelList.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			ViewHolder viewHolder;
			// Recycled rows reuse the ViewHolder stored in the view's tag, so only new rows are
			// inflated and bound.
			if (view == null) {
				view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_business_car, null);
				viewHolder = new ViewHolder(view);
				view.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) view.getTag();
			}
			CarListModel carModel = carModelList.get(i);
			// The car's photo path is appended to a fixed image host to form the URL.
			FrescoUtils.setCircleScaleTypeDrawee(viewHolder.itemCarImage, "http://images.carstore.example" + carModel.getPhoto(), 4, ScalingUtils.ScaleType.CENTER_CROP);
			// A null brand or model concatenates as the text "null", which replaceAll removes. For
			// example, "X" plus null gives "Xnull", which becomes "X".
			viewHolder.itemCarName.setText((carModel.getBrandName() + carModel.getModelName()).replaceAll("null", ""));
			viewHolder.itemContent.setText(carModel.getStyleName());
			// The mileage is converted to units of ten thousand km before formatting, so 56000
			// becomes 5.6, followed by the unit and the registration date.
			viewHolder.itemTips.setText(BigDecimalUtil.formatComma2BigDecimal(carModel.getKmNum() / 10000.0) + "万公里/" + TimeUtil.getFirstRegDate(carModel.getFirstRegDate()));
			viewHolder.itemTimeInterval.setText(carModel.getPublishTimeString());
			viewHolder.carPrice.setText(FormatMoneyUtil.simpleConvert(carModel.getPrice()));
			return view;
		}

		class ViewHolder {
			@Bind(R.id.item_car_image)
			SimpleDraweeView itemCarImage;
			@Bind(R.id.item_car_name)
			TextView itemCarName;
			@Bind(R.id.item_time_interval)
			TextView itemTimeInterval;
			@Bind(R.id.item_content)
			TextView itemContent;
			@Bind(R.id.item_tips)
			TextView itemTips;
			@Bind(R.id.car_price)
			TextView carPrice;

			ViewHolder(View view) {
				ButterKnife.bind(this, view);
			}
		}
	}


}
