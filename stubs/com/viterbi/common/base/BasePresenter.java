// Stand-in for the maker's base library (com.viterbi.common): the presenter that contracts extend.
package com.viterbi.common.base;

public interface BasePresenter {
}
