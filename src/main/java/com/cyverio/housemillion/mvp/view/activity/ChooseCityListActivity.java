/*
 * In init, reads the bundled city list once and flattens it into a single list of names, marking
 * the positions of the province headings, then shows it in a ListView. The adapter's enabling and
 * colouring and the click handler all look up mProvinceRows by position in mNames, so the two must
 * be filled together and in the same order. Only city rows can be tapped.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.base.HeadActivity;
import com.cyverio.housemillion.mvp.model.CityModel;
import com.cyverio.housemillion.mvp.model.GetCityModel;
import com.cyverio.housemillion.mvp.model.MyCityModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The cities of the "mycitylist.json" asset under their provinces. A tapped city goes back to the
 * caller as "picked_city" with RESULT_OK; province rows are headings only.
 */
public class ChooseCityListActivity extends HeadActivity {
    /**
     * The display names in list order: each province name, followed by its cities.
     */
    private final List<String> mNames = new ArrayList<>();
    /** Positions in mNames that hold a province name. */
    private final Set<Integer> mProvinceRows = new HashSet<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_choose_city_list;
    }

    @Override
    protected void initBundleData() {
        mActionBar.setTitle("选择城市");
    }

    @Override
    protected void init() {
        // This has to run before the adapter is built, because ArrayAdapter shows mNames as it
        // stands.
        loadCities();
        ListView mListView = findViewById(R.id.mListView);
        mListView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, mNames) {
            @Override
            public boolean isEnabled(int position) {
                // Disabled rows receive no clicks, so onItemClick only ever gets city positions.
                return !mProvinceRows.contains(position);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // simple_list_item_1 is a single TextView. A recycled row gets both colours set
                // every time; otherwise a heading's grey could carry over to a city row.
                TextView view = (TextView) super.getView(position, convertView, parent);
                boolean province = mProvinceRows.contains(position);
                view.setBackgroundColor(province ? Color.parseColor("#F5F5F5") : Color.WHITE);
                view.setTextColor(province ? Color.parseColor("#999999") : Color.parseColor("#222222"));
                return view;
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The caller receives only the city's display name.
                setResult(RESULT_OK, new Intent().putExtra("picked_city", mNames.get(position)));
                finish();
            }
        });
    }

    /** Provinces in the asset's order, each followed by its cities (the city map by province_id). */
    private void loadCities() {
        // try-with-resources closes the asset stream even when reading fails.
        try (InputStream input = getAssets().open("mycitylist.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = input.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            GetCityModel cityModel = JSON.parseObject(out.toString("UTF-8"), GetCityModel.class);
            for (MyCityModel province : cityModel.getProvince()) {
                // Cities are looked up in the city map by the province's id; a province with no
                // entry is left out completely, its heading included.
                List<CityModel> cities = cityModel.getCity().get(province.getProvince_id());
                if (cities == null) {
                    continue;
                }
                // The heading's index is recorded before the name is added: with 5 names already
                // present, the province lands at position 5.
                mProvinceRows.add(mNames.size());
                mNames.add(province.getProvince_name());
                for (CityModel city : cities) {
                    mNames.add(city.getCity_name());
                }
            }
        } catch (IOException e) {
            // A failed read is only logged, and the list then shows nothing.
            e.printStackTrace();
        }
    }
}
