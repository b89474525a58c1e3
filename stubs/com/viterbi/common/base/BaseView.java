// Stand-in for the maker's base library (com.viterbi.common): the view that contracts extend.
package com.viterbi.common.base;

public interface BaseView {
    void hideLoading();
}
