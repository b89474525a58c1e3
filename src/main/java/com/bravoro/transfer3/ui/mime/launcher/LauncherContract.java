/*
 * Pairs a launcher view that can move on to the main screen with a presenter that triggers that
 * move.
 */
package com.bravoro.transfer3.ui.mime.launcher;

import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseView;

public interface LauncherContract {
    interface View extends BaseView {
        void toMain();
    }

    interface Presenter extends BasePresenter {
        void initWithPermissions();
    }
}
