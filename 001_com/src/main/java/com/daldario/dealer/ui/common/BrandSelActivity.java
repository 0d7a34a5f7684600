/*
 * Lets the user pick a brand from an alphabetical list with pinned letter headers and a side
 * letter index. initData builds brandList and firstAlphaMap from StaticDataHelper's brands. The
 * adapter uses firstAlphaMap to tell header rows from brand rows, and the letter listener uses it
 * to jump to a header. Tapping a brand opens CarModelSelActivity with the brand's id and the DJB
 * flag; tapping the same brand again only clears the highlight.
 */
package com.daldario.dealer.ui.common;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.model.TBrand;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.StaticDataHelper;
import com.daldario.dealer.view.MyLetterView;
import com.daldario.dealer.view.PinnedSectionListView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BrandSelActivity extends BaseActivity {
	
	@Bind(R.id.plv_brand) PinnedSectionListView plvBrand;
	@Bind(R.id.dialog) TextView dialog;
	@Bind(R.id.right_letter) MyLetterView rightLetter;

	/** 第一层数据加载 */
	private StaticDataHelper staticDataMng;
	/** key-首字母，value-该首字母对应的第一个对象在brandList中的Index */
	private HashMap<String, Integer> firstAlphaMap;
	/** 第一层数据 */
	private List<TBrand> brandList;

	/** 每次选择品牌的id */
	private int currentBrandId = -1;
	BrandPinnedSectionListAdapter brandPinnedSectionListAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_brand_sel);
		ButterKnife.bind(this);

		// The same flag is read again on each click and forwarded to CarModelSelActivity; here it
		// changes only the title.
		boolean b = getIntent().getBooleanExtra("EXTRA_SELECT_BRAND_USE_DJB", false);
		if (b) {
			setToolbarTitle("选择预订车型");
		} else {
			setToolbarTitle("品牌");
		}
		
		initData();
	}

	@Override
	public void doResponse(int action, HttpObject httpObject) {

	}

	/** 初始化数据 */
	private void initData() {
		staticDataMng = StaticDataHelper.getInstance();
		firstAlphaMap = new HashMap<String, Integer>();
		// This must run before the adapter is set, because getCount and getItemViewType read
		// brandList and firstAlphaMap.
		buildBrandsForAlpha();
		brandPinnedSectionListAdapter = new BrandPinnedSectionListAdapter();
		plvBrand.setAdapter(brandPinnedSectionListAdapter);
		rightLetter.setTextView(dialog);
		rightLetter.setOnTouchingLetterChangedListener(new LetterListViewListener());
		plvBrand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// Header rows ignore taps. A tap on the brand that is already highlighted resets
				// currentBrandId to -1 without navigating. Any other brand becomes highlighted and
				// opens the model screen, and notifyDataSetChanged then redraws the grey
				// background in getView.
				if (brandPinnedSectionListAdapter.getItemViewType(position) != BrandPinnedSectionListAdapter.TYPE_PINNED) {
					TBrand brandData = brandPinnedSectionListAdapter.getItem(position);
					if (currentBrandId != brandData.getFID()) {
						currentBrandId = brandData.getFID();
						Bundle bundle = new Bundle();
						bundle.putInt("EXTRA_BRAND_ID", currentBrandId);
						boolean b = getIntent().getBooleanExtra("EXTRA_SELECT_BRAND_USE_DJB", false);
						bundle.putBoolean("EXTRA_SELECT_BRAND_USE_DJB", b);
						openActivity(CarModelSelActivity.class, bundle);
					} else {
						currentBrandId = -1;
					}
					brandPinnedSectionListAdapter.notifyDataSetChanged();
				}
			}
		});
	}

	/**
	 * 品牌的首字母和关联的数据
	 */
	private void buildBrandsForAlpha() {
		List<TBrand> brandAllList = staticDataMng.getBrands();
		
		// 1. 构建数据对象
		brandList = new ArrayList<TBrand>();
		// Each brand whose first code letter has not been seen yet is added twice: first as the
		// header row, whose index goes into firstAlphaMap, then as an ordinary row. For codes A1,
		// A2, B1 this gives rows A1, A1, A2, B1, B1, with A mapped to 0 and B to 3. Rows sit under
		// the right header only if getBrands returns the brands ordered by that letter.
		for (int i = 0; i < brandAllList.size(); i++) {
			TBrand bean = brandAllList.get(i);
			Integer firstIndex = firstAlphaMap.get(bean.getFCode().substring(0, 1));
			if (firstIndex == null) {
				brandList.add(bean);
				firstAlphaMap.put(bean.getFCode().substring(0, 1), brandList.size()-1);
			}
			brandList.add(bean);
		}
	}

	/**
	 * 字母列表监听事件
	 */
	private class LetterListViewListener implements MyLetterView.OnTouchingLetterChangedListener {
		@Override
		public void onTouchingLetterChanged(String s) {
			Integer alphaPosition;
			// A letter with no brand gives -1 and leaves the list where it is; otherwise the list
			// scrolls to that letter's header row.
			if (firstAlphaMap.get(s.charAt(0) + "")==null) {
				alphaPosition = -1;
			}
			else
			{
				alphaPosition = firstAlphaMap.get(s.charAt(0) + "");
			}
			if (alphaPosition != -1) {
				plvBrand.setSelection(alphaPosition);
			}
		}
	}

	private class BrandPinnedSectionListAdapter
			extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
		public final static int TYPE_NORMAL = 0x000;
		public final static int TYPE_PINNED = 0x001;

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			// Only the first copy of a letter's brand is pinned, because its position equals the
			// index stored in firstAlphaMap. In the example above, row 0 is a header and row 1,
			// the same A1 brand, is a normal row.
			String alpha = getItem(position).getFCode().substring(0, 1);
			if (firstAlphaMap.get(alpha) != null && firstAlphaMap.get(alpha) == position) {
				return TYPE_PINNED;
			}
			return TYPE_NORMAL;
		}

		@Override
		public boolean isItemViewTypePinned(int viewType) {
			return viewType == TYPE_PINNED;
		}

		@Override
		public int getCount() {
			return brandList == null ? 0 : brandList.size();
		}

		@Override
		public TBrand getItem(int i) {
			return brandList.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View convertView, ViewGroup viewGroup) {
			// Both row types share one layout, so a recycled view is switched by toggling the
			// visibility of alpha and flData rather than by choosing a layout per type.
			ViewHolder holder = null;
			if (convertView != null) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				convertView = LayoutInflater.from(BrandSelActivity.this).inflate(R.layout.lv_item_brand_model_style_sel, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			}
			TBrand brandData = getItem(i);
			if (getItemViewType(i) == TYPE_PINNED) {
				holder.alpha.setVisibility(View.VISIBLE);
				holder.flData.setVisibility(View.GONE);
			} else {
				// Grey marks the brand opened last. Other rows are set back to white because a
				// recycled view keeps its old background.
				if (brandData.getFID() == currentBrandId) {
					convertView.setBackgroundColor(Color.parseColor("#E5E5E5"));
				} else {
					convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
				}
				holder.alpha.setVisibility(View.GONE);
				holder.flData.setVisibility(View.VISIBLE);
			}
			holder.tvDataShow.setText(brandData.getFName());
			holder.alpha.setText(brandData.getFCode().substring(0, 1));
			// relative icon paths are served from the upload host
			if (brandData.getFUrl() != null) {
				// Any URL starting with http, including https, is loaded unchanged. A null URL
				// skips setImageURI entirely.
				if (brandData.getFUrl().startsWith("http")) {
					holder.sdvDataIcon.setImageURI(Uri.parse(brandData.getFUrl()));
				} else {
					holder.sdvDataIcon.setImageURI(Uri.parse("http://public.upload.example" + brandData.getFUrl()));
				}
			}
			return convertView;
		}
	}

	/**
	 * Holds one row's views. It is created once per inflated row and stored as the row's tag so
	 * getView can reuse it.
	 */
	static class ViewHolder {
		@Bind(R.id.alpha) TextView alpha;
		@Bind(R.id.sdv_data_icon) SimpleDraweeView sdvDataIcon;
		@Bind(R.id.tv_data_show) TextView tvDataShow;
		@Bind(R.id.fl_data) FrameLayout flData;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
