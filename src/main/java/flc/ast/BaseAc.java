package flc.ast;

import androidx.databinding.ViewDataBinding;

import stark.common.basic.base.BaseNoModelActivity;

/**
 * Base of the app's activities: a data-bound screen (layout from onCreate(), then initView() and
 * initData()) with click callbacks and a progress dialog, as BaseNoModelActivity provides.
 */
public abstract class BaseAc<DB extends ViewDataBinding> extends BaseNoModelActivity<DB> {
}
