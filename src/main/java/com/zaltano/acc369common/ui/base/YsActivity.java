package com.zaltano.acc369common.ui.base;

/**
 * The same base as com.zaltano.acc369common.ui.YsActivity, under the name some screens import.
 */
public abstract class YsActivity extends com.zaltano.acc369common.ui.YsActivity {
}
