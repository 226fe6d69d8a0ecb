package com.drarivel.schomemaster.widget.sortlistview;

import com.drarivel.schomemaster.entity.CityEntity;

import java.util.Comparator;

/**
 * Orders cities by the pinyin of their names.
 */
public class PinyinComparator implements Comparator<CityEntity> {

    @Override
    public int compare(CityEntity lhs, CityEntity rhs) {
        CharacterParser parser = CharacterParser.getInstance();
        return parser.toPinyin(lhs.getName()).compareTo(parser.toPinyin(rhs.getName()));
    }
}
