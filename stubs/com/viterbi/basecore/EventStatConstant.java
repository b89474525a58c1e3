// Stand-in for the maker's ad and statistics SDK (com.viterbi.basecore): page names of the tabs.
package com.viterbi.basecore;

public class EventStatConstant {
    public static final String PAGE_TAB1 = "tab1", PAGE_TAB2 = "tab2", PAGE_TAB3 = "tab3", PAGE_TAB4 = "tab4";
}
