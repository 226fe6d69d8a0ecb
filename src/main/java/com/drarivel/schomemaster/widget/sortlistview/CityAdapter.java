package com.drarivel.schomemaster.widget.sortlistview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.entity.CityEntity;

import java.util.List;

/**
 * City rows sorted by pinyin; the first row of each initial letter shows that letter above it.
 */
public class CityAdapter extends BaseAdapter {
    private final Context context;
    private List<CityEntity> cities;

    public CityAdapter(Context context, List<CityEntity> cities) {
        this.context = context;
        this.cities = cities;
    }

    public void updateList(List<CityEntity> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_city, null);
        }
        char section = getSection(position);
        TextView letterView = (TextView) convertView.findViewById(R.id.city_catalog_tv);
        letterView.setText(String.valueOf(section));
        letterView.setVisibility(getPositionForSection(section) == position ? View.VISIBLE : View.GONE);
        ((TextView) convertView.findViewById(R.id.city_name_tv)).setText(cities.get(position).getName());
        return convertView;
    }

    /**
     * The first position whose initial letter is the given one, or -1.
     */
    public int getPositionForSection(char section) {
        for (int i = 0; i < cities.size(); i++) {
            if (getSection(i) == section) {
                return i;
            }
        }
        return -1;
    }

    private char getSection(int position) {
        String pinyin = CharacterParser.getInstance().toPinyin(cities.get(position).getName());
        return pinyin.length() == 0 ? '#' : Character.toUpperCase(pinyin.charAt(0));
    }
}
