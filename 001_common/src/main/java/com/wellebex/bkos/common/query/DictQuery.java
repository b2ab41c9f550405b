/*
 * Filter for querySysDictionary naming a dictionary number and an entry; both are unconstrained
 * Integers, so either may be null.
 */
package com.wellebex.bkos.common.query;

import com.wellebex.bkos.base.BaseQuery;

public class DictQuery extends BaseQuery {
    private Integer dictionaryNo;
    private Integer dictEntry;

    public Integer getDictionaryNo() {
        return dictionaryNo;
    }

    public void setDictionaryNo(Integer dictionaryNo) {
        this.dictionaryNo = dictionaryNo;
    }

    public Integer getDictEntry() {
        return dictEntry;
    }

    public void setDictEntry(Integer dictEntry) {
        this.dictEntry = dictEntry;
    }
}
