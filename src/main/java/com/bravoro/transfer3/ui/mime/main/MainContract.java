/*
 * Main screen contract: the view is told when network availability changes, and the presenter adds
 * nothing to the base presenter.
 */
package com.bravoro.transfer3.ui.mime.main;

import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseView;

public interface MainContract {
    interface View extends BaseView {
        void networkstateChange(boolean isNetworkstate);
    }

    interface Presenter extends BasePresenter {
    }
}
