/*
 * Holds the keyword and search range at activity scope; SearchResultFragment reads the keyword
 * from here to decide what to load.
 */
package com.zalnorel.spreaker.ui.search;

import androidx.lifecycle.ViewModel;

public class SearchResultViewModel extends ViewModel
{
  private int mSearchRange;
  private String mKeyword;

  public int getSearchRange() {
    return mSearchRange;
  }

  public void setSearchRange(int searchRange) {
    mSearchRange = searchRange;
  }

  public String getKeyword() {
    return mKeyword;
  }

  public void setKeyword(String keyword) {
    mKeyword = keyword;
  }
}
