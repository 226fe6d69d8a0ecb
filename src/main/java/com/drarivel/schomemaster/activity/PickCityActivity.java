/*
 * Shows a searchable city picker whose entries come from a bundled JSON asset. onCreate parses the
 * asset into cityList, binds the views, then sorts the list with PinyinComparator and hands it to
 * a CityAdapter. Typing in the search box reaches filterCities through CitySearchWatcher, which
 * sorts the matches and pushes them into the same adapter. The side bar and item taps are handled
 * by separate listener classes that receive this activity.
 */
package com.drarivel.schomemaster.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.chat.FileUtils;
import com.drarivel.schomemaster.entity.CityEntity;
import com.drarivel.schomemaster.widget.ClearEditText;
import com.drarivel.schomemaster.widget.sortlistview.CharacterParser;
import com.drarivel.schomemaster.widget.sortlistview.CityAdapter;
import com.drarivel.schomemaster.widget.sortlistview.PinyinComparator;
import com.drarivel.schomemaster.widget.sortlistview.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PickCityActivity extends BaseActivity {

    private ImageButton backButton;
    private ClearEditText searchEditText;
    ListView countryListView;

    SideBar sideBar;
    private TextView letterTextView;

    private CharacterParser characterParser;
    CityAdapter adapter;

    private PinyinComparator pinyinComparator;
    /**
     * Replaced wholesale by loadCities, and the same list object later backs the adapter and the
     * empty-filter case.
     */
    private ArrayList<CityEntity> cityList= new ArrayList<CityEntity>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_city);

        // The order matters: setupList sorts cityList and reads sideBar, countryListView and
        // searchEditText, so both the data and the views must exist first.
        loadCities();
        findViews();
        setupList();
    }

    private void setupList() {
        // characterParser stays null until this point, and filterCities depends on it, so the
        // search watcher is attached last.
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();

        sideBar.setOnTouchingLetterChangedListener(new SideBarTouchListener(this));
        countryListView.setOnItemClickListener(new CityItemClickListener(this));
        // The list is sorted before the adapter is built, so the first display is already in
        // pinyin order.
        Collections.sort(cityList, pinyinComparator);
        adapter = new CityAdapter(this, cityList);
        countryListView.setAdapter(adapter);
        searchEditText.addTextChangedListener(new CitySearchWatcher(this));
    }

    private void findViews() {
        backButton = (ImageButton) findViewById(R.id.go_back_imgBtn);
        searchEditText = (ClearEditText) findViewById(R.id.city_et);
        countryListView = (ListView) findViewById(R.id.country_lv);
        letterTextView = (TextView) findViewById(R.id.city_letter_tv);
        sideBar = (SideBar) findViewById(R.id.sidebar);
        backButton.setOnClickListener(this);
    }

    private void loadCities() {
        String json = FileUtils.readAssetFile(this, "city.json", "utf-8");
        Gson gson = new Gson();
        // The anonymous TypeToken subclass carries the generic list type, so Gson can build
        // CityEntity elements rather than plain maps.
        cityList = gson.fromJson(json,
                new CityListTypeToken(this).getType());
    }

    void filterCities(String filterStr) {
        List<CityEntity> filterDateList = new ArrayList<CityEntity>();
        if (TextUtils.isEmpty(filterStr)) {
            // An empty filter reuses cityList itself rather than a copy, so the sort below
            // reorders the master list in place.
            filterDateList = cityList;
        } else {
            filterDateList.clear();
            for (CityEntity cityEntity : cityList) {
                String name = cityEntity.getName();
                // match on the name itself or on its pinyin spelling
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.toPinyin(name).startsWith(filterStr.toString())) {
                    filterDateList.add(cityEntity);
                }

            }
        }
        // Both branches are sorted the same way, so clearing the search returns the full list in
        // pinyin order.
        Collections.sort(filterDateList, pinyinComparator);
        adapter.updateList(filterDateList);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.go_back_imgBtn:
                finish();
                break;
        }
    }
}
