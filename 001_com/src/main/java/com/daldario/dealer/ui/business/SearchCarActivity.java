/*
 * Lets the user pick a car model either from a saved search history or from live results as they
 * type. Each choice is sent to the rest of the app as a local broadcast, and then the screen
 * closes. The activity fields searchCarHistroys and tCarModels hold the two data sets. One adapter
 * class serves both lists and reads those fields directly, so reassigning a field and calling
 * notifyDataSetChanged refreshes the list. An intent extra, needGoBack, decides whether closing
 * the screen also starts MainActivity in a new task.
 */
package com.daldario.dealer.ui.business;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.UserInfoManager;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.model.SearchCarHistroy;
import com.daldario.dealer.model.TCarModel;
import com.daldario.dealer.ui.MainActivity;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.StaticDataHelper;
import com.daldario.dealer.view.ClearEditText;

import java.util.List;

public class SearchCarActivity extends BaseActivity {
    @Bind(R.id.title_search)
    ClearEditText titleSearch;
    @Bind(R.id.layout_search)
    LinearLayout layoutSearch;
    @Bind(R.id.toolbar_menu)
    TextView toolbarMenu;
    @Bind(R.id.hot_grid)
    GridView hotGrid;
    @Bind(R.id.hot_search)
    LinearLayout hotSearch;
    @Bind(R.id.search_list)
    ListView searchList;
    @Bind(R.id.histroy_list)
    ListView histroyList;
    /**
     * Loaded once in onCreate and set to null when the user clears the history. It is not reloaded
     * after a new pick is saved.
     */
    private List<SearchCarHistroy> searchCarHistroys;
    /**
     * Stays null until the first non-empty query. After that it holds the results of the latest
     * query.
     */
    private List<TCarModel> tCarModels;
    private SearchAdapter histroyAdapter;
    private SearchAdapter searchAdapter;
    private Button button;
    /**
     * Read from the launching intent after the lists are set up. This order works because only
     * click and back handlers read it.
     */
    private boolean needGoBack = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_car);
        ButterKnife.bind(this);
        initHistroyList();
        initSearch();

        needGoBack = getIntent().getBooleanExtra("needGoBack", false);
    }

    private void initSearch() {
        searchAdapter = new SearchAdapter(false);
        searchList.setAdapter(searchAdapter);
        titleSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is read back from the field instead of using s. Empty text swaps the
                // results list out and shows the history list.
                if (TextUtils.isEmpty(titleSearch.getText().toString())) {
                    searchList.setVisibility(View.GONE);
                    histroyList.setVisibility(View.VISIBLE);
                } else {
                    searchList.setVisibility(View.VISIBLE);
                    histroyList.setVisibility(View.GONE);
                    // Each edit runs a fresh query and replaces the result list as a whole. The
                    // adapter then picks up the new reference.
                    tCarModels = StaticDataHelper.getInstance().searchCarHistroy(titleSearch.getText().toString());
                    searchAdapter.notifyDataSetChanged();
                }
            }
        });
        searchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Caps the stored history: if the list loaded at start has 20 or more entries, one
                // old entry is dropped before the new one is saved.
                if (searchCarHistroys != null && searchCarHistroys.size() >= 20) {
                    UserInfoManager.getInstance().cleanLastHistroy();
                }
                SearchCarHistroy searchCarHistroy = new SearchCarHistroy();
                searchCarHistroy.setFBrandID(tCarModels.get(position).getFBrandID());
                searchCarHistroy.setFModelID(tCarModels.get(position).getFID());
                // The history label joins factory and model name with a space, for display.
                // FModelName keeps the bare model name, which the history click later broadcasts.
                searchCarHistroy.setFName(tCarModels.get(position).getFFactory()+" "+tCarModels.get(position).getFName());
                searchCarHistroy.setFModelName(tCarModels.get(position).getFName());
                searchCarHistroy.setFTime(System.currentTimeMillis());
                UserInfoManager.getInstance().saveSearchHistroy(searchCarHistroy);
                // The broadcast goes out before finish. Listeners get brand id, model id and model
                // name, the same extras a history pick sends.
                sendBroadCastForRefresh(tCarModels.get(position).getFBrandID(), tCarModels.get(position).getFID(), tCarModels.get(position).getFName());
                finish();
                // With needGoBack set, MainActivity is started in a new task with a fixed URI as
                // its data.
                if (needGoBack) {
                    Intent intent = new Intent(SearchCarActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse("app://www.dealer.example/trade/index"));
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * LocalBroadcastManager delivers the intent only to receivers registered in this process for
     * the action string "ACTION_SEL_EVENT".
     */
    private void sendBroadCastForRefresh(int currentBrandId, int currentModelID, String currentModelName) {
        Intent intent = new Intent("ACTION_SEL_EVENT");
        intent.putExtra("EXTRA_BRAND_ID", currentBrandId);
        intent.putExtra("EXTRA_CAR_MODEL_ID", currentModelID);
        intent.putExtra("EXTRA_CAR_MODEL_NAME", currentModelName);
        LocalBroadcastManager.getInstance(SearchCarActivity.this).sendBroadcast(intent);
    }

    private void initHistroyList() {
        searchCarHistroys = UserInfoManager.getInstance().getSearchHistroy();
        // An empty or missing history hides the list. The header, footer and adapter are still
        // attached, so the list is ready if it is shown later.
        if (searchCarHistroys == null || searchCarHistroys.size() == 0) {
            histroyList.setVisibility(View.GONE);
        }

        View headView = LayoutInflater.from(activity).inflate(R.layout.search_histroy_head_view, null);
        histroyList.addHeaderView(headView);
        View footView = LayoutInflater.from(activity).inflate(R.layout.search_histroy_foot_view, null);
        button = (Button) footView.findViewById(R.id.btn_clear);
        // Clearing wipes the stored history and nulls the field, so getCount returns 0. The list
        // is hidden before the adapter is notified.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoManager.getInstance().cleanSearchHistroy();
                searchCarHistroys = null;
                histroyList.setVisibility(View.GONE);
                histroyAdapter.notifyDataSetChanged();
            }
        });
        histroyList.addFooterView(footView);
        // The header and footer are added before setAdapter, so the ListView wraps this adapter
        // with them. As a result, list positions are one higher than adapter positions.
        histroyAdapter = new SearchAdapter(true);
        histroyList.setAdapter(histroyAdapter);
        histroyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the header view
                if (position != 0 && searchCarHistroys != null && position - 1 < searchCarHistroys.size()) {
                    sendBroadCastForRefresh(searchCarHistroys.get(position - 1).getFBrandID(), searchCarHistroys.get(position - 1).getFModelID(), searchCarHistroys.get(position - 1).getFModelName());
                    finish();
                    if (needGoBack) {
                        Intent intent = new Intent(SearchCarActivity.this, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.parse("app://www.dealer.example/trade/index"));
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public void doResponse(int Action, HttpObject httpObject) {
    }

    @OnClick(R.id.toolbar_menu)
    public void OnClick() {
        finish();
        if (needGoBack) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
    }

    @Override
    public void onBackPressed() {
        if (needGoBack) {
            finish();
            if (needGoBack) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The isHistroy flag decides which activity field backs the adapter: the saved history or the
     * live query results.
     */
    class SearchAdapter extends BaseAdapter {
        private boolean isHistroy = false;

        public SearchAdapter(boolean isHistroy) {
            this.isHistroy = isHistroy;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so a list that has not loaded yet or was just cleared
            // shows no rows.
            return isHistroy ? (searchCarHistroys == null ? 0 : searchCarHistroys.size()) : (tCarModels == null ? 0 : tCarModels.size());
        }

        @Override
        public Object getItem(int position) {
            return isHistroy ? (searchCarHistroys == null ? 0 : searchCarHistroys.get(position)) : (tCarModels == null ? 0 : tCarModels.get(position));
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // Recycles row views: a new row is inflated only when none is offered, and its
            // ViewHolder is stored as the tag for later reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            if (isHistroy) {
                viewHolder.itemText.setText(searchCarHistroys.get(position).getFName());
            } else {
                // Search rows join factory and name with no space, while saved history labels use
                // a space.
                viewHolder.itemText.setText(tCarModels.get(position).getFFactory() + tCarModels.get(position).getFName());
            }
            return convertView;
        }

        /**
         * Holds the row's TextView so getView does not look it up by id each time a row is reused.
         */
        class ViewHolder {
            @Bind(R.id.item_text)
            TextView itemText;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
