package com.zaltano.acc369common.ui.base;

/**
 * The web page screen (title and url extras) under the name the common module's callers start.
 */
public class YsWebViewActivity extends com.zaltano.acc369school.ui.base.YsWebViewActivity {
}
