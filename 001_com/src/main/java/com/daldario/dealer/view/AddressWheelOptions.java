/*
 * Drives a three-level cascading picker of TRegion entries using three WheelViews found in the
 * supplied view. Its data comes from the shared StaticDataHelper instance: a top-level list, a
 * second-level list per top-level index, and a third-level list per pair of indexes. setPicker
 * wires everything, so it must run before the label, cyclic and item accessors, because those use
 * the wheels it assigns. Turning the first wheel reloads the second and third wheels, and turning
 * the second reloads the third. Missing second- or third-level data hides the matching wheel.
 */
package com.daldario.dealer.view;

import android.view.View;

import com.daldario.dealer.R;
import com.daldario.dealer.model.TRegion;
import com.daldario.dealer.util.StaticDataHelper;
import com.bigkoo.pickerview.lib.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.OnWheelChangedListener;
import com.bigkoo.pickerview.lib.WheelView;

import java.util.ArrayList;

public class AddressWheelOptions {

	private View view;
	private WheelView wv_option1;
	private WheelView wv_option2;
	private WheelView wv_option3;
	private ArrayList<TRegion> mOptions1Items;
	private ArrayList<ArrayList<TRegion>> mOptions2Items;
	private ArrayList<ArrayList<ArrayList<TRegion>>> mOptions3Items;
	/**
	 * Every instance reads from the same singleton, so the region lists are whatever that helper
	 * holds when setPicker runs.
	 */
	private StaticDataHelper mStaticDataHelper = StaticDataHelper.getInstance();
	private Boolean showThreeItem;
	/**
	 * Set this before setPicker, because it is read only there to size the text.
	 */
	public int screenheight;

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	public AddressWheelOptions(View view,Boolean showThreeItem) {
		this.showThreeItem = showThreeItem;
		this.view = view;
		setView(view);
	}
	public void setPicker() {
		mOptions1Items = mStaticDataHelper.getProvinces();
		mOptions2Items = mStaticDataHelper.getPro2City();
		mOptions3Items = mStaticDataHelper.getPro2City2County();

		// This is the second argument to the first wheel's adapter: 4 normally, 8 when third-level
		// data is null, and 12 when second-level data is null; the second check runs last, so it
		// wins when both lists are null.
		int len = 4;
		if (mOptions3Items == null){
			len = 8;
		}

		if ( mOptions2Items == null) {
			len = 12;
		}
		// 选项1
		wv_option1 = (WheelView) view.findViewById(R.id.options1);
		wv_option1.setAdapter(new ArrayWheelAdapter<TRegion>(mOptions1Items,len));// 设置显示数据
		wv_option1.setCurrentItem(0);// 初始化时显示的数据

		// 选项2
		wv_option2 = (WheelView) view.findViewById(R.id.options2);
		if (mOptions2Items != null) {
			wv_option2.setAdapter(new ArrayWheelAdapter<TRegion>(mOptions2Items.get(0)));// 设置显示数据
		}
		wv_option2.setCurrentItem(wv_option1.getCurrentItem());// 初始化时显示的数据

		// 选项3
		wv_option3 = (WheelView) view.findViewById(R.id.options3);
		if (mOptions3Items != null) {
			wv_option3.setAdapter(new ArrayWheelAdapter<TRegion>(mOptions3Items.get(0).get(0)));// 设置显示数据							
		}
		wv_option3.setCurrentItem(wv_option3.getCurrentItem());// 初始化时显示的数据


		// Integer division happens before the multiply: a screenheight of 1920 gives 19 * 3 = 57,
		// and a screenheight under 100, including the default 0, gives 0.
		int textSize = (screenheight / 100) * 3;
		wv_option1.TEXT_SIZE = textSize;
		wv_option2.TEXT_SIZE = textSize;
		wv_option3.TEXT_SIZE = textSize;

		if (mOptions2Items == null){
			wv_option2.setVisibility(View.GONE);
		}

		// showThreeItem lets callers hide the third wheel even when its data exists.
		if (mOptions3Items == null || !showThreeItem){
			wv_option3.setVisibility(View.GONE);
		}

		// 联动监听器
		OnWheelChangedListener wheelListener_option1 = new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue,
					int newValue) {
				// Example: with the first wheel at 3, the second wheel gets mOptions2Items.get(3)
				// and the third gets mOptions3Items.get(3).get(0), because the second wheel is
				// reset to 0 before the third is rebuilt.
				if (mOptions2Items != null) {
					wv_option2.setAdapter(new ArrayWheelAdapter<TRegion>(
							mOptions2Items.get(wv_option1.getCurrentItem())));// 设置显示数据
					wv_option2.setCurrentItem(0);// 初始化时显示的数据
				}
				if (mOptions3Items != null) {
					wv_option3.setAdapter(new ArrayWheelAdapter<TRegion>(
							mOptions3Items.get(wv_option1.getCurrentItem()).get(wv_option2.getCurrentItem())));//设置显示的数据
					wv_option3.setCurrentItem(0);
				}
			}
		};

		OnWheelChangedListener wheelListener_option2 = new OnWheelChangedListener() {
			
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Both indexes are read fresh from the wheels, so the third list follows whichever
				// first-level entry is current.
				if (mOptions3Items != null) {
					wv_option3.setAdapter(new ArrayWheelAdapter<TRegion>(
							mOptions3Items.get(wv_option1.getCurrentItem()).get(wv_option2.getCurrentItem())));//设置显示的数据
					wv_option3.setCurrentItem(0);
				}
			}
		};
		// 添加联动监听
		wv_option1.addChangingListener(wheelListener_option1);
		wv_option2.addChangingListener(wheelListener_option2);
	}

	/**
	 * 设置选项的单位
	 * 
	 * @param label1
	 * @param label2
	 * @param label3
	 */
	public void setLabels(String label1, String label2, String label3) {
		if (label1 != null)
			wv_option1.setLabel(label1);
		if (label2 != null)
			wv_option2.setLabel(label2);
		if (label3 != null)
			wv_option3.setLabel(label3);
	}

	/**
	 * 设置是否循环滚动
	 * 
	 * @param cyclic
	 */
	public void setCyclic(boolean cyclic) {
		wv_option1.setCyclic(cyclic);
		wv_option2.setCyclic(cyclic);
		wv_option3.setCyclic(cyclic);
	}

	/**
	 * Returns positions only, in wheel order, and a hidden wheel's position is still included.
	 */
	public int[] getCurrentItems() {
		int[] currentItems = new int[3];
		currentItems[0] = wv_option1.getCurrentItem();
		currentItems[1] = wv_option2.getCurrentItem();
		currentItems[2] = wv_option3.getCurrentItem();
		return currentItems;
	}

	/**
	 * Indexes are applied in order first, second, third, with no bounds check here.
	 */
	public void setCurrentItems(int option1, int option2, int option3) {
		wv_option1.setCurrentItem(option1);
		wv_option2.setCurrentItem(option2);
		wv_option3.setCurrentItem(option3);
	}
}
