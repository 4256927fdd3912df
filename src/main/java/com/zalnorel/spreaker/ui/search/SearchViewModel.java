/*
 * Keeps the search screen's keyword, tips and result lists in final ArrayLists that outlive view
 * recreation. Setters replace contents in place, so lists already returned by the getters stay
 * current.
 */
package com.zalnorel.spreaker.ui.search;

import androidx.lifecycle.ViewModel;

import com.zalnorel.spreaker.base.SpreakerItemVo;

import java.util.ArrayList;
import java.util.List;

public class SearchViewModel extends ViewModel
{
  private final List<String> mKeywordStringList;
  private final List<SpreakerItemVo> mKeywordList;
  private final List<SpreakerItemVo> mTipsItemList;
  private final List<SpreakerItemVo> mResultItemList;

  public SearchViewModel() {
    mKeywordStringList = new ArrayList<>();
    mKeywordList = new ArrayList<>();
    mTipsItemList = new ArrayList<>();
    mResultItemList = new ArrayList<>();
  }

  /**
   * There is no setter for this list; callers change the returned list directly.
   */
  public List<String> getKeywordStringList() {
    return mKeywordStringList;
  }

  public List<SpreakerItemVo> getKeywordList() {
    return mKeywordList;
  }

  /**
   * Null clears the list; otherwise the given items are copied in, replacing the old ones.
   */
  public void setKeywordList(List<SpreakerItemVo> list) {
    mKeywordList.clear();
    if (list == null) {
      return;
    }
    mKeywordList.addAll(list);
  }

  public List<SpreakerItemVo> getTipsItemList() {
    return mTipsItemList;
  }

  public void setTipsItemList(List<SpreakerItemVo> list) {
    mTipsItemList.clear();
    if (list == null) {
      return;
    }
    mTipsItemList.addAll(list);
  }

  public List<SpreakerItemVo> getResultItemList() {
    return mResultItemList;
  }

  public void setResultItemList(List<SpreakerItemVo> list) {
    mResultItemList.clear();
    if (list == null) {
      return;
    }
    mResultItemList.addAll(list);
  }

  /**
   * Adds the items after the existing results; null leaves the results unchanged.
   */
  public void appendResultItemList(List<SpreakerItemVo> list) {
    if (list == null) {
      return;
    }
    mResultItemList.addAll(list);
  }
}
